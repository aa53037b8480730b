package com.welmenix.goodflowerred.entity.response;

/**
 * Register reply, parsed from {"data": ...}. No field of data is read.
 */
public class RegisterResponse {

    private Object data;

    public Object getData() {
        return data;
    }
}
