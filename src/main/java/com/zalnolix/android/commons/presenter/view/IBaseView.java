package com.zalnolix.android.commons.presenter.view;

/**
 * <p/>
 * Base View
 */
public interface IBaseView {
}
