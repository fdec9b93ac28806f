/*
 * Requests one page of a designer's feedback list and reports the outcome to the attached
 * CommentView. findDesignerFeedbackList sends the designer id, limit and offset as string
 * parameters. The callback turns each result into one view call: the parsed CommentListProtocol on
 * success, the parse-error constant when the body won't parse, the server's error text on failure,
 * and tgtInvalid passed straight through.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.CommentView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.CommentListProtocol;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

public class CommentPresenter extends BasePresenter<CommentView>{

    /**
     *
     * @param context
     * @param designerId 设计师编号
     * @param limit 请求返回条数
     * @param offset 偏移量
     */
    public void findDesignerFeedbackList(Context context, String designerId,
                                         String limit, String offset){
        // limit and offset go out exactly as the caller formatted them, for example "10" and "0";
        // nothing here checks or converts them.
        HashMap<String,String> params=new HashMap<>();
        params.put("designerId", designerId);
        params.put("limit", limit);
        params.put("offset", offset);
        AppNetUtils.loadData(context, "https://app.atelier.example/app/v1/designer/feedback-list", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                // getView() is read again inside the callback and null-checked, so a reply that
                // arrives while no view is attached is dropped.
                if(getView() != null){
                    //解析数据
                    try {
                        // fastjson signals malformed text with its own JSONException, the one
                        // imported here. The catch turns that into DATA_PARSE_ERRRO with a null
                        // list.
                        CommentListProtocol designerDetail = JSON.parseObject(data, CommentListProtocol.class);
                        getView().findDesignerFeedbackList(true, null, designerDetail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().findDesignerFeedbackList(false, CalvoroConstants.DATA_PARSE_ERRRO,null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if(getView() != null){
                    // A failure goes through the same view method as success, with false and the
                    // server's error text, so the view handles both outcomes in one place.
                    getView().findDesignerFeedbackList(false,error,null);
                }
            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if(getView() != null){
                    getView().tgtInvalid(error);
                }
            }
        });
    }
}
