/*
 * Holds the three house lists of the home page. Every list uses JointRentBean, so one row layout
 * can draw any of them, and all fields are read-only values from JSON.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Home page houses: shared, whole rent and discount rows, all of one item type.
 */
public class HouseBean {
    /**
     * Any of the three lists may be null when its key is missing.
     */
    private List<JointRentBean> jointRent;
    private List<JointRentBean> zmkm;
    private List<JointRentBean> discount;

    public List<JointRentBean> getJointRent() {
        return jointRent;
    }

    public List<JointRentBean> getZmkm() {
        return zmkm;
    }

    public List<JointRentBean> getDiscount() {
        return discount;
    }

    /**
     * Every value is text, numbers included. Callers parse zujin, mainji or discountPrice before
     * doing arithmetic, and compare isShared and isSharedFlag with "1", where null or other text
     * means unset.
     */
    public static class JointRentBean {
        private String houseId;
        private String name;
        private String zujin;
        private String location;
        private String shi;
        private String chaoxiang;
        /**
         * area, numeric text
         */
        private String mainji;
        private String discountPrice;
        /**
         * "1" shared
         */
        private String isShared;
        /**
         * "1" whole rent inside a shared house
         */
        private String isSharedFlag;
        /**
         * Feature tags as ItemTypeBean, the same type HouseDetailBean uses, unlike
         * HouseListItemBean.
         */
        private List<ItemTypeBean> tese;
        /**
         * Pictures as PicListBean; for server rows, big holds the url.
         */
        private List<PicListBean> picList;

        public String getHouseId() {
            return houseId;
        }

        public String getName() {
            return name;
        }

        public String getZujin() {
            return zujin;
        }

        public String getLocation() {
            return location;
        }

        public String getShi() {
            return shi;
        }

        public String getChaoxiang() {
            return chaoxiang;
        }

        public String getMainji() {
            return mainji;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getIsShared() {
            return isShared;
        }

        public String getIsSharedFlag() {
            return isSharedFlag;
        }

        public List<ItemTypeBean> getTese() {
            return tese;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }
    }
}
