/*
 * Shows a short toast built from a layout with an image and a message, placed at the top of the
 * screen one third of the way down. One Toast object is kept in a static field and reused on every
 * call, while the layout is inflated fresh each time and set as that toast's view.
 */
package com.welmenix.goodflowerred.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.goodflowerred.R;

public class CustomToast {
    private static Toast toastStart;     //声明一个Toast对象
    /**
     * Both view fields point at the views from the most recent call only and are replaced each
     * time.
     */
    private static TextView mTextView;    //用于显示文本
    private static ImageView mImageView;  //用于显示图片

    public static void showToast(Context context, int imgRes, String message) {
        // The kept toast and its views hold the application, not the screen that showed it.
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        @SuppressLint("InflateParams") View toastView = inflater.inflate(R.layout.toast_add, null);
        mTextView = toastView.findViewById(R.id.message);
        mImageView = toastView.findViewById(R.id.imageView);
        mImageView.setImageResource(imgRes);  //设置图片
        mTextView.setText(message);   //设置文本内容
        // The Toast is created once and then reused, so later calls only replace its view,
        // position and duration.
        if (toastStart == null) {
            toastStart = new Toast(context.getApplicationContext());
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The offset comes from the display height measured through the caller's context; for
        // example, a height of 1920 pixels gives a top offset of 640.
        int height = wm.getDefaultDisplay().getHeight();
        toastStart.setGravity(Gravity.TOP, 0, height / 3);   //toast的位置
        toastStart.setDuration(Toast.LENGTH_SHORT);   //设置Toast的显示时长
        toastStart.setView(toastView);    //设置 Toast 的视图文件

        toastStart.show();
    }

}
