/*
 * Static helpers that run XML view animations through AnimUtils.runAnim and set each view's final
 * state in the listener's onAnimationEnd. Visibility, the arrow icon or the background colour
 * therefore changes only after the animation has finished, not when it starts. The paired methods
 * leave opposite end states on the same view: hidden and visible, up and down arrow,
 * half-transparent and transparent background. Progress bars are driven separately by an
 * ObjectAnimator on their progress property.
 */
package cn.calvoro.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.calvoro.R;
import cn.calvoro.listener.AnimationListener;

public class AnimViewUtils {

    /**
     * 隐藏顶部滑动日期布局
     *
     * @param context
     * @param mHorizontalScrollView
     */
    @SuppressWarnings("deprecation")
    public static void hintTopScrollDateLayout(Context context, final View mHorizontalScrollView) {
        // Plays the upward translate first and hides the view only when the listener reports the
        // end, so it stays laid out during the slide.
        AnimUtils.runAnim(context, mHorizontalScrollView, R.anim.translate_up, new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // GONE also frees the view's layout space; showTopScrollDateLayout sets it back to
                // VISIBLE.
                mHorizontalScrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示顶部滑动日期布局
     *
     * @param context
     * @param mHorizontalScrollView
     */
    public static void showTopScrollDateLayout(Context context, final View
            mHorizontalScrollView) {
        // VISIBLE is applied only in the end callback, after the downward translate has run.
        AnimUtils.runAnim(context, mHorizontalScrollView, R.anim.translate_down,
                new AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        mHorizontalScrollView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 旋转顶部右边的图标
     *
     * @param context
     * @param imageView
     */
    public static void rotateTopRightImg(Context context, final ImageView imageView) {
        // After the rotation ends the icon is swapped for the upward arrow. rotateTopRightImgBack
        // sets the downward one, so the icon follows whichever rotation ran last.
        AnimUtils.runAnim(context, imageView, R.anim.rote_up_down, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.mipmap.base_upward_icon);
            }
        });
    }

    /**
     * 旋转顶部右边的图标（返回）
     *
     * @param context
     * @param imageView
     */
    public static void rotateTopRightImgBack(Context context, final ImageView imageView) {
        AnimUtils.runAnim(context, imageView, R.anim.rote_down_up, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(R.mipmap.base_down_icon);
            }
        });
    }

    /**
     * 淡入视图
     */
    @SuppressWarnings("deprecation")
    public static void fadeIn(final Context context, final View view) {
        AnimUtils.runAnim(context, view, R.anim.fade_in, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // getColor(int) without a theme is deprecated, which is why the warning is
                // suppressed. The half-transparent background appears only once the fade-in has
                // finished.
                view.setBackgroundColor(context.getResources().getColor(R.color
                        .half_transparent));
            }
        });
    }

    /**
     * 淡出视图
     */
    @SuppressWarnings("deprecation")
    public static void fadeInBack(final Context context, final View view) {
        AnimUtils.runAnim(context, view, R.anim.fade_out, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Resets the background to the transparent colour, the opposite end state of
                // fadeIn.
                view.setBackgroundColor(context.getResources().getColor(R.color
                        .transparent));
            }
        });
    }

    /**
     * 设置Progress进度
     *
     * @param mProgressBar1 进度条
     * @param progress      进度
     */
    public static void setProgressAnim(ProgressBar mProgressBar1, int
            progress, long duration, int width) {
        // Delegates with clear set to false, so the bar animates from whatever progress it
        // currently shows.
        setProgressAnim(mProgressBar1, progress, duration, width, false);
    }

    /**
     * 设置Progress进度
     *
     * @param mProgressBar1 进度条
     * @param progress      进度
     */
    public static void setProgressAnim(ProgressBar mProgressBar1, int
            progress, long duration, int width, boolean clear) {
        // Cancels any view Animation still attached to the bar before the new progress animation
        // starts.
        if (null != mProgressBar1.getAnimation()) {
            mProgressBar1.clearAnimation();
        }
        // With clear set, the bar jumps to 0 first and the animator then runs from 0 to progress.
        // For example, it goes 0→80 instead of 50→80.
        if (clear) {
            mProgressBar1.setProgress(0);
        }
        // With a single value, ofInt animates from the bar's current progress to the target
        // through setProgress. The decelerate interpolator slows the change near the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar1, "progress", progress);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
