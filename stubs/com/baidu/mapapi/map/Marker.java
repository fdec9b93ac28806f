// Stand-in for the Baidu map SDK's Marker: a marker on a BaiduMap keeping its position, icon and extra info.
// performClick() stands for a tap on it: the map's OnMarkerClickListener is told.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private BitmapDescriptor icon;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public boolean performClick() {
        return map != null && map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(this);
    }
}
