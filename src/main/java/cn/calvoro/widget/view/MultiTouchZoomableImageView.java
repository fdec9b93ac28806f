/*
 * Adds pinch zoom to BaseZoomableImageView. Each scale step goes to zoomBy around the pinch focus,
 * so the MAX_SCALE clamp and edge fixing apply.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 支持双指缩放的图片
 */
public class MultiTouchZoomableImageView extends BaseZoomableImageView {

    private final ScaleGestureDetector mScaleDetector;

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event: the scale detector first, then the base class for taps,
        // pan and fling.
        mScaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
