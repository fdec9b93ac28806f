/*
 * Image view whose whole transform lives in one Matrix. fitCenter fits and centers the drawable
 * and resets the zoom. zoomBy and panning post changes onto that fit. fixTranslation re-centers or
 * clamps after each change, so no blank edge shows while zoomed. The GestureDetector turns double
 * tap into zoom, scroll into pan while zoomed, and passes taps, long presses and downward flings
 * to the ImageGestureListener.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放的图片：适配居中显示，双击放大/还原，放大后可拖动；单击、长按、未放大时下滑交给ImageGestureListener
 */
public class BaseZoomableImageView extends ImageView {

    protected static final float MAX_SCALE = 4f;

    /**
     * Holds the fit scale plus zoom and pan. mScale tracks only the zoom on top of the fit, so 1
     * means exactly fitted.
     */
    private Matrix mMatrix;
    /** 相对适配尺寸的放大倍数 */
    protected float mScale = 1f;
    private ImageGestureListener mImageGestureListener;
    private final GestureDetector mGestureDetector;

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mImageGestureListener != null) {
                    mImageGestureListener.onImageGestureSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mImageGestureListener != null) {
                    mImageGestureListener.onImageGestureLongPress();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/mScale brings the zoom back to 1. Otherwise the factor
                // is 2. For example, at mScale 3 the factor is 1/3, giving target 1.
                zoomBy(mScale > 1f ? 1f / mScale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning applies only when zoomed; fixTranslation then pulls back any edge
                // dragged inside the view.
                if (mScale > 1f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    fixTranslation();
                    setImageMatrix(mMatrix);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Reported only when not zoomed, and only when the downward velocity exceeds the
                // horizontal speed.
                if (mScale <= 1f && velocityY > Math.abs(velocityX) && mImageGestureListener != null) {
                    mImageGestureListener.onImageGestureFlingDown();
                }
                return true;
            }
        });
    }

    public void setImageGestureListener(ImageGestureListener listener) {
        mImageGestureListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    /** 图片按比例完整显示在控件中央 */
    private void fitCenter() {
        Drawable drawable = getDrawable();
        // 父类构造时mMatrix尚未创建
        if (mMatrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The smaller ratio keeps the whole image visible. For a 1080x1920 view and a 2000x1000
        // drawable, the scale is min(0.54, 1.92) = 0.54. That gives 1080x540, translated by (0,
        // 690).
        float scale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /** 以(px, py)为中心缩放，倍数限制在1到MAX_SCALE之间 */
    protected void zoomBy(float factor, float px, float py) {
        // Clamped to [1, MAX_SCALE], and the matrix gets only the ratio still needed. For example,
        // mScale 3 with factor 2 gives target 4 and applies 4/3 around the pivot.
        float target = Math.max(1f, Math.min(mScale * factor, MAX_SCALE));
        float real = target / mScale;
        mScale = target;
        mMatrix.postScale(real, real, px, py);
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    /** 图片比控件小时居中，比控件大时不留空边 */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        // Maps the drawable bounds through the current matrix to find where the image now lies on
        // screen, then shifts each axis by offset.
        mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
    }

    /**
     * If the image fits, it is centered: size 1080 with span 100..700 gives 240 - 100 = 140. If it
     * is larger, a gap at the start is removed (start 50 gives -50), or a gap at the end is
     * removed (end 1000 gives 80).
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 放大时拖动图片，不让外层(如ViewPager)拦截
        if (mScale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        // Consumes every event so the detector receives the full gesture from down to up.
        return true;
    }
}
