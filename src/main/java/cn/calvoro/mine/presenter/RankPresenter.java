/*
 * Sends the queue and order requests behind a rank screen and reports each reply to RankView. Each
 * public method builds a string parameter map, posts it with AppNetUtils.post, and handles the
 * reply in an anonymous CalvoroCallBack that calls the same-named RankView method. Every callback
 * first runs the superclass hook, then checks getView() for null, so a reply that arrives while
 * getView() returns null is dropped. Replies reach the view in one of three forms: a raw string, a
 * JSONArray, or an object parsed with Gson or fastjson. The class has no fields, so each call
 * stands alone.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.RankView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.RankNumberInfoProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RankPresenter extends BasePresenter<RankView> {

    /**
     * 获取所有申请获得轮号数据
     */
    public void findRankNumberApply(final Context mContext) {
        // No parameters are sent, and the reply string is handed to the view unparsed.
        Map<String, String> param = new HashMap<>();
        String url = "https://app.outfitter.example/app/v1/queue/find-rank-number-apply";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                // tgtInvalid is passed on to the view unchanged; every method in this file repeats
                // this pattern.
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                // Success passes an empty message with the raw reply, and failure passes the
                // server message with null data, so the view must test the boolean before using
                // the data.
                if (getView() != null)
                    getView().findRankNumberApply(true, "", result);
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getView() != null)
                    getView().findRankNumberApply(false, msg, null);
            }
        });
    }

    /**
     * 检查自己申请的轮号数据
     */
    public void checkMyRankNumberApply(Context mContext, String applyRankNumberId, String targetRankNumberId) {
        Map<String, String> param = new HashMap<>();
        // HashMap accepts null values, so a null id reaches AppNetUtils.post unchanged; no checks
        // happen here.
        param.put("targetRankNumberId", targetRankNumberId);
        param.put("applyRankNumberId", applyRankNumberId);
        String url = "https://app.outfitter.example/app/v1/queue/check-my-apply";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                if (getView() != null) {
                    // Logging runs only when a view is present, unlike getRankNumberInfo, which
                    // logs before its null check.
                    LogUtils.d(result);
                    getView().checkMyRankNumberApply(true, "", result);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getView() != null) {
                    LogUtils.d(msg);
                    getView().checkMyRankNumberApply(false, msg, null);
                }
            }
        });
    }

    /***
     * 获取轮号对应的信息
     */
    public void getRankNumberInfo(Context mContext, String rankNumberId) {
        Map<String, String> param = new HashMap<>();
        param.put("rankNumberId", rankNumberId);
        String url = "https://app.outfitter.example/app/v1/queue/get-rank-number-info";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                // Returning early skips the parse when there is no view to receive its result.
                if (getView() == null) return;
                // The catch covers both GsonUtils.from and the view call inside the try, so an
                // exception thrown by the view's own handler is also reported as DATA_PARSE_ERRRO.
                // Success passes a null message here, where other methods pass an empty string.
                try {
                    RankNumberInfoProtocol protocol = GsonUtils.from(result, RankNumberInfoProtocol.class);
                    getView().getRankNumberInfo(true, null, protocol);
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().getRankNumberInfo(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                LogUtils.d(msg);
                if (getView() != null)
                    getView().getRankNumberInfo(false, msg, null);
            }
        });
    }

    /**
     * 获取所有的轮数
     */
    public void getAllPeriodNum(Context mContext, String targetRankNumberId) {
        Map<String, String> param = new HashMap<>();
        param.put("targetRankNumberId", targetRankNumberId);
        String url = "https://app.outfitter.example/app/v1/queue/get-all-periodNum";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                if (getView() != null) {
                    try {
                        // The reply must be a JSON array at the top level. For example, "[3,4]"
                        // gives a two-element array, while an object reply such as "{}" throws
                        // JSONException and takes the false branch with DATA_PARSE_ERRRO.
                        JSONArray jsonArray = new JSONArray(result);
                        getView().getAllPeriodNum(true, "", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().getAllPeriodNum(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                LogUtils.d(msg);
                if (getView() != null)
                    getView().getAllPeriodNum(false, msg, null);
            }
        });
    }

    /**
     * 获取出价
     */
    public void getOfferPrice(Context mContext, String applyerId) {
        Map<String, String> param = new HashMap<>();
        // Only the applicant id is sent, and the offer price comes back as the raw reply string.
        param.put("applyerId", applyerId);
        String url = "https://app.outfitter.example/app/v1/queue/get-offer-price";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                if (getView() != null) {
                    getView().getOfferPrice(true, "", result);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getView() != null)
                    getView().getOfferPrice(false, msg, null);
            }
        });
    }

    /**
     * 添加申请记录
     */
    public void insertApplyRecord(final Context mContext, String applyerId, String applyRankNumberId,
                                  String targetUserId, String targetRankNumberId, String amount) {

        // All five values go in as strings, amount included, so any formatting of the amount is
        // left to the caller.
        Map<String, String> param = new HashMap<>();
        param.put("applyerId", applyerId);
        param.put("applyRankNumberId", applyRankNumberId);
        param.put("targetUserId", targetUserId);
        param.put("targetRankNumberId", targetRankNumberId);
        param.put("amount", amount);
        String url = "https://app.outfitter.example/app/v1/queue/insert-apply-record";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                if (getView() != null) {
                    getView().insertApplyRecord(true, "", result);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getView() != null)
                    getView().insertApplyRecord(false, msg, null);
            }
        });
    }

    /**
     * 获取订单数据
     */
    public void getOrderDetailInfo(Context mContext, String orderNo) {
        // This is the only method in this file that uses getView() without a null check, so a view
        // must be present when it is called. Each of the three callbacks below dismisses the
        // progress indicator that this call shows.
        getView().progressShow();
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        String url = "https://app.outfitter.example/app/v1/order/detail";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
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
                        // This reply is parsed with fastjson rather than GsonUtils. Only a
                        // non-null protocol is delivered as success, and any exception reports
                        // false with a null protocol.
                        OrderDetailsProtocol protocol = JSON.parseObject(result, OrderDetailsProtocol.class);
                        if (null != protocol) {
                            getView().getOrderDetailInfo(true, protocol);
                        }
                    } catch (Exception e) {
                        getView().getOrderDetailInfo(false, null);
                    }


                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // Failure passes only false and null, so the server's msg does not reach the
                    // view for this request.
                    getView().getOrderDetailInfo(false, null);

                }
            }
        });
    }
}
