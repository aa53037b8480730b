/*
 * Holds a user id and an order id; putParams copies them into the inherited params map as userid
 * and id.
 */
package com.welmenix.goodflowerred.entity.request;

public class OrderDetailRequest extends MapParamRequest {
   public String userid;
   public String id;

    public OrderDetailRequest(String userid, String id) {
        this.userid = userid;
        this.id = id;
    }

    @Override
    protected void putParams() {
        params.put("userid", userid);
        params.put("id", id);
    }
}
