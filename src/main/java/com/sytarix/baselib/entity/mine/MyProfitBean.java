/*
 * Read-only list of income rows, each with a sheetName, an amount and three time strings, all kept
 * as text.
 */
package com.sytarix.baselib.entity.mine;

import java.util.List;

/**
 * Rent income of an owner.
 */
public class MyProfitBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sheetName;
        /**
         * Text, so summing rows needs parsing first; the bean checks nothing.
         */
        private String money;
        private String predictTime;
        private String beginTime;
        private String endTime;

        public String getSheetName() {
            return sheetName;
        }

        public String getMoney() {
            return money;
        }

        public String getPredictTime() {
            return predictTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
