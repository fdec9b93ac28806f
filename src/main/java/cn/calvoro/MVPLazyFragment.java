/*
 * Presenter fragment for pagers that calls lazyLoad whenever it is marked visible to the user.
 */
package cn.calvoro;

import cn.calvoro.presenter.BasePresenter;

/**
 * describe: 懒加载的 MVP fragment，对用户可见时才调用 lazyLoad() 加载数据（用于 ViewPager 中）
 */
public abstract class MVPLazyFragment<V, P extends BasePresenter<V>> extends MVPFragment<V, P> {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, not just the first, so lazyLoad must cope with repeated
        // calls.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * 对用户可见时加载数据
     */
    protected abstract void lazyLoad();
}
