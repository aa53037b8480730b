/*
 * There is no constructor: the caller sets id directly, and putParams copies it into the inherited
 * params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class GoodsDetailRequest extends MapParamRequest {
    public String id;

    @Override
    protected void putParams() {
        params.put("id", id);
    }
}
