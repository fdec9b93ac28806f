package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 订单接口: 各状态订单列表(my-orders), 详情, 物流, 确认收货, 应付金额与支付(余额或支付宝充值单), 评价与取回评价.
 * 订单放在账号的 "orders"(与 ProfileRoutes 的 order-count 共用), 种子 "orders" 按 mobile 在启动时放入各账号.
 * 订单状态: 01待支付 02已支付(排队中) 03已支付(制作中) 04待收货 05待评价 06已评价 07已退款 08订单取消
 */
public class OrderRoutes {

    /** my-orders 的 type(OrderActivity 的页签): 0全部 1待付款 2已付款 3待收货 4待评价 */
    private static final List<List<String>> TYPES = Arrays.asList(
            Collections.<String>emptyList(), Arrays.asList("01"), Arrays.asList("02", "03"), Arrays.asList("04"), Arrays.asList("05"));

    public static void register(final CalvoroServer s) {
        final Map<String, byte[]> pictures = new HashMap<>();
        for (JsonElement e : s.seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            CalvoroServer.Account a = s.account(order.remove("mobile").getAsString());
            order.addProperty("createDate", time(order.get("createDateStr").getAsString()));
            orders(a).add(order);
        }

        s.route("/app/v1/order/my-orders", q -> {
            int type = q.intParam("type", 0);
            if (type < 0 || type >= TYPES.size()) {
                return s.fail("未知的订单类型");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : orders(s.requireTicket(q.params))) {
                if (type == 0 || TYPES.get(type).contains(order.get("status").getAsString())) {
                    list.add(item(order));
                }
            }
            list.sort((x, y) -> Long.compare(y.get("createDate").getAsLong(), x.get("createDate").getAsLong()));
            JsonObject data = new JsonObject();
            data.add("list", s.gson.toJsonTree(s.page(list, q)));
            return s.ok(data);
        });
        s.route("/app/v1/order/detail", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            JsonObject order = find(a, q.param("orderNo"));
            if (order == null) {
                return s.fail("订单不存在");
            }
            JsonObject o = item(order);
            for (String key : new String[]{"categoryName", "material", "actualAmount", "payTime", "orderRankNo"}) {
                o.add(key, order.get(key));
            }
            o.addProperty("customerPhone", a.mobile);
            return s.ok(o);
        });
        // 物流: 已发货的订单有运单, 自提或未发货时 ischeck 为 false
        s.route("/app/v1/order/express", q -> {
            JsonObject order = find(s.requireTicket(q.params), q.param("orderNo"));
            if (order == null) {
                return s.fail("订单不存在");
            }
            JsonObject express = order.has("express") ? order.getAsJsonObject("express").deepCopy() : new JsonObject();
            express.addProperty("ischeck", order.has("express"));
            if (order.has("express")) {
                express.add("updatetime", express.getAsJsonArray("data").get(0).getAsJsonObject().get("time"));
            }
            return s.ok(express);
        });
        s.route("/app/v1/order/confirm-receive", q -> {
            JsonObject order = find(s.requireTicket(q.params), q.param("orderNo"));
            if (order == null) {
                return s.fail("订单不存在");
            }
            if (!"04".equals(order.get("status").getAsString())) {
                return s.fail("该订单当前不能确认收货");
            }
            order.addProperty("status", "05");
            return s.ok("确认收货成功", null);
        });

