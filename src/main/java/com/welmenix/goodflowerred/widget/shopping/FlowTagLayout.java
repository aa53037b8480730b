package com.welmenix.goodflowerred.widget.shopping;

import android.content.Context;
import android.util.AttributeSet;

import com.welmenix.goodflowerred.widget.SKUViewGroup;

/**
 * A tag container that wraps its tags into rows (the parent handed to OnTagClickListener and
 * OnTagSelectListener).
 */
public class FlowTagLayout extends SKUViewGroup {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
