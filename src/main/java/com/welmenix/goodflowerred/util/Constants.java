package com.welmenix.goodflowerred.util;

/**
 * App 的id
 */
public class Constants {

    /**
     * app id 在wx平台申请的
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

}
