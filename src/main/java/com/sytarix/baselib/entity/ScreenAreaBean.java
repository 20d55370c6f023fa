/*
 * Wraps the town list; each item's id and name are read-only text filled by the JSON parser.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Towns of the city.
 */
public class ScreenAreaBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
