/*
 * Carries an id and a userid; putParams copies both fields into the inherited params map under
 * keys matching the field names.
 */
package com.welmenix.goodflowerred.entity.request;

public class remindDeliverRequest extends MapParamRequest {

    @Override
    protected void putParams() {

        params.put("id", id);
        params.put("userid", userid);
    }

    public String  id;
    public String  userid;

    public remindDeliverRequest(String id, String userid) {
        this.id = id;
        this.userid = userid;
    }
}
