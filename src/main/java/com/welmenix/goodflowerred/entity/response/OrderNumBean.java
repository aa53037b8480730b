package com.welmenix.goodflowerred.entity.response;

/**
 * The id of the order just submitted.
 */
public class OrderNumBean {

    private int data;

    public int getData() {
        return data;
    }
}
