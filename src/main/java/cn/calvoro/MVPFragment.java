/*
 * Base fragment for the presenter pattern. onCreate asks the subclass for its presenter and
 * attaches this fragment as the view; onDestroy detaches it before the base teardown runs.
 */
package cn.calvoro;

import android.os.Bundle;

import cn.calvoro.presenter.BasePresenter;

/**
 * describe: MVP 模式的 fragment 基类，创建 presenter 并关联 view，销毁时解除关联
 */
public abstract class MVPFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass must itself implement V, otherwise a wrong type only
            // shows up when the presenter calls the view.
            mPresenter.attachView((V) this);
        }
    }

    /**
     * 创建 presenter
     */
    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        // The null check matches createPresenter being allowed to return null.
        if (mPresenter != null) {
            mPresenter.detacheView();
        }
        super.onDestroy();
    }
}
