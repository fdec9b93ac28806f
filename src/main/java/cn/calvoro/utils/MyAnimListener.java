/*
 * Implements every Animator.AnimatorListener callback as a no-op, so a subclass overrides only the
 * callbacks it needs and leaves the rest empty.
 */
package cn.calvoro.utils;

import android.animation.Animator;

/**
 * describe: 属性动画监听的空实现，按需重写
 */
public class MyAnimListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
