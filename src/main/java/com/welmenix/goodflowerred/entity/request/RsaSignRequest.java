/*
 * Holds id, type and uid; putParams copies all three into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class RsaSignRequest extends MapParamRequest {
    public String id;
    public String type;
    public String uid;

    public RsaSignRequest(String id, String type, String uid) {
        this.id = id;
        this.type = type;
        this.uid = uid;
    }

    /**
     * This constructor leaves uid null, and putParams still calls put for the uid key with that
     * null value.
     */
    public RsaSignRequest(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("type", type);
        params.put("uid", uid);
    }
}
