/*
 * Pairs an id with terminalNo; putParams copies both into the inherited params map under their
 * field names.
 */
package com.welmenix.goodflowerred.entity.request;

public class UploadFileRequest extends MapParamRequest {
    public String id;
    public String terminalNo;

    public UploadFileRequest(String id, String terminalNo) {
        this.id = id;
        this.terminalNo = terminalNo;
    }


    @Override
    protected void putParams() {
        params.put("id", id);
        params.put("terminalNo", terminalNo);
    }
}
