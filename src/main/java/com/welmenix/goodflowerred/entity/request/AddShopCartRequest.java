/*
 * Collects a product id, up to two attribute ids, a quantity, a user id and a tmpid, and putParams
 * writes them into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class AddShopCartRequest extends MapParamRequest {
    public String pid;
    public String attrid1;
    public String attrid2;
    public String num;
    public String uid;
    public String tmpid;

    public AddShopCartRequest(String pid, String attrid1, String attrid2, String num, String uid, String tmpid) {
        this.pid = pid;
        this.attrid1 = attrid1;
        this.attrid2 = attrid2;
        this.num = num;
        this.uid = uid;
        this.tmpid = tmpid;
    }

    @Override
    protected void putParams() {
        params.put("pid", pid);
        params.put("attrid1", attrid1);
        // attrid2 is the only optional key: TextUtils.isEmpty is true for null or "", and in that
        // case the key is left out, so attrid2 = "" gives five keys instead of six.
        if (!TextUtils.isEmpty(attrid2))
            params.put("attrid2", attrid2);
        params.put("num", num);
        params.put("uid", uid);
        params.put("tmpid", tmpid);
    }
}
