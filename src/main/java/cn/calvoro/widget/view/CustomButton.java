/*
 * Button that drops to half opacity when disabled and returns to full opacity when enabled.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 不可用时变暗的按钮
 */
public class CustomButton extends Button {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
