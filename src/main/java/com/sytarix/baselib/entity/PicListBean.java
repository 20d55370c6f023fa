/*
 * Setters and a no-arg constructor let client code build local entries. imageId stays 0 and
 * imageType null on any entry that never set them, so test imageType with "loc".equals(...) rather
 * than calling equals on it.
 */
package com.sytarix.baselib.entity;

import java.io.Serializable;

/**
 * A picture. big is its url; a local one has imageType "loc" and a drawable id.
 */
public class PicListBean implements Serializable {
    private String big;
    private String imageType;
    private int imageId;

    public PicListBean() {
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
