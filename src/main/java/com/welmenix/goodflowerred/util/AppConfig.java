package com.welmenix.goodflowerred.util;

/**
 * App 的id与日志配置
 */
public class AppConfig {

    /**
     * app id 在wx平台申请的
     */
    public static String APP_ID = "";

    /**
     * 日志tag
     */
    public static final String DEBUG_TAG = "logger";

}
