/*
 * Red-dot badge overlaid on a corner or the center of a target view. The first show() replaces the
 * target in its parent with a FrameLayout that holds both the target and this badge. It then
 * sizes, colors and positions the badge with FrameLayout gravity and margins. The setters only
 * store values, so they take effect at the next show(). The badge starts hidden.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 贴在目标控件角上的角标(红点)
 */
public class BadgeView extends TextView {

    /**
     * Position codes read by show(). Any other value falls back to top-right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private View mTarget;
    private int mPosition = POSITION_TOP_RIGHT;
    private int mBadgeColor = Color.RED;
    private int mMarginHorizontal;
    private int mMarginVertical;

    public BadgeView(Context context, View target) {
        super(context);
        mTarget = target;
        // 3dp of padding on each side; the white text sits on the colored oval set in show().
        int padding = dp(3);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setVisibility(View.GONE);
    }

    public void setBadgePosition(int position) {
        mPosition = position;
    }

    public void setBadgeBackgroundColor(int color) {
        mBadgeColor = color;
    }

    /** 与目标控件边缘的距离(dp) */
    public void setBadgeMargin(int horizontal, int vertical) {
        // Converted once here. Changing the screen density later does not update stored margins.
        mMarginHorizontal = dp(horizontal);
        mMarginVertical = dp(vertical);
    }

    public void show() {
        // After the first wrap the badge's parent is the container. Later calls only restyle and
        // reposition it.
        if (getParent() == null) {
            wrapTarget();
        }
        // The oval background is rebuilt on each call, so a color set after showing applies at the
        // next show().
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(mBadgeColor);
        setBackground(background);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (mPosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margins go on both opposite sides. With a corner gravity, only the two sides
        // the badge is pinned to move it.
        lp.setMargins(mMarginHorizontal, mMarginVertical, mMarginHorizontal, mMarginVertical);
        setLayoutParams(lp);
        setVisibility(View.VISIBLE);
    }

    /** 用FrameLayout把目标控件包起来，角标叠在其上 */
    private void wrapTarget() {
        // The target must already be inside a ViewGroup. The container takes the target's index
        // and layout params, so the surrounding layout is unchanged. The badge, added last, draws
        // above the target.
        ViewGroup parent = (ViewGroup) mTarget.getParent();
        FrameLayout container = new FrameLayout(getContext());
        int index = parent.indexOfChild(mTarget);
        ViewGroup.LayoutParams lp = mTarget.getLayoutParams();
        parent.removeView(mTarget);
        parent.addView(container, index, lp);
        container.addView(mTarget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 3dp at density 2.75 gives 8.25 + 0.5 = 8.75,
        // truncated to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
