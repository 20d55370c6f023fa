/*
 * Read-only list of contracts, each tying a compactId to a houseId, a parentHouseId and display
 * text. CustomHomeItemBean has the same six fields plus checked, so a field added here must also
 * be added there to be carried over.
 */
package com.sytarix.baselib.entity.mine;

import java.util.List;

/**
 * Contracts of the user, one house each.
 */
public class MyHomeItemBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String compactId;
        private String houseId;
        private String parentHouseId;
        private String zukeName;
        private String buildingInfo;
        private String districtName;

        public String getCompactId() {
            return compactId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getParentHouseId() {
            return parentHouseId;
        }

        public String getZukeName() {
            return zukeName;
        }

        public String getBuildingInfo() {
            return buildingInfo;
        }

        public String getDistrictName() {
            return districtName;
        }
    }
}
