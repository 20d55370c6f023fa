/*
 * Wraps the city list; each item keeps cityname, adcode and spell as text exactly as sent, with
 * getters only, so items come only from JSON parsing.
 */
package com.sytarix.baselib.entity;

import java.util.List;

/**
 * Cities that have a metro.
 */
public class MetroCityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cityname;
        private String adcode;
        private String spell;

        public String getCityname() {
            return cityname;
        }

        public String getAdcode() {
            return adcode;
        }

        public String getSpell() {
            return spell;
        }
    }
}
