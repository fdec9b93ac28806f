/*
 * Integer codes for fragment switch animations, numbered 1 to 4.
 */
package cn.calvoro.constants;

/**
 * 碎片切换动画类型 (0 为无动画)
 */
public class ChangeAnimType {

    public static final int LEFT_RIGHT = 1;
    public static final int SCALE = 2;
    public static final int TOP_TO_LOW = 3;
    public static final int LOW_TO_TOP_ = 4;
}
