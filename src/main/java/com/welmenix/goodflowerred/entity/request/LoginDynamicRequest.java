/*
 * Holds a title, an SMS code and a tmpid; putParams puts all three into the inherited params map
 * under their field names, without empty checks.
 */
package com.welmenix.goodflowerred.entity.request;

public class LoginDynamicRequest extends MapParamRequest {
    public String title;
    public String smscode;
    public String tmpid;

    public LoginDynamicRequest(String title, String smscode,String tmpid) {
        this.title = title;
        this.smscode = smscode;
        this.tmpid = tmpid;
    }

    @Override
    protected void putParams() {
        params.put("title", title);
        params.put("smscode", smscode);
        params.put("tmpid", tmpid);
    }
}
