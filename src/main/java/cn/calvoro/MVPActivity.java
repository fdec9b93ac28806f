/*
 * Base activity for the presenter pattern. onCreate asks the subclass for its presenter and
 * attaches this activity as the view; onDestroy detaches it before the base teardown runs.
 */
package cn.calvoro;

import android.os.Bundle;

import cn.calvoro.presenter.BasePresenter;

/**
 * describe: MVP 模式的 activity 基类，创建 presenter 并关联 view，销毁时解除关联
 */
public abstract class MVPActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must itself implement V, otherwise a wrong type only
            // shows up when the presenter calls the view.
            presenter.attachView((V) this);
        }
    }

    /**
     * 创建 presenter
     */
    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        // The null check matches createPresenter being allowed to return null.
        if (presenter != null) {
            presenter.detacheView();
        }
        super.onDestroy();
    }
}
