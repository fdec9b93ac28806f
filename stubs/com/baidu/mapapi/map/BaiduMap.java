// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, map status, own-position data and listeners the app
// sets; nothing is drawn. getOverlays() lets a test see the markers.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> mOverlays = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private float mMaxZoom = 21f;
    private float mMinZoom = 3f;
    private MapStatus mStatus = new MapStatus.Builder().build();
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;
    private final int[] mPadding = new int[4];
    OnMapClickListener onMapClickListener;
    OnMapTouchListener onMapTouchListener;
    OnMarkerClickListener onMarkerClickListener;

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mStatus = new MapStatus(mStatus.target, Math.max(min, Math.min(max, mStatus.zoom)));
    }

    public float getMaxZoomLevel() {
        return mMaxZoom;
    }

    public float getMinZoomLevel() {
        return mMinZoom;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.applyTo(mStatus);
        mStatus = new MapStatus(s.target, Math.max(mMinZoom, Math.min(mMaxZoom, s.zoom)));
    }

    /**
     * Applies the update at once, with zoom clamped, unlike the Baidu SDK, which animates the
     * change. getMapStatus right after this call already returns the final status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Nothing is drawn here: the overlay is only listed, unlike the Baidu SDK, which renders it on
     * the map.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        mOverlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public void clear() {
        for (Overlay o : mOverlays) {
            o.map = null;
        }
        mOverlays.clear();
    }
}
