/*
 * Maps null and the empty string to "" and returns any other string unchanged; whitespace-only
 * strings pass through as they are.
 */
package com.welmenix.goodflowerred.util;

import android.text.TextUtils;

/**
 * 对字符串数据的处理
 */

public class StringUtils {

    /**
     * 字符串为空时返回空字符串
     */
    public static String getValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }


}
