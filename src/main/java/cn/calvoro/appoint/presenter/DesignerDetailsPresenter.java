/*
 * Backs the designer detail screen: each public method posts one request keyed by designerId and
 * reports the reply through a matching DesignerDetailsView method. Detail data is parsed with
 * Gson, feedback with fastjson, and queue replies with org.json into a JSONArray. The favorite and
 * appointment checks read the reply body as a bare boolean. Callbacks that touch the view first
 * re-read getView() and skip the call when no view is attached.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.DesignerDetailsView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.CommentListProtocol;
import cn.calvoro.protocol.DesignerDetailProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.simple.eventbus.EventBus;

/**
 * 设计师详情
 */
public class DesignerDetailsPresenter extends BasePresenter<DesignerDetailsView> {

    /**
     * 获取设计师详情
     * @param context
     * @param location 定位经纬度
     * @param designerId 设计师编号
     */
    public void getDesignerDetailInfo(Context context, String location, String designerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location",location);
        params.put("designerId",designerId);
        // Only success and failure are overridden on this CalvoroBaseCallBack, so designerDetails
        // is the single view method this request reports through.
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/designer/detail", params, new CalvoroBaseCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                if (getView() != null) {
                    try {
                        // Only Gson's JsonSyntaxException is caught here. In that case the view
                        // gets the parse-error constant and null in place of a protocol object.
                        DesignerDetailProtocol designerDetail = GsonUtils.getGson().fromJson(data, DesignerDetailProtocol.class);
                        getView().designerDetails(true, null, designerDetail);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        getView().designerDetails(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if (getView() != null) {
                    getView().designerDetails(false, error, null);
                }
            }
        });
    }

    /**
     * 判断用户是否收藏设计师
     * @param context
     * @param designerId
     */
    public void isFavorite(Context context, String designerId){
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId",designerId);
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/designer/is-favorite", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if (getView() != null) {
                    // Boolean.parseBoolean returns true only for "true" in any letter case. "1",
                    // "yes", null or any other body all read as not favorited.
                    getView().getIsFavorite(Boolean.parseBoolean(data));
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);

                if (getView() != null) {
                    // A failed request is reported the same way as "not favorited", so the view
                    // can't tell the two apart from this call.
                    getView().getIsFavorite(false);
                }
            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if (getView() != null) {
                    getView().tgtInvalid(error);
                }
            }
        });
    }

    /**
     * 检查是否已经预约了某个设计师
     * @param context
     * @param designerId 设计师编号
     */
    public void checkUserAppointment(Context context,String designerId){
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId",designerId);
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/appointment/check", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if (getView() != null) {
                    // The body is read the same way as in isFavorite: only "true" (case ignored)
                    // means an appointment already exists. A failed request also reports false.
                    getView().checkUserAppointment(Boolean.parseBoolean(data));
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);

                if (getView() != null) {
                    getView().checkUserAppointment(false);
                }
            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if (getView() != null) {
                    getView().tgtInvalid(error);
                }
            }
        });
    }

    /**
     * 用户收藏/取消收藏设计师
     * @param context
     * @param designerId 设计师编号
     */
    public void addOrRemoveFavorite(Context context, String designerId){
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId",designerId);
        // The progress indicator is shown before the post so it covers the whole round trip. Each
        // of the three callbacks below dismisses it.
        if(getView() != null){
            getView().progressShow();
        }
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/designer/add-remove-favorite", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if (getView() != null) {
                    getView().progressDismiss();
                    //添加收藏成功与失败
                    if (data.equals("0")) {
                        getView().addOrRemoveFavorite(false);
                    } else if (data.equals("1")) {
                        getView().addOrRemoveFavorite(true);
                    }
                    // The event is posted with an empty payload and the favorite-list tag whenever
                    // a view is attached. Subscribers to that tag therefore hear of every
                    // completed toggle, whichever way it went.
                    EventBus.getDefault().post("", "com.calvoro.favorite.list");
                }

            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);

                if (getView() != null) {
                    // A failure only shows a generic toast and dismisses the progress; no view
                    // method receives the error text.
                    Tools.toast("操作失败");
                    getView().progressDismiss();
                }

            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(error);
                }
            }

        });
    }

    /**
     * 根据设计师编号获取设计师留言列表
     * @param context
     * @param designerId 设计师编号
     * @param limit 请求返回条数
     * @param offset 偏移量
     */
    public void findDesignerFeedbackList(Context context, String designerId, String limit, String offset){
        // Same endpoint and parameters as CommentPresenter's feedback request, but only the parsed
        // CommentListProtocol is passed to the view, with no success flag or message.
        HashMap<String ,String> params=new HashMap<>();
        params.put("designerId",designerId);
        params.put("limit", limit);
        params.put("offset", offset);
        AppNetUtils.loadData(context, "https://app.atelier.example/app/v1/designer/feedback-list", params, new CalvoroBaseCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if(getView() != null){
                    //解析数据
                    try {
                        CommentListProtocol designerDetail = JSON.parseObject(data, CommentListProtocol.class);
                        getView().findDesignerFeedbackList(designerDetail);
                    } catch (com.alibaba.fastjson.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                // A failure only reaches the superclass handler; no view method is called.
                super.failure(errorCode, error);
            }
        });
    }


    /**
     * 根据设计师编号和用户获取排队队列
     * @param context
     * @param designerId 设计师编号
     */
    public void getQueueNoByDesignerAndUser(Context context,String designerId){
        HashMap<String,String> params = new HashMap<>();
        params.put("designerId",designerId);
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/queue/get-queueNo-by-designer-user", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if (getView() != null) {
                    getView().tgtInvalid(error);
                }
            }

            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if (getView() != null) {
                    //解析数据
                    try {
                        // org.json's JSONArray constructor throws JSONException unless the body is
                        // a JSON array. For example, "[]" gives an empty array, while "{}" goes to
                        // the catch.
                        JSONArray jsonArray = new JSONArray(data);
                        // Success passes an empty string as the message, where most success paths
                        // in this file pass null.
                        getView().getQueueByDesignerAndUser(true, "", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().getQueueByDesignerAndUser(true, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorcode, String error) {
                super.failure(errorcode, error);
                LogUtils.d(error);
                if (getView() != null) {
                    // Failure comes through the same view method as success, with false and the
                    // server's error text.
                    getView().getQueueByDesignerAndUser(false, error, null);
                }
            }
        });

    }

    /**
     * 根据设计师编号查询所有排队队列
     * @param context
     * @param designerId 设计师编号
     */
    public void getAllQueueNoByDesignerId(Context context,String designerId){
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId", designerId);
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/queue/get-all-queueNo-by-designerId", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                // The body is checked for null before the view is checked; a null body reports
                // nothing to the view.
                if (data != null) {
                    if (getView() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            // The all-queues result goes through getQueueByDesignerAndUser, the
                            // same view method the per-user query uses, so both reach the view
                            // through one entry point.
                            getView().getQueueByDesignerAndUser(true, "", jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().getQueueByDesignerAndUser(true, CalvoroConstants.DATA_PARSE_ERRRO, null);
                        }
                    }
                }
            }

            @Override
            public void failure(String errorcode, String error) {
                super.failure(errorcode, error);
                LogUtils.d(error);
                if (getView() != null) {
                    getView().getQueueByDesignerAndUser(false, error, null);
                }
            }
        });
    }

    /**
     * 通过设计师和用户查询排队队列
     * @param context
     * @param designerId 设计师编号
     */
    public void getAllQueueByDesignerAndUser(Context context,String designerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId", designerId);
        // success and failure here only call the superclass handlers; tgtInvalid is the only
        // outcome that reaches the view.
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/queue/get-queue-by-designer-user", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);

            }

            @Override
            public void failure(String errorcode, String error) {
                super.failure(errorcode, error);
            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if (getView() != null) {
                    getView().tgtInvalid(error);
                }
            }
        });
    }

}
