/*
 * Holds an id, a user id, mrefund and content; putParams copies all four into the inherited params
 * map under their field names, with no empty checks.
 */
package com.welmenix.goodflowerred.entity.request;

public class UpdateRefundRequest extends MapParamRequest {
    public String id;
    public String uid;
    public String mrefund;
    public String content;

    public UpdateRefundRequest(String id, String uid, String mrefund, String content) {
        this.id = id;
        this.uid = uid;
        this.mrefund = mrefund;
        this.content = content;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("uid", uid);
        params.put("mrefund", mrefund);
        params.put("content", content);
    }
}
