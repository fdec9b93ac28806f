package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 钱包接口: 账户资金与明细, 提现(信息, 短信, 申请), 支付宝账号绑定与修改, 支付宝充值单(订单支付用), 手机号绑定,
 * 实名认证(证件类型, 上传证件照, 提交, 状态). 每个账号的钱包放在账号的 "wallet", 种子 "wallets" 按 mobile 在启动时放入;
 * 账号的 realAuth / payBind / mobBind 随之更新. 实名认证的审核由后台做: 测试以 review() 代之.
 * /v2/user/ 下的 send-code, user-withdraw, pay-update 的 data 本身是 {"success","msg"}(调用方这样读).
 */
public class WalletRoutes {

    private static final Pattern PAY_ACCOUNT = Pattern.compile("^(1\\d{10}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+)$");
    private static final String[] STATE_NAMES = {"未认证", "已认证", "审核中", "未通过"};

    /** 一个账号的钱包 */
    public static class Wallet {
        public double balance;//余额
        public double progressAmount;//参与排号金额
        public double withdrawing;//提现中
        public String payAccount = "";//支付宝账号
        public long payBindTime;
        public long mobileBindTime;
        public double recharge;//未用的支付宝充值单金额(新单取代旧单), 订单用支付宝付款时用去
        public int certifyState;//0未认证 1已认证 2审核中 3未通过
        public JsonObject certify = new JsonObject();//提交的实名资料
        public List<String> reject = new ArrayList<>();//未通过的原因
    }

