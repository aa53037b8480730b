/*
 * Holds a user id, an order id and a text payload; putParams copies all three, unfiltered, into
 * the inherited params map under the keys userid, oid and proinfo.
 */
package com.welmenix.goodflowerred.entity.request;

public class AddEvaluateRequest extends MapParamRequest {
    public String userid;
    public String oid;
    public String proinfo;

    public AddEvaluateRequest(String userid, String oid, String proinfo) {
        this.userid = userid;
        this.oid = oid;
        this.proinfo = proinfo;
    }

    @Override
    protected void putParams() {
        params.put("userid", userid);
        params.put("oid", oid);
        params.put("proinfo", proinfo);
    }
}
