/*
 * Like MapForHouseBean one level down: each entry keeps its name as a flat quyuCName string
 * instead of a nested object and carries no id. Absent coordinates and counts read as 0.
 */
package com.sytarix.baselib.entity.map;

import java.util.List;

/**
 * House counts per area of one town.
 */
public class MapForHouseSecondBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private double lat;
        private double lng;
        private String quyuCName;
        private int houseNum;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getQuyuCName() {
            return quyuCName;
        }

        public int getHouseNum() {
            return houseNum;
        }
    }
}
