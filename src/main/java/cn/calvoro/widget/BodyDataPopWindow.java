/*
 * Shows a scroll wheel of values in a full-width popup with cancel and confirm buttons. The
 * constructor inflates the layout, wires both buttons to the single listener passed in, so the
 * caller tells them apart by view id, and fills the wheel through ArrayWheelAdapter. The caller
 * reads the choice via getWheelView and closes the popup with dismiss.
 */
package cn.calvoro.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.calvoro.R;
import cn.calvoro.widget.wheel_widget.WheelView;

import java.util.List;

/**
 * 身高/体重选择弹窗：滚轮 + 取消(R.id.tv_cancel)、确定(R.id.tv_confirm)，点击交给传入的监听处理。
 * 包装PopupWindow而不继承：调用方以泛型的findViewById(..)作参数，会与PopupWindow隐藏的showAtLocation(IBinder, ..)重载产生歧义。
 */
public class BodyDataPopWindow {

    private PopupWindow mPopupWindow;
    private WheelView mWheelView;

    public BodyDataPopWindow(Context context, View.OnClickListener listener, List<?> items) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_body_data, null);
        // The last argument makes the popup focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_confirm).setOnClickListener(listener);
        mWheelView = (WheelView) view.findViewById(R.id.wv_body_data);
        mWheelView.setViewAdapter(new ArrayWheelAdapter(items));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public WheelView getWheelView() {
        return mWheelView;
    }

    /**
     * 以列表为数据的滚轮适配器
     */
    public static class ArrayWheelAdapter implements WheelView.WheelViewAdapter {
        private List<?> mItems;

        public ArrayWheelAdapter(List<?> items) {
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // String.valueOf renders each item through toString, and a null item as the text null;
            // for example, an Integer 170 shows as 170.
            return String.valueOf(mItems.get(index));
        }
    }
}
