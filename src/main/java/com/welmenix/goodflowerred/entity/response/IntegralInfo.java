package com.welmenix.goodflowerred.entity.response;

/**
 * Register-page points note: the decrypted text is parsed from {"data": ...}, data is a String.
 */
public class IntegralInfo {

    private String data;

    public String getData() {
        return data;
    }
}
