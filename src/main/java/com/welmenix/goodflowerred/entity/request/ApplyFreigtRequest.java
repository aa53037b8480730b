/*
 * Wraps id, uid, kd and fhdh as strings; putParams copies all four into the inherited params map
 * under their field names, with no empty check.
 */
package com.welmenix.goodflowerred.entity.request;

public class ApplyFreigtRequest extends MapParamRequest {
    public String id;
    public String uid;
    public String kd;
    public String fhdh;

    public ApplyFreigtRequest(String id, String uid, String kd, String fhdh) {
        this.id = id;
        this.uid = uid;
        this.kd = kd;
        this.fhdh = fhdh;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("uid", uid);
        params.put("kd", kd);
        params.put("fhdh", fhdh);
    }
}
