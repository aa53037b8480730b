package com.welmenix.goodflowerred.util;

import android.widget.Toast;

import com.welmenix.goodflowerred.App;

/**
 * Toasts on the application context, for callers without an Activity at hand.
 */
public class ToastUitl {

    public static void showShort(String message) {
        Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
