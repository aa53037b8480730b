/*
 * Holds a user id plus page and page-size strings, and putParams copies all three into the
 * inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

public class CollectionListRequest extends MapParamRequest {
    public String uid;
    public String page;
    public String limi;

    public CollectionListRequest(String uid, String page, String limi) {
        this.uid = uid;
        this.page = page;
        this.limi = limi;
    }

    @Override
    protected void putParams() {
        params.put("uid", uid);
        params.put("page", page);
        // The page size is kept in the field limi and is put under the key limi, matching the
        // field name.
        params.put("limi", limi);
    }
}
