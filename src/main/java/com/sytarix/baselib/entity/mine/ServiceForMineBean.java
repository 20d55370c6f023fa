/*
 * Read-only list of services, each with an id, a workName and an isUse flag.
 */
package com.sytarix.baselib.entity.mine;

import java.util.List;

/**
 * Services offered on the mine page.
 */
public class ServiceForMineBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * 1 shown
         */
        private int isUse;
        private String id;
        private String workName;

        /**
         * An absent flag reads as 0, so that service is not the shown case.
         */
        public int getIsUse() {
            return isUse;
        }

        public String getId() {
            return id;
        }

        public String getWorkName() {
            return workName;
        }
    }
}
