package com.welmenix.goodflowerred.util;

import android.content.Context;

/**
 * Screen measures of the device.
 */
public class DeviceUtil {
    private final Context mContext;

    public DeviceUtil(Context context) {
        mContext = context;
    }

    /**
     * Screen width in pixels.
     */
    public int getWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
