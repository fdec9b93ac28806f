/*
 * Fetches queue data for a QueueDetailsView: the queue designer for an order at a location, all
 * designers' queue numbers for an order, and a paged list of one queue's details. Each method
 * posts a form map through AppNetUtils.post. Its CalvoroCallBack parses the reply into a protocol
 * class with GsonUtils and calls the matching view method with a success flag, a message and the
 * parsed object. The view is called only while getView() is non-null, and no progress indicator is
 * shown here. In all three methods a token-invalid reply goes to the view's tgtInvalid.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.QueueDetailsView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.AllQueueNoProtocol;
import cn.calvoro.protocol.QueueDetailDesignerProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

/**
 * 描述：用于获取排班设计师排班列表
 */

public class QueueDetailsPresenter extends BasePresenter<QueueDetailsView> {
    /**
     * 获取订单的排队设计师
     *
     * @param location 位置
     * @param orderId  订单id
     */
    public void queueDesigner(Context context, String location, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("location", location);
        // The orderId argument is sent under the key orderNo.
        map.put("orderNo", orderId);
        AppNetUtils.post(context, "https://app.shop.example/app/v1/queue/queue-designer", map, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    try {
                        QueueDetailDesignerProtocol queueDetailDesignerProtocol = GsonUtils.from(message, QueueDetailDesignerProtocol.class);
                        // On success the message passed to the view is an empty string, not null.
                        getView().queueDesigner(true, "", queueDetailDesignerProtocol);
                    } catch (Exception e) {
                        // Parse failures are logged here and reported to the view as
                        // DATA_PARSE_ERRRO with a null protocol.
                        LogUtils.d(e.toString());
                        getView().queueDesigner(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                // This is the only failure path in the class that toasts the message, and it does
                // so whether or not the view is still attached.
                Tools.toast(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().queueDesigner(false, message, null);

                }
            }
        });
    }

    /**
     * 获取全部 设计师的排班列表
     *
     * @param orderId 订单id
     */
    public void getAllQueueNo(Context context, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        // As in queueDesigner, the order id is sent under orderNo.
        map.put("orderNo", orderId);
        AppNetUtils.post(context, "https://app.shop.example/app/v1/queue/all-queue-no", map, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    try {
                        AllQueueNoProtocol allQueueNoProtocol = GsonUtils.from(message, AllQueueNoProtocol.class);
                        getView().getAllQueueNo(true, "", allQueueNoProtocol);
                    } catch (Exception e) {
                        // In this method the exception is not logged; the view just gets false,
                        // DATA_PARSE_ERRRO and null.
                        getView().getAllQueueNo(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }

            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                if (getView() != null) {
                    getView().getAllQueueNo(false, message, null);
                }
            }
        });
    }

    /**
     * 获取排队详情
     *
     * @param queueNo    排队号
     * @param designerId 设计师id
     * @param offset     偏移量
     * @param limit      每页数量
     */
    public void queueDetail(Context context, String queueNo, String designerId, String offset, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("queueNo", queueNo);
        map.put("designerId", designerId);
        // The paging values are sent as strings without any range check here.
        map.put("offset", offset);
        map.put("limit", limit);
        AppNetUtils.post(context, "https://app.shop.example/app/v1/queue/queue-detail", map, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    // The variable is declared outside the try so that the catch can pass it on.
                    // If GsonUtils.from throws, it is still null. If the view's own queueDetail
                    // call throws, the parsed object is passed again, this time with the error
                    // flag.
                    QueueDetailProtocol queueDetailProtocol = null;
                    try {
                        queueDetailProtocol = GsonUtils.from(message, QueueDetailProtocol.class);
                        // queueNo is sent back with the result so that the view can tell which
                        // queue this page belongs to.
                        getView().queueDetail(true, "", queueDetailProtocol, queueNo);
                        // This runs only after the view call returns without throwing.
                        LogUtils.d("解析成功");
                    } catch (Exception e) {
                        getView().queueDetail(false, CalvoroConstants.DATA_PARSE_ERRRO, queueDetailProtocol, queueNo);
                    }
                }

            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                LogUtils.d(message);
                if (getView() != null) {
                    // The failure result also carries queueNo, with a null protocol.
                    getView().queueDetail(false, message,null, queueNo);
                }
            }
        });
    }
}
