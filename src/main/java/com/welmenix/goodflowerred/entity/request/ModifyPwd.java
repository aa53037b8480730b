/*
 * Holds a platform value, the old password, the new password, its confirmation and an id, and
 * putParams copies all five into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class ModifyPwd extends MapParamRequest {
    public String platform;
    public String oldpassword;
    public String password;
    public String passwordconf;
    public String id;

    public ModifyPwd(String platform, String oldpassword, String password, String passwordconf,String id) {
        this.platform = platform;
        this.oldpassword = oldpassword;
        this.password = password;
        this.passwordconf = passwordconf;
        this.id = id;
    }

    @Override
    protected void putParams() {
        params.put("platform", platform);
        params.put("oldpassword", oldpassword);
        // password and passwordconf are copied as given; nothing in this class compares them or
        // checks them for empty values.
        params.put("password",password);
        params.put("passwordconf", passwordconf);
        params.put("id", id);
    }


}
