/*
 * Registers the passport routes on the given CalvoroServer as in-memory handlers. Password and
 * third-party sign-in both issue tickets through ticket(). The SMS and image-code routes share the
 * server's one-use code stores. The forgot-password flow needs check-sms-vcode to hand out a key,
 * kept in a map local to register, before forget-mod-pwd accepts a new password.
 */
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 通行证接口: 登录取票据(/m1/tickets, 第三方 /m1/open-account-tickets), 换服务票据, 第三方账号绑定, 图形验证码,
 * 注册短信与注册, 找回密码(短信, 校验, 重置), 修改密码, 换设备短信
 */
public class AccountRoutes {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static void register(final CalvoroServer s) {
        final Map<String, String> idenKeys = new HashMap<>();//找回密码: 手机号 -> 短信校验通过后发的凭证

        s.route("/m1/tickets", q -> {
            CalvoroServer.Account a = s.account(q.param("username"));
            if (a == null || !a.password.equals(q.param("password"))) {
                return s.fail("-1", "账号或密码错误");
            }
            if (!q.param("device_udid").isEmpty()) {
                a.deviceUdid = q.param("device_udid");//密码登录即绑定本设备
            }
            return s.ok("登录成功", ticket(s, a));
        });
        // 用票据换服务票据(WebActivity): 回答纯文本 ST
        s.routePrefix("/m1/tickets/", q -> {
            s.requireTicket(Collections.singletonMap("tgt", q.path.substring("/m1/tickets/".length())));
            return CalvoroServer.Reply.text("ST-" + UUID.randomUUID().toString().replace("-", ""));
        });
        s.route("/m1/open-account-tickets", q -> {
            CalvoroServer.Account a = boundAccount(s, q.param("open_type"), q.param("open_id"));
            if (a == null) {
                return s.fail("-11", "该第三方账号还没有绑定手机账号, 请新注册或绑定已有账号");
            }
            String udid = q.param("device_udid");
            if (!udid.isEmpty() && !udid.equals(a.deviceUdid)) {
                if (a.deviceUdid != null && !("true".equals(q.param("confirm_change"))
                        && s.checkSms("device", a.mobile, q.param("confirm_code")))) {
                    return s.fail("-10", "该账号已绑定其他设备, 确定后发送短信验证码以更换设备");
                }
                a.deviceUdid = udid;
            }
            return s.ok("登录成功", ticket(s, a));
        });
        s.route("/api/v2/account/bind-open-account", q -> {
            CalvoroServer.Account a = s.account(q.param("username"));
            String openType = q.param("openType");
            String openId = q.param("openId");
            CalvoroServer.Account bound = boundAccount(s, openType, openId);
            JsonObject answer;
            if (a == null || !a.password.equals(q.param("password"))) {
                answer = s.fail("账号或密码错误");
            } else if (openId.isEmpty()) {
                answer = s.fail("未获取到第三方账号");
            } else if (bound != null && bound != a) {
                answer = s.fail("该第三方账号已绑定其他手机账号");
            } else {
                a.openIds.put(openType, openId);
                return s.ok("绑定成功", null);
            }
            answer.add("message", answer.get("msg"));//BindingAccountFragment 读 message
            return answer;
        });

        s.route("/v1/img/vcode", q -> {
            if (q.param("key").isEmpty()) {
                return new CalvoroServer.Reply(400, "text/plain", new byte[0]);
            }
            String code = s.newImageCode(q.param("key"), q.intParam("len", 4));
            return new CalvoroServer.Reply(200, "image/png", image(code, q.intParam("width", 100), q.intParam("height", 36)));
        });

        // 注册: 发送短信(再次发送时须图形验证码), 注册
        s.route("/api/v3/account/send-sms", q -> {
            String mobile = q.param("username");
            if (!MOBILE.matcher(mobile).matches()) {
                return s.fail("手机号格式不正确");
            }
            if (s.account(mobile) != null) {
                return s.fail("-10001", "该手机号已注册, 请直接登录");
            }
            JsonObject refused = imageCode(s, q, s.hasSms("register", mobile));
            if (refused != null) {
                return refused;
            }
            s.sendSms("register", mobile);
            return s.ok("验证码已发送", null);
        });
        s.route("/api/v3/account/register", q -> {
            String mobile = q.param("username");
            String password = q.param("password");
            if (!MOBILE.matcher(mobile).matches()) {
                return s.fail("手机号格式不正确");
            }
            if (s.account(mobile) != null) {
                return s.fail("-10001", "该手机号已注册, 请直接登录");
            }
            if (password.length() < 6 || password.length() > 18) {
                return s.fail("请输入6-18位密码");
            }
            if (!s.checkSms("register", mobile, q.param("smsVCode"))) {
                return s.fail("短信验证码错误");
            }
            CalvoroServer.Account a = s.addAccount(mobile, password);
            a.nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
            s.log("registered " + mobile + " as user " + a.userId);
            return s.ok("注册成功", null);
        });

