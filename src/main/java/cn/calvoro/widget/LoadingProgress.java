/*
 * Shows a bare progress spinner as a dialog, optionally closing itself after TIME_OUT through a
 * main-looper Handler; dismiss always clears the pending timeout first.
 */
package cn.calvoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import cn.calvoro.R;

/**
 * 加载中的进度框
 */
public class LoadingProgress extends Dialog {

    /** 超时自动关闭的时长 */
    private static final long TIME_OUT = 15 * 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTimeOutTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public LoadingProgress(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(new ProgressBar(context));
    }

    /**
     * @param timeOut 为true时超时后自动关闭
     */
    public void show(boolean timeOut) {
        show();
        if (timeOut) {
            mHandler.postDelayed(mTimeOutTask, TIME_OUT);
        }
    }

    @Override
    public void dismiss() {
        // Removing the timer keeps an old timeout from closing a later showing early: show(true)
        // at 0 s, dismiss at 5 s and show(true) at 10 s closes the dialog at 25 s, not at 15 s.
        mHandler.removeCallbacks(mTimeOutTask);
        super.dismiss();
    }
}
