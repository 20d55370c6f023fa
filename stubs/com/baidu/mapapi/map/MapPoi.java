// Stand-in for the Baidu map SDK's MapPoi (a tapped point of interest), which is not on Maven
// Central. The stand-in map has no points of interest, so none is ever handed out.
package com.baidu.mapapi.map;

public final class MapPoi {
}
