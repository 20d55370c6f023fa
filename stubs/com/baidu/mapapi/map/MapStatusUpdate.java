// Stand-in for the Baidu map SDK's MapStatusUpdate, which is not on Maven Central.
package com.baidu.mapapi.map;

/**
 * A camera change handed to BaiduMap.animateMapStatus.
 */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
