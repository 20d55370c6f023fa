/*
 * Nests stations under lines: list holds the lines, each with its site list.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Metro lines of a city with their stations.
 */
public class MetroLineBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String line;
        /**
         * May be null for a line whose key is missing.
         */
        private List<SiteBean> site;

        public String getLine() {
            return line;
        }

        public List<SiteBean> getSite() {
            return site;
        }

        public static class SiteBean {
            /**
             * station name
             */
            private String n;
            /**
             * "lng,lat"
             */
            private String sl;

            public String getN() {
                return n;
            }

            public String getSl() {
                // Split on the comma, longitude comes first: "12.5,40.0" gives lng 12.5 and lat
                // 40.0.
                return sl;
            }
        }
    }
}
