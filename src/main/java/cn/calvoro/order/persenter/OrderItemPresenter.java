/*
 * Loads a page of the customer's orders and confirms that an order was received, both for an
 * OrderView. findCustomerOrderList sends the list type and the paging values limit and offset,
 * then passes the parsed list to the view. confirmReceive posts the order number and, on success,
 * passes that number back to the view. Neither method shows a progress indicator, and every
 * callback branch skips the view if it has been detached.
 */
package cn.calvoro.order.persenter;

import android.content.Context;

import cn.calvoro.order.view.OrderView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.OrderItemProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

public class OrderItemPresenter extends BasePresenter<OrderView> {

    /**
     * 获取订单列表
     */
    public void findCustomerOrderList(Context context, String type, String limit, String offset) {
        // All three values are sent as given, as strings; nothing here checks or converts them.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("limit", limit);
        params.put("offset", offset);
        AppNetUtils.post(context, "https://app.orders.example/app/v1/order/my-orders", params, new CalvoroCallBack() {
            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                if (getView() != null) {
                    try {
                        OrderItemProtocol orderItemProtocol =
                                JSON.parseObject(result, OrderItemProtocol.class);
                        getView().findCustomerOrderList(true, orderItemProtocol);
                    } catch (JSONException e) {
                        Tools.toast("数据错误！");
                    }
                }
            }

            @Override public void tgtInvalid(String errorMsg) {
                super.tgtInvalid(errorMsg);
                if (getView() != null) {
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override public void failure(String errno, String errmsg) {
                super.failure(errno, errmsg);
                if (getView() != null) {
                    // Transport failures reach the view as false with no data. errno and errmsg
                    // are not passed on.
                    getView().findCustomerOrderList(false, null);
                }
            }
        });
    }

    /**
     * 确认收货
     */
    public void confirmReceive(Context context, final String orderNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        AppNetUtils.postAll(context, "https://app.orders.example/app/v1/order/confirm-receive", params,
                new CalvoroCallBack() {
                    @Override
                    public void tgtInvalid(String errorMsg) {
                        super.tgtInvalid(errorMsg);
                        if (getView() != null) {
                            getView().tgtInvalid(errorMsg);
                        }
                    }

                    @Override public void success(String result) {
                        super.success(result);
                        LogUtils.d(result);
                        if (getView() != null) {
                            // The server message is shown as a toast for both outcomes, before the
                            // success flag from the same body is checked.
                            Tools.toast(Tools.getMsg(result));
                            if (Tools.isSuccess(result)) {
                                // On success the order number goes in the message slot, so the
                                // view learns which order was confirmed.
                                getView().confirmReceive(true, orderNo);
                            } else {
                                getView().confirmReceive(false, null);
                            }
                        }
                    }

                    @Override public void failure(String errno, String errmsg) {
                        super.failure(errno, errmsg);
                        if (getView() != null) {
                            getView().confirmReceive(false, errmsg);
                        }
                    }
                });
    }
}
