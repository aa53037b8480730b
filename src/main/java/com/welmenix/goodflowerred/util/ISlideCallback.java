/*
 * Callbacks an implementer supplies: open and close details, each with a flag for acting during an
 * animation, and a total-price refresh.
 */
package com.welmenix.goodflowerred.util;

public interface ISlideCallback {

    void openDetails(boolean evenIfAnimating);

    void closeDetails(boolean evenIfAnimating);

    void setTotalPrice();
}
