/*
 * Shared gallery scale factor, a mutable static defaulting to 0.9.
 */
package com.welmenix.goodflowerred.widget.gallery;

public class Constant {
    public static float GALLEY_SCALE_RATE = 0.9f;
}
