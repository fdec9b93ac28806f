/*
 * Fetches one store's details for the store-detail view. It posts the location and store id,
 * parses the reply body into StoreDetailProtocol with the shared Gson, and reports the outcome
 * through getStoreDetailResult. A result reaches the view only while one is attached.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.StoreDetailView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.StoreDetailProtocol;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

/**
 * 门店详情
 */
public class StoreDetailPresenter extends BasePresenter<StoreDetailView> {

    /**
     * 获取门店详情
     * @param context
     * @param location 定位经纬度
     * @param storeId 门店编号
     */
    public void getStoreDetailInfo(Context context, String location, String storeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("storeId", storeId);
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/store/detail", params, new CalvoroBaseCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                // The reply can arrive after the view has been detached; with no view attached the
                // reply is dropped and parsing is skipped.
                if (getView() != null) {
                    try {
                        // No status check is made here: any body that parses as
                        // StoreDetailProtocol is reported as a success, with no message.
                        StoreDetailProtocol storeDetail = GsonUtils.getGson().fromJson(data, StoreDetailProtocol.class);
                        getView().getStoreDetailResult(true, null, storeDetail);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        getView().getStoreDetailResult(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if (getView() != null) {
                    // The error text from the network layer becomes the view's message; the error
                    // code is not passed on.
                    getView().getStoreDetailResult(false, error, null);
                }
            }
        });
    }
}
