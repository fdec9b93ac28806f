/*
 * Gives Rotate3dAnimation another class name: the one constructor forwards all six arguments to it
 * unchanged and adds no behavior.
 */
package cn.calvoro.maps.util;

import cn.calvoro.utils.Rotate3dAnimation;

/**
 * 翻转动画：即 Rotate3dAnimation（绕 Y 轴的 3D 翻转）
 */
public class OverturnAnimation extends Rotate3dAnimation {

    public OverturnAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        super(fromDegrees, toDegrees, centerX, centerY, depthZ, reverse);
    }
}
