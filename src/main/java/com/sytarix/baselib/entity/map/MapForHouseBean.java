/*
 * Carries one marker per city area: its coordinates, its house count, the area id and a nested
 * quyu holding the name. Getters only; absent numbers read as 0, absent objects as null.
 */
package com.sytarix.baselib.entity.map;

import java.util.List;

/**
 * House counts per city area.
 */
public class MapForHouseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private double lat;
        private double lng;
        private int houseNum;
        /**
         * sent back as townId
         */
        private String quyuAId;
        /**
         * Null when absent, so check getQuyu before calling getName to avoid a
         * NullPointerException.
         */
        private QuyuBean quyu;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getHouseNum() {
            return houseNum;
        }

        public String getQuyuAId() {
            return quyuAId;
        }

        public QuyuBean getQuyu() {
            return quyu;
        }

        public static class QuyuBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
