/*
 * Sends the user's feedback text, together with a fixed app version string and the device's
 * Android release, to the feedback endpoint and reports the outcome to an AddUserFeedbackView. A
 * progress indicator is shown before the request, and every callback dismisses it only while a
 * view is still attached. Both a server-reported failure and a request failure reach the view as
 * addUserFeedback(false, ...), so the view gets one flag-based result either way.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;
import android.os.Build;

import cn.calvoro.mine.view.AddUserFeedbackView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

public class AddUserFeedbackPresenter extends BasePresenter<AddUserFeedbackView> {

    public void addUserFeedback(Context context, String content) {
        getView().progressShow();

        HashMap<String, String> parames = new HashMap<>();
        parames.put("content", content);
        parames.put("appVersion", "android_1.1");
        // The release string comes from the device, for example "10", not from the app.
        String version = Build.VERSION.RELEASE;
        parames.put("osVersion", version);

        String url = "http://app.fitting.example/app/v1/customer/add-user-feedback";

        AppNetUtils.postAll(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                // The response can arrive after the view has detached, so each callback checks for
                // a view before touching it.
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }

            }

            @Override
            public void success(String content) {
                super.success(content);
                if (getView() != null) {
                    getView().progressDismiss();
                    // The server's message is toasted whether or not the request succeeded.
                    Tools.toast(Tools.getMsg(content));
                    // Tools.isSuccess on the raw response chooses the flag, and the raw response
                    // is passed on in both cases.
                    if (Tools.isSuccess(content)) {
                        getView().addUserFeedback(true, content);
                    } else {
                        getView().addUserFeedback(false, content);
                    }

                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    Tools.toast(Tools.getMsg(msg));
                    getView().addUserFeedback(false, msg);
                }
            }
        });


    }
}
