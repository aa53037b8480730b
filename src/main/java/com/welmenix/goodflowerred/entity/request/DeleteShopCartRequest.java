/*
 * There is no constructor: callers set uid and tmpid directly, and putParams copies both into the
 * inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class DeleteShopCartRequest extends MapParamRequest {

    public String uid;
    public String tmpid;

    @Override
    protected void putParams() {
        params.put("uid", uid);
        params.put("tmpid", tmpid);
    }
}
