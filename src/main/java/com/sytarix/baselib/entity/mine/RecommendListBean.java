/*
 * Read-only list of recommended users, each with a name and a phone; getList is null until a list
 * is written.
 */
package com.sytarix.baselib.entity.mine;

import java.util.List;

/**
 * Users the user has recommended.
 */
public class RecommendListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
