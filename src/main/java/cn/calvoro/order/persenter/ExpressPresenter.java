/*
 * Loads the delivery tracking information for one order and reports it to an ExpressView.
 * getOrderExpress shows a progress indicator and posts the order number. Each callback branch
 * hides the indicator before telling the view the outcome. Every branch first checks that a view
 * is still attached, so a response that arrives after the view has detached is dropped.
 */
package cn.calvoro.order.persenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.order.view.ExpressView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.ExpressProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

/**
 * 物流信息列表
 */
public class ExpressPresenter extends BasePresenter<ExpressView> {

    /**
     * 获取订单的物流信息
     */
    public void getOrderExpress(Context context, String orderNo) {
        // getView() is used here without a null check, so the presenter must be attached before
        // this call.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        AppNetUtils.post(
                context,
                "https://app.orders.example/app/v1/order/express",
                params,
                new CalvoroCallBack() {
                    @Override
                    public void tgtInvalid(String errorMsg) {
                        super.tgtInvalid(errorMsg);
                        if (getView() != null) {
                            getView().progressDismiss();
                            getView().tgtInvalid(errorMsg);
                        }
                    }

                    @Override public void success(String result) {
                        super.success(result);
                        if (getView() != null) {
                            try {
                                getView().progressDismiss();
                                ExpressProtocol expressProtocol =
                                        GsonUtils.from(result, ExpressProtocol.class);
                                // On success the message argument is null and the parsed protocol
                                // is passed. In the failure branches the roles swap: a message is
                                // passed and the protocol is null.
                                getView().getOrderExpress(true, null, expressProtocol);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The indicator was already hidden inside the try, so a parse
                                // failure still leaves it hidden and reports the shared
                                // parse-error text.
                                getView().getOrderExpress(false, CalvoroConstants.DATA_PARSE_ERRRO,
                                        null);
                            }
                        }
                    }

                    @Override public void failure(String errno, String errmsg) {
                        super.failure(errno, errmsg);
                        if (getView() != null) {
                            getView().progressDismiss();
                            getView().getOrderExpress(false, errmsg, null);
                        }
                    }
                }
        );
    }
}
