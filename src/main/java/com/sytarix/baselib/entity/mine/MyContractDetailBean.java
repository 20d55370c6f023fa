/*
 * Read-only contract detail whose values, rent and deposit included, are all kept as text exactly
 * as received; nothing is parsed or validated. Fields come only from reflective writing, so any
 * absent value reads null rather than empty, and path should be checked for both null and empty.
 */
package com.sytarix.baselib.entity.mine;

/**
 * A contract. path is its page, empty when there is none.
 */
public class MyContractDetailBean {
    private String districtName;
    private String buildingInfo;
    private String floorArea;
    private String houseInfo;
    private String term;
    private String no;
    private String rent;
    private String deposit;
    private String signTime;
    private String path;

    public String getDistrictName() {
        return districtName;
    }

    public String getBuildingInfo() {
        return buildingInfo;
    }

    public String getFloorArea() {
        return floorArea;
    }

    public String getHouseInfo() {
        return houseInfo;
    }

    public String getTerm() {
        return term;
    }

    public String getNo() {
        return no;
    }

    public String getRent() {
        return rent;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getPath() {
        return path;
    }
}
