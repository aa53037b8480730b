/*
 * A PopupWindow subclass that adds no behavior of its own.
 */
package com.welmenix.goodflowerred.widget.shopping;

import android.widget.PopupWindow;

public class SelectPopupWindow extends PopupWindow {
}