    public static void register(final CalvoroServer s) {
        final Map<String, byte[]> pictures = new HashMap<>();//证件照: 相对路径 -> 图片
        for (JsonElement e : s.seed.getAsJsonArray("wallets")) {
            JsonObject o = e.getAsJsonObject();
            CalvoroServer.Account a = s.account(o.get("mobile").getAsString());
            Wallet w = wallet(a);
            w.balance = o.get("balance").getAsDouble();
            w.mobileBindTime = o.has("mobileBindTime") ? time(o.get("mobileBindTime").getAsString()) : 0;
            if (o.has("payAccount")) {
                w.payAccount = o.get("payAccount").getAsString();
                w.payBindTime = time(o.get("payBindTime").getAsString());
            }
            if (o.has("certify")) {
                w.certify = o.getAsJsonObject("certify").deepCopy();
                w.certifyState = 1;
            }
            a.payBind = !w.payAccount.isEmpty();
            a.realAuth = w.certifyState == 1;
        }

        // 账户资金(MyAccountFragment, AccountSufficientFragment): 总资产即余额, 参与排号金额
        s.route("/app/v1/queue/get-account-info", q -> {
            Wallet w = wallet(s.requireTicket(q.params));
            JsonObject data = new JsonObject();
            data.addProperty("totalAmount", w.balance);
            data.addProperty("totalProgressAmount", w.progressAmount);
            return s.ok(data);
        });
        // 账户明细; type 2 为申请提现前的检查(余额满 10 元才可提现)
        s.route("/v2/user/account-detail", q -> {
            Wallet w = wallet(s.requireTicket(q.params));
            JsonObject data = new JsonObject();
            data.addProperty("account_balance", money(w.balance));
            data.addProperty("uncash_amount", money(w.withdrawing));
            data.addProperty("amount", money(w.balance + w.withdrawing));
            data.addProperty("account_threshold_amount", money(10));
            data.addProperty("transform_status", w.balance >= 10);
            data.addProperty("transform_msg", w.balance >= 10 ? "可以提现" : "账户余额不足10元, 暂时无法提现");
            return s.ok(data);
        });

        s.route("/v2/user/withdraw-info", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            JsonObject data = new JsonObject();
            data.addProperty("cash_withdraw", money(w.balance));
            data.addProperty("mobile_bind", a.mobBind);
            data.addProperty("pay_bind", a.payBind);
            data.addProperty("real_auth", a.realAuth);
            data.addProperty("pay_name", payName(a));
            data.addProperty("pay_account", mask(w.payAccount));
            data.addProperty("username", a.mobile);
            return s.ok(data);
        });
        // 短信验证码(提现, 绑定手机号), 发往账号的手机号
        s.route("/v2/user/send-code", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            if (!q.param("mobile").isEmpty() && !q.param("mobile").equals(a.mobile)) {
                return s.ok(s.fail("手机号与当前账号不符"));
            }
            s.sendSms("user", a.mobile);
            return s.ok(s.ok("验证码已发送", null));
        });
        s.route("/v2/user/user-withdraw", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            double money;
            try {
                money = Double.parseDouble(q.param("money"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (!a.realAuth || !a.payBind || !a.mobBind) {
                return s.ok(s.fail("请先完成实名认证并绑定手机号与支付宝账号"));
            }
            if (!s.checkSms("user", a.mobile, q.param("smsCode"))) {
                return s.ok(s.fail("验证码错误"));
            }
            if (money < 10 || money % 10 != 0) {
                return s.ok(s.fail("提现金额必须为10的整数倍，最低10元"));
            }
            if (money > w.balance) {
                return s.ok(s.fail("提现金额大于可提现金额"));
            }
            w.balance = round(w.balance - money);
            w.withdrawing = round(w.withdrawing + money);
            return s.ok(s.ok("提现申请已提交, " + money(money) + "元将转入支付宝账号" + mask(w.payAccount), null));
        });

        // 支付宝账号
        s.route("/v2/user/pay-info", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            if (w.payAccount.isEmpty()) {
                return s.fail("还没有绑定支付宝账号");
            }
            JsonObject data = new JsonObject();
            data.addProperty("pay_name", payName(a));
            data.addProperty("full_account", mask(w.payAccount));
            data.addProperty("updated_dateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(w.payBindTime));
            return s.ok(data);
        });
        s.route("/v2/user/pay-bind", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            if (!w.payAccount.isEmpty()) {
                return s.fail("已绑定支付宝账号, 请修改绑定");
            }
            if (!PAY_ACCOUNT.matcher(q.param("payAccount")).matches()) {
                return s.fail("请输入正确的支付宝账号(手机号或邮箱)");
            }
            w.payAccount = q.param("payAccount");
            w.payBindTime = System.currentTimeMillis();
            a.payBind = true;
            return s.ok("支付宝账号绑定成功", null);
        });
        s.route("/v2/user/pay-update", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            if (w.payAccount.isEmpty()) {
                return s.ok(s.fail("还没有绑定支付宝账号"));
            }
            if (!PAY_ACCOUNT.matcher(q.param("payAccount")).matches()) {
                return s.ok(s.fail("请输入正确的支付宝账号(手机号或邮箱)"));
            }
            if (q.param("payAccount").equals(w.payAccount)) {
                return s.ok(s.fail("新账号与已绑定的账号相同"));
            }
            w.payAccount = q.param("payAccount");
            w.payBindTime = System.currentTimeMillis();
            return s.ok(s.ok("支付宝账号修改成功", null));
        });
        // 支付宝充值单(OrderPayFragment 用支付宝付款): 记下金额, 回答交给支付宝 SDK 的 order_info
        s.route("/v2/user/pay-recharge", q -> {
            Wallet w = wallet(s.requireTicket(q.params));
            double money;
            try {
                money = round(Double.parseDouble(q.param("money")));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0) {
                return s.fail("充值金额有误");
            }
            w.recharge = money;
            String tradeNo = "RC" + System.currentTimeMillis();
            JsonObject data = new JsonObject();
            data.addProperty("order_info", "out_trade_no=\"" + tradeNo + "\"&subject=\"" + q.param("from") + "账户充值\"&total_fee=\"" + money(money) + "\"");
            return s.ok(data);
        });

        // 手机号绑定
        s.route("/app/v1/customer/mobile-bind-info", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            JsonObject data = new JsonObject();
            data.addProperty("bind", a.mobBind);
            data.addProperty("re_bind", !a.mobBind && w.mobileBindTime > 0);//绑定过又解除了
            data.addProperty("bind_time", a.mobBind ? w.mobileBindTime : 0);
            return s.ok(data);
        });
        s.route("/v2/user/bind-mobile", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            if (a.mobBind) {
                return s.fail("手机号已绑定");
            }
            if (!s.checkSms("user", a.mobile, q.param("code"))) {
                return s.fail("验证码错误");
            }
            a.mobBind = true;
            wallet(a).mobileBindTime = System.currentTimeMillis();
            return s.ok("手机号绑定成功", null);
        });

        // 实名认证
        s.route("/v1/certify/types", q -> {
            s.requireTicket(q.params);
            JsonObject data = new JsonObject();
            data.add("list", s.seed.get("certifyTypes"));
            return s.ok(data);
        });
        s.route("/v1/certify/upload", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            List<byte[]> files = q.files.get("picture");
            if (files == null || files.get(0).length == 0) {
                return s.fail("请选择证件照片");
            }
            String relative = "certify/u" + a.userId + "-" + (pictures.size() + 1) + ".png";
            pictures.put(relative, files.get(0));
            JsonObject data = new JsonObject();
            data.addProperty("picType", q.param("type"));
            data.addProperty("relative", relative);
            data.addProperty("absolute", s.url() + "/" + relative);
            return s.ok("上传成功", data);
        });
        s.routePrefix("/certify/", q -> {
            byte[] bytes = pictures.get(q.path.substring(1));
            return bytes == null ? new CalvoroServer.Reply(404, "text/plain", new byte[0])
                    : new CalvoroServer.Reply(200, "image/png", bytes);
        });
        s.route("/v1/certify/over-load-commit", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            Wallet w = wallet(a);
            if (w.certifyState == 1 || w.certifyState == 2) {
                return s.fail(w.certifyState == 1 ? "已通过实名认证" : "实名认证正在审核, 请勿重复提交");
            }
            JsonObject type = null;
            for (JsonElement e : s.seed.getAsJsonArray("certifyTypes")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(q.param("certype"))) {
                    type = e.getAsJsonObject();
                }
            }
            if (type == null) {
                return s.fail("请选择证件类型");
            }
            if (q.param("real_name").isEmpty() || q.param("address").isEmpty()
                    || !Arrays.asList("M", "F").contains(q.param("sex"))) {
                return s.fail("请填写姓名, 性别和证件住址");
            }
            if (!q.param("certype_number").matches(type.get("regex").getAsString())) {
                return s.fail("证件号码格式不正确");
            }
            if (!"1".equals(q.param("datetime_max")) && q.param("idcard_deadline_date").isEmpty()) {
                return s.fail("请选择证件有效期");
            }
            JsonArray pics = new JsonArray();
            for (JsonElement p : type.getAsJsonArray("pictures")) {
                String relative = q.param("pic-" + p.getAsJsonObject().get("id").getAsString());
                if (!pictures.containsKey(relative) || !relative.startsWith("certify/u" + a.userId + "-")) {
                    return s.fail("请上传" + p.getAsJsonObject().get("name").getAsString());
                }
                pics.add(relative);
            }
            w.certify = new JsonObject();
            for (String key : new String[]{"real_name", "sex", "certype", "certype_number", "address", "idcard_deadline_date"}) {
                w.certify.addProperty(key, q.param(key));
            }
            w.certify.add("pictures", pics);
            w.certifyState = 2;
            w.reject.clear();
            return s.ok("提交成功, 请等待审核", null);
        });
        // 认证状态: 调用方把 data 转成字符串再宽松解析, 故只放不含空格与标点的值
        s.route("/v1/certify/status", q -> {
            Wallet w = wallet(s.requireTicket(q.params));
            JsonObject data = new JsonObject();
            data.addProperty("state", w.certifyState);
            data.addProperty("state_name", STATE_NAMES[w.certifyState]);
            for (String key : new String[]{"real_name", "sex", "certype", "certype_number"}) {
                if (w.certify.has(key)) {
                    data.add(key, w.certify.get(key));
                }
            }
            for (JsonElement e : s.seed.getAsJsonArray("certifyTypes")) {
                if (w.certify.has("certype") && e.getAsJsonObject().get("type").equals(w.certify.get("certype"))) {
                    data.add("certype_name", e.getAsJsonObject().get("name"));
                }
            }
            data.add("reject", s.gson.toJsonTree(w.reject));
            return s.ok(data);
        });
    }

    /** 后台审核审核中的实名认证: 没有原因即通过, 否则不通过并记下原因 */
    public static void review(CalvoroServer s, String mobile, String... rejectReasons) {
        synchronized (s) {
            CalvoroServer.Account a = s.account(mobile);
            Wallet w = wallet(a);
            if (w.certifyState != 2) {
                throw new IllegalStateException(mobile + " 没有审核中的实名认证");
            }
            w.reject = new ArrayList<>(Arrays.asList(rejectReasons));
            w.certifyState = rejectReasons.length == 0 ? 1 : 3;
            a.realAuth = w.certifyState == 1;
        }
    }

    /** 账号的钱包 */
    public static Wallet wallet(CalvoroServer.Account a) {
        return a.get("wallet", Wallet::new);
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String money(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** 支付宝姓名: 实名认证的姓名, 未认证时为称谓 */
    private static String payName(CalvoroServer.Account a) {
        Wallet w = wallet(a);
        return w.certify.has("real_name") ? w.certify.get("real_name").getAsString() : a.name;
    }

    /** 脱敏显示账号: 手机号留前三后四, 邮箱留首字与域名 */
    private static String mask(String account) {
        if (account.isEmpty()) {
            return "";
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return account.charAt(0) + "***" + account.substring(at);
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    private static long time(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("种子钱包的时间有误: " + dateStr);
        }
    }
}
