/*
 * Holds an order id and a user id; putParams copies them into the inherited params map as oid and
 * userid.
 */
package com.welmenix.goodflowerred.entity.request;

public class EvaluateDetailRequest extends MapParamRequest {
    public String oid;
    public String userid;

    public EvaluateDetailRequest(String oid, String userid) {
        this.oid = oid;
        this.userid = userid;
    }

    @Override
    protected void putParams() {
        params.put("oid", oid);
        params.put("userid", userid);
    }
}
