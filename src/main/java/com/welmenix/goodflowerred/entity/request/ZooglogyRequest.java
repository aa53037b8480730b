/*
 * Holds page, page-size and ctype strings; putParams copies them into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class ZooglogyRequest extends MapParamRequest {
    public String page;
    public String limit;
    public String ctype;

    public ZooglogyRequest(String page, String limit, String ctype) {
        this.page = page;
        this.limit = limit;
        this.ctype = ctype;
    }

    @Override
    protected void putParams() {
        params.put("page", page);
        params.put("ctype", ctype);
        // The limit field is put under the key limi, not limit.
        params.put("limi", limit);
    }
}