        // 找回密码: 短信(须图形验证码), 重发, 校验短信得凭证, 凭凭证重置
        s.route("/api/user/forget/sendSms", q -> {
            String mobile = q.param("username");
            if (s.account(mobile) == null) {
                return s.fail("该手机号还没有注册");
            }
            JsonObject refused = imageCode(s, q, true);
            if (refused != null) {
                return refused;
            }
            s.sendSms("forget", mobile);
            return s.ok("验证码已发送", null);
        });
        s.route("/api/user/forget/reSendSms", q -> {
            String mobile = q.param("username");
            if (s.account(mobile) == null || !s.hasSms("forget", mobile)) {
                return s.fail("请先获取验证码");
            }
            s.sendSms("forget", mobile);
            return s.ok("验证码已发送", null);
        });
        s.route("/api/user/forget/check-sms-vcode", q -> {
            String mobile = q.param("mobile");
            if (!s.checkSms("forget", mobile, q.param("code"))) {
                return s.fail("验证码错误");
            }
            String idenKey = UUID.randomUUID().toString();
            idenKeys.put(mobile, idenKey);
            JsonObject o = s.ok("验证成功", null);
            o.addProperty("code", idenKey);//CheckCodePresenter 把 code 交给重置密码
            return o;
        });
        s.route("/api/user/forget-mod-pwd", q -> {
            String mobile = q.param("mobile");
            String password = q.param("password");
            CalvoroServer.Account a = s.account(mobile);
            if (a == null || q.param("idenKey").isEmpty() || !q.param("idenKey").equals(idenKeys.get(mobile))) {
                return s.fail("验证已失效, 请重新获取验证码");
            }
            if (password.length() < 6 || password.length() > 18) {
                return s.fail("请输入6-18位密码");
            }
            idenKeys.remove(mobile);
            a.password = password;
            s.revokeTickets(mobile);//重置密码后旧票据作废
            return s.ok("密码已重置", null);
        });
        s.route("/app/v1/update-pwd", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            String password = q.param("newPwd");
            if (!a.password.equals(q.param("oldPwd"))) {
                return s.fail("旧密码错误");
            }
            if (password.length() < 6 || password.length() > 18) {
                return s.fail("请输入6-18位密码");
            }
            a.password = password;
            return s.ok("密码修改成功", null);
        });

        // 换设备: 发送短信验证码, 登录时以 confirm_change=true, confirm_code 确认
        s.route("/api/user/change-device/send-sms", q -> {
            String mobile = q.param("username");
            if (s.account(mobile) == null) {
                return s.fail("该手机号还没有注册");
            }
            s.sendSms("device", mobile);
            return s.ok("验证码已发送", null);
        });
    }

    /** 为账号发票据, 登录回答的 data */
    private static JsonObject ticket(CalvoroServer s, CalvoroServer.Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("tgt", s.issueTicket(a));
        data.addProperty("username", a.mobile);
        data.addProperty("userId", a.userId);
        return data;
    }

    /** 绑定了该第三方账号(openType 1-QQ 2-微信)的账号, 没有时 null */
    static CalvoroServer.Account boundAccount(CalvoroServer s, String openType, String openId) {
        for (CalvoroServer.Account a : s.accounts()) {
            if (!openId.isEmpty() && openId.equals(a.openIds.get(openType))) {
                return a;
            }
        }
        return null;
    }

    /** 须要或填了图形验证码时校验, 不对时回答 -212401(app 据此显示图形验证码) */
    private static JsonObject imageCode(CalvoroServer s, CalvoroServer.Request q, boolean required) {
        String code = q.param("imgVCode");
        if (code.isEmpty() && !required) {
            return null;
        }
        if (s.checkImageCode(q.param("imgVCodeKey"), code)) {
            return null;
        }
        return s.fail("-212401", code.isEmpty() ? "请输入图片验证码" : "图片验证码错误");
    }

    /** 画出数字验证码(七段笔画, 不用字体)的 PNG */
    private static byte[] image(String code, int width, int height) throws IOException {
        final int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        int cell = width / code.length(), t = Math.max(2, height / 12), w = cell / 2, top = height / 6, h = (height - 2 * top) / 2;
        for (int i = 0; i < code.length(); i++) {
            int m = segments[code.charAt(i) - '0'], x = i * cell + cell / 4;
            if ((m & 1) != 0) g.fillRect(x, top, w, t);
            if ((m & 2) != 0) g.fillRect(x + w - t, top, t, h);
            if ((m & 4) != 0) g.fillRect(x + w - t, top + h, t, h);
            if ((m & 8) != 0) g.fillRect(x, top + 2 * h - t, w, t);
            if ((m & 16) != 0) g.fillRect(x, top + h, t, h);
            if ((m & 32) != 0) g.fillRect(x, top, t, h);
            if ((m & 64) != 0) g.fillRect(x, top + h - t / 2, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
