/*
 * Form request for a paged house list. MapParamRequest.params() clears the map, calls putParams to
 * copy type, page and limit into it, and then drops any value left null.
 */
package com.welmenix.goodflowerred.entity.request;

public class GetHotHouseRequest extends MapParamRequest {
    public String type;
    public String page;
    public String limit;

    public GetHotHouseRequest(String type, String page, String limit) {
        this.type = type;
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected void putParams() {
        params.put("type", type);
        params.put("page", page);
        params.put("limit", limit);
    }
}
