/*
 * Callback for clearing the attribute at a position or choosing a value index within it.
 */
package com.welmenix.goodflowerred.widget;

public interface SKUInterface {
	public void uncheckAttribute(String attributes[],int position);
	public void selectedAttribute(String attributes[],int position,int valuePosition);
}
