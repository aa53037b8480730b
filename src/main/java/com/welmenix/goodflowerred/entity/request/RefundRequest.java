/*
 * Holds the order, user, product and attribute ids plus ctype, mrefund and content. putParams
 * copies all of them into the inherited params map, putting every key each time.
 */
package com.welmenix.goodflowerred.entity.request;

import android.text.TextUtils;

public class RefundRequest extends MapParamRequest {
    public String id;
    public String uid;
    public String pid;
    public String attrid1;
    public String attrid2;
    public String ctype;
    public String mrefund;
    public String content;

    /**
     * The constructor takes uid before id, the reverse of the field order; each argument is still
     * assigned to its same-named field.
     */
    public RefundRequest(String uid, String id, String pid, String attrid1, String attrid2, String ctype, String mrefund, String content) {
        this.id = id;
        this.uid = uid;
        this.pid = pid;
        this.attrid1 = attrid1;
        this.attrid2 = attrid2;
        this.ctype = ctype;
        this.mrefund = mrefund;
        this.content = content;
    }

    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("attrid1", attrid1);
        // A null or empty attrid2 is replaced by "0" rather than omitted, so the attrid2 key is
        // always put; for example, attrid2 = null puts "0".
        if (!TextUtils.isEmpty(attrid2))
            params.put("attrid2", attrid2);
        else
            params.put("attrid2", "0");
        params.put("ctype", ctype);
        params.put("mrefund", mrefund);
        params.put("content", content);
    }
}
