/*
 * Two ints; when absent they read as 0, so readPointTips then shows no dot.
 */
package com.sytarix.baselib.entity.mine;

/**
 * Message tips of the user.
 */
public class MyMessageBean {
    private int messageType;
    /**
     * 1 shows the red dot
     */
    private int readPointTips;

    public int getMessageType() {
        return messageType;
    }

    public int getReadPointTips() {
        return readPointTips;
    }
}
