/*
 * Carries a page of reserved houses. Each item keeps zukePhone and the move-in time at its top
 * level and everything about the house, its id and pictures included, in a nested HouseBean,
 * unlike AppointmentDetailBean where house id and pictures sit on the item. Getters only, so
 * fields are filled reflectively and stay null when absent.
 */
package com.sytarix.baselib.entity.list;

import com.sytarix.baselib.entity.PicListBean;

import java.util.List;

/**
 * One page of reserved houses.
 */
public class ReserveDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String zukePhone;
        /**
         * expected move-in time
         */
        private String endtime;
        /**
         * Null when the item had no house object, and then every house field, houseId included, is
         * out of reach; check before use.
         */
        private HouseBean house;

        public String getZukePhone() {
            return zukePhone;
        }

        public String getEndtime() {
            return endtime;
        }

        public HouseBean getHouse() {
            return house;
        }

        public static class HouseBean {
            private String houseId;
            private String isShared;
            private String isSharedFlag;
            private String fangxing;
            private String fangjianName;
            private String name;
            private String zujin;
            private String disPrice;
            /**
             * area, numeric text
             */
            private String mainji;
            private String chaoxiang;
            private String location;
            /**
             * Shared entity PicListBean, the same type as AppointmentDetailBean's pictures and
             * ImagePagerActivity's extra.
             */
            private List<PicListBean> picList;

            public String getHouseId() {
                return houseId;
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

            public String getName() {
                return name;
            }

            public String getZujin() {
                return zujin;
            }

            public String getDisPrice() {
                return disPrice;
            }

            /**
             * Numeric text; Double.parseDouble throws NumberFormatException on anything else.
             */
            public String getMainji() {
                return mainji;
            }

            public String getChaoxiang() {
                return chaoxiang;
            }

            public String getLocation() {
                return location;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }
        }
    }
}
