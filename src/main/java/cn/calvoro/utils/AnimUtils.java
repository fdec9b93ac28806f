/*
 * Two animation helpers: one plays a view animation resource on a view, the other slides a view
 * down by its own height with a property animator. Each attaches the listener only when one is
 * given.
 */
package cn.calvoro.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * describe: 动画工具
 */
public class AnimUtils {

    /**
     * 对 view 播放动画资源 animId，listener 可为空
     */
    public static void runAnim(Context context, View view, int animId, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        // startAnimation changes only how the view is drawn; its layout position stays the same.
        view.startAnimation(animation);
    }

    /**
     * 页面向下滑出屏幕（关闭登录等页面时），结束时回调 listener
     */
    public static void runAnimView(View view, Animator.AnimatorListener listener) {
        // Moves from 0 to the view's height; before layout getHeight is 0, so the view does not
        // move.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        // 300 ms slide.
        animator.setDuration(300);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
