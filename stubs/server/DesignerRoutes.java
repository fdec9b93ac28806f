package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 设计师与门店: 设计师详情、按姓名搜索、收藏(每个账号自己的收藏, 后加的在前)与收藏列表、评论列表,
 * 门店详情, 以及设计师详情页查的排队队列编号与队列详情(种子 queues: 每个队列一个 queueNo, list 为排在其中的人)
 */
public class DesignerRoutes {

    public static void register(final CalvoroServer s) {
        s.route("/app/v1/designer/detail", q -> designerDetail(s, q));
        s.route("/app/v1/designer/search", q -> s.ok(search(s, q)));
        s.route("/app/v1/designer/is-favorite", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            return s.ok(favorites(a).contains(q.intParam("designerId", 0)));
        });
        s.route("/app/v1/designer/add-remove-favorite", q -> addRemoveFavorite(s, q));
        s.route("/app/v1/designer/favorite-list", q -> favoriteList(s, q));
        s.route("/app/v1/designer/feedback-list", q -> feedbackList(s, q));
        s.route("/app/v1/store/detail", q -> storeDetail(s, q));
        s.route("/app/v1/queue/get-all-queueNo-by-designerId", q -> {
            s.requireTicket(q.params);
            return s.ok(queueNos(s, q.intParam("designerId", 0), -1));
        });
        s.route("/app/v1/queue/get-queueNo-by-designer-user", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            return s.ok(queueNos(s, q.intParam("designerId", 0), a.userId));
        });
        s.route("/app/v1/queue/get-queue-by-designer-user", q -> queuesOfUser(s, q));
    }

    /** 收藏的设计师编号(按收藏先后) */
    private static Set<Integer> favorites(CalvoroServer.Account a) {
        return a.get("favoriteDesigners", LinkedHashSet::new);
    }

    /** 设计师列表的一项(DesignerListProtocol), 距离从 location 到其所在门店 */
    private static JsonObject listItem(CalvoroServer s, JsonObject d, String location) {
        JsonObject store = s.find("stores", "id", d.get("storeId").getAsInt());
        JsonObject o = new JsonObject();
        for (String key : new String[]{"designerId", "name", "photo", "score", "orderCount", "newProductionList"}) {
            o.add(key, d.get(key));
        }
        o.addProperty("storeName", store.get("name").getAsString());
        o.addProperty("distance", StartRoutes.distance(location, store));
        return o;
    }

    private static JsonObject designerDetail(CalvoroServer s, CalvoroServer.Request q) {
        JsonObject d = s.find("designers", "designerId", q.intParam("designerId", 0));
        if (d == null) {
            return s.fail("设计师不存在");
        }
        JsonObject o = listItem(s, d, q.param("location"));
        o.add("introduction", d.get("introduction"));
        o.add("phone", d.get("phone"));
        return s.ok(o);
    }

    /** 姓名含关键字的设计师, 由近及远 */
    private static List<JsonObject> search(CalvoroServer s, CalvoroServer.Request q) {
        String name = q.param("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("designers")) {
            JsonObject d = e.getAsJsonObject();
            if (name.length() > 0 && d.get("name").getAsString().contains(name)) {
                list.add(listItem(s, d, q.param("location")));
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(a.get("distance").getAsInt(), b.get("distance").getAsInt());
            }
        });
        return s.page(list, q);
    }

    /** 收藏或取消收藏: data 为 "1"(已收藏) 或 "0"(已取消) */
    private static JsonObject addRemoveFavorite(CalvoroServer s, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        int id = q.intParam("designerId", 0);
        if (s.find("designers", "designerId", id) == null) {
            return s.fail("设计师不存在");
        }
        Set<Integer> favorites = favorites(a);
        if (favorites.remove(id)) {
            return s.ok("已取消收藏", "0");
        }
        favorites.add(id);
        return s.ok("已收藏", "1");
    }

    /** 我收藏的设计师, 后收藏的在前: {list, total} */
    private static JsonObject favoriteList(CalvoroServer s, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        List<JsonObject> list = new ArrayList<>();
        for (Integer id : favorites(a)) {
            list.add(0, listItem(s, s.find("designers", "designerId", id), q.param("location")));
        }
        JsonObject data = new JsonObject();
        data.add("list", s.gson.toJsonTree(s.page(list, q)));
        data.addProperty("total", list.size());
        return s.ok(data);
    }

    /** 设计师的评论, 新的在前: {total, list} */
    private static JsonObject feedbackList(CalvoroServer s, CalvoroServer.Request q) {
        int id = q.intParam("designerId", 0);
        if (s.find("designers", "designerId", id) == null) {
            return s.fail("设计师不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("designerId").getAsInt() == id) {
                list.add(e.getAsJsonObject());
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("createDateStr").getAsString().compareTo(a.get("createDateStr").getAsString());
            }
        });
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("list", s.gson.toJsonTree(s.page(list, q)));
        return s.ok(data);
    }

    /** 门店详情: 入驻设计师、成交量由设计师汇总 */
    private static JsonObject storeDetail(CalvoroServer s, CalvoroServer.Request q) {
        JsonObject store = s.find("stores", "id", q.intParam("storeId", 0));
        if (store == null) {
            return s.fail("门店不存在");
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "coverImage", "score", "phone", "status", "bigImageList"}) {
            o.add(key, store.get(key));
        }
        JsonArray designers = new JsonArray();
        int orders = 0;
        for (JsonElement e : s.seed.getAsJsonArray("designers")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("storeId").getAsInt() == store.get("id").getAsInt()) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"designerId", "name", "photo", "score"}) {
                    item.add(key, d.get(key));
                }
                item.addProperty("orderCount", d.get("orderCount").getAsString());
                designers.add(item);
                orders += d.get("orderCount").getAsInt();
            }
        }
        o.addProperty("totalOrderCount", orders);
        o.addProperty("designerCount", designers.size());
        o.add("designerList", designers);
        o.addProperty("distance", StartRoutes.distance(q.param("location"), store));
        return s.ok(o);
    }

    /** 设计师的队列编号; userId 不为 -1 时只取该用户排在其中的 */
    private static List<String> queueNos(CalvoroServer s, int designerId, int userId) {
        List<String> nos = new ArrayList<>();
        for (JsonObject queue : queuesOf(s, designerId)) {
            if (userId == -1 || !entriesOf(queue, userId).isEmpty()) {
                nos.add(queue.get("queueNo").getAsString());
            }
        }
        return nos;
    }

    /** 该用户在该设计师各队列中的排位(带 queueNo) */
    private static JsonObject queuesOfUser(CalvoroServer s, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject queue : queuesOf(s, q.intParam("designerId", 0))) {
            for (JsonObject entry : entriesOf(queue, a.userId)) {
                JsonObject o = entry.deepCopy();
                o.add("queueNo", queue.get("queueNo"));
                list.add(o);
            }
        }
        return s.ok(list);
    }

    private static List<JsonObject> queuesOf(CalvoroServer s, int designerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("queues")) {
            if (e.getAsJsonObject().get("designerId").getAsInt() == designerId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> entriesOf(JsonObject queue, int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : queue.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }
}
