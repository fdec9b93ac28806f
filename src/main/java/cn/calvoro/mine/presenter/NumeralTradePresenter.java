/*
 * Wraps the number-trade endpoints: two paged queue queries (applications the user sent and
 * applications the user received) and three actions on one application (agree, reject, cancel).
 * Each method builds a form map, posts it through AppNetUtils and handles the reply in an
 * anonymous CalvoroCallBack whose handlers call getView() again each time, skipping the view
 * update once it has been detached. Query replies are parsed into NumeralProtocol and action
 * replies into BaseProtocol, with malformed JSON reported as CalvoroConstants.DATA_PARSE_ERRRO.
 * The three action methods show a progress indicator before posting, and each of their handlers
 * dismisses it when the view is still attached.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.NumeraTradeView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.NumeralProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

/**
 * description：个人中心-号码交易
 */

public class NumeralTradePresenter extends BasePresenter<NumeraTradeView> {

    /**
     * 查询申请队列
     */
    public void findMyApplyQueue(Context context, String limit, String offset) {
        // Both paging values go into the form exactly as given, so a null limit or offset is
        // stored as a null map entry rather than left out.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);
        String url = "https://app.service.example/app/v1/queue/my-apply";
        // The reply arrives after the request completes, by which time the view may be gone, so
        // every handler below checks getView() before using it.
        AppNetUtils.post(context, url, params, new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String msg) {
                // The base class handling runs first and the view is notified afterwards, and only
                // while it is attached.
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String value) {
                super.success(value);
                LogUtils.d(value);
                if (getView() != null) {
                    try {
                        // Gson returns null for a null or empty body instead of throwing, so the
                        // view must cope with a null protocol even when the flag below is true.
                        NumeralProtocol protocol = GsonUtils.getGson().fromJson(value, NumeralProtocol.class);
                        LogUtils.d("protocolo parse success-----");
                        // Success carries an empty message, so the view must decide the outcome
                        // from the boolean and not from the text.
                        getView().findMyApplyQueue(true, "", protocol);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Malformed JSON becomes a failure with the shared parse-error text and no
                        // protocol.
                        getView().findMyApplyQueue(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String err, String msg) {
                super.failure(err, msg);
                if (getView() != null) {
                    // Only the message is passed on; the err code is dropped here.
                    getView().findMyApplyQueue(false, msg, null);
                }
            }
        });
    }

    /**
     * 查询接受队列
     */
    public void findMyReceiveQueue(Context context, String limit, String offset) {
        // Same form, parsing and error routing as findMyApplyQueue; only the endpoint and the view
        // callback differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);
        String url = "https://app.service.example/app/v1/queue/my-receive";
        AppNetUtils.post(context, url, params, new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String value) {
                super.success(value);
                LogUtils.d(value);

                if (getView() != null) {
                    try {
                        NumeralProtocol protocol = GsonUtils.getGson().fromJson(value, NumeralProtocol.class);
                        getView().findMyReceiveQueue(true, "", protocol);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        getView().findMyReceiveQueue(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String err, String msg) {
                super.failure(err, msg);
                if (getView() != null) {
                    getView().findMyReceiveQueue(false, msg, null);
                }
            }
        });
    }

    /**
     * 接受申请
     *
     * @param rankNumberApplyId 号码申请ID
     */
    public void rankNumberApplyAgree(Context context, String rankNumberApplyId) {
        // Called before any null check, so the view must be attached when this method is invoked;
        // each handler below dismisses the indicator again.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("rankNumberApplyId", rankNumberApplyId);
        String url = "https://app.service.example/app/v1/queue/my-receive-agree";
        AppNetUtils.postAll(context, url, params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String value) {
                super.success(value);
                if (getView() != null) {
                    try {
                        // Dismissed before parsing, so the indicator also goes away when parsing
                        // throws.
                        getView().progressDismiss();
                        BaseProtocol protocol = GsonUtils.getGson().fromJson(value, BaseProtocol.class);
                        if (protocol != null) {
                            // The outcome comes from the server's own success flag and msg, so a
                            // well-formed body with success false reaches the view as a failure
                            // carrying the server's message.
                            getView().rankNumberApplyAgree(protocol.success, protocol.msg);
                        } else {
                            // Reached when Gson yields null, which is what it does for an empty
                            // body.
                            getView().rankNumberApplyAgree(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        getView().rankNumberApplyAgree(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }

                }
            }

            @Override
            public void failure(String err, String msg) {
                super.failure(err, msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().rankNumberApplyAgree(false, msg);
                }
            }
        });
    }

    /**
     * 拒绝接受申请
     *
     * @param rankNumberApplyId 号码申请ID
     */
    public void rankNumberApplyReject(Context context, String rankNumberApplyId) {
        // As in rankNumberApplyAgree, the view must be attached here, since getView() is not
        // checked before this call.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("rankNumberApplyId", rankNumberApplyId);
        String url = "https://app.service.example/app/v1/queue/my-receive-reject";
        AppNetUtils.postAll(context, url, params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    // This handler dismisses the indicator before forwarding tgtInvalid; the agree
                    // and cancel handlers do it in the other order.
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String value) {
                super.success(value);
                LogUtils.d(value);
                if (getView() != null) {
                    try {
                        getView().progressDismiss();
                        BaseProtocol protocol = GsonUtils.getGson().fromJson(value, BaseProtocol.class);
                        if (protocol != null) {
                            getView().rankNumberApplyReject(protocol.success, protocol.msg);

                        } else {
                            getView().rankNumberApplyReject(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        getView().rankNumberApplyReject(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }

                }
            }

            @Override
            public void failure(String err, String msg) {
                super.failure(err, msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().rankNumberApplyReject(false, msg);
                }
            }
        });
    }

    /**
     * 取消交易
     *
     * @param context           上下文对象
     * @param rankNumberApplyId 号码申请ID
     */
    public void rankNumberApplyCancel(Context context, String rankNumberApplyId) {
        // As in the other two actions, this call needs an attached view.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("rankNumberApplyId", rankNumberApplyId);
        String url = "https://app.service.example/app/v1/queue/my-apply-cancel";
        AppNetUtils.post(context, url, params, new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String value) {
                super.success(value);
                LogUtils.d(value);
                if (getView() != null) {
                    try {
                        getView().progressDismiss();
                        BaseProtocol protocol = GsonUtils.getGson().fromJson(value, BaseProtocol.class);
                        if (protocol != null) {
                            // The server message is shown as a toast before the view is told.
                            Tools.toast(protocol.msg);
                            // Unlike agree and reject, the flag is true whenever the body parses,
                            // whatever protocol.success holds; the server message travels along
                            // with it.
                            getView().rankNumberApplyCancel(true, protocol.msg);
                        } else {
                            getView().rankNumberApplyCancel(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (Exception e) {
                        getView().rankNumberApplyCancel(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }

                }
            }

            @Override
            public void failure(String err, String msg) {
                super.failure(err, msg);
                // The toast is shown even when the view has already been detached; only the
                // dismiss and the callback depend on it.
                Tools.toast(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().rankNumberApplyCancel(false, msg);
                }
            }
        });
    }
}
