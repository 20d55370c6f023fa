/*
 * Wraps the list of hot search words; each item has only a name, filled by the JSON parser.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Hot search words.
 */
public class HotKeyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
