package com.welmenix.goodflowerred.entity.response;

/**
 * Reply of apporder/orderSendComment; only decoded, data (any JSON) is not read.
 */
public class AddEvaluateResponse {

    private Object data;

    public Object getData() {
        return data;
    }
}
