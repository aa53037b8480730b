/*
 * Item decoration that gives each RecyclerView item a bottom offset of margin and left and right
 * offsets of half the margin. For example, a margin of 20 gives left 10, right 10 and bottom 20,
 * so neighbouring items end up 20 apart horizontally.
 */
package com.welmenix.goodflowerred.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDivide extends RecyclerView.ItemDecoration {
    private int space, margin, count;

    public SpaceDivide(int space, int count) {
        this.space = space;
        // the offsets are drawn from margin, so the one spacing given is used for it
        this.margin = space;
        this.count = count;
    }

    public SpaceDivide(int space, int margin, int count) {
        this.space = space;
        this.margin = margin;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = margin;
        // All three branches set the same left and right values, so the column given by position %
        // count does not change the result; a count of zero throws ArithmeticException here.
        if (parent.getChildLayoutPosition(view) % count == 0) {
            outRect.left = margin / 2;
            outRect.right = margin / 2;
        } else if (parent.getChildLayoutPosition(view) % count == count - 1) {
            outRect.right = margin / 2;
            outRect.left = margin / 2;
        } else {
            outRect.left = margin / 2;
            outRect.right = margin / 2;
        }
    }
}
