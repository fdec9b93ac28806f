/*
 * Loads the designer lists shown on list screens: nearby designers sorted by a caller-chosen type,
 * a name search around a location, and the user's paged favorites. The nearby and name-search
 * requests both parse the body with Gson into a List of DesignerListProtocol. Both report through
 * searchNearbyDesignerList or searchNearbyDesignerListFail, so their results share the same view
 * methods. Favorites are unwrapped from FavoriteDesignerProtocol.list and reported with a success
 * flag. Only the name search drives the progress indicator.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.DesignerView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.DesignerListProtocol;
import cn.calvoro.protocol.FavoriteDesignerProtocol;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignerListPresenter extends BasePresenter<DesignerView>{

    /**
     * 获取附近设计师
     * @param context
     * @param location 定位经纬度
     * @param sortType 排序类型
     * @param limit 每页显示条数
     * @param offset 从第几条开始
     */
    public void searchNearbyDesignerList(Context context, String location, String sortType,
                                         String limit, String offset){
        // All four values are sent as strings exactly as given. The caller chooses the sortType
        // value and formats limit and offset, for example "20" and "0" for the first twenty
        // entries.
        HashMap<String, String> params=new HashMap<String, String>();
        params.put("location", location);
        params.put("sortType", sortType);
        params.put("limit", limit);
        params.put("offset", offset);

        AppNetUtils.post(context, "https://app.atelier.example/app/v1/designer/nearby", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if(getView() != null){
                    //解析数据
                    try {
                        // The anonymous TypeToken subclass keeps the
                        // ArrayList<DesignerListProtocol> element type that erasure would
                        // otherwise drop, so Gson builds DesignerListProtocol items and not
                        // generic maps.
                        Type type = new TypeToken<ArrayList<DesignerListProtocol>>() {}.getType();
                        List<DesignerListProtocol> designerLists = GsonUtils.getGson().fromJson(data, type);
                        getView().searchNearbyDesignerList(designerLists);
                    } catch (Exception e) {
                        // Any exception raised while parsing, not only a JSON syntax error, is
                        // reported as the parse-error constant. Unlike the other catches, this one
                        // does not print the exception.
                        getView().searchNearbyDesignerListFail(CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if(getView() != null){
                    getView().searchNearbyDesignerListFail(error);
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
     * 我的收藏列表-分页
     * @param context
     * @param location 定位经纬度
     * @param limit 每页显示条数
     * @param offset 从第几条开始
     */
    public void userFavoriteDesignerList(Context context,String location,
                String limit,String offset){
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("limit", limit);
        params.put("offset", offset);
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/designer/favorite-list", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if(getView() != null){
                    try {
                        // If Gson yields null for the body, reading .list throws
                        // NullPointerException. The catch below also turns that into the
                        // parse-error report.
                        FavoriteDesignerProtocol favoriteDesigner = GsonUtils.getGson().fromJson(data, FavoriteDesignerProtocol.class);
                        // The view receives the inner list, not the FavoriteDesignerProtocol
                        // wrapper, with null as the message.
                        getView().userFavoriteDesignerList(true, null, favoriteDesigner.list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().userFavoriteDesignerList(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if(getView() != null){
                    getView().userFavoriteDesignerList(false,error,null);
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

    /**
     * 根据姓名搜索附近设计师列表
     * @param context
     * @param location 经纬度
     * @param name 设计师姓名或昵称
     * @param limit 每页显示条数
     * @param offset 从第几条开始
     */
    public void searchNearbyDesignerListByName(Context context, String location,
                   String name, String limit, String offset){
        // This call has no null check, so a view must already be attached when the search starts;
        // the callbacks check again before using it.
        getView().progressShow();
        HashMap<String, String> params=new HashMap<String, String>();
        params.put("location", location);
        params.put("name", name);
        params.put("limit", limit);
        params.put("offset", offset);

        // Only success and failure are overridden here, and both dismiss the progress shown above
        // before passing on the result or the error.
        AppNetUtils.loadData(context, "https://app.atelier.example/app/v1/designer/search", params, new CalvoroBaseCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if(getView() != null){
                    // The progress is dismissed before parsing, so it goes away even when the body
                    // fails to parse.
                    getView().progressDismiss();
                    //解析数据
                    try {
                        // The TypeToken use is the same as in searchNearbyDesignerList, so
                        // name-search results arrive as the same DesignerListProtocol items.
                        Type type = new TypeToken<ArrayList<DesignerListProtocol>>() {}.getType();
                        List<DesignerListProtocol> designerLists = GsonUtils.getGson().fromJson(data, type);
                        getView().searchNearbyDesignerList(designerLists);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().searchNearbyDesignerListFail(CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                //获取数据失败
                if(getView() != null){
                    getView().progressDismiss();
                    getView().searchNearbyDesignerListFail(error);
                }
            }
        });
    }
}
