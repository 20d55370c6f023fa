/*
 * Wraps the banner list; every field is read-only and filled by the JSON parser, so an absent key
 * leaves its field null.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Home page banners.
 */
public class BannerBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each banner carries three strings, used as sent: the image, the link and the title.
     */
    public static class ListBean {
        /**
         * banner image url
         */
        private String img;
        /**
         * page opened on a click
         */
        private String link;
        /**
         * title of that page
         */
        private String desc;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getDesc() {
            return desc;
        }
    }
}
