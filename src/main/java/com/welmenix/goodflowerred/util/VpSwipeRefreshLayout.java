/*
 * Decides for each gesture whether the refresh parent may take the drag. The down position is
 * recorded. Once a move goes further sideways than both the touch slop and its own vertical
 * travel, the gesture is flagged horizontal and interception is refused until the next down, up or
 * cancel. All other events go through SwipeRefreshLayout's own interception.
 */
package com.welmenix.goodflowerred.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves horizontal drags to its children (the banner pager), so only a
 * mainly vertical pull starts a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mDraggingHorizontally;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDraggingHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once flagged, the rest of the gesture stays with the children, even if it later
                // turns vertical.
                if (mDraggingHorizontally) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a slop of 16, a move of dx 20 and dy 10 is flagged; a move of dx 20 and dy
                // 25 goes on to the refresh check.
                if (dx > mTouchSlop && dx > dy) {
                    mDraggingHorizontally = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggingHorizontally = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
