/*
 * Read-only holder of a nickname and a phone, both null when absent from the source.
 */
package com.sytarix.baselib.entity.mine;

/**
 * The house keeper of a contract.
 */
public class HouseKeeperBean {
    private String nickname;
    private String phone;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }
}
