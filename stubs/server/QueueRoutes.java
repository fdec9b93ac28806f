package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 定制排队与排号交易. 队列在种子 queues 里(每个队列一个 queueNo, list 为其中的排号, 按 sortNo 先后): 一个排号(id, sortNo,
 * queueSort 不变)由某人的订单(userId, nickName, gender, photo, orderId, categoryName)占着. 排在后面的人可出价申请
 * 买前面的排号(出价从余额里冻结), 排号的主人同意后两人互换排号, 出价的九成(平台收一成手续费)转给主人, 该排号这一轮竞价结束
 * (periodNum 加一, 同轮其他申请被拒), 两人其他未决的申请取消; 主人也可拒绝, 申请人可取消. 钱在账号的钱包里
 * (WalletRoutes.Wallet: 未决的出价记在 progressAmount, 即"参与排号金额").
 */
public class QueueRoutes {

    /** 申请状态: 1-申请中 2-已拒绝 3-已取消 4-已成交 */
    static final String[] STATUS_TEXT = {"", "申请中", "已拒绝", "已取消", "已成交"};

    /** 一条买号申请 */
    static class Apply {
        String id;
        int applyerId;
        String applyRankNumberId;
        int targetUserId;
        String targetRankNumberId;
        int amount;
        int status = 1;
        long applyTime;
        long updateTime;
        int periodNum;
        String applyQueueSort;
        String targetQueueSort;
        String applyOrderId;
        String applyCategory;
        String targetOrderId;
        String targetCategory;
    }

