/*
 * Wraps the matching areas; each item has only a name, read-only and filled by the JSON parser.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Areas whose name matches the search text.
 */
public class SearchAreaBean {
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
