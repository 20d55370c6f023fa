// Stand-in for the Baidu map SDK's OverlayOptions, which is not on Maven Central.
package com.baidu.mapapi.map;

/**
 * What BaiduMap.addOverlay draws.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
