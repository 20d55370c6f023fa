/*
 * Groups a contract's fees: allFee is the overall total and each ListBean is one group with its
 * own date, total, payment state and list of BalanceBean fees. ListBean.setIds and the BalanceBean
 * setters let client code fill values the source does not give directly. All other fields are
 * read-only and stay null when absent.
 */
package com.sytarix.baselib.entity.mine;

import java.util.List;

/**
 * Bills of a contract, in groups.
 */
public class BillBean {
    /**
     * numeric text
     */
    private String allFee;
    private List<ListBean> list;

    public String getAllFee() {
        return allFee;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Null if the group had no fees; check before iterating.
         */
        private List<BalanceBean> balance;
        /**
         * tbsIds of the balance, joined by the client
         */
        private String ids;
        /**
         * "yyyy-MM-dd"
         */
        private String time;
        private String totalMoney;
        /**
         * "1" unpaid
         */
        private String indentType;
        private String payTime;

        public List<BalanceBean> getBalance() {
            return balance;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public String getTime() {
            return time;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        /**
         * Compare with equals; the state is text.
         */
        public String getIndentType() {
            return indentType;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * One fee. The client adds a header row (time) and a footer row (totalMoney, indentType).
         */
        public static class BalanceBean {
            /**
             * No setters exist for tbsId, key and money, so a row built with the no-arg
             * constructor always keeps them null; only received rows carry them.
             */
            private String tbsId;
            private String key;
            private String money;
            private String time;
            private String totalMoney;
            private String indentType;

            /**
             * Public so client code can build extra rows, which get values only through setTime,
             * setTotalMoney and setIndentType.
             */
            public BalanceBean() {
            }

            public String getTbsId() {
                return tbsId;
            }

            public String getKey() {
                return key;
            }

            public String getMoney() {
                return money;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getIndentType() {
                return indentType;
            }

            public void setIndentType(String indentType) {
                this.indentType = indentType;
            }
        }
    }
}
