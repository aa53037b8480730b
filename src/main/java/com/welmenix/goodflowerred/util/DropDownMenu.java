/*
 * The constructor stacks a header row, a one-pixel line and a container. setDropDownMenu then adds
 * one tab per text to the header row and places the content, a mask and a popup frame in the
 * container, in that order. Tab i and popup i share index i, which switchMenu uses to show one
 * popup and color one tab. current_tab_position holds the state that switchMenu and closeMenu read
 * to decide whether to animate in, swap popups or close.
 */
package com.welmenix.goodflowerred.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.goodflowerred.R;

import java.util.List;

/**
 * A row of tab headers above a content view. Tapping a header drops its popup view down over
 * the content behind a dimming mask; tapping it again, or the mask, closes it.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /** Index of the header whose popup is open, -1 when none is. */
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // The header row takes the height of its tabs, and the container takes the rest of the
        // height below it.
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View underLine = new View(context);
        underLine.setBackgroundColor(Color.LTGRAY);
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * tabTexts and popupViews must have the same size; contentView is shown below the headers.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Checked first, so a size mismatch fails before any tab or view has been added.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index order in the container sets drawing order: the content at 0 lies under the mask at
        // 1, which lies under the popups at 2.
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // A WRAP_CONTENT height lets the open popup cover only the top of the content, so the mask
        // below it stays tappable.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < popupViews.size(); i++) {
            View popup = popupViews.get(i);
            popup.setBackgroundColor(Color.WHITE);
            // A popup view without its own layout params gets full width and wrapped height;
            // params it already has are kept.
            if (popup.getLayoutParams() == null) {
                popup.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            popup.setVisibility(GONE);
            // Added in list order, so child i here matches tab i.
            popupMenuViews.addView(popup, i);
        }
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(pad, pad, pad, pad);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Width 0 with weight 1 splits the row evenly among the tabs.
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }

    public void closeMenu() {
        // Nothing is open, so there is no tab color to reset and no popup to animate out.
        if (current_tab_position == -1) {
            return;
        }
        ((TextView) tabMenuView.getChildAt(current_tab_position))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.textBlack));
        // Hiding the frame hides whichever popup is showing; that child stays VISIBLE inside it
        // until switchMenu picks another.
        popupMenuViews.setVisibility(GONE);
        popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
        maskView.setVisibility(GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
        current_tab_position = -1;
    }

    private void switchMenu(int index) {
        if (current_tab_position == index) {
            closeMenu();
            return;
        }
        // E.g. with tab 0 open and tab 1 tapped, wasOpen is true, so popup 1 replaces popup 0
        // without the in-animations; from the closed state, the frame and mask animate in.
        boolean wasOpen = current_tab_position != -1;
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            // The loop runs over the popups and also recolors header i, which relies on
            // setDropDownMenu's equal-size check.
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.colorPrimary : R.color.textBlack));
        }
        current_tab_position = index;
        if (!wasOpen) {
            popupMenuViews.setVisibility(VISIBLE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
            maskView.setVisibility(VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
        }
    }
}
