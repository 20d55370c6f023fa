/*
 * Holds the membership levels as a list; outer and nested classes are both Serializable so the
 * whole object can be written out.
 */
package com.sytarix.baselib.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Membership levels. Kept on the device under "member_bean".
 */
public class MemberInfoBean implements Serializable {
    /**
     * five levels
     */
    private List<MemberLevelListBean> memberLevelList;

    public List<MemberLevelListBean> getMemberLevelList() {
        return memberLevelList;
    }

    /**
     * Must stay Serializable: the outer list holds these, and writing the outer bean would throw
     * NotSerializableException otherwise. No serialVersionUID is declared, so field changes stop
     * old stored copies from reading back.
     */
    public static class MemberLevelListBean implements Serializable {
        private String pic;
        private String activatePic;
        private String activityName;
        private String levelName;
        /**
         * days needed for the level
         */
        private int days;

        public String getPic() {
            return pic;
        }

        public String getActivatePic() {
            return activatePic;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getDays() {
            return days;
        }
    }
}
