/*
 * Submits payment for an order, and asks the server how much the order will actually cost for a
 * chosen payment method and invoice choice, both for an OrderPayView. Both methods show a progress
 * indicator before posting. They hide it in every branch that finds the view still attached.
 * payOrder parses the reply into OrderPaySuccessProtocol. getOrderPayAmount reads the success
 * flag, message and data of a BaseProtocol and passes the data on as text.
 */
package cn.calvoro.order.persenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.order.view.OrderPayView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.OrderPaySuccessProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;

import java.util.HashMap;

public class OrderPayPresenter extends BasePresenter<OrderPayView> {
    /**
     * 支付订单
     * @param orderNo 订单号
     * @param payMethod 支付方式
     * @param deliveryType 配送方式
     * @param deliveryRemark 特殊配送
     * @param customerAddressId 地址id
     * @param applyInvoice 发票申请
     * @param invoice 发票内容
     */
    public void payOrder(Context context, String orderNo, final String payMethod,
            String deliveryType, String deliveryRemark, String customerAddressId, String applyInvoice,
            String invoice) {
        // getView() is used without a check, so the view must be attached before this method is
        // called.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payMethod", payMethod);
        params.put("deliveryType", deliveryType);
        params.put("deliveryRemark", deliveryRemark);
        params.put("customerAddressId", customerAddressId);
        params.put("applyInvoice", applyInvoice);
        // The parameter named invoice is sent under the key invoiceRemark. The other keys match
        // their parameter names.
        params.put("invoiceRemark", invoice);
        AppNetUtils.post(context, "https://app.orders.example/app/v1/order/pay", params, new CalvoroCallBack() {
            @Override public void success(String result) {
                super.success(result);
                if (getView() != null) {
                    try {
                        // Hiding the indicator first means that a parse failure below still leaves
                        // it hidden before the view hears of the error.
                        getView().progressDismiss();
                        getView().payOrder(true, null,
                                GsonUtils.from(result, OrderPaySuccessProtocol.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().payOrder(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override public void tgtInvalid(String errorMsg) {
                super.tgtInvalid(errorMsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override public void failure(String errno, String errmsg) {
                super.failure(errno, errmsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // The failure message goes to the view and also to a toast, so the user sees
                    // the text even if the view does not show it.
                    getView().payOrder(false, errmsg, null);
                    Tools.toast(errmsg);
                }
            }
        });
    }

    /**
     * 获取订单实际支付的金额
     */
    public void getOrderPayAmount(Context context, String orderNo, String payMethod,
            String applyInvoice) {
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payMethod", payMethod);
        params.put("applyInvoice", applyInvoice);
        // Sent with postAll rather than post, like the confirm-receive calls. The callbacks below
        // do not call the CalvoroCallBack base methods, so only the view handling here runs.
        AppNetUtils.postAll(context, "https://app.orders.example/app/v1/order/get-pay-amount", params, new CalvoroCallBack() {
            @Override public void tgtInvalid(String errorMsg) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override public void success(String result) {
                if (getView() != null) {
                    getView().progressDismiss();
                    // The body is parsed into the general BaseProtocol using the Gson instance
                    // from the commons library, not into a specific protocol class.
                    BaseProtocol baseProtocol =
                            com.zalnolix.android.commons.utils.GsonUtils.getGson().fromJson(result, BaseProtocol.class);
                    if (baseProtocol != null) {
                        // When success is true, the view gets String.valueOf(data) as the amount.
                        // When it is false, the view gets the server's msg. A null parse result is
                        // reported with the shared parse-error message.
                        if (baseProtocol.success) {
                            getView().getOrderPayAmount(true, null, String.valueOf(baseProtocol.data));
                        } else {
                            getView().getOrderPayAmount(false, baseProtocol.msg, null);
                        }
                    } else {
                        getView().getOrderPayAmount(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override public void failure(String errno, String errmsg) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().getOrderPayAmount(false, errmsg, null);
                }
            }
        });
    }
}
