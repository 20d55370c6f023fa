/*
 * Holds a list of entries that each carry only an img string; getList returns null when no list
 * was set.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Advertorials of one module and type.
 */
public class SoftTextBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
