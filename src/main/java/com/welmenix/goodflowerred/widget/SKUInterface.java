package com.welmenix.goodflowerred.widget;

public interface SKUInterface {
	public void uncheckAttribute(String s[],int i);
	public void selectedAttribute(String s[],int number,int group);
}
