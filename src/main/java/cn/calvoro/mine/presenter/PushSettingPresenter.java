/*
 * Loads and saves the user's push-notification settings for a PushSettingView. Each method builds
 * a form map, shows the view's progress indicator and posts the map through AppNetUtils with an
 * anonymous CalvoroCallBack. The callback logs the reply, then dismisses progress and reports the
 * outcome, but only while the view is still attached (getView() non-null). Loading parses the
 * reply into a PushProtocol with GsonUtils, while saving reads the message and success flag from
 * the raw reply through Tools.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.PushSettingView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.PushProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

/**
 * 描述：用于推送设置
 */

public class PushSettingPresenter extends BasePresenter<PushSettingView> {
    /**
     * 获取用户的推送设置信息
     */
    public void getUserAppPushSetting(Context context) {
        // The load request sends no parameters, so the map stays empty.
        HashMap<String, String> hashMap = new HashMap<>();
        // Progress is shown before the post, and each callback branch dismisses it only if the
        // view is still attached when the reply arrives.
        getView().progressShow();
        AppNetUtils.post(context, "https://app.shop.example/app/v1/user/get-push-setting", hashMap, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                LogUtils.d(message);
                // A token-invalid reply passes the message to the view first and then dismisses
                // progress.
                if (getView() != null) {
                    getView().tgtInvalid(message);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    // If Gson cannot map the reply to PushProtocol, the catch runs: the user gets
                    // a toast, and the view receives false, DATA_PARSE_ERRRO and a null protocol.
                    try {
                        PushProtocol pushProtocol = GsonUtils.from(message, PushProtocol.class);
                        getView().getUserAppPushSetting(true, null, pushProtocol);
                    } catch (Exception e) {
                        Tools.toast("数据错误！");
                        getView().getUserAppPushSetting(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }

            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().getUserAppPushSetting(false, message, null);
                    getView().progressDismiss();
                }
            }
        });
    }

    /**
     * 完善推送设置
     */
    public void savePushSetting(Context context, String orderStatusUpdate, String rankNoBought, String orderCreate) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The three flags are sent unchanged under these form keys; a null argument is stored as a
        // null map value.
        hashMap.put("orderStatusUpdate", orderStatusUpdate);
        hashMap.put("rankNoBought", rankNoBought);
        hashMap.put("orderCreate", orderCreate);
        getView().progressShow();
        // Saving goes through postAll rather than post but uses the same callback contract.
        AppNetUtils.postAll(context, "https://app.shop.example//app/v1/user/save-push-setting", hashMap, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                // The server message is toasted before the view check, so the user sees it even
                // after the view has detached.
                Tools.toast(Tools.getMsg(message));
                if (getView() != null) {
                    getView().progressDismiss();
                    // The view hears about a save only when Tools.isSuccess accepts the reply;
                    // otherwise only the toast appears.
                    if (Tools.isSuccess(message)) {
                        getView().savePushSetting(true, Tools.getMsg(message));
                    }
                }
            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                LogUtils.d(message);
                if (getView() != null) {
                    // On a request failure the view gets false and the failure message, and
                    // progress is dismissed after that.
                    getView().savePushSetting(false, message);
                    getView().progressDismiss();
                }
            }
        });
    }
}
