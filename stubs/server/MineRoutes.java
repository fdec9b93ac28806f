package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * "我的"里的接口: 收货地址(AddressManagePresenter, 放在账号的 "addresses", 恰有一个默认地址), 省市区(种子 areas),
 * 身体数据(BodyDataPresenter / BodyDataInfoPresenter, 由身高体重推算各部位), 推送设置, 常见问题(种子 helps),
 * 意见反馈, 新版本安装包的下载(种子 appVersion 的 download_link)
 */
public class MineRoutes {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern POSTCODE = Pattern.compile("^\\d{6}$");
    private static final String DOWNLOAD = "/appstore/download/";

    public static void register(final CalvoroServer s) {
        final int[] nextAddressId = {1};

        s.route("/app/v1/customer/my-address", q -> s.ok(addresses(s.requireTicket(q.params))));
        s.route("/app/v1/customer/add-address", q -> {
            List<JsonObject> list = addresses(s.requireTicket(q.params));
            String wrong = checkAddress(q);
            if (wrong != null) {
                return s.fail(wrong);
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", nextAddressId[0]++);
            address.addProperty("isDefault", 0);
            fill(address, q);
            list.add(address);
            if ("1".equals(q.param("isDefault")) || list.size() == 1) {
                setDefault(list, address);
            }
            return s.ok("添加成功", null);
        });
        s.route("/app/v1/customer/update-address", q -> {
            List<JsonObject> list = addresses(s.requireTicket(q.params));
            JsonObject address = find(list, q.intParam("addressId", -1));
            String wrong = address == null ? "没有这个地址" : checkAddress(q);
            if (wrong != null) {
                return s.fail(wrong);
            }
            fill(address, q);
            if ("1".equals(q.param("isDefault"))) {
                setDefault(list, address);
            }
            return s.ok("修改成功", null);
        });
        s.route("/app/v1/customer/delete-address", q -> {
            List<JsonObject> list = addresses(s.requireTicket(q.params));
            JsonObject address = find(list, q.intParam("addressId", -1));
            if (address == null) {
                return s.fail("没有这个地址");
            }
            list.remove(address);
            if (address.get("isDefault").getAsInt() == 1 && !list.isEmpty()) {
                setDefault(list, list.get(0));//删掉默认地址时由最早的地址接替
            }
            return s.ok("删除成功", null);
        });
        s.route("/app/v1/customer/get-default-address", q -> {
            for (JsonObject address : addresses(s.requireTicket(q.params))) {
                if (address.get("isDefault").getAsInt() == 1) {
                    return s.ok(address);
                }
            }
            return s.fail("还没有收货地址");
        });
        s.route("/app/v1/customer/set-default-address", q -> {
            List<JsonObject> list = addresses(s.requireTicket(q.params));
            JsonObject address = find(list, q.intParam("addressId", -1));
            if (address == null) {
                return s.fail("没有这个地址");
            }
            setDefault(list, address);
            return s.ok("设置成功", null);
        });
        s.route("/area/getAllAreaInfo", q -> {
            JsonObject data = new JsonObject();
            data.add("returnList", s.seed.getAsJsonArray("areas"));
            return s.ok(data);
        });

        // 身体数据: 身高 50-250cm, 体重 25-225kg(与选择器一致), 0 表示未设置, 保留原值
        s.route("/app/v1/customer/add-body-data", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            int height = q.intParam("height", -1), weight = q.intParam("weight", -1);
            if (height != 0 && (height < 50 || height > 250)) {
                return s.fail("身高须在50-250cm之间");
            }
            if (weight != 0 && (weight < 25 || weight > 225)) {
                return s.fail("体重须在25-225kg之间");
            }
            if (height == 0 && weight == 0) {
                return s.fail("请选择身高或体重");
            }
            a.height = height != 0 ? height : a.height;
            a.weight = weight != 0 ? weight : a.weight;
            a.hasBodyData = a.height > 0 && a.weight > 0;
            a.get("body", JsonObject::new).addProperty("updateTime",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return s.ok("保存成功", null);
        });
        s.route("/app/v1/body/search-body", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            if (a.height <= 0 || a.weight <= 0) {
                return s.fail("还没有身高体重, 无法测算身体数据");
            }
            JsonObject body = a.get("body", JsonObject::new);
            JsonObject data = new JsonObject();
            data.addProperty("updateTime", body.has("updateTime") ? body.get("updateTime").getAsString() : "");
            data.add("list", measure(a.height, a.weight));
            return s.ok(data);
        });

        // 推送设置: 新账号三项均开启
        s.route("/app/v1/user/get-push-setting", q -> s.ok(pushSetting(s.requireTicket(q.params))));
        s.route("/app/v1/user/save-push-setting", q -> {
            JsonObject setting = pushSetting(s.requireTicket(q.params));
            String[] keys = {"orderStatusUpdate", "rankNoBought", "orderCreate"};
            for (String key : keys) {
                if (!q.param(key).matches("[01]")) {
                    return s.fail("推送设置有误: " + key);
                }
            }
            for (String key : keys) {
                setting.addProperty(key, Integer.parseInt(q.param(key)));
            }
            return s.ok("设置成功", null);
        });

        s.route("/app/v1/help/list", q -> {
            List<JsonElement> helps = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("helps")) {
                helps.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", helps.size());
            data.add("list", s.gson.toJsonTree(s.page(helps, q)));
            return s.ok(data);
        });

        s.route("/app/v1/customer/add-user-feedback", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            String content = q.param("content");
            if (content.isEmpty() || content.length() > 500) {
                return s.fail("反馈内容须为1-500个字");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", content);
            feedback.addProperty("appVersion", q.param("appVersion"));
            feedback.addProperty("osVersion", q.param("osVersion"));
            a.get("feedbacks", ArrayList<JsonObject>::new).add(feedback);
            return s.ok("感谢您的反馈", null);
        });

        // 安装包: 只有当前版本 download_link 指向的文件
        s.routePrefix(DOWNLOAD, q -> {
            JsonObject version = s.seed.getAsJsonObject("appVersion");
            String link = version.get("download_link").getAsString();
            if (!link.endsWith(q.path) || !q.path.startsWith(DOWNLOAD)) {
                return new CalvoroServer.Reply(404, "text/plain", new byte[0]);
            }
            return new CalvoroServer.Reply(200, "application/vnd.android.package-archive", apk(version));
        });
    }

