/*
 * Pairs a user id with a product id; putParams puts them into the inherited params map under the
 * keys uid and proid.
 */
package com.welmenix.goodflowerred.entity.request;

public class DoCollectionRequest extends MapParamRequest {

    public String uid;
    public String proid;

    public DoCollectionRequest(String uid, String proid) {
        this.uid = uid;
        this.proid = proid;
    }

    @Override
    protected void putParams() {
        params.put("uid", uid);
        params.put("proid", proid);
    }
}
