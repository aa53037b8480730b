/*
 * Stacks the first two children as full-height pages and moves both by one shared offset,
 * mSlideOffset. The offset runs from 0, where the front page is shown, to minus the layout height,
 * where the details are shown. Every offset change goes through setOffset, which requests a
 * layout, and onLayout places the pages from that offset. Touch handling intercepts only vertical
 * drags that the shown page can no longer scroll itself, follows the finger in onTouchEvent, and
 * on release either commits a switch or animates back. Listeners hear only about committed
 * switches.
 */
package com.welmenix.goodflowerred.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the front page (first child) and
 * the details page (second child) below it. Pulling up at the bottom of the front page, or
 * smoothOpen, slides the details in (Status.OPEN); pulling down at the top of the details, or
 * smoothClose, slides back (Status.CLOSE).
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * Called once per committed switch, after the status has been updated and the move has
     * started.
     */
    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    public enum Status {
        OPEN, CLOSE
    }

    /** Share of the height a drag must pass to switch page. */
    private static final float PERCENT = 0.2f;
    /**
     * Length in milliseconds of every animated offset change.
     */
    private static final long DURATION = 300;

    private View mFrontView;
    private View mBehindView;
    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    /**
     * Finger travel in pixels below which a move is ignored, read once from the platform.
     */
    private final int mTouchSlop;
    private float mInitMotionX;
    private float mInitMotionY;
    /**
     * Y of the last handled event, so each move adds only the change since then.
     */
    private float mLastY;
    /**
     * Vertical shift of the front page's top: 0 when closed, -height when open, and any value
     * between during a drag or animation.
     */
    private float mSlideOffset;
    /**
     * The running animation, or null once it ends; it is kept so a new target can cancel it.
     */
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    /**
     * The status changes and the listener is called even when smooth is false. Before the first
     * measure the target is 0, and onMeasure later corrects the offset to -height.
     */
    public void smoothOpen(boolean smooth) {
        if (mStatus != Status.OPEN) {
            mStatus = Status.OPEN;
            animateTo(-getMeasuredHeight(), smooth);
            notifyStatus();
        }
    }

    /**
     * Mirrors smoothOpen with target 0; a second call in a row does nothing.
     */
    public void smoothClose(boolean smooth) {
        if (mStatus != Status.CLOSE) {
            mStatus = Status.CLOSE;
            animateTo(0, smooth);
            notifyStatus();
        }
    }

    private void notifyStatus() {
        if (mListener != null) {
            mListener.onStatucChanged(mStatus);
        }
    }

    private void animateTo(float target, boolean smooth) {
        // Cancelling first stops two animators from writing the offset together.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Jumps instead of animating when smooth is false or the offset is already there, for
        // example on a release at 0 while closed.
        if (!smooth || mSlideOffset == target) {
            setOffset(target);
            return;
        }
        // Animation starts from the current offset: a release at -120 heading to -640 covers only
        // the remaining 520 pixels, still over DURATION.
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    /**
     * The new offset takes effect only in the next onLayout.
     */
    private void setOffset(float offset) {
        mSlideOffset = offset;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Pages are taken once, at inflation; until both exist, onInterceptTouchEvent leaves every
        // touch to the children.
        if (getChildCount() > 0) {
            mFrontView = getChildAt(0);
        }
        if (getChildCount() > 1) {
            mBehindView = getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size offered whatever the mode, and gives each child exactly that size so
        // that every page fills the layout.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        // If the height changes while open and idle, the offset is reset to the new -height so the
        // details page stays flush with the top. During an animation the animator keeps control of
        // the offset.
        if (mStatus == Status.OPEN && (mAnimator == null || !mAnimator.isRunning())) {
            mSlideOffset = -height;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Children are placed one height apart from the offset: with height 640 and offset -640,
        // the front page spans -640 to 0 and the details 0 to 640.
        int top = (int) mSlideOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + height);
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mFrontView == null || mBehindView == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                mLastY = mInitMotionY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitMotionX;
                float dy = ev.getY() - mInitMotionY;
                // Only a mainly vertical move beyond the slop counts: a move of dx 30 and dy -20
                // stays with the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
                    if (mStatus == Status.CLOSE && dy < 0) {
                        // While closed, an upward drag is taken only once the front page cannot
                        // scroll further down. Resetting mLastY keeps the slop already travelled
                        // from making the page jump.
                        if (!canScroll(mFrontView, 1, ev.getX(), ev.getY())) {
                            mLastY = ev.getY();
                            return true;
                        }
                    } else if (mStatus == Status.OPEN && dy > 0) {
                        // While open, a downward drag is taken only once the details page is at
                        // its top.
                        if (!canScroll(mBehindView, -1, ev.getX(), ev.getY())) {
                            mLastY = ev.getY();
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the gesture here when no child consumes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the change since the last event and clamps the result to [-height, 0]. At
                // offset -100, a move from y 400 to y 380 gives -120.
                float offset = mSlideOffset + ev.getY() - mLastY;
                mLastY = ev.getY();
                setOffset(Math.max(-getHeight(), Math.min(0, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A switch needs more than 20% of the height. At a height of 640, a closed page
                // dragged past -128 opens; otherwise it returns to 0 without any listener call.
                float threshold = getHeight() * PERCENT;
                if (mStatus == Status.CLOSE) {
                    if (-mSlideOffset > threshold) {
                        smoothOpen(true);
                    } else {
                        animateTo(0, true);
                    }
                } else {
                    // While open, the distance dragged from -height is height + offset: an offset
                    // of -500 at height 640 gives 140, which is over 128, so the page closes.
                    if (getHeight() + mSlideOffset > threshold) {
                        smoothClose(true);
                    } else {
                        animateTo(-getHeight(), true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether the view, or a visible descendant under the point (in this layout's coordinates of
     * the page shown, which sits at the top), can still scroll in the direction (1 = down the content, -1 = up).
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        // Checks the view itself first, then descends only into visible children that contain the
        // point.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, so the ones drawn on top are tried first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                // Moves the point into the child's coordinates, adding the group's scroll so that
                // scrolled content is hit where it is drawn.
                float localX = x - child.getLeft() + group.getScrollX();
                float localY = y - child.getTop() + group.getScrollY();
                if (localX >= 0 && localX < child.getWidth() && localY >= 0 && localY < child.getHeight()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
