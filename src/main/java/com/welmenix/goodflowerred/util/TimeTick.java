/*
 * Countdown timer that writes the remaining hours, minutes and seconds into three TextViews on
 * each tick and sets all three to "00" when it finishes. Like any CountDownTimer, it does nothing
 * until start() is called.
 */
package com.welmenix.goodflowerred.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeTick extends CountDownTimer {

    TextView tvHour, tvMinute, tvSecond;

    public TimeTick(long millisInFuture,
                    long countDownInterval,
                    TextView tvHour,
                    TextView tvMinute,
                    TextView tvSecond) {
        // countDownInterval sets how often onTick runs; for example, 1000 updates the fields once
        // a second until millisInFuture runs out.
        super(millisInFuture, countDownInterval);
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick passes the remaining milliseconds to three CommonUtils helpers and shows their
        // results through String.valueOf.
        tvHour.setText(String.valueOf(CommonUtils.getCountTimeHour(millisUntilFinished)));
        tvMinute.setText(String.valueOf(CommonUtils.getCountTimeMinute(millisUntilFinished)));
        tvSecond.setText(String.valueOf(CommonUtils.getCountTimeSecond(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        // The final display is written as the literal "00" and does not go through the CommonUtils
        // helpers.
        tvHour.setText("00");
        tvMinute.setText("00");
        tvSecond.setText("00");
    }
}
