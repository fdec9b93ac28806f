/*
 * Callbacks reporting a TGT, ST and user id, or a failure with an optional code.
 */
package com.zalnolix.android.commons.presenter.view;

/**
 * <p/>
 * TGT 回调接口
 */
public interface ILoginView extends IBaseView {

    void tgtSuccess(String TGT, String ST, String userId);

    void tgtFailure(String code, String msg);

    void tgtFailure(String msg);
}
