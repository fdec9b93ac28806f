/*
 * Bottom sheet with a first button, an optional second button and a cancel button, held in an
 * inner PopupWindow. The constructor inflates the layout and routes all three clicks to onClick.
 * onClick dismisses, calls mItemClick by button id, then forwards the view to the listener passed
 * in. Callers show it with showAtLocation and can close it with dismiss.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.calvoro.R;

/**
 * 底部两项选择弹窗(如 拍照/相册)，第二项为空时只显示一项。
 * 包装PopupWindow而不继承：调用方以泛型的findViewById(..)作参数，会与PopupWindow隐藏的showAtLocation(IBinder, ..)重载产生歧义。
 */
public class BaseCalvoRoWindow implements View.OnClickListener {

    public interface ItemClick {
        /** 第一项 */
        void confirm();

        /** 第二项 */
        void rest();
    }

    /**
     * Chosen by button id; the cancel button calls neither method.
     */
    public ItemClick mItemClick;
    private View.OnClickListener mOnClickListener;
    private PopupWindow mPopupWindow;

    public BaseCalvoRoWindow(Context context, View.OnClickListener listener, String first, String second) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_base_calvoro, null);
        // Focusable, so the window takes touches and keys. A background drawable is set so that
        // touches outside dismiss it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mOnClickListener = listener;
        Button firstButton = (Button) view.findViewById(R.id.btn_base_window_first);
        Button secondButton = (Button) view.findViewById(R.id.btn_base_window_second);
        firstButton.setText(first);
        secondButton.setText(second);
        // A null or empty second label hides the second button, leaving only the first item and
        // cancel.
        secondButton.setVisibility(TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        view.findViewById(R.id.btn_base_window_cancel).setOnClickListener(this);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first. Both the ItemClick callback and the constructor's listener then run, in
        // that order, for every button including cancel.
        dismiss();
        if (mItemClick != null) {
            if (v.getId() == R.id.btn_base_window_first) {
                mItemClick.confirm();
            } else if (v.getId() == R.id.btn_base_window_second) {
                mItemClick.rest();
            }
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
