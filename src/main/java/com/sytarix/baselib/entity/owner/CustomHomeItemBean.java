/*
 * Mutable copy of a contract house plus a checked flag for client-side state. Every field has a
 * setter so code can fill it field by field, and it is Serializable with only a boolean and
 * strings inside.
 */
package com.sytarix.baselib.entity.owner;

import java.io.Serializable;

/**
 * A contract house of the mine pages, built from MyHomeItemBean.ListBean.
 */
public class CustomHomeItemBean implements Serializable {
    /**
     * False for a new instance; it has no counterpart in MyHomeItemBean.ListBean.
     */
    private boolean checked;
    private String buildingInfo;
    private String compactId;
    private String districtName;
    private String houseId;
    private String parentHouseId;
    private String zukeName;

    /**
     * equals and hashCode are not overridden, so two items with the same compactId are still
     * different objects to lists and sets.
     */
    public CustomHomeItemBean() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(String buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }
}
