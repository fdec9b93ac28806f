/*
 * Shows each string in the list as one row of the platform's simple_list_item_1 layout, which
 * holds a single TextView.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 文字列表适配器（如实名认证未通过的原因）
 */
public class TextAdapter extends ArrayAdapter<String> {

    public TextAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
