/*
 * Carries the detail page data in four parts: the main content, the pictures, the rooms of a
 * shared house, and the text, collection flag and map position. Every class here is Serializable,
 * and so are its nested types ItemTypeBean and PicListBean. That is what lets the whole object go
 * into an Intent extra; a field of a non-Serializable type would make that fail with
 * NotSerializableException.
 */
package com.sytarix.baselib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * House detail. Passed on to the appointment and reserve pages as an extra.
 */
public class HouseDetailBean implements Serializable {
    /**
     * Null if the key is absent, so readers check it before using the content fields.
     */
    private HouseDetailContentBean houseDetailContent;
    private List<PicListBean> picList;
    private List<HezuArrBean> hezuArr;
    /**
     * lines are separated by <br>
     */
    private String desc;
    /**
     * "1" collected
     */
    private String isHouseCollection;
    /**
     * lat and lng are plain doubles, so a missing key reads as 0.0 rather than null and can't be
     * told apart from a real position at 0,0.
     */
    private double lat;
    private double lng;

    public HouseDetailContentBean getHouseDetailContent() {
        return houseDetailContent;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public List<HezuArrBean> getHezuArr() {
        return hezuArr;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsHouseCollection() {
        return isHouseCollection;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Has the same fields as HouseBean.JointRentBean plus fangxing and floor, but no picList; all
     * values are text as well.
     */
    public static class HouseDetailContentBean implements Serializable {
        private String houseId;
        private String name;
        private String fangxing;
        private String chaoxiang;
        private String floor;
        private String location;
        private String shi;
        private String zujin;
        /**
         * area, numeric text
         */
        private String mainji;
        /**
         * empty when there is none
         */
        private String discountPrice;
        /**
         * Flags are compared with "1"; null or other text means unset.
         */
        private String isShared;
        private String isSharedFlag;
        private List<ItemTypeBean> tese;

        public String getHouseId() {
            return houseId;
        }

        public String getName() {
            return name;
        }

        public String getFangxing() {
            return fangxing;
        }

        public String getChaoxiang() {
            return chaoxiang;
        }

        public String getFloor() {
            return floor;
        }

        public String getLocation() {
            return location;
        }

        public String getShi() {
            return shi;
        }

        public String getZujin() {
            return zujin;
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
    }

    /**
     * One room of a shared house.
     */
    public static class HezuArrBean implements Serializable {
        /**
         * The room's own id, separate from houseId in HouseDetailContentBean.
         */
        private String id;
        private String fangjianName;
        /**
         * "1" the room shown
         */
        private String isCurrentRoom;
        /**
         * "1" let
         */
        private String isCheckIn;
        /**
         * Text, like mainji in the content part; parse it before doing arithmetic.
         */
        private String mianji;
        private String zujin;
        /**
         * gender, profession and interest are passed through as sent, with no fixed set of values
         * here.
         */
        private String gender;
        private String profession;
        private String interest;

        public String getId() {
            return id;
        }

        public String getFangjianName() {
            return fangjianName;
        }

        public String getIsCurrentRoom() {
            return isCurrentRoom;
        }

        public String getIsCheckIn() {
            return isCheckIn;
        }

        public String getMianji() {
            return mianji;
        }

        public String getZujin() {
            return zujin;
        }

        public String getGender() {
            return gender;
        }

        public String getProfession() {
            return profession;
        }

        public String getInterest() {
            return interest;
        }
    }
}
