/*
 * Reports selected positions from a FlowTagLayout plus a boolean change flag.
 */
package com.welmenix.goodflowerred.widget.shopping;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, boolean change);
}
