/*
 * Serves the fitting-appointment routes from seed data and from appointments stored per account. A
 * slot's status is worked out anew on each request from the clock and from every account's
 * appointments that are not cancelled. An appointment's own status is derived the same way, so
 * cancelling only sets a flag and nothing is removed.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 预约量体: 设计师的服装品类(种子 orderCategories), 某天各整点的可约状态(种子 appointmentHours), 能否再约该设计师,
 * 添加预约(同一设计师同一时间只能约一人, 每人对同一设计师只能有一个未完成的预约), 我的预约(由近及远的时间, 已过时间的为已完成)
 * 与取消. 预约存在各账号的 "appointments"(List<Appointment>), 判断时间是否已被约走时查所有账号
 */
public class AppointmentRoutes {

    /** 时间状态: 3-不可预约 4-可预约 5-已预约 */
    static final int CLOSED = 3, OPEN = 4, TAKEN = 5;

    /** 一次预约 */
    public static class Appointment {
        public int id;
        public int designerId;
        public long time;
        public int orderCategoryId;
        public String remark;
        public boolean cancelled;
    }

    public static void register(final CalvoroServer s) {
        final int[] lastId = {0};

        s.route("/app/v1/appointment/ordercategory-list", q -> {
            s.requireTicket(q.params);
            if (s.find("designers", "designerId", q.intParam("designerId", 0)) == null) {
                return s.fail("设计师不存在");
            }
            return s.ok(s.seed.get("orderCategories"));
        });
        s.route("/app/v1/appointment/time-list", q -> timeList(s, q));
        s.route("/app/v1/appointment/check", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            return s.ok(pending(a, q.intParam("designerId", 0)) == null);
        });
        s.route("/app/v1/appointment/add", q -> add(s, ++lastId[0], q));
        s.route("/app/v1/appointment/my-appointments", q -> mine(s, q));
        s.route("/app/v1/appointment/cancel", q -> {
            CalvoroServer.Account a = s.requireTicket(q.params);
            int id = q.intParam("appointmentId", 0);
            for (Appointment ap : appointments(a)) {
                if (ap.id == id) {
                    if (status(ap) != 0) {
                        return s.fail("该预约已" + (ap.cancelled ? "取消" : "完成") + ", 不能取消");
                    }
                    ap.cancelled = true;
                    return s.ok("已取消预约", null);
                }
            }
            return s.fail("预约不存在");
        });
    }

    /** 该天(selectedDay yyyy-M-d)各预约整点的状态: [{appointmentTime, status}] */
    private static JsonObject timeList(CalvoroServer s, CalvoroServer.Request q) {
        s.requireTicket(q.params);
        int designerId = q.intParam("designerId", 0);
        if (s.find("designers", "designerId", designerId) == null) {
            return s.fail("设计师不存在");
        }
        Date day = parse(q.param("selectedDay"), "yyyy-M-d");
        if (day == null) {
            return s.fail("日期有误");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement hour : s.seed.getAsJsonArray("appointmentHours")) {
            long time = day.getTime() + hour.getAsInt() * 3600000L;
            JsonObject o = new JsonObject();
            o.addProperty("appointmentTime", time);
            o.addProperty("status", slotStatus(s, designerId, time));
            list.add(o);
        }
        return s.ok(list);
    }

    private static int slotStatus(CalvoroServer s, int designerId, long time) {
        if (time <= System.currentTimeMillis()) {
            return CLOSED;
        }
        for (CalvoroServer.Account a : s.accounts()) {
            for (Appointment ap : appointments(a)) {
                if (ap.designerId == designerId && ap.time == time && !ap.cancelled) {
                    return TAKEN;
                }
            }
        }
        return OPEN;
    }

    private static JsonObject add(CalvoroServer s, int id, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        int designerId = q.intParam("designerId", 0);
        if (s.find("designers", "designerId", designerId) == null) {
            return s.fail("设计师不存在");
        }
        Date time = parse(q.param("appointmentTime"), "yyyy-M-d H:mm:ss");
        if (time == null) {
            return s.fail("请选择预约时间");
        }
        if (category(s, q.intParam("orderCategoryId", 0)) == null) {
            return s.fail("请选择服装品类");
        }
        if (pending(a, designerId) != null) {
            return s.fail("您已预约该设计师, 请勿重复预约");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        boolean onHour = c.get(Calendar.MINUTE) == 0 && c.get(Calendar.SECOND) == 0
                && s.seed.getAsJsonArray("appointmentHours").contains(new JsonPrimitive(c.get(Calendar.HOUR_OF_DAY)));
        int status = onHour ? slotStatus(s, designerId, time.getTime()) : CLOSED;
        if (status != OPEN) {
            return s.fail(status == TAKEN ? "该时间已被预约, 请选择其他时间" : "该时间不可预约");
        }
        Appointment ap = new Appointment();
        ap.id = id;
        ap.designerId = designerId;
        ap.time = time.getTime();
        ap.orderCategoryId = q.intParam("orderCategoryId", 0);
        ap.remark = q.param("remark");
        appointments(a).add(ap);
        return s.ok("预约成功", ap.id);
    }

    /** 我的预约, 预约时间晚的在前: {list, total} */
    private static JsonObject mine(CalvoroServer s, CalvoroServer.Request q) {
        CalvoroServer.Account a = s.requireTicket(q.params);
        List<JsonObject> list = new ArrayList<>();
        for (Appointment ap : appointments(a)) {
            JsonObject d = s.find("designers", "designerId", ap.designerId);
            JsonObject store = s.find("stores", "id", d.get("storeId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", ap.id);
            o.addProperty("designerId", ap.designerId);
            o.add("designerName", d.get("name"));
            o.add("designerPhoto", d.get("photo"));
            o.add("storeName", store.get("name"));
            o.add("shopAddress", store.get("address"));
            o.addProperty("distance", String.valueOf(StartRoutes.distance(q.param("location"), store)));
            int status = status(ap);
            o.addProperty("status", String.valueOf(status));
            o.addProperty("statusText", status == 0 ? "未完成" : status == 1 ? "已完成" : "已取消");
            o.addProperty("appointmentTime", ap.time);
            o.addProperty("appointmentTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ap.time)));
            list.add(o);
        }
        list.sort((x, y) -> Long.compare(y.get("appointmentTime").getAsLong(), x.get("appointmentTime").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("list", s.gson.toJsonTree(s.page(list, q)));
        data.addProperty("total", list.size());
        return s.ok(data);
    }

    /** 0-未完成 1-已完成(预约时间已过) 2-已取消 */
    private static int status(Appointment ap) {
        return ap.cancelled ? 2 : ap.time <= System.currentTimeMillis() ? 1 : 0;
    }

    public static List<Appointment> appointments(CalvoroServer.Account a) {
        return a.get("appointments", ArrayList::new);
    }

    /** 该账号对该设计师未完成的预约, 没有时 null */
    private static Appointment pending(CalvoroServer.Account a, int designerId) {
        for (Appointment ap : appointments(a)) {
            if (ap.designerId == designerId && status(ap) == 0) {
                return ap;
            }
        }
        return null;
    }

    /** 二级品类, 没有时 null */
    private static JsonObject category(CalvoroServer s, int id) {
        for (JsonElement e : s.seed.getAsJsonArray("orderCategories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childCategoryList")) {
                if (c.getAsJsonObject().get("id").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
