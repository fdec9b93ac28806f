/*
 * Implements all three TextWatcher callbacks as empty methods, so a subclass overrides just the
 * one it needs, such as afterTextChanged.
 */
package cn.calvoro.widget.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文本监听的空实现，使用时只重写需要的方法
 */
public class ImTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
