// Stand-in for the Baidu map SDK's MapView: a FrameLayout holding a blank map surface (child 0) and the logo (child 1);
// getMap() gives the BaiduMap keeping what the app sets. Touches go to the map's touch listener, and a tap (up) to its
// click listener with the map centre. No map is drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap();
    private boolean mScaleControl = true;
    private boolean mZoomControls = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showScaleControl(boolean show) {
        mScaleControl = show;
    }

    public void showZoomControls(boolean show) {
        mZoomControls = show;
    }

    /**
     * These are empty in this stub; the real MapView resumes and pauses its map surface here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMap.onMapTouchListener != null) {
            mMap.onMapTouchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mMap.onMapClickListener != null) {
            mMap.onMapClickListener.onMapClick(mMap.getMapStatus().target);
        }
        return true;
    }
}
