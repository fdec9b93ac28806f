/*
 * Implements all three animation callbacks as no-ops, so a subclass overrides only the ones it
 * needs, such as onAnimationEnd.
 */
package cn.calvoro.listener;

import android.view.animation.Animation;

/**
 * describe: 动画监听的空实现，按需重写
 */
public class AnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
