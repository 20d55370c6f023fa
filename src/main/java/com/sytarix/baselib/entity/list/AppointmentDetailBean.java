/*
 * Carries a page of appointments, each pairing an id, a house id and a viewing time with a nested
 * house description and its pictures. There are no setters, so values reach the private fields
 * only by reflective field writing, such as the Gson converter InitRetrofit registers. Any list or
 * object that was absent stays null, so readers check getList, getPicList and getHouse before use.
 */
package com.sytarix.baselib.entity.list;

import com.sytarix.baselib.entity.PicListBean;

import java.util.List;

/**
 * One page of house viewing appointments.
 */
public class AppointmentDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * appointment id
         */
        private String id;
        private String houseId;
        /**
         * "yyyy-MM-dd HH:mm"
         */
        private String seeTime;
        /**
         * Uses the shared entity PicListBean, the same type ImagePagerActivity reads from its
         * image_urls extra.
         */
        private List<PicListBean> picList;
        private HouseBean house;

        public String getId() {
            return id;
        }

        public String getHouseId() {
            return houseId;
        }

        /**
         * The text is returned as stored; the bean does no date parsing or checking.
         */
        public String getSeeTime() {
            return seeTime;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public HouseBean getHouse() {
            return house;
        }

        public static class HouseBean {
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
             * "30", "40" and "60" are no longer open
             */
            private String status;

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
             * Double.parseDouble on this throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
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

            /**
             * These codes are strings, so compare them with equals rather than numerically or by
             * ==.
             */
            public String getStatus() {
                return status;
            }
        }
    }
}
