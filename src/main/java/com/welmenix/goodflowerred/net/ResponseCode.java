/*
 * Holds the return code string that RxSubscriber treats as success.
 */
package com.welmenix.goodflowerred.net;

/**
 * 返回码
 */

public interface ResponseCode {

    String SUCCESS = "200";
}