    static List<JsonObject> addresses(CalvoroServer.Account a) {
        return a.get("addresses", ArrayList::new);
    }

    /** 地址表单的错误, 无误时 null */
    private static String checkAddress(CalvoroServer.Request q) {
        if (q.param("name").isEmpty()) {
            return "请填写收货人";
        }
        if (!MOBILE.matcher(q.param("telephone")).matches()) {
            return "请填写正确的手机号";
        }
        if (!q.param("postcode").isEmpty() && !POSTCODE.matcher(q.param("postcode")).matches()) {
            return "邮编须为6位数字";
        }
        if (q.param("provinceName").isEmpty() || q.param("cityName").isEmpty()) {
            return "请选择省市区";
        }
        if (q.param("address").isEmpty()) {
            return "请填写详细地址";
        }
        return null;
    }

    private static void fill(JsonObject address, CalvoroServer.Request q) {
        for (String key : new String[]{"name", "telephone", "postcode", "provinceName", "cityName", "districtName", "address"}) {
            address.addProperty(key, q.param(key));
        }
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject address : list) {
            if (address.get("id").getAsInt() == id) {
                return address;
            }
        }
        return null;
    }

    private static void setDefault(List<JsonObject> list, JsonObject address) {
        for (JsonObject o : list) {
            o.addProperty("isDefault", o == address ? 1 : 0);
        }
    }

    /** 程序测量: 由身高体重推算的各部位尺寸(content)与该身高的常见范围(value) */
    private static JsonArray measure(int height, int weight) {
        double extra = weight - (height - 100) * 0.9;//超出标准体重的公斤数
        Object[][] parts = {
                // 部位, 身高系数, 每公斤增减, 常见范围(身高系数)
                {"胸围", 0.52, 0.8, 0.48, 0.58},
                {"腰围", 0.43, 1.0, 0.38, 0.50},
                {"臀围", 0.54, 0.6, 0.50, 0.58},
                {"肩宽", 0.25, 0.1, 0.23, 0.27},
                {"颈围", 0.21, 0.15, 0.19, 0.23},
                {"袖长", 0.34, 0.0, 0.32, 0.36},
                {"腿长", 0.59, 0.0, 0.56, 0.62}};
        JsonArray list = new JsonArray();
        for (Object[] p : parts) {
            JsonObject o = new JsonObject();
            o.addProperty("title", (String) p[0]);
            o.addProperty("content", Math.round(height * (Double) p[1] + extra * (Double) p[2]) + "cm");
            o.addProperty("value", String.format("%.1f~%.1f", height * (Double) p[3], height * (Double) p[4]));
            list.add(o);
        }
        return list;
    }

    private static JsonObject pushSetting(CalvoroServer.Account a) {
        return a.get("pushSetting", () -> {
            JsonObject o = new JsonObject();
            o.addProperty("orderStatusUpdate", 1);
            o.addProperty("rankNoBought", 1);
            o.addProperty("orderCreate", 1);
            return o;
        });
    }

    /** 代替安装包的字节: 版本说明重复到 16KB, 使下载有进度可报 */
    private static byte[] apk(JsonObject version) {
        String line = "Calvoro " + version.get("version_name").getAsString() + " ("
                + version.get("version_code").getAsString() + ")\n";
        StringBuilder out = new StringBuilder();
        while (out.length() < 16 * 1024) {
            out.append(line);
        }
        return out.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
