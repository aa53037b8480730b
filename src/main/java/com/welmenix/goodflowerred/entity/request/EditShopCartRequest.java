/*
 * Holds a cart line id, a new quantity, a user id and a tmpid, and putParams writes them into the
 * inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class EditShopCartRequest extends MapParamRequest {
    public String id;
    public String num;
    public String uid;
    public String tmpid;

    public EditShopCartRequest(String id, String num, String uid, String tmpid) {
        this.id = id;
        this.num = num;
        this.uid = uid;
        this.tmpid = tmpid;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        // num is optional: when it is null or empty, the num key is omitted, while id, uid and
        // tmpid are put whatever their value.
        if (!TextUtils.isEmpty(num))
        params.put("num", num);
        params.put("uid", uid);
        params.put("tmpid", tmpid);
    }
}
