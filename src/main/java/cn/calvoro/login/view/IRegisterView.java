/*
 * Callbacks for registration: the image-check bitmap or its failure, then the outcome of the
 * registration itself.
 */
package cn.calvoro.login.view;

import android.graphics.Bitmap;

/**
 * 注册绑定接口
 */
public interface IRegisterView {
    void imageCheckSuccess(Bitmap bitmap);

    void imageCheckFailure(String message);

    void registerSuccess(String message);

    void registerFailure(String message);
}
