package com.welmenix.goodflowerred.entity.request;

/**
 * Paged refund (after-sale) list of one user. The page size key is limit, as for the order list.
 */
public class RefundListRequest extends MapParamRequest {
    public String uid;
    public String page;
    public String limit;

    public RefundListRequest(String uid, String page, String limit) {
        this.uid = uid;
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected void putParams() {
        params.put("uid", uid);
        params.put("page", page);
        params.put("limit", limit);
    }
}
