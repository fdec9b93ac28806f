/*
 * Drives two queue requests for InputView. getOfferPrice sends one applicant id and passes the raw
 * response string straight to the view. insertApplyRecord posts an applicant id, two rank-number
 * ids, a target user id and an amount, and likewise returns the raw body. Neither method parses
 * the response, so the view has to interpret the JSON. Only insertApplyRecord opens a progress
 * indicator.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.mine.view.InputView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

public class InputPresenter extends BasePresenter<InputView> {
    /**
     * The who argument is sent under the key applyerId.
     */
    public void getOfferPrice(Context context, String who) {
        HashMap<String, String> params = new HashMap<>();
        params.put("applyerId", who);
        AppNetUtils.post(context, "https://app.fitting-room.example/app/v1/queue/get-offer-price", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String msg) {
                super.success(msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    // Success passes an empty message plus the raw body; failure below passes the
                    // error text plus null data.
                    getView().getOfferPrice(true, "", msg);
                }
            }

            @Override
            public void failure(String stateCode, String errorStr) {
                super.failure(stateCode, errorStr);
                LogUtils.d(errorStr);
                if (getView() != null) {
                    getView().getOfferPrice(false, errorStr, null);
                }
            }
        });
    }

    public void insertApplyRecord(Context context, String applyer, String applyRankNumberId,
                                  String targetUserId, String targetRankNumberId, String amount) {
        // Progress is shown only when a view is attached, but the request is sent either way.
        if (getView() != null) {
            getView().progressShow();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("applyerId", applyer);
        params.put("applyRankNumberId", applyRankNumberId);
        params.put("targetUserId", targetUserId);
        params.put("targetRankNumberId", targetRankNumberId);
        // All five values are sent as the strings given, so formatting the amount is up to the
        // caller.
        params.put("amount", amount);
        AppNetUtils.post(context, "https://app.fitting-room.example/app/v1/queue/insert-apply-record", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String msg) {
                super.success(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // Same shape as getOfferPrice: empty message and raw body on success, with
                    // progress closed first.
                    getView().insertApplyRecord(true, "", msg);
                }
            }

            @Override
            public void failure(String stateCode, String errorStr) {
                super.failure(stateCode, errorStr);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().insertApplyRecord(false, errorStr, null);
                }
            }
        });
    }
}
