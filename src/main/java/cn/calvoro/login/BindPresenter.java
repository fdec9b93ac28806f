/*
 * Links a third-party login identity to an existing account. bindAccount posts the username,
 * password, third-party id and type, device type and access token to the given address, adding a
 * timestamp and a signature. It reports the outcome to the bind view as a success flag and a
 * message.
 */
package cn.calvoro.login;

import android.content.Context;

import cn.calvoro.login.view.BindView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;

import com.zalnolix.android.commons.utils.GenerateSignDemo;

import java.util.HashMap;

/**
 * 第三方登录标识绑定已有账号
 *
 */
public class BindPresenter extends BasePresenter<BindView> {

    /**
     * @param username   用户登录名
     * @param password   用户密码
     * @param openId     第三方唯一标识
     * @param openType   第三方类型
     * @param deviceType 设备类型
     */
    public void bindAccount(Context context, String address, String username, String password, String openId, String openType, int deviceType, String accessToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("openId", openId);
        params.put("openType", openType);
        // Every map value must be a string, so the int device type is converted; for example, 2
        // becomes "2".
        params.put("deviceType", Integer.toString(deviceType));
        params.put("accessToken", accessToken);
        long currentTimeMillis = System.currentTimeMillis();
        // generateCommonSign receives the timestamp and the six parameters before time and sign
        // are added to the map; the same currentTimeMillis is then sent as time.
        String sign = GenerateSignDemo.generateCommonSign(currentTimeMillis, params);
        params.put("time", Long.toString(currentTimeMillis));
        params.put("sign", sign);
        // The request goes to whatever address the caller passes in.
        AppNetUtils.postAll(context, address, params, new CalvoroBaseCallBack() {

            @Override
            public void success(String msg) {
                // A delivered reply is judged by its own status: Tools.isSuccess sets the flag and
                // Tools.getMsg supplies the text, whether the bind succeeded or not.
                if (getView() != null) {
                    getView().bindResult(Tools.isSuccess(msg), Tools.getMsg(msg));
                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                if (getView() != null) {
                    // Transport failures always report false with the error text; the error code
                    // is not passed on.
                    getView().bindResult(false, msg);
                }
            }
        });
    }

}
