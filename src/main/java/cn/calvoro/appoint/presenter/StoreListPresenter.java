/*
 * Loads a page of stores near a location for the store-list view, paging by limit and offset sent
 * as strings. The reply is first checked with Tools.isSuccess: a failed status sends its message
 * to the view, otherwise the body is parsed into StoreListProtocol. Network failures go to
 * searchNearbyStoreList, and an expired login ticket goes to tgtInvalid.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.StoreView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.StoreListProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

/**
 * 门店列表
 */
public class StoreListPresenter extends BasePresenter<StoreView> {

    /**
     * 获取附近门店
     * @param context
     * @param location 定位经纬度
     * @param limit 每页显示条数
     * @param offset 从第几条开始
     */
    public void searchNearbyStoreList(Context context, String location, String limit, String offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("location", location);
        params.put("limit", limit);
        // Both paging values are sent as given; for example, limit 10 with offset 20 asks for
        // entries starting at the 21st, which is the third page of ten.
        params.put("offset", offset);

        // Sent with postAll and a CalvoroCallBack, the callback type that provides the tgtInvalid
        // hook overridden below.
        AppNetUtils.postAll(context, "https://app.atelier.example/app/v1/store/nearby", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if (getView() != null) {
                    // The status is checked before parsing, so a reply that reports failure is
                    // shown with its own message and never parsed.
                    if (!Tools.isSuccess(data)) {
                        getView().searchNearbyStoreList(false, Tools.getMsg(data), null);
                        return;
                    }
                    //解析数据
                    try {
                        StoreListProtocol protocol = GsonUtils.getGson().fromJson(data, StoreListProtocol.class);
                        getView().searchNearbyStoreList(true, null, protocol);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().searchNearbyStoreList(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if (getView() != null) {
                    getView().searchNearbyStoreList(false, error, null);
                }
            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                // Forwarded only while a view is attached; the view decides what an expired login
                // leads to.
                if (getView() != null) {
                    getView().tgtInvalid(error);
                }
            }
        });
    }
}
