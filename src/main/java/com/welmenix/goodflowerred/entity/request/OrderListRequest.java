/*
 * Holds a status filter, a user id and paging values for an order listing. putParams copies all
 * four into the inherited params map under their field names, with no empty check.
 */
package com.welmenix.goodflowerred.entity.request;

public class OrderListRequest extends MapParamRequest {
    public String status;
    public String userid;
    public String page;
    public String limit;

    public OrderListRequest(String status, String userid, String page, String limit) {
        this.status = status;
        this.userid = userid;
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected void putParams() {
        params.put("status", status);
        params.put("userid",userid);
        params.put("page", page);
        params.put("limit", limit);
    }
}
