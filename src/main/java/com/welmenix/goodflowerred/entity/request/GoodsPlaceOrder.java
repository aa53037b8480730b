/*
 * Carries a single-product order: product id, attributes, quantity, user id, address id, an
 * optional buyer remark and an integer is_jf. putParams copies these into the inherited params map
 * and leaves out optional values that are unset.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class GoodsPlaceOrder extends MapParamRequest {
    public String pid;
    public String attrid1;
    public String attrid2;
    public String num;
    public String uid;
    public String addrid;
    public String buyer_remarks;
    /**
     * -1 marks is_jf as unset; the six-argument constructor leaves it at -1 and buyer_remarks
     * null, so neither key is put for such orders.
     */
    public int is_jf = -1;

    public GoodsPlaceOrder(String pid, String attrid1, String attrid2, String num, String uid, String addrid) {
        this.pid = pid;
        this.attrid1 = attrid1;
        this.attrid2 = attrid2;
        this.num = num;
        this.uid = uid;
        this.addrid = addrid;
    }

    public GoodsPlaceOrder(String pid, String attrid1, String attrid2, String num, String uid, String addrid,
                           int is_jf,String buyer_remarks) {
        this.pid = pid;
        this.attrid1 = attrid1;
        this.attrid2 = attrid2;
        this.num = num;
        this.uid = uid;
        this.addrid = addrid;
        this.is_jf = is_jf;
        this.buyer_remarks = buyer_remarks;
    }

    @Override
    protected void putParams() {
        params.put("pid", pid);
        params.put("attrid1", attrid1);
        // attrid2, buyer_remarks and addrid are omitted when null or empty, while pid, attrid1,
        // num and uid are put whatever their value.
        if (!TextUtils.isEmpty(attrid2))
            params.put("attrid2", attrid2);
        params.put("num", num);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(buyer_remarks))
            params.put("buyer_remarks", buyer_remarks);
        if (!TextUtils.isEmpty(addrid))
            params.put("addrid", addrid);
        if (is_jf != -1) {
            // The int is autoboxed to an Integer when put, making is_jf the only non-String value
            // this class puts.
            params.put("is_jf", is_jf);
        }
    }
}
