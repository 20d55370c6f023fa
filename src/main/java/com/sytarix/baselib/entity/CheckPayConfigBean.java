/*
 * Lists the pay types a house accepts, as int codes the pay page can switch on.
 */
package com.sytarix.baselib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pay types open for a house. Passed on to ReserveHouseActivity as an extra.
 */
public class CheckPayConfigBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Also Serializable, because the whole list travels inside the extra.
     */
    public static class ListBean implements Serializable {
        /**
         * 1 Alipay, 2 WeChat, 5 CCB and UnionPay
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
