/*
 * Holds a view of type T for subclasses, set at construction or replaced later through
 * setBaseView, and offers a network check that delegates to NetWorkUtils.
 */
package com.zalnolix.android.commons.presenter;

import android.content.Context;

import com.zalnolix.android.commons.presenter.view.IBaseView;
import com.zalnolix.android.commons.utils.NetWorkUtils;

/**
 * <p/>
 * Presenter 基础类
 */
public class BasePresenter<T extends IBaseView> {

    protected T baseView;

    public BasePresenter(T baseView) {
        this.baseView = baseView;
    }

    public void setBaseView(T baseView) {
        this.baseView = baseView;
    }

    protected boolean isConnected(Context context) {
        return NetWorkUtils.isConnected(context);
    }
}
