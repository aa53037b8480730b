package com.welmenix.goodflowerred.entity.response;

/**
 * Alipay: the signed orderInfo string handed to PayTask.payV2.
 */
public class PayResponse {

    private String data;

    public String getData() {
        return data;
    }
}
