/*
 * Holds an id plus page and limit strings; putParams copies all three into the inherited params
 * map under their field names, whatever their values.
 */
package com.welmenix.goodflowerred.entity.request;

public class NewsListRequest extends MapParamRequest {

    public String id;
    public String page;
    public String limit;

    public NewsListRequest(String id, String page, String limit) {
        this.id = id;
        this.page = page;
        this.limit = limit;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("page", page);
        params.put("limit", limit);
    }
}
