/*
 * Wraps a content view in a FrameLayout and switches between it and a centered state panel that
 * holds a spinner and a tip text. loadStart, loadError, loadNoData and loadNotNetwork all go
 * through showState, which hides the content and configures the panel, while loadSuccess shows the
 * content again. A tag on the tip text decides whether a tap on the panel reaches the retry
 * listener.
 */
package cn.calvoro.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包住内容视图，显示加载中、加载失败、无数据、无网络等状态
 */
public class LoadDataView extends FrameLayout {

    private View mContentView;
    private LinearLayout mStateLayout;
    private ProgressBar mProgressBar;
    private TextView mTipText;
    private View.OnClickListener mErrorListener;

    public LoadDataView(Context context, View contentView) {
        super(context);
        mContentView = contentView;
        // Copying the content's layout params lets this wrapper take its place in a parent that
        // expects them.
        if (contentView.getLayoutParams() != null) {
            setLayoutParams(contentView.getLayoutParams());
        }
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mStateLayout = new LinearLayout(context);
        mStateLayout.setOrientation(LinearLayout.VERTICAL);
        mStateLayout.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mTipText = new TextView(context);
        mTipText.setGravity(Gravity.CENTER);
        mStateLayout.addView(mProgressBar);
        mStateLayout.addView(mTipText);
        mStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有失败和无网络时可点击重试
                if (mTipText.getTag() != null && mErrorListener != null) {
                    mErrorListener.onClick(v);
                }
            }
        });
        mStateLayout.setVisibility(View.GONE);
        // Added after the content, so the panel draws above it in the frame.
        addView(mStateLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setErrorListner(View.OnClickListener listener) {
        mErrorListener = listener;
    }

    public void loadStart() {
        showState(true, null, false);
    }

    public void loadSuccess() {
        mContentView.setVisibility(View.VISIBLE);
        mStateLayout.setVisibility(View.GONE);
    }

    public void loadError() {
        showState(false, "加载失败，点击重试", true);
    }

    public void loadNoData() {
        showState(false, "暂无数据", false);
    }

    public void loadNotNetwork() {
        showState(false, "网络未连接，点击重试", true);
    }

    /**
     * loading shows the spinner, a null tip hides the text, and retry marks the panel tappable:
     * loadError passes true, loadNoData passes false, and loadStart shows only the spinner with no
     * tip.
     */
    private void showState(boolean loading, String tip, boolean retry) {
        mContentView.setVisibility(View.GONE);
        mStateLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mTipText.setText(tip);
        mTipText.setVisibility(tip == null ? View.GONE : View.VISIBLE);
        // The tag is the retry flag read by the panel's click listener; null blocks retries in the
        // loading and empty states.
        mTipText.setTag(retry ? Boolean.TRUE : null);
    }
}
