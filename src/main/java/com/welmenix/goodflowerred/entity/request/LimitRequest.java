/*
 * Holds page and page-size strings; putParams copies them into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class LimitRequest extends MapParamRequest {
    public String page;
    public String limit;

    public LimitRequest(String page, String limit) {
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected void putParams() {
        params.put("page", page);
        // The limit field is put under the key limi, not limit.
        params.put("limi", limit);
    }
}
