/*
 * Holds a title, a password and a tmpid; putParams copies the three, unfiltered, into the
 * inherited params map under the keys title, pwd and tmpid.
 */
package com.welmenix.goodflowerred.entity.request;

public class LoginRequest extends MapParamRequest {
    public String title;
    public String pwd;
    public String tmpid;

    public LoginRequest(String title, String pwd, String tmpid) {
        this.title = title;
        this.pwd = pwd;
        this.tmpid = tmpid;
    }

    @Override
    protected void putParams() {
        params.put("title", title);
        params.put("pwd", pwd);
        params.put("tmpid", tmpid);
    }
}
