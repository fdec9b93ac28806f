/*
 * Builds a single-choice list dialog from a title, an array of labels and a preselected index, and
 * adapts the dialog's click callback into an AdapterView.OnItemClickListener. Picking any row
 * invokes the listener when it is set and then dismisses the dialog.
 */
package cn.calvoro.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 应用内对话框
 */
public class BaseCalvoroDialog {

    /**
     * 单选列表对话框：选中一项后回调并关闭
     */
    public static class ChooseBuilder {
        private Context mContext;
        private String mTitle;
        private String[] mData;
        /**
         * -1 leaves no row checked when the dialog opens.
         */
        private int mChoosePosition = -1;
        private AdapterView.OnItemClickListener mOnItemClickListener;

        public ChooseBuilder(Context context) {
            mContext = context;
        }

        public ChooseBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public ChooseBuilder setData(String[] data) {
            mData = data;
            return this;
        }

        public ChooseBuilder setChoosePosition(int position) {
            mChoosePosition = position;
            return this;
        }

        public ChooseBuilder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            mOnItemClickListener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setSingleChoiceItems(mData, mChoosePosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mOnItemClickListener != null) {
                                ListView listView = ((AlertDialog) dialog).getListView();
                                // getChildAt takes an index among the rows currently laid out, so
                                // the position is shifted by the first visible one: with which 12
                                // and first visible 10 it fetches child 2. The position is passed
                                // as both position and id.
                                mOnItemClickListener.onItemClick(listView,
                                        listView.getChildAt(which - listView.getFirstVisiblePosition()), which, which);
                            }
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
    }
}
