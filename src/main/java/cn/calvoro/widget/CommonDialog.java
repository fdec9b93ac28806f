/*
 * Builds a dialog from the dialog_common layout with an optional title, a message and up to two
 * buttons. Builder collects text, listeners and cancelability. create inflates the layout into a
 * new CommonDialog, fills the views and binds each button, and show calls create and then shows
 * the result, so each call yields a separate dialog.
 */
package cn.calvoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.calvoro.R;

/**
 * 通用提示框：标题、内容、确定和取消按钮
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.widget_dialog);
    }

    public static class Builder {
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Defaults to true, so the back key cancels the dialog unless setCancelable(false) is
         * called.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            // Resolves the resource through the builder's Context at call time, so the text is
            // fixed before create runs.
            return setTitle(mContext.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(textId), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(mContext);
            // The content view has to be set before the findViewById calls below, which look up
            // views inside it.
            dialog.setContentView(R.layout.dialog_common);
            dialog.setCancelable(mCancelable);
            TextView title = (TextView) dialog.findViewById(R.id.tv_common_dialog_title);
            title.setText(mTitle);
            // Both null and empty titles hide the title row, so the message sits at the top.
            title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.tv_common_dialog_message)).setText(mMessage);
            bindButton(dialog, R.id.btn_common_dialog_positive, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_common_dialog_negative, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog; keep the returned instance to dismiss it later.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** 按钮点击：先回调监听，再关闭（与系统AlertDialog一致） */
        private void bindButton(final CommonDialog dialog, int id, CharSequence text,
                                final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            // Only null text hides the button; an empty string still shows an empty button. A
            // button with text but no listener just closes the dialog.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener shared by
                        // both buttons can tell them apart.
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
