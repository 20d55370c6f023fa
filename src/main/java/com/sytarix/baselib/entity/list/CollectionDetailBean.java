/*
 * Carries a page of collected houses, each item holding the house fields directly rather than in a
 * nested house object. Getters only, so values come from reflective field writing, and absent
 * lists stay null until checked through getList or getPicList.
 */
package com.sytarix.baselib.entity.list;

import java.util.List;

/**
 * One page of collected houses.
 */
public class CollectionDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * id is the house id.
     */
    public static class ListBean {
        private String id;
        /**
         * "30", "40" and "60" are no longer open
         */
        private String status;
        private String isShared;
        private String isSharedFlag;
        private String fangxing;
        private String fangjianName;
        private String name;
        private String zujin;
        private String chaoxiang;
        private String location;
        /**
         * area, numeric text
         */
        private String mainji;
        /**
         * Holds the nested CollectionDetailBean.ListBean.PicListBean, which has only big, not the
         * shared entity PicListBean the other list beans use, so these lists can't be passed where
         * that type is expected.
         */
        private List<PicListBean> picList;

        public String getId() {
            return id;
        }

        /**
         * Returns the code as text; compare it with equals.
         */
        public String getStatus() {
            return status;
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

        public String getChaoxiang() {
            return chaoxiang;
        }

        public String getLocation() {
            return location;
        }

        public String getMainji() {
            return mainji;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public static class PicListBean {
            private String big;

            public String getBig() {
                return big;
            }
        }
    }
}
