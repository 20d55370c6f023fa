/*
 * Holds the signed-in user's profile, level, membership days and current contract ids, and is
 * Serializable so the whole object can be written out.
 */
package com.sytarix.baselib.entity.login;

import java.io.Serializable;

/**
 * The signed in user. Kept on the device under "login_bean".
 */
public class LoginBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes a copy stored earlier fail to read back with
     * InvalidClassException.
     */
    private String phone;
    private String name;
    private String pic;
    private String levelName;
    /**
     * Stays false when no value was written.
     */
    private boolean isOwner;
    /**
     * membership days
     */
    private int days;
    private String currentOwnerCompactId;
    private String currentCompactId;
    /**
     * true on the first login: the profile page opens
     */
    private boolean isFirst;
    private String houseUserId;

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

    public boolean isIsFirst() {
        return isFirst;
    }

    public String getHouseUserId() {
        return houseUserId;
    }
}
