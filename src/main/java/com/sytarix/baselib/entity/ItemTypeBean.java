/*
 * One tag key; Serializable so the house beans holding it can be Intent extras.
 */
package com.sytarix.baselib.entity;

import java.io.Serializable;

/**
 * A feature tag of a house.
 */
public class ItemTypeBean implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }
}
