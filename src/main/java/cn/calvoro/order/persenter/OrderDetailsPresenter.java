/*
 * Fetches an order's details, confirms that the order was received, and fetches its after-sales
 * feedback, reporting each result to an OrderDetailsView. Each method posts a map that holds only
 * orderNo. Each callback branch calls the base handler first and then, if a view is still
 * attached, calls the matching view method. Only getOrderDetailInfo drives the progress indicator.
 * confirmReceive uses postAll instead of post, and its success branch reads the response body
 * through Tools instead of parsing it into a protocol class.
 */
package cn.calvoro.order.persenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.order.view.OrderDetailsView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.OrderFeedbackProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

/**
 * 订单详情信息
 */
public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    /**
     * 获取订单详细信息
     */
    public void getOrderDetailInfo(final Context context, String orderNo) {
        // Called on getView() without a null check, so the view must be attached when this method
        // starts.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        AppNetUtils.post(context, "https://app.orders.example/app/v1/order/detail", params, new CalvoroCallBack() {
            @Override public void tgtInvalid(String errormsg) {
                super.tgtInvalid(errormsg);
                if (getView() != null) {
                    // Here the view is told first and the indicator is hidden afterwards, the
                    // reverse of the other branches.
                    getView().tgtInvalid(errormsg);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                if (getView() != null) {
                    getView().progressDismiss();
                    try {
                        // Parsed with fastjson, whereas getOrderFeedback uses GsonUtils. Any
                        // exception, including one from a malformed body, lands in the catch and
                        // reports failure with no protocol.
                        OrderDetailsProtocol protocol =
                                JSON.parseObject(result, OrderDetailsProtocol.class);
                        if (protocol != null) {
                            getView().getOrderDetailInfo(true, protocol);
                        }
                    } catch (Exception e) {
                        getView().getOrderDetailInfo(false, null);
                    }
                }
            }

            @Override public void failure(String errno, String errmsg) {
                super.failure(errno, errmsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // A failure passes no message, so the view gets only the false flag. errno and
                    // errmsg are not passed on.
                    getView().getOrderDetailInfo(false, null);
                }
            }
        });
    }


    /**
     * 确认收货
     */
    public void confirmReceive(Context context, String orderNo) {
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
                            // The server's message is shown as a toast whether or not the
                            // confirmation succeeded. The success flag read from the same body
                            // then decides which outcome the view gets.
                            Tools.toast(Tools.getMsg(result));
                            if (Tools.isSuccess(result)) {
                                getView().confirmReceive(true, null);
                            } else {
                                // A rejected confirmation passes null as the message because its
                                // text was already shown in the toast. A transport failure below
                                // passes errmsg instead.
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


    /**
     * 获取客户售后详情
     */
    public void getOrderFeedback(Context context, String orderNo) {
        // This request shows no progress indicator.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        AppNetUtils.post(context, "https://app.orders.example/app/v1/order/get-feedback", params,
                new CalvoroCallBack() {
                    @Override
                    public void tgtInvalid(String errorMsg) {
                        super.tgtInvalid(errorMsg);
                        // Errors and results are also written to the log here, as well as being
                        // passed to the view.
                        LogUtils.d(errorMsg);
                        if (getView() != null) {
                            getView().tgtInvalid(errorMsg);
                        }
                    }

                    @Override
                    public void success(String result) {
                        super.success(result);
                        LogUtils.d(result);
                        if (getView() != null) {
                            try {
                                OrderFeedbackProtocol orderFeedbackProtocol =
                                        GsonUtils.from(result, OrderFeedbackProtocol.class);
                                getView().getOrderFeedback(true, null, orderFeedbackProtocol);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that cannot be mapped to OrderFeedbackProtocol is
                                // reported with the shared parse-error message rather than the
                                // exception text.
                                getView().getOrderFeedback(false, CalvoroConstants.DATA_PARSE_ERRRO,
                                        null);
                            }
                        }
                    }

                    @Override
                    public void failure(String errno, String errmsg) {
                        super.failure(errno, errmsg);
                        LogUtils.d(errmsg);
                        if (getView() != null) {
                            getView().getOrderFeedback(false, errmsg, null);
                        }
                    }
                });
    }
}
