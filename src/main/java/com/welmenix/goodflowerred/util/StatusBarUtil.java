package com.welmenix.goodflowerred.util;

import android.content.Context;

public class StatusBarUtil {

    /**
     * Height of the system status bar in pixels, 0 when the platform gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
