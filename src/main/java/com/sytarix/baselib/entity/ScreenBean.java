/*
 * One filter option. checked is client state: false for a new option, and changed through
 * setChecked as the user picks.
 */
package com.sytarix.baselib.entity;

/**
 * An option of a filter list.
 */
public class ScreenBean {
    private String name;
    private boolean checked;

    public ScreenBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
