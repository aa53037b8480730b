/*
 * Holds a user id, paging values and a tmpid for a cart listing. putParams copies all four into
 * the inherited params map unconditionally, so each key is put even when its value is null.
 */
package com.welmenix.goodflowerred.entity.request;

public class ShopCartListRequest extends MapParamRequest {
    public String uid;

    public String page;

    public String limit;

    public String tmpid;

    public ShopCartListRequest(String uid, String page, String limit, String tmpid) {
        this.uid = uid;
        this.page = page;
        this.limit = limit;
        this.tmpid = tmpid;
    }

    @Override
    protected void putParams() {
        params.put("uid", uid);
        params.put("page", page);
        params.put("limit", limit);
        params.put("tmpid", tmpid);
    }
}
