/*
 * Same profile fields as LoginBean minus isFirst and houseUserId, but not Serializable, so it
 * cannot be written with Java serialization the way LoginBean is. Getters only; absent booleans
 * read false and days reads 0.
 */
package com.sytarix.baselib.entity.mine;

/**
 * The user as the mine page shows it.
 */
public class UserInfoBean {
    private String phone;
    private String name;
    private String pic;
    private String levelName;
    private boolean isOwner;
    /**
     * membership days
     */
    private int days;
    private String currentOwnerCompactId;
    private String currentCompactId;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLevelName() {
        return levelName;
    }

    public boolean isIsOwner() {
        return isOwner;
    }

    public int getDays() {
        return days;
    }

    public String getCurrentOwnerCompactId() {
        return currentOwnerCompactId;
    }

    public String getCurrentCompactId() {
        return currentCompactId;
    }
}
