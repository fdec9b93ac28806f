/*
 * Sends identity-verification material in two steps: uploadPicture posts one image file as a
 * multipart upload, and certifyCommit posts the form fields the caller builds. Both methods report
 * to the attached CertifyView. Each shows a progress indicator before its request and closes it in
 * each completion callback that finds a view. Every callback re-checks getView(), since it may
 * return null by the time the response arrives. The static client is set up once when the class
 * loads, with a 60-second timeout, an Accept header and a custom User-Agent.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;
import android.os.Build;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.CertifyView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.zalnolix.android.commons.entity.UploadParams;
import com.zalnolix.android.commons.http.UploadCheckLoginCallback;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.UUID;

public class CertifyPresenter extends BasePresenter<CertifyView> {
    /**
     * Static, so one client and its headers are shared by every instance of this presenter and
     * configured only once, by the block below.
     */
    private static AsyncHttpClient uploadAsyncHttpClient = new AsyncHttpClient();

    static {
        // AsyncHttpClient takes the timeout in milliseconds, so this is 60 seconds.
        uploadAsyncHttpClient.setTimeout(60000);
        uploadAsyncHttpClient.addHeader("Accept", "text/html;charset=UTF-8,application/json");
        //使用系统默认的UserAgent
        String userAgent = System.getProperty("http.agent", Build.FINGERPRINT);
        // Keeps the agent string from its first space onward, so "VM/1 (Linux; U)" becomes "
        // (Linux; U)". If there is no space, the whole string is kept and appended without a
        // separator.
        int biaoshi = userAgent.indexOf(" ");
        if (biaoshi != -1) {
            userAgent = userAgent.substring(biaoshi);
        }
        // File.separator is "/" on Android, so the example above yields "CALVORO/1.1 (Linux; U)".
        // The leading space kept by the substring is what separates the two parts.
        uploadAsyncHttpClient.addHeader("User-Agent", "CALVORO" + File.separator + "1.1" + userAgent);
    }

    /**
     * @param type                 类型
     * @param file                 文件
     */
    public void uploadPicture(final Context myContext,String type, File file) {
        // Describes the single file part. It is sent under the form field "picture" with a random
        // UUID file name, so repeated uploads of the same file get distinct names, while type
        // travels as an ordinary form field.
        UploadParams mUploadParams = new UploadParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        mUploadParams.key = "picture";
        mUploadParams.fileName = UUID.randomUUID() + ".png";
        mUploadParams.contentType = "image/*";
        mUploadParams.targetFile = file;
        // Progress is opened before the request so that the completion callbacks below have
        // something to dismiss.
        if (getView() != null) {
            getView().progressShow();
        }
        try {
            // If the helper throws FileNotFoundException for the target file, control jumps to the
            // catch below and none of these callbacks run.
            ZalnolixHttpUtils.upload(myContext, "https://api.member-hub.example/v1/certify/upload", mUploadParams, params, new UploadCheckLoginCallback() {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    LogUtils.d("----------------------" + (bytesWritten / totalSize) + "进度");
                }

                @Override
                public void failure(String msg) {
                    // Failure that carries only a message: the view gets the text first, then the
                    // progress indicator is closed.
                    if (getView() != null) {
                        getView().certifyUploadFailure(msg);
                        getView().progressDismiss();
                    }
                }

                @Override
                public void tgtInvalid(String message) {
                    // The message is forwarded unchanged to the view's tgtInvalid, which decides
                    // what to do next. Progress is closed afterwards.
                    if (getView() != null) {
                        getView().tgtInvalid(message);
                        getView().progressDismiss();
                    }
                }

                @Override
                public void success(String json) {
                    if (getView() != null) {
                        getView().progressDismiss();
                        // Starts as null so that a parse exception falls through to the
                        // parse-error branch below instead of propagating out of the callback.
                        BaseProtocol baseProtocol = null;
                        try {
                            baseProtocol = GsonUtils.getGson().fromJson(json, BaseProtocol.class);
                        } catch (Exception e) {
                            // Reports the raw response together with the exception, under a fixed
                            // tag, so that malformed bodies can be diagnosed.
                            ErrorUtils.uploadException(myContext, "UploadIMG.content" +
                                    " ->" + json, e);
                        }
                        LogUtils.d("---------" + json);
                        if (baseProtocol != null) {
                            // On success, only the data field is re-serialized for the view, so
                            // {"success":true,"data":{"id":"7"}} yields {"id":"7"}. Otherwise the
                            // server's msg becomes the failure text.
                            if (baseProtocol.success)
                                getView().certifyUploadSuccess(GsonUtils.getGson().toJson(baseProtocol.data));
                            else {
                                getView().progressDismiss();
                                getView().certifyUploadFailure(baseProtocol.msg);
                            }
                        } else {
                            // Reached when parsing threw or Gson returned null, which is what it
                            // does for an empty body.
                            getView().progressDismiss();
                            getView().certifyUploadFailure("解析数据出错...");
                        }
                    }
                }

                @Override
                public void failure(String statusCode, String errorStr) {
                    if (getView() != null) {
                        getView().progressDismiss();
                        getView().certifyUploadFailure(errorStr);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传提交返回
     *
     * @param mContext
     * @param url      访问链接
     * @param params   认证信息
     */
    public void certifyCommit(Context mContext, String url, HashMap<String, String> params) {
        // Called without a null check, so a view must be attached before this method runs.
        getView().progressShow();
        AppNetUtils.postAll(mContext, url, params, new CalvoroCallBack() {

            @Override
            public void success(String json) {
                if (getView() != null) {
                    getView().progressDismiss();
                    // Unlike the parse in uploadPicture, this parse is not wrapped in try/catch.
                    BaseProtocol baseProtocol = GsonUtils.getGson().fromJson(json, BaseProtocol.class);
                    if (baseProtocol != null) {
                        // Unlike uploadPicture, success hands the whole raw JSON to the view
                        // rather than just the data field.
                        if (baseProtocol.success)
                            getView().certifyCommitSuccess(json);
                        else
                            getView().certifyCommitFailure(baseProtocol.msg);
                    } else
                        getView().certifyCommitFailure(CalvoroConstants.DATA_PARSE_ERRRO);
                }
            }

            @Override
            public void failure(String errorStr) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().certifyCommitFailure(errorStr);
                }
            }

            @Override
            public void tgtInvalid(String msg) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }
        });
    }
}
