package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录后的顾客接口: 登记顾客, 顾客详情(UserProtocol), 完善资料, 各状态订单数, 头像/形象照, 昵称, 称谓性别,
 * 第三方账号绑定信息与绑定. 订单由订单接口组放在账号的 "orders"(JsonObject, status "01".."08"),
 * 地址由地址接口组放在账号的 "addresses"
 */
public class ProfileRoutes {

    public static void register(final CalvoroServer s) {
        final Map<String, byte[]> photos = new HashMap<>();

        s.route("/app/v1/customer/add", q -> {
            s.requireTicket(q.params);
            return s.ok("登录成功", null);
        });
        s.route("/app/v1/customer/detail", q -> s.ok(user(s.requireTicket(q.params))));
        s.route("/app/v1/customer/add-customer-info", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            int height = q.intParam("height", 0), weight = q.intParam("weight", 0), gender = q.intParam("gender", -1);
            if (q.param("name").isEmpty() || height <= 0 || weight <= 0 || (gender != 0 && gender != 1)) {
                return s.fail("请填写称谓, 性别, 身高和体重");
            }
            a.name = q.param("name");
            a.gender = gender;
            a.height = height;
            a.weight = weight;
            a.hasBodyData = true;
            a.hasFinishCustomerInfo = true;
            return s.ok("资料已完善", null);
        });
        // 各状态订单数: 1-待付款(01) 2-已付款(02 排队中, 03 定制中) 3-待收货(04) 4-待评价(05)
        s.route("/app/v1/order/order-count", q -> {
            List<JsonObject> orders = s.requireTicket(q.params).get("orders", ArrayList::new);
            int[] counts = new int[5];
            for (JsonObject order : orders) {
                int status = Integer.parseInt(order.get("status").getAsString());
                int type = status == 1 ? 1 : status == 2 || status == 3 ? 2 : status == 4 ? 3 : status == 5 ? 4 : 0;
                counts[type]++;
            }
            List<JsonObject> list = new ArrayList<>();
            for (int type = 1; type <= 4; type++) {
                JsonObject o = new JsonObject();
                o.addProperty("statusType", type);
                o.addProperty("count", counts[type]);
                list.add(o);
            }
            return s.ok(list);
        });

        // 头像: 上传(Base64 的 photo), 形象照(pic1..pic3, 以 pic1 为头像), 图片由 /photos/ 取回(app 会加 _B.jpg)
        s.route("/v1/user/photo/upload", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            String url = savePhoto(s, photos, a, q.param("photo"));
            if (url == null) {
                return s.fail("图片数据有误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            return s.ok("上传成功", data);
        });
        s.route("/app/v1/customer/check-photo", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            return s.ok(a.photo.isEmpty() ? "还没有设置头像" : "可以修改头像", !a.photo.isEmpty());
        });
        s.route("/app/v1/customer/modify-photo", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            String url = savePhoto(s, photos, a, q.param("pic1"));
            return url == null ? s.fail("图片数据有误") : s.ok("修改成功", url);
        });
        s.routePrefix("/photos/", q -> {
            byte[] bytes = photos.get(q.path.substring("/photos/".length()).replace("_B.jpg", ""));
            return bytes == null ? new CalvoroServer.Reply(404, "text/plain", new byte[0])
                    : new CalvoroServer.Reply(200, "image/jpeg", bytes);
        });

        s.route("/app/v1/customer/check-nickname", q -> s.ok("可以修改昵称", s.requireTicket(q.params).nickName));
        s.route("/app/v1/customer/modify-nickname", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            String nickName = q.param("nickName");
            if (nickName.isEmpty() || nickName.length() > 16) {
                return s.fail("昵称须为1-16个字");
            }
            a.nickName = nickName;
            return s.ok("昵称修改成功", null);
        });
        s.route("/app/v1/customer/update-name", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            int gender = q.intParam("gender", -1);
            if (q.param("name").isEmpty() || (gender != 0 && gender != 1)) {
                return s.fail("请填写称谓并选择性别");
            }
            a.name = q.param("name");
            a.gender = gender;
            return s.ok("修改成功", null);
        });

        // 第三方账号(ThirdPartyBindingPresenter): 回答的 data 本身是 {"success","msg","data"}
        s.route("/v2/user/open-account-info", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            JsonObject binds = new JsonObject();
            binds.addProperty("qqBind", a.openIds.containsKey("1"));
            binds.addProperty("weixinBind", a.openIds.containsKey("2"));
            return s.ok(s.ok(binds));
        });
        s.route("/v2/user/open-account-bind", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            CalvoroServer.Account bound = AccountRoutes.boundAccount(s, q.param("openType"), q.param("openId"));
            if (q.param("openId").isEmpty()) {
                return s.ok(s.fail("未获取到第三方账号"));
            }
            if (bound != null && bound != a) {
                return s.ok(s.fail("该第三方账号已绑定其他手机账号"));
            }
            a.openIds.put(q.param("openType"), q.param("openId"));
            return s.ok(s.ok("绑定成功", null));
        });
    }

    /** 顾客详情, 字段如 UserProtocol */
    static JsonObject user(CalvoroServer.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.userId);
        o.addProperty("phone", a.mobile);
        o.addProperty("account", a.mobile);
        o.addProperty("nickName", a.nickName);
        o.addProperty("name", a.name);
        o.addProperty("photo", a.photo);
        o.addProperty("gender", a.gender);
        o.addProperty("genderText", a.gender == 0 ? "女士" : a.gender == 1 ? "先生" : "");
        o.addProperty("height", a.height);
        o.addProperty("weight", a.weight);
        o.addProperty("hasBodyData", a.hasBodyData);
        o.addProperty("hasFinishCustomerInfo", a.hasFinishCustomerInfo);
        List<?> addresses = a.get("addresses", ArrayList::new);
        o.addProperty("addressCount", addresses.size());
        o.addProperty("realAuth", a.realAuth);
        o.addProperty("qqBind", a.openIds.containsKey("1"));
        o.addProperty("weixinBind", a.openIds.containsKey("2"));
        o.addProperty("mobBind", a.mobBind);
        o.addProperty("payBind", a.payBind);
        return o;
    }

    /** 存下 Base64 图片作账号头像, 回答其地址; 解不出数据时 null */
    private static String savePhoto(CalvoroServer s, Map<String, byte[]> photos, CalvoroServer.Account a, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String key = "u" + a.userId + "-" + (photos.size() + 1);
        photos.put(key, bytes);
        a.photo = s.url() + "/photos/" + key;
        return a.photo;
    }
}
