package com.welmenix.goodflowerred.entity;

/**
 * EventBus event: the page of DiscoverFra to show (0 = 黔南旅游, 1 = 直播互动).
 */
public class DiscoverBean {

    public int position;

    public DiscoverBean(int position) {
        this.position = position;
    }
}
