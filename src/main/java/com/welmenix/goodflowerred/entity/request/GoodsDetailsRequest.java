/*
 * Holds a product id plus an optional uid and tmpid, and putParams fills the inherited params map
 * from them.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class GoodsDetailsRequest extends MapParamRequest {
    public String pid;
    public String uid;
    public String tmpid;

    public GoodsDetailsRequest(String pid, String uid,String tmpid) {
        this.pid = pid;
        this.uid = uid;
        this.tmpid = tmpid;
    }

    @Override
    protected void putParams() {
        params.put("pid", pid);
        // pid is put unconditionally, but uid and tmpid only when non-empty, so with both null the
        // map receives pid alone.
        if (!TextUtils.isEmpty(uid)){
            params.put("uid", uid);
        }
        if (!TextUtils.isEmpty(tmpid)){
            params.put("tmpid", tmpid);
        }
    }
}
