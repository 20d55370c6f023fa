/*
 * Read-only holder of one recommendCode string, null when absent.
 */
package com.sytarix.baselib.entity.mine;

/**
 * The recommend code of the user, shared in invitations.
 */
public class MyRecommendCodeBean {
    private String recommendCode;

    public String getRecommendCode() {
        return recommendCode;
    }
}
