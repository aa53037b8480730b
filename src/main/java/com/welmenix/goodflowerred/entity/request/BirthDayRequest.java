/*
 * Pairs an id with a birthday string; putParams copies both unchanged into the inherited params
 * map under the keys id and birthday.
 */
package com.welmenix.goodflowerred.entity.request;

public class BirthDayRequest extends MapParamRequest {
    public String id;
    public String birthday;

    public BirthDayRequest(String id, String birthday) {
        this.id = id;
        this.birthday = birthday;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("birthday", birthday);
    }
}
