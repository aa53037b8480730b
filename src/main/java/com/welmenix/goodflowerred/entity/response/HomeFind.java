/*
 * Wraps a list of HomeFindBanner items; getData returns the stored list itself, or null if never
 * set.
 */
package com.welmenix.goodflowerred.entity.response;

import java.util.List;

public class HomeFind {

    private List<HomeFindBanner> data;

    public List<HomeFindBanner> getData() {
        return data;
    }

    public void setData(List<HomeFindBanner> data) {
        this.data = data;
    }
}
