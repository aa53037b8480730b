package com.welmenix.goodflowerred.entity;

/**
 * Reply envelope of every request: {"returnCode":"200","msg":"…","secure":1,"data":…}.
 * Only returnCode "200" is a success; data is usually the encrypted payload string.
 */
public class BaseResponse<T> {
    private String returnCode;
    private String msg;
    private int secure;
    private T data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getSecure() {
        return secure;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