        // 应付金额: 订单总额, 开发票加 17% 税
        s.route("/app/v1/order/get-pay-amount", q -> {
            JsonObject order = find(s.requireTicket(q.params), q.param("orderNo"));
            if (order == null || !"01".equals(order.get("status").getAsString())) {
                return s.fail(order == null ? "订单不存在" : "该订单不是待付款订单");
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", amount(order, q.param("applyInvoice")));
            return s.ok(data);
        });
        // 支付: payMethod 1-支付宝(用去同额的充值单: 支付宝替身不通知本服务, 付款以 app 报来为准) 2-账户余额; deliveryType 1-自取 2-快递(须有地址)
        s.route("/app/v1/order/pay", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            JsonObject order = find(a, q.param("orderNo"));
            if (order == null || !"01".equals(order.get("status").getAsString())) {
                return s.fail(order == null ? "订单不存在" : "该订单不是待付款订单");
            }
            if ("2".equals(q.param("deliveryType")) && q.param("customerAddressId").isEmpty()) {
                return s.fail("请选择收货地址");
            }
            double amount = amount(order, q.param("applyInvoice"));
            WalletRoutes.Wallet wallet = WalletRoutes.wallet(a);
            if ("1".equals(q.param("payMethod"))) {
                if (wallet.recharge != amount) {
                    return s.fail("没有收到支付宝付款");
                }
                wallet.recharge = 0;
            } else if ("2".equals(q.param("payMethod"))) {
                if (wallet.balance < amount) {
                    return s.fail("账户余额不足");
                }
                wallet.balance = WalletRoutes.round(wallet.balance - amount);
            } else {
                return s.fail("请选择支付方式");
            }
            order.addProperty("status", "02");
            order.addProperty("actualAmount", amount);
            order.addProperty("payTime", System.currentTimeMillis());
            order.addProperty("orderRankNo", QueueRoutes.enqueue(s, a, order));
            order.addProperty("deliveryType", q.param("deliveryType"));
            order.addProperty("invoiceRemark", q.param("invoiceRemark"));
            JsonObject o = item(order);
            for (String key : new String[]{"categoryName", "material", "actualAmount", "payTime", "orderRankNo"}) {
                o.add(key, order.get(key));
            }
            o.addProperty("totalAmount", order.get("totalAmount").getAsInt());
            return s.ok("支付成功", o);
        });

        // 评价: 待评价订单, 内容与两项 1-5 分, 图片(pictureFiles)存下由 /order-pictures/ 取回
        s.route("/app/v1/order/add-feedback", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            JsonObject order = find(a, q.param("orderNo"));
            if (order == null || !"05".equals(order.get("status").getAsString())) {
                return s.fail(order == null ? "订单不存在" : "该订单不是待评价订单");
            }
            int attitude = q.intParam("attitudeScore", 0), customization = q.intParam("customizationScore", 0);
            if (q.param("content").isEmpty() || attitude < 1 || attitude > 5 || customization < 1 || customization > 5) {
                return s.fail("请填写评价内容并为设计师打分");
            }
            JsonArray urls = new JsonArray();
            List<byte[]> files = q.files.containsKey("pictureFiles") ? q.files.get("pictureFiles") : Collections.<byte[]>emptyList();
            for (byte[] bytes : files) {
                String key = order.get("orderNo").getAsString() + "-" + (urls.size() + 1);
                pictures.put(key, bytes);
                urls.add(s.url() + "/order-pictures/" + key);
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", q.param("content"));
            feedback.addProperty("attitudeScore", attitude);
            feedback.addProperty("customizationScore", customization);
            feedback.addProperty("createDate", System.currentTimeMillis());
            feedback.addProperty("createDateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(System.currentTimeMillis()));
            feedback.add("pictureList", urls);
            order.add("feedback", feedback);
            order.addProperty("status", "06");
            return s.ok("评价成功", null);
        });
        s.route("/app/v1/order/get-feedback", q -> {
            JsonObject order = find(s.requireTicket(q.params), q.param("orderNo"));
            if (order == null || !order.has("feedback")) {
                return s.fail(order == null ? "订单不存在" : "该订单还没有评价");
            }
            return s.ok(order.get("feedback"));
        });
        s.routePrefix("/order-pictures/", q -> {
            byte[] bytes = pictures.get(q.path.substring("/order-pictures/".length()));
            return bytes == null ? new CalvoroServer.Reply(404, "text/plain", new byte[0])
                    : new CalvoroServer.Reply(200, "image/png", bytes);
        });
    }

    /** 账号的订单(与 order-count 共用) */
    static List<JsonObject> orders(CalvoroServer.Account a) {
        return a.get("orders", ArrayList::new);
    }

    private static JsonObject find(CalvoroServer.Account a, String orderNo) {
        for (JsonObject order : orders(a)) {
            if (order.get("orderNo").getAsString().equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** 列表项, 字段如 OrderItemBeanProtocol(另带 createDate 供排序) */
    private static JsonObject item(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"orderNo", "orderName", "designerName", "storeName", "pictureUrl", "pictureColor",
                "status", "totalAmount", "createDate", "createDateStr"}) {
            o.add(key, order.get(key));
        }
        return o;
    }

    private static double amount(JsonObject order, String applyInvoice) {
        double total = order.get("totalAmount").getAsDouble();
        return WalletRoutes.round("1".equals(applyInvoice) ? total * 1.17 : total);
    }

    private static long time(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("种子订单的 createDateStr 有误: " + dateStr);
        }
    }
}
