/*
 * Read-only house name plus a list of locks, each with a roomName and a battery value kept as
 * text.
 */
package com.sytarix.baselib.entity.mine;

import java.util.List;

/**
 * Door locks of a contract.
 */
public class MyLocksBean {
    private String houseName;
    private List<LockListBean> lockList;

    public String getHouseName() {
        return houseName;
    }

    public List<LockListBean> getLockList() {
        return lockList;
    }

    public static class LockListBean {
        private String roomName;
        /**
         * battery percent, numeric text
         */
        private String electric;

        public String getRoomName() {
            return roomName;
        }

        /**
         * Parse before comparing; non-numeric text makes Integer.parseInt throw.
         */
        public String getElectric() {
            return electric;
        }
    }
}
