/*
 * Holds a title, a password, an SMS code and terminalNo; putParams copies all four into the
 * inherited params map under their field names, without empty checks.
 */
package com.welmenix.goodflowerred.entity.request;

public class RegisterRequest extends MapParamRequest {
    public String title;
    public String pwd;
    public String smscode;
    public String terminalNo;

    public RegisterRequest(String title, String pwd, String smscode, String terminalNo) {
        this.title = title;
        this.pwd = pwd;
        this.smscode = smscode;
        this.terminalNo = terminalNo;
    }

    @Override
    protected void putParams() {
        params.put("title", title);
        params.put("pwd", pwd);
        params.put("smscode", smscode);
        params.put("terminalNo", terminalNo);
    }
}
