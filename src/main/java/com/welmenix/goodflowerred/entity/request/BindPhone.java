/*
 * Holds a new phone number and a binding code, and putParams puts both into the inherited params
 * map as newphone and bindcode.
 */
package com.welmenix.goodflowerred.entity.request;

public class BindPhone extends MapParamRequest {
    public String newphone;
    public String bindcode;

    public BindPhone(String newphone, String bindcode) {
        this.newphone = newphone;
        this.bindcode = bindcode;
    }

    @Override
    protected void putParams() {
        params.put("newphone", newphone);
        params.put("bindcode", bindcode);
    }
}
