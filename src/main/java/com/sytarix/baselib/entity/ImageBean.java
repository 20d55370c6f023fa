/*
 * Holds the full-size and small urls of an uploaded image, read straight from the response body.
 */
package com.sytarix.baselib.entity;

/**
 * Answer of uploadImg, which has no envelope.
 */
public class ImageBean {
    private String url;
    private String urlSmall;

    public String getUrl() {
        return url;
    }

    public String getUrlSmall() {
        return urlSmall;
    }
}