    public static void register(final CalvoroServer s) {
        final List<Apply> applies = new ArrayList<>();

        s.route("/app/v1/queue/queue-designer", q -> queueDesigner(s, q));
        s.route("/app/v1/queue/all-queue-no", q -> allQueueNo(s, q));
        s.route("/app/v1/queue/queue-detail", q -> queueDetail(s, q));
        s.route("/app/v1/queue/get-rank-number-info", q -> {
            s.requireTicket(q.params);
            JsonObject entry = entry(s, q.param("rankNumberId"));
            return entry == null ? s.fail("排号不存在") : s.ok(entry);
        });
        s.route("/app/v1/queue/get-all-periodNum", q -> {
            s.requireTicket(q.params);
            JsonObject target = entry(s, q.param("targetRankNumberId"));
            if (target == null) {
                return s.fail("排号不存在");
            }
            List<String> rounds = new ArrayList<>();
            for (int round = period(target); round >= 1; round--) {
                for (Apply ap : applies) {
                    if (ap.targetRankNumberId.equals(q.param("targetRankNumberId")) && ap.periodNum == round) {
                        rounds.add(round == period(target) ? "0" : String.valueOf(round));
                        break;
                    }
                }
            }
            return s.ok(rounds);
        });
        s.route("/app/v1/queue/find-rank-number-apply", q -> findRankNumberApply(s, applies, q));
        s.route("/app/v1/queue/check-my-apply", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            JsonObject o = new JsonObject();
            o.addProperty("exist", 0);
            for (Apply ap : applies) {
                if (ap.applyerId == a.userId && ap.status == 1 && ap.applyRankNumberId.equals(q.param("applyRankNumberId"))
                        && ap.targetRankNumberId.equals(q.param("targetRankNumberId"))) {
                    o.addProperty("exist", 1);
                    o.addProperty("amount", String.valueOf(ap.amount));
                }
            }
            return s.ok(o);
        });
        // 可用于出价的钱: 余额减去未决出价(出价人以票据为准)
        s.route("/app/v1/queue/get-offer-price", q -> {
            WalletRoutes.Wallet w = WalletRoutes.wallet(s.requireTicket(q.params));
            return s.ok(money(w.balance - w.progressAmount));
        });
        s.route("/app/v1/queue/insert-apply-record", q -> insertApply(s, applies, q));
        s.route("/app/v1/queue/my-apply", q -> myApplies(s, applies, q, true));
        s.route("/app/v1/queue/my-receive", q -> myApplies(s, applies, q, false));
        s.route("/app/v1/queue/my-receive-agree", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Apply ap = find(applies, q.param("rankNumberApplyId"));
            String refusal = refusal(ap, a, false);
            if (refusal != null) {
                return s.fail(refusal);
            }
            trade(s, applies, ap);
            return s.ok("已同意, 排号已互换", null);
        });
        s.route("/app/v1/queue/my-receive-reject", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Apply ap = find(applies, q.param("rankNumberApplyId"));
            String refusal = refusal(ap, a, false);
            if (refusal != null) {
                return s.fail(refusal);
            }
            close(s, ap, 2);
            return s.ok("已拒绝该申请", null);
        });
        // 取消: app 从 data 里读 {success, msg}
        s.route("/app/v1/queue/my-apply-cancel", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Apply ap = find(applies, q.param("rankNumberApplyId"));
            String refusal = refusal(ap, a, true);
            if (refusal != null) {
                return s.fail(refusal);
            }
            close(s, ap, 3);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("msg", "已取消申请");
            return s.ok("已取消申请", o);
        });
    }

    // ---------------------------------------------------------------- 队列

    /** 订单所在队列的设计师 */
    private static JsonObject queueDesigner(CalvoroServer s, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        JsonObject mine = orderEntry(s, a, q.param("orderNo"));
        if (mine == null) {
            return s.fail("该订单没有在排队");
        }
        int designerId = mine.get("designerId").getAsInt();
        JsonObject d = s.find("designers", "designerId", designerId);
        JsonObject store = s.find("stores", "id", d.get("storeId").getAsInt());
        JsonObject o = new JsonObject();
        for (String key : new String[]{"designerId", "name", "photo", "score", "orderCount"}) {
            o.add(key, d.get(key));
        }
        o.addProperty("storeId", store.get("id").getAsString());
        o.add("storeName", store.get("name"));
        o.addProperty("distance", StartRoutes.distance(q.param("location"), store));
        int count = 0;
        for (JsonObject queue : queues(s, designerId)) {
            count += queue.getAsJsonArray("list").size();
        }
        o.addProperty("allQueueNum", count);
        return s.ok(o);
    }

    /** 订单的排号与该设计师的所有队列(订单所在的在前) */
    private static JsonObject allQueueNo(CalvoroServer s, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        JsonObject mine = orderEntry(s, a, q.param("orderNo"));
        if (mine == null) {
            return s.fail("该订单没有在排队");
        }
        JsonArray nos = new JsonArray();
        nos.add(mine.get("queueNo"));
        for (JsonObject queue : queues(s, mine.get("designerId").getAsInt())) {
            if (!queue.get("queueNo").equals(mine.get("queueNo"))) {
                nos.add(queue.get("queueNo"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("myQueueSort", mine.get("queueSort"));
        o.add("myQueueNo", mine.get("queueNo"));
        o.add("myRankNumberId", mine.get("id"));
        o.add("queueSortCount", mine.get("sortNo"));
        o.add("allQueueNo", nos);
        return s.ok(o);
    }

    /** 一个队列里的排号(按 offset/limit): QueueDetailProtocol 读 data 里的 {success, data: {total, list}} */
    private static JsonObject queueDetail(CalvoroServer s, CalvoroServer.Request q) {
        s.requireTicket(q.params);
        for (JsonObject queue : queues(s, q.intParam("designerId", 0))) {
            if (queue.get("queueNo").getAsString().equals(q.param("queueNo"))) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : queue.getAsJsonArray("list")) {
                    list.add(entry(s, e.getAsJsonObject().get("id").getAsString()));
                }
                list.sort((x, y) -> Integer.compare(x.get("sortNo").getAsInt(), y.get("sortNo").getAsInt()));
                return s.ok(nested(s, list, q));
            }
        }
        return s.fail("没有这个排队队列");
    }

    private static List<JsonObject> queues(CalvoroServer s, int designerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("queues")) {
            if (e.getAsJsonObject().get("designerId").getAsInt() == designerId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** 种子里的排号(可改) */
    private static JsonObject slot(CalvoroServer s, String id) {
        for (JsonElement queue : s.seed.getAsJsonArray("queues")) {
            for (JsonElement e : queue.getAsJsonObject().getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** 排号连同所在队列号, 没有时 null */
    private static JsonObject entry(CalvoroServer s, String id) {
        for (JsonElement queue : s.seed.getAsJsonArray("queues")) {
            for (JsonElement e : queue.getAsJsonObject().getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.add("queueNo", queue.getAsJsonObject().get("queueNo"));
                    return o;
                }
            }
        }
        return null;
    }

    /** 该账号的订单占着的排号 */
    private static JsonObject orderEntry(CalvoroServer s, CalvoroServer.Account a, String orderNo) {
        for (JsonElement queue : s.seed.getAsJsonArray("queues")) {
            for (JsonElement e : queue.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsInt() == a.userId && o.has("orderId") && o.get("orderId").getAsString().equals(orderNo)) {
                    return entry(s, o.get("id").getAsString());
                }
            }
        }
        return null;
    }

    /** 付了款的订单排到其设计师最后一个队列的末尾(没有队列就开一个), 回它的排号 */
    static String enqueue(CalvoroServer s, CalvoroServer.Account a, JsonObject order) {
        int designerId = 0;
        for (JsonElement d : s.seed.getAsJsonArray("designers")) {
            if (d.getAsJsonObject().get("name").getAsString().equals(order.get("designerName").getAsString())) {
                designerId = d.getAsJsonObject().get("designerId").getAsInt();
            }
        }
        List<JsonObject> own = queues(s, designerId);
        JsonObject queue;
        if (own.isEmpty()) {
            queue = new JsonObject();
            queue.addProperty("queueNo", "Q" + designerId + "-1");
            queue.addProperty("designerId", designerId);
            queue.add("list", new JsonArray());
            s.seed.getAsJsonArray("queues").add(queue);
        } else {
            queue = own.get(own.size() - 1);
        }
        JsonArray list = queue.getAsJsonArray("list");
        String prefix = list.size() == 0 ? "Q" : list.get(list.size() - 1).getAsJsonObject().get("queueSort").getAsString().replaceAll("\\d", "");
        JsonObject slot = new JsonObject();
        slot.addProperty("id", "order-" + order.get("orderNo").getAsString());
        slot.addProperty("sortNo", list.size() + 1);
        slot.addProperty("queueSort", String.format(Locale.CHINA, "%s%03d", prefix, list.size() + 1));
        slot.addProperty("designerId", designerId);
        slot.addProperty("userId", a.userId);
        slot.addProperty("nickName", a.nickName);
        slot.addProperty("gender", a.gender);
        slot.addProperty("photo", a.photo);
        slot.addProperty("status", 0);
        slot.addProperty("expectedCustomizedTimeText", "");
        slot.addProperty("startCustomizedTime", 0);
        slot.addProperty("orderId", order.get("orderNo").getAsString());
        slot.add("categoryName", order.get("categoryName"));
        list.add(slot);
        return slot.get("queueSort").getAsString();
    }

    /** 排号当前的竞价轮次(从 1 起) */
    private static int period(JsonObject slot) {
        return slot.has("periodNum") ? slot.get("periodNum").getAsInt() : 1;
    }

    // ---------------------------------------------------------------- 买号申请

    /** 票据主人(mine: 申请人, 否则被申请的人)的这条申请已不能处理时, 回拒绝的话; 能处理回 null */
    private static String refusal(Apply ap, CalvoroServer.Account a, boolean mine) {
        if (ap == null || (mine ? ap.applyerId : ap.targetUserId) != a.userId) {
            return "申请不存在";
        }
        return ap.status != 1 ? "该申请已" + STATUS_TEXT[ap.status] : null;
    }

    /** 我发出的(mine)或收到的出价, 最新的在前 */
    private static JsonObject myApplies(CalvoroServer s, List<Apply> applies, CalvoroServer.Request q, boolean mine) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        List<JsonObject> list = new ArrayList<>();
        for (int i = applies.size() - 1; i >= 0; i--) {
            Apply ap = applies.get(i);
            if ((mine ? ap.applyerId : ap.targetUserId) == a.userId) {
                list.add(applyItem(s, ap, mine));
            }
        }
        return s.ok(nested(s, list, q));
    }

    private static JsonObject insertApply(CalvoroServer s, List<Apply> applies, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        int amount = q.intParam("amount", 0);
        if (amount <= 0) {
            return s.fail("请输入出价金额");
        }
        JsonObject mine = entry(s, q.param("applyRankNumberId"));
        JsonObject target = entry(s, q.param("targetRankNumberId"));
        if (mine == null || mine.get("userId").getAsInt() != a.userId) {
            return s.fail("您在该队列中没有排号");
        }
        if (target == null || !target.get("queueNo").equals(mine.get("queueNo"))) {
            return s.fail("只能购买同一队列中的排号");
        }
        if (target.get("sortNo").getAsInt() >= mine.get("sortNo").getAsInt()) {
            return s.fail("只能购买排在您前面的排号");
        }
        for (Apply ap : applies) {
            if (ap.status == 1 && ap.applyerId == a.userId && ap.targetRankNumberId.equals(q.param("targetRankNumberId"))) {
                return s.fail("您已申请过该排号, 请等待对方处理");
            }
        }
        WalletRoutes.Wallet wallet = WalletRoutes.wallet(a);
        if (amount > wallet.balance - wallet.progressAmount) {
            return s.fail("可用余额不足, 请先充值");
        }
        wallet.progressAmount += amount;
        Apply ap = new Apply();
        ap.id = String.valueOf(applies.size() + 1);
        ap.applyerId = a.userId;
        ap.applyRankNumberId = mine.get("id").getAsString();
        ap.targetUserId = target.get("userId").getAsInt();
        ap.targetRankNumberId = target.get("id").getAsString();
        ap.amount = amount;
        ap.applyTime = System.currentTimeMillis();
        ap.updateTime = ap.applyTime;
        ap.periodNum = period(target);
        ap.applyQueueSort = mine.get("queueSort").getAsString();
        ap.targetQueueSort = target.get("queueSort").getAsString();
        ap.applyOrderId = text(mine, "orderId");
        ap.applyCategory = text(mine, "categoryName");
        ap.targetOrderId = text(target, "orderId");
        ap.targetCategory = text(target, "categoryName");
        applies.add(ap);
        return s.ok("出价成功", "1");
    }

    /** 同意: 两个排号互换主人, 钱从申请人转给主人(扣一成手续费), 该排号本轮结束 */
    private static void trade(CalvoroServer s, List<Apply> applies, Apply done) {
        JsonObject mine = slot(s, done.applyRankNumberId);
        JsonObject target = slot(s, done.targetRankNumberId);
        for (String key : new String[]{"userId", "nickName", "gender", "photo", "orderId", "categoryName"}) {
            JsonElement v = target.get(key);
            if (mine.has(key)) {
                target.add(key, mine.get(key));
            } else {
                target.remove(key);
            }
            if (v != null) {
                mine.add(key, v);
            } else {
                mine.remove(key);
            }
        }
        // 订单的排号随之互换
        for (JsonObject slot : new JsonObject[]{mine, target}) {
            for (JsonObject order : OrderRoutes.orders(account(s, slot.get("userId").getAsInt()))) {
                if (order.get("orderNo").getAsString().equals(text(slot, "orderId"))) {
                    order.add("orderRankNo", slot.get("queueSort"));
                }
            }
        }
        close(s, done, 4);
        WalletRoutes.Wallet payer = WalletRoutes.wallet(account(s, done.applyerId));
        payer.balance = WalletRoutes.round(payer.balance - done.amount);
        WalletRoutes.Wallet payee = WalletRoutes.wallet(account(s, done.targetUserId));
        payee.balance = WalletRoutes.round(payee.balance + done.amount * 0.9);
        for (Apply ap : applies) {
            if (ap.status != 1) {
                continue;
            }
            if (ap.targetRankNumberId.equals(done.targetRankNumberId)) {
                close(s, ap, 2);
            } else if (ap.applyRankNumberId.equals(done.applyRankNumberId) || ap.applyRankNumberId.equals(done.targetRankNumberId)
                    || ap.targetRankNumberId.equals(done.applyRankNumberId)) {
                close(s, ap, 3);
            }
        }
        target.addProperty("periodNum", period(target) + 1);
    }

    /** 申请了结, 放开冻结的出价 */
    private static void close(CalvoroServer s, Apply ap, int status) {
        WalletRoutes.Wallet w = WalletRoutes.wallet(account(s, ap.applyerId));
        w.progressAmount -= ap.amount;
        ap.status = status;
        ap.updateTime = System.currentTimeMillis();
    }

    private static Apply find(List<Apply> applies, String id) {
        for (Apply ap : applies) {
            if (ap.id.equals(id)) {
                return ap;
            }
        }
        return null;
    }

    /** 某排号某一轮(periodNum 0 为当前轮)的申请, 出价高的在前: RoundProtocol 读 data 里的 {success, data} */
    private static JsonObject findRankNumberApply(CalvoroServer s, List<Apply> applies, CalvoroServer.Request q) {
        s.requireTicket(q.params);
        JsonObject target = slot(s, q.param("targetRankNumberId"));
        if (target == null) {
            return s.fail("排号不存在");
        }
        int round = q.intParam("periodNum", 0) == 0 ? period(target) : q.intParam("periodNum", 0);
        List<JsonObject> list = new ArrayList<>();
        for (Apply ap : applies) {
            if (!ap.targetRankNumberId.equals(q.param("targetRankNumberId")) || ap.periodNum != round) {
                continue;
            }
            CalvoroServer.Account applyer = account(s, ap.applyerId);
            JsonObject from = slot(s, ap.applyRankNumberId);
            JsonObject o = new JsonObject();
            o.addProperty("userImg", applyer.photo);
            o.addProperty("userName", applyer.nickName);
            o.addProperty("gender", applyer.gender);
            o.addProperty("queueSort", ap.applyQueueSort);
            o.addProperty("amount", ap.amount);
            o.addProperty("status", ap.status);
            o.addProperty("statusText", STATUS_TEXT[ap.status]);
            o.addProperty("applyTime", ap.applyTime);
            o.addProperty("applyTimeText", time(ap.applyTime));
            o.addProperty("expectedCustomizedTimeText", text(from, "expectedCustomizedTimeText"));
            o.addProperty("endApplyQueue", ap.status == 4 ? ap.targetQueueSort : ap.applyQueueSort);
            o.addProperty("endApplyUserId", ap.applyerId);
            list.add(o);
        }
        list.sort((x, y) -> Integer.compare(y.get("amount").getAsInt(), x.get("amount").getAsInt()));
        return s.ok(nested(s, list, q));
    }

    /** 我的申请/我收到的申请的一项(NumeralProtocol 的 NumeralTradeProtocol) */
    private static JsonObject applyItem(CalvoroServer s, Apply ap, boolean mineApply) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ap.id);
        o.addProperty("applyerId", ap.applyerId);
        o.addProperty("applyRankNumberId", ap.applyRankNumberId);
        o.addProperty("targetUserId", ap.targetUserId);
        o.addProperty("targetRankNumberId", ap.targetRankNumberId);
        o.addProperty("amount", ap.amount);
        o.addProperty("status", ap.status);
        o.addProperty("statusText", STATUS_TEXT[ap.status]);
        o.addProperty("isHistory", ap.status == 1 ? 0 : 1);
        o.addProperty("applyTime", ap.applyTime);
        o.addProperty("applyTimeText", time(ap.applyTime));
        o.addProperty("updateTime", ap.updateTime);
        o.addProperty("periodNum", ap.periodNum);
        o.addProperty("queueSort", mineApply ? ap.applyQueueSort : ap.targetQueueSort);
        o.addProperty("endApplyQueue", ap.status == 4 ? ap.targetQueueSort : ap.applyQueueSort);
        o.addProperty("endTargetQueue", ap.status == 4 ? ap.applyQueueSort : ap.targetQueueSort);
        o.addProperty("endApplyUserId", ap.applyerId);
        o.addProperty("endTargetUserId", ap.targetUserId);
        o.addProperty("orderId", mineApply ? ap.applyOrderId : ap.targetOrderId);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", mineApply ? ap.applyOrderId : ap.targetOrderId);
        order.addProperty("categoryName", mineApply ? ap.applyCategory : ap.targetCategory);
        o.add("orderDto", order);
        JsonObject target = entry(s, ap.targetRankNumberId);
        o.add("designerId", target.get("designerId"));
        JsonObject dto = new JsonObject();
        dto.addProperty("queueSort", ap.targetQueueSort);
        for (String key : new String[]{"nickName", "gender", "photo", "expectedCustomizedTimeText"}) {
            if (target.has(key)) {
                dto.add(key, target.get(key));
            }
        }
        o.add("targetRankNumberDto", dto);
        JsonObject d = s.find("designers", "designerId", target.get("designerId").getAsInt());
        JsonObject designer = new JsonObject();
        designer.add("id", d.get("designerId"));
        designer.add("name", d.get("name"));
        designer.add("photo", d.get("photo"));
        designer.addProperty("storeId", d.get("storeId").getAsString());
        designer.add("storeName", s.find("stores", "id", d.get("storeId").getAsInt()).get("name"));
        o.add("designerExtendDto", designer);
        return o;
    }

    // ---------------------------------------------------------------- 共用

    /** 分页的列表, 套在 {success, data: {total, list}} 里(app 从 data 部分按此解析) */
    private static JsonObject nested(CalvoroServer s, List<JsonObject> list, CalvoroServer.Request q) {
        JsonObject page = new JsonObject();
        page.addProperty("total", list.size());
        page.add("list", s.gson.toJsonTree(s.page(list, q)));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", page);
        return o;
    }

    private static CalvoroServer.Account account(CalvoroServer s, int userId) {
        for (CalvoroServer.Account a : s.accounts()) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.CHINA, "%.2f", value);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }
}
