package com.welmenix.goodflowerred.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a 2-column grid: space on the outer edges and below each item, space/2 on each side
 * of the middle gap, so two items are (width - 3 * space) / 2 wide.
 */
public class SpaceDivideTwo extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceDivideTwo(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = space;
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }
}
