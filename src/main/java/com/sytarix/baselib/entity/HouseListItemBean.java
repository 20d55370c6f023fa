/*
 * Read-only list row filled from JSON. All values, numbers included, are text, so callers parse
 * zujin, mainji and discountPrice and compare flags with "1".
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * A house in a list. Its id is the house id.
 */
public class HouseListItemBean {
    private String id;
    private String name;
    private String zujin;
    private String location;
    private String shi;
    private String chaoxiang;
    /**
     * area, numeric text
     */
    private String mainji;
    /**
     * "1" discounted
     */
    private String isDiscount;
    private String discountPrice;
    private String isShared;
    private String isSharedFlag;
    private String fangxing;
    private String fangjianName;
    private String quyuAName;
    /**
     * Tags use the nested ZhuangxiutypeBean, not ItemTypeBean. Both hold one key, but code that
     * draws tags from both these rows and HouseBean rows must handle the two types.
     */
    private List<ZhuangxiutypeBean> tese;
    /**
     * Shares PicListBean with the house beans, so one picture loader can serve them all.
     */
    private List<PicListBean> picList;

    public String getId() {
        return id;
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

    public String getIsDiscount() {
        return isDiscount;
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

    public String getFangxing() {
        return fangxing;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public String getQuyuAName() {
        return quyuAName;
    }

    public List<ZhuangxiutypeBean> getTese() {
        return tese;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    /**
     * Neither this class nor the outer one is Serializable, so a list row can't travel as an
     * Intent extra the way HouseDetailBean does.
     */
    public static class ZhuangxiutypeBean {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
