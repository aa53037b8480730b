// Stand-in for Android-PickerView's model.IPickerViewData (library not served).
package com.bigkoo.pickerview.model;

/** The text an option shows in the picker. */
public interface IPickerViewData {
    String getPickerViewText();
}
