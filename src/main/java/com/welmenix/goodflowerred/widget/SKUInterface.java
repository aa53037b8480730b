package com.welmenix.goodflowerred.widget;

public interface SKUInterface {
	public void uncheckAttribute(String selected[],int group);
	public void selectedAttribute(String selected[],int group,int option);
}
