package com.welmenix.goodflowerred.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welmenix.goodflowerred.App;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonUtils {
    /**
     * Own preferences file, so clearing the user's data at logout keeps the device code.
     */
    private static final String DEVICE_FILE = "device";
    private static final String CODE = "code";

    /**
     * A stable stand-in for the device id, sent when READ_PHONE_STATE is not granted. It is made
     * once (a random UUID) and kept in the preferences.
     */
    public static String getCode() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(DEVICE_FILE, Context.MODE_PRIVATE);
        String code = sp.getString(CODE, "");
        if (TextUtils.isEmpty(code)) {
            code = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(CODE, code).apply();
        }
        return code;
    }

    /**
     * Whole hours left in ms, at least two digits.
     */
    public static String getCountTimeHour(long ms) {
        return String.format(Locale.US, "%02d", ms / (3600 * 1000L));
    }

    /**
     * Minutes of the last started hour left in ms, two digits.
     */
    public static String getCountTimeMinute(long ms) {
        return String.format(Locale.US, "%02d", ms / (60 * 1000L) % 60);
    }

    /**
     * Seconds of the last started minute left in ms, two digits.
     */
    public static String getCountTimeSecond(long ms) {
        return String.format(Locale.US, "%02d", ms / 1000L % 60);
    }

    /**
     * Time left in ms as text, from the largest non-zero unit down, e.g. "2天3小时4分5秒",
     * "4分5秒" or "5秒".
     */
    public static String getCountTimeLast(long ms) {
        long seconds = ms / 1000L;
        long day = seconds / (24 * 3600);
        long hour = seconds / 3600 % 24;
        long minute = seconds / 60 % 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || minute > 0) {
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

    /**
     * Hides the soft keyboard that was opened for view.
     */
    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The amount with two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String saveDecimal(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Formats a Unix time in seconds (as text) with pattern; an empty or non-numeric time gives "".
     */
    public static String transferTime(String timeline, String pattern) {
        if (TextUtils.isEmpty(timeline)) {
            return "";
        }
        try {
            long millis = Long.parseLong(timeline.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * True when the EditText's text is taller than its visible area, so it can scroll.
     */
    public static boolean canVerticalScroll(EditText editText) {
        Layout layout = editText.getLayout();
        if (layout == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = layout.getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference <= 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }
}
