/*
 * Holds the server's answer for starting a payment: one string per pay channel, plus seven more
 * string fields handed on exactly as received, all read through getters only.
 */
package com.sytarix.baselib.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Order to pay. list is one object despite its name.
 */
public class PayInfoBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Alipay order string
         */
        private String zhifubao;
        /**
         * CCB / UnionPay page
         */
        private String ccb;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is text, not a number, and is passed on unchanged.
         */
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX, and this annotation maps it
         * to the JSON key "package"; Gson reads and writes it under that name.
         */
        @SerializedName("package")
        private String packageX;
        private String paySign;

        public String getZhifubao() {
            return zhifubao;
        }

        public String getCcb() {
            return ccb;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
