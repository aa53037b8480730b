package com.welmenix.goodflowerred.entity;

/**
 * Posted by wxapi.WXPayEntryActivity when WeChat reports a successful payment; content is the
 * prepay id saved under UserSP.ordernum.
 */
public class WeixinEvent {

    private String content;

    public WeixinEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
