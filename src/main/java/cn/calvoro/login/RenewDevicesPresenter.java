/*
 * Requests a verification SMS for choosing a new bound device and passes the outcome to an
 * IRenewDevices view. getSms builds a form map with the number, a signature and a timestamp, sends
 * it through AppNetUtils.loadAllData, and maps the parsed BaseProtocol to getSmsSuccess or
 * getSmsFailure.
 */
package cn.calvoro.login;

import android.content.Context;

import cn.calvoro.login.view.IRenewDevices;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;

import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GenerateSignDemo;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

/**
 * 重新选择绑定设备
 *
 */
public class RenewDevicesPresenter extends BasePresenter<IRenewDevices> {

    /**
     * 发送短信验证码
     *
     * @param deviceNumber 手机号
     */
    public void getSms(final Context context, String deviceNumber) {
        String urls = "https://sso.example/api/user/change-device/send-sms";

        HashMap<String, String> map = new HashMap<>();
        map.put("username", deviceNumber);
        // One millisecond timestamp both signs the map and is sent as "time". The sign is computed
        // while the map holds only "username", so "sign" and "time" are not part of the signed
        // input.
        final long currentTimeMillis = System.currentTimeMillis();
        final String sign = GenerateSignDemo.generateCommonSign(currentTimeMillis, map);
        map.put("sign", sign);
        map.put("time", String.valueOf(currentTimeMillis));

        AppNetUtils.loadAllData(context, urls, map, new CalvoroBaseCallBack() {

            @Override
            public void success(String content) {
                super.success(content);
                if (null != getView()) {
                    BaseProtocol baseProtocol = null;
                    try {
                        baseProtocol = GsonUtils.getGson().fromJson(content, BaseProtocol.class);
                    } catch (Exception e) {
                        ErrorUtils.uploadException(context, content, e);
                    }

                    if (null != baseProtocol) {
                        if (baseProtocol.success) {
                            getView().getSmsSuccess(baseProtocol.msg);
                        } else {
                            getView().getSmsFailure(baseProtocol.msg);

                        }
                    } else {
                        Tools.toast("短信验证码发送失败, 请稍候重试...");
                    }
                }
            }

            @Override
            public void failure(String code, String msg) {
                // This path touches no view, so it runs whether or not one is attached. It only
                // toasts the server's message.
                super.failure(code, msg);
                Tools.toast(msg);
            }
        });
    }


}
