/*
 * Builds a cart checkout from optional shop ids, an address id, a user id, an optional remark and
 * an integer is_jf. putParams copies these into the inherited params map and skips unset values,
 * so only uid is put unconditionally.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class ShoppingCartPlaceOrder extends MapParamRequest {
    public String shopids;
    public String addrid;
    public String uid;
    public String buyer_remarks;
    /**
     * -1 means is_jf was not given; the constructors without an is_jf argument keep this value,
     * and putParams then leaves the key out.
     */
    public int is_jf = -1;

    public ShoppingCartPlaceOrder(String shopids, String addrid, String uid) {
        this.shopids = shopids;
        this.addrid = addrid;
        this.uid = uid;
    }

    public ShoppingCartPlaceOrder(String shopids, String addrid, String uid, int is_jf) {
        this.shopids = shopids;
        this.addrid = addrid;
        this.uid = uid;
        this.is_jf = is_jf;
    }
    /**
     * The two-argument constructor and the four-argument one that starts with addrid both leave
     * shopids null, so the shopids key is omitted from params.
     */
    public ShoppingCartPlaceOrder(String addrid, String uid) {
        this.addrid = addrid;
        this.uid = uid;
    }

    public ShoppingCartPlaceOrder(String addrid, String uid, int is_jf,String buyer_remarks) {
        this.addrid = addrid;
        this.uid = uid;
        this.is_jf = is_jf;
        this.buyer_remarks = buyer_remarks;
    }
    @Override
    protected void putParams() {
        if (!TextUtils.isEmpty(shopids))
            params.put("shopids", shopids);
        if (!TextUtils.isEmpty(addrid))
            params.put("addrid", addrid);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(buyer_remarks))
            params.put("buyer_remarks", buyer_remarks);
        if (is_jf != -1) {
            // is_jf is autoboxed to an Integer when put.
            params.put("is_jf", is_jf);
        }
    }
}
