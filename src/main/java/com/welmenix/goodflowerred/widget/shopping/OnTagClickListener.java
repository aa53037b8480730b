/*
 * Receives the FlowTagLayout, the clicked view and the view's position.
 */
package com.welmenix.goodflowerred.widget.shopping;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
