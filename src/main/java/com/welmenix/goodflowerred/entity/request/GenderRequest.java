/*
 * Pairs an id with a gender string; putParams puts both unchanged into the inherited params map
 * under the keys id and gender.
 */
package com.welmenix.goodflowerred.entity.request;

public class GenderRequest extends MapParamRequest {
    public String  id;
    public String gender;

    public GenderRequest(String id, String gender) {
        this.id = id;
        this.gender = gender;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("gender", gender);
    }
}
