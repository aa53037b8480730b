/*
 * Asked per tag position whether it starts selected and its stock state.
 */
package com.welmenix.goodflowerred.widget.shopping;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
    boolean isStockPosition(int position);
}
