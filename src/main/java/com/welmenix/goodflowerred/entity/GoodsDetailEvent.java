package com.welmenix.goodflowerred.entity;

/**
 * The product description HTML (contentmob), sent from the detail screen to its info tab.
 */
public class GoodsDetailEvent {

    private String content;

    public GoodsDetailEvent() {
    }

    public GoodsDetailEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
