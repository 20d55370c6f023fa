/*
 * Read-only answer of the version check; the fields are filled only by the JSON parser, as there
 * are no setters.
 */
package com.sytarix.baselib.entity;

/**
 * Newest app version. An empty downloadPath means no update.
 */
public class EditionInfoBean {
    private String downloadPath;
    /**
     * lines are separated by <br>
     */
    private String updateContent;

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
