/*
 * Wraps a list of areas, each an id and name pair.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Business areas of one town. The client puts an "all" item with an empty id first.
 */
public class BusynessAreaBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        /**
         * A public no-arg constructor and setters let client code build an item by hand, such as
         * the leading entry, besides the items parsed from JSON.
         */
        public ListBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
