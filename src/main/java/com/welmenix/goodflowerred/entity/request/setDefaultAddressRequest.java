/*
 * Holds an address id and an is_default string, which putParams puts into the inherited params map
 * under those keys.
 */
package com.welmenix.goodflowerred.entity.request;

/**
 * 设置默认地址 的请求参数
 */
public class setDefaultAddressRequest extends MapParamRequest {


    @Override
    protected void putParams() {

        params.put("is_default", is_default);
        params.put("id", id);
    }

    public String  is_default;

    /**
     * The arguments come id first and is_default second, which is the reverse of the order the
     * fields are declared in.
     */
    public setDefaultAddressRequest(String id,String is_default) {
        this.is_default = is_default;
        this.id=id;
    }

    public String  id;



}
