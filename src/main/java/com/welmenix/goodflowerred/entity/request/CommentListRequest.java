/*
 * Carries a product id, paging values and an image value for a comment listing. putParams copies
 * all four into the inherited params map under their field names, putting each key whatever its
 * value.
 */
package com.welmenix.goodflowerred.entity.request;

public class CommentListRequest extends MapParamRequest {
    public String proid;
    public String page;
    public String limit;
    public String image;

    public CommentListRequest(String proid, String page, String limit, String image) {
        this.proid = proid;
        this.page = page;
        this.limit = limit;
        this.image = image;
    }

    @Override
    protected void putParams() {
        params.put("proid", proid);
        params.put("page", page);
        params.put("limit", limit);
        params.put("image", image);
    }
}
