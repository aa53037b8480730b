package com.welmenix.goodflowerred.entity;

/**
 * EventBus event: MainActivity switches to the Discover tab (live page). position is not read there.
 */
public class VideoBean {

    private int position;

    public VideoBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
