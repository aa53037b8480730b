/*
 * Show and hide calls for two attribute rows, each given a position.
 */
package com.welmenix.goodflowerred.widget.shopping;

public interface PopValue {

    public void setAttr1Show(int position);

    public void setAttr2Show(int position);

    public void setAttr1Hide(int position);

    public void setAttr2Hide(int position);

}
