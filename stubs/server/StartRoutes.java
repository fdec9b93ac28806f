package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 启动时的接口: 版本检查(CheckVersionPresenter), 默认页签 SubscribeFragment 里的附近设计师与附近门店,
 * 我的页与侧栏显示的联系电话
 */
public class StartRoutes {

    public static void register(final CalvoroServer s) {
        s.route("/appstore/app-update", q -> appUpdate(s, q));
        s.route("/app/v1/designer/nearby", q -> s.ok(designersNearby(s, q)));
        s.route("/app/v1/store/nearby", q -> s.ok(storesNearby(s, q)));
        s.route("/app/v1/help/contract-phone", q -> {
            s.requireTicket(q.params);
            return s.ok(s.seed.get("contractPhone").getAsString());
        });
    }

    /** 比较 version_code 与种子里的当前版本: 有新版本时 data 为版本信息, 否则无 data */
    private static JsonObject appUpdate(CalvoroServer s, CalvoroServer.Request q) {
        JsonObject current = s.seed.getAsJsonObject("appVersion");
        if (!current.get("package_name").getAsString().equals(q.param("package_name"))) {
            return s.fail("未知的应用: " + q.param("package_name"));
        }
        if (q.intParam("version_code", 0) >= current.get("version_code").getAsInt()) {
            return s.ok("已是最新版本", null);
        }
        return s.ok("发现新版本", current);
    }

    /** 附近设计师: sortType 1-综合(评分) 2-最近 3-成交最多, 按 offset/limit 分页 */
    private static List<JsonObject> designersNearby(CalvoroServer s, CalvoroServer.Request q) {
        String location = q.param("location");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("designers")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject store = s.find("stores", "id", d.get("storeId").getAsInt());
            JsonObject o = new JsonObject();
            for (String key : new String[]{"designerId", "name", "photo", "score", "orderCount", "newProductionList"}) {
                o.add(key, d.get(key));
            }
            o.addProperty("storeName", store.get("name").getAsString());
            o.addProperty("distance", distance(location, store));
            list.add(o);
        }
        final String field = "2".equals(q.param("sortType")) ? "distance" : "3".equals(q.param("sortType")) ? "orderCount" : "score";
        final int sign = "distance".equals(field) ? 1 : -1;
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = sign * Integer.compare(a.get(field).getAsInt(), b.get(field).getAsInt());
                return c != 0 ? c : Integer.compare(a.get("designerId").getAsInt(), b.get("designerId").getAsInt());
            }
        });
        return s.page(list, q);
    }

    /** 附近门店: 有定位时由近及远, 成交量与入驻设计师头像由设计师汇总 */
    private static List<JsonObject> storesNearby(CalvoroServer s, CalvoroServer.Request q) {
        String location = q.param("location");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "name", "coverImage", "score", "status", "latitude", "longitude"}) {
                o.add(key, store.get(key));
            }
            int orders = 0;
            List<String> photos = new ArrayList<>();
            for (JsonElement d : s.seed.getAsJsonArray("designers")) {
                if (d.getAsJsonObject().get("storeId").getAsInt() == store.get("id").getAsInt()) {
                    orders += d.getAsJsonObject().get("orderCount").getAsInt();
                    photos.add(d.getAsJsonObject().get("photo").getAsString());
                }
            }
            o.addProperty("totalOrderCount", orders);
            o.add("newDesignerPhotoList", s.gson.toJsonTree(photos));
            o.addProperty("distance", distance(location, store));
            list.add(o);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Integer.compare(a.get("distance").getAsInt(), b.get("distance").getAsInt());
                return c != 0 ? c : Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt());
            }
        });
        return s.page(list, q);
    }

    static int distance(String location, JsonObject store) {
        return CalvoroServer.distance(location, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
    }
}
