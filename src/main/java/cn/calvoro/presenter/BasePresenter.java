/*
 * Presenter base that keeps its view through a weak reference, so holding the presenter does not
 * keep the view alive. Call attachView first; getView returns null before that, after detacheView,
 * or once the view is collected.
 */
package cn.calvoro.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 *
 * 功能描述: Presenter 基础类, 弱引用持有 view
 */

public abstract class BasePresenter<V> {

    protected Reference<V> mViewRef;

    //关联 view
    public void attachView(V view) {
        // A second call replaces the earlier reference.
        mViewRef = new WeakReference<V>(view);
    }

    protected V getView() {
        if (mViewRef == null) {
            return null;
        }
        return mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    //解除关联
    public void detacheView() {
        if (mViewRef != null) {
            // Clearing and nulling both make isViewAttached false at once.
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
