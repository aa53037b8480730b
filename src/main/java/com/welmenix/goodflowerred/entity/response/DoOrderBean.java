package com.welmenix.goodflowerred.entity.response;

/**
 * Reply of the order actions (cancel, remind, confirm receipt, delete); only decoded, data (any JSON) is not read.
 */
public class DoOrderBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
