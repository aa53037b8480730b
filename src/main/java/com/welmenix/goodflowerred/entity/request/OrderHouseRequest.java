/*
 * Holds a product id, a name, a phone number and optional content text, and putParams copies them
 * into the inherited params map.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class OrderHouseRequest extends MapParamRequest {
    public String pid;
    public String rname;
    public String tel;
    public String content;

    public OrderHouseRequest(String pid, String rname, String tel, String content) {
        this.pid = pid;
        this.rname = rname;
        this.tel = tel;
        this.content = content;
    }

    @Override
    protected void putParams() {
        params.put("pid", pid);
        params.put("rname", rname);
        params.put("tel", tel);
        // content is put only when non-empty; pid, rname and tel are put whatever their value.
        if (!TextUtils.isEmpty(content))
        params.put("content", content);
    }
}
