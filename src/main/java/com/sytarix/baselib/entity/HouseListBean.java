/*
 * Wraps one page of HouseListItemBean; the list is null if the key is absent.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * One page of houses.
 */
public class HouseListBean {
    private List<HouseListItemBean> list;

    public List<HouseListItemBean> getList() {
        return list;
    }
}
