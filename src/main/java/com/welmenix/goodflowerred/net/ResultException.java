package com.welmenix.goodflowerred.net;

/**
 * A reply the server refused, with its returnCode and msg. NetClient throws it for
 * returnCode "123" (identity lost), which RxSubscriber turns into a new login.
 */
public class ResultException extends RuntimeException {
    private final String code;

    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ResultException{code=" + code + ", msg=" + getMessage() + "}";
    }
}
