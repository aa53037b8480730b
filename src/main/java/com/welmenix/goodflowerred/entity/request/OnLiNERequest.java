/*
 * Holds page, page-size and type strings; putParams copies them into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class OnLiNERequest extends MapParamRequest {
    public String page;
    public String limit;
    public String type;

    public OnLiNERequest(String page, String limit, String type) {
        this.page = page;
        this.limit = limit;
        this.type = type;
    }

    @Override
    protected void putParams() {
        params.put("page", page);
        params.put("type", type);
        // The limit field is put under the key limi, not limit.
        params.put("limi", limit);
    }
}
