// Stand-in for the Baidu map SDK's MapPoi: a point of interest on the map (no map data here, so never produced).
package com.baidu.mapapi.map;

public class MapPoi {
}
