package com.welmenix.goodflowerred.base;

/**
 * Marker for the model side of every contract.
 */
public interface BaseModel {
}
