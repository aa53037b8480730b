/*
 * An empty type with no fields or methods; an instance carries only its class.
 */
package com.welmenix.goodflowerred.event;

public class MsgEvent {
}
