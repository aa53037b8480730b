package com.welmenix.goodflowerred.entity;

/**
 * EventBus event: MainActivity switches to the Sort tab.
 */
public class GoodsEvent {
}
