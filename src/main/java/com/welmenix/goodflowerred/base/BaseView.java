package com.welmenix.goodflowerred.base;

/**
 * View side of every contract: a loading indicator and an error tip.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
