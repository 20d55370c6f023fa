/*
 * Holds a list of key and id pairs read through getList, which stays null until a list is written.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Dictionary entries of one mark. The client puts an "unlimited" item first.
 */
public class ZiDianBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Unlike most beans here, entries have a public no-arg constructor and setters, so code can
     * build one by hand.
     */
    public static class ListBean {
        private String key;
        private String id;

        public ListBean() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
