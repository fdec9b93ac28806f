package cn.calvoro.widget.view;

/**
 * 可缩放图片的手势回调
 */
public interface ImageGestureListener {

    /** 单击 */
    void onImageGestureSingleTapConfirmed();

    /** 长按 */
    void onImageGestureLongPress();

    /** 未放大时向下滑动 */
    void onImageGestureFlingDown();
}
