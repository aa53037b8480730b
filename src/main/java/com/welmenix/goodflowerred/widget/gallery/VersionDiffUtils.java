/*
 * Scales a view along one axis, with setScaleX or setScaleY on Honeycomb and later, and otherwise
 * with a zero-duration ScaleAnimation kept after it ends. Null views are ignored.
 */
package com.welmenix.goodflowerred.widget.gallery;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class VersionDiffUtils {
    public static void scaleX(View mapView, float mapScale) {
        if (mapView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mapView.setScaleX(mapScale);
        } else {
            // This fallback scales both axes about the view's center, so scaleX and scaleY behave
            // the same here, and each call replaces the view's earlier animation.
            final ScaleAnimation scale = new ScaleAnimation(
                    mapScale, mapScale, mapScale, mapScale,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            // Zero duration with fillAfter applies the scale at once and keeps it.
            scale.setDuration(0);
            scale.setFillAfter(true);
            mapView.startAnimation(scale);
        }
    }

    public static void scaleY(View mapView, float mapScale) {
        if (mapView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mapView.setScaleY(mapScale);
        } else {
            final ScaleAnimation scale = new ScaleAnimation(
                    mapScale, mapScale, mapScale, mapScale,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            scale.setDuration(0);
            scale.setFillAfter(true);
            mapView.startAnimation(scale);
        }
    }
}
