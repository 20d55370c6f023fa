/*
 * Holds a total money string and a tbsIds string together in one mutable object.
 */
package com.sytarix.tenant.mvp.event;

public class PayBillEvent {
    private String tbsIds;
    private String totalMoney;

    /**
     * Takes totalMoney first, the reverse of the field order; both are String, so swapped
     * arguments compile unnoticed.
     */
    public PayBillEvent(String totalMoney, String tbsIds) {
        this.totalMoney = totalMoney;
        this.tbsIds = tbsIds;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTbsIds() {
        return tbsIds;
    }

    public void setTbsIds(String tbsIds) {
        this.tbsIds = tbsIds;
    }
}
