/*
 * Holds a title and a type value; putParams copies both into the inherited params map under the
 * keys title and type.
 */
package com.welmenix.goodflowerred.entity.request;

public class GetCodeRequest extends MapParamRequest {
    public String title;
    public String type;

    public GetCodeRequest(String title, String type) {
        this.title = title;
        this.type = type;
    }

    @Override
    protected void putParams() {
        params.put("title", title);
        params.put("type", type);
    }
}
