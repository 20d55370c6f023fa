package com.sytarix.tenant.jpush;

/**
 * Posted when a push message arrives.
 */
public class PushMessageEvent {
}
