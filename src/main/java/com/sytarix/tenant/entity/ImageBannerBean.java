/*
 * Plain holder for one banner page, with public fields and an empty constructor so it can be
 * created and filled without setters.
 */
package com.sytarix.tenant.entity;

/**
 * A page of a banner. type "net": icon is an image url; type "loc": icon is a drawable id as text.
 * url is the page a click opens.
 */
public class ImageBannerBean {
    public String url;
    public String icon;
    public String type;

    public ImageBannerBean() {
    }
}
