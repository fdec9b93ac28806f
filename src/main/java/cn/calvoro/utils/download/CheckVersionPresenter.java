/*
 * Asks a remote update endpoint whether a newer build exists and reports the outcome to an
 * attached CheckVersionView. checkVersion posts a fixed version code and package name through
 * AppNetUtils. The anonymous CalvoroCallBack turns each network outcome into at most one view
 * call, and skips the call when no view is attached.
 */
package cn.calvoro.utils.download;

import android.content.Context;

import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

public class CheckVersionPresenter extends BasePresenter<CheckVersionView> {

    /**
     * Sent as a decimal string, so the request carries version_code=1003.
     */
    private  static final int VERSION_CODE=1003;

    private   static final java.lang.String  PACKAGENAME="cn.calvoro";


    public void checkVersion(final Context context )
    {

        HashMap<String ,String > map=new HashMap<>();

        map.put("version_code",String.valueOf(VERSION_CODE));


        map.put("package_name",PACKAGENAME);

        // Each callback checks getView() again because the view may have detached by the time the
        // response arrives.
        AppNetUtils.postAll(context, "https://api.vendor.example/appstore/app-update", map, new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String msg) {
                if(getView()!=null)
                {
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void failure(String result, String message) {

                if(getView()!=null)
                {
                    getView().checkFailure(message);
                 }

            }

            @Override
            public void success(String responese) {

                      if(getView()!=null) {

                          if (responese != null) {

                              VersionProtocol protocol = null;

                              try {
                                  // Malformed JSON is caught and leaves protocol null, which falls
                                  // through to the generic failure message below.
                                  protocol = GsonUtils.getGson().fromJson(responese, VersionProtocol.class);

                              }catch (JsonSyntaxException ex){

                              }


                              if (protocol != null) {


                                  // When a reply parses but has success false, the message is
                                  // taken from the raw response through Tools.getMsg rather than
                                  // from errorMsg.
                                  if (protocol.success) {

                                      getView().checkSuccess(protocol);

                                  } else {
                                      getView().checkFailure(Tools.getMsg(responese));

                                  }
                              } else {
                                  // Reached when parsing failed or produced no object.
                                  getView().checkFailure("检查失败");
                              }

                          } else {
                              getView().checkFailure("检查失败");

                          }

                }
                   }
        });

    }
}
