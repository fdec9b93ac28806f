/*
 * Books measuring appointments through the booking page against the fake server. appointmentPage
 * opens a designer's booking page from the main tab. pickCategory confirms the first entry of the
 * category wheel. pickDay opens the month calendar, taps the date a given number of days ahead and
 * returns the hour grid, and pickHour taps one hour in that grid. The helpers run in that order
 * because each works on the screen the previous step left. book writes another account's
 * appointment straight into the server store, which is how tests make hours taken. The tests cover
 * a booking, an hour taken before and after it is picked, and an account not marked as
 * mobile-bound.
 */
package cn.calvoro.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.protocol.AppointTime;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.widget.OrderCategoryWheelDialog;
import server.AppointmentRoutes;
import server.CalvoroServer;

/**
 * Booking a measuring appointment: from a designer on the main tab, the 预约 page (clothing category, a day in
 * the month calendar, an hour of that day) to the result; and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /** From the main tab: the designer's row, then 预约 on the designer's page. */
    static SubscribeDateActivity appointmentPage(AppRun run, String designer) throws Exception {
        Activity main = run.start();
        // The designer list loads from the server, so the row is looked up only after the name
        // shows.
        run.waitUntil(() -> AppRun.screenText(main).contains(designer));
        AppRun.rowWith((ViewGroup) main.findViewById(R.id.xrv_designer_list), designer).performClick();
        Activity details = run.follow(main);
        // Waiting for the shop name makes sure the designer page has loaded before 预约 is tapped.
        run.waitUntil(() -> AppRun.screenText(details).contains("卡尔沃罗"));
        details.findViewById(R.id.btn_appoint).performClick();
        return (SubscribeDateActivity) run.follow(details);
    }

    /** Picks the first category offered (商务西装) in the category wheel. */
    static void pickCategory(AppRun run, SubscribeDateActivity screen) throws Exception {
        screen.findViewById(R.id.ll_subscribe_select_type).performClick();
        // The wheel dialog opens after the tap has been handled, so the test waits for it before
        // confirming.
        run.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderCategoryWheelDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wheel_confirm).performClick();
        run.idle();
    }

    /** Opens the time picker, picks the day {@code days} from today in the month calendar and waits for its hours. */
    static GridView pickDay(AppRun run, SubscribeDateActivity screen, int days) throws Exception {
        // This sleep covers the gap since pickCategory's tap, which would otherwise be ignored.
        Thread.sleep(1700);//the page takes taps 1.6 s apart (CheckDoubleUtils), as a user taps
        screen.findViewById(R.id.ll_subscribe_designer_date).performClick();
        run.idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // A day that falls past the end of the current month sits in the second month tab, so
        // nextMonth is true and tv_month2 is tapped first.
        boolean nextMonth = day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH);
        screen.findViewById(R.id.tv_subscribe_date).performClick();
        run.idle();
        if (nextMonth) {
            screen.findViewById(R.id.tv_month2).performClick();
            run.idle();
        }
        Fragment month = screen.getSupportFragmentManager().findFragmentByTag("SubscribeMonthFragment");
        // The month fragment's children hold this month's grid at 0 and next month's at 1.
        GridView grid = (GridView) month.getChildFragmentManager().getFragments().get(nextMonth ? 1 : 0).getView()
                .findViewById(R.id.gridview);
        // Built without leading zeros, and with Calendar's zero-based month raised by one, so
        // month index 2 and day 5 give "-3-5" after the year.
        String standDate = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE);
        for (int i = 0; i < grid.getCount(); i++) {
            if (standDate.equals(((AppointTime) grid.getItemAtPosition(i)).standDate)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                // The chosen date followed by 可预约 shows that the day's hours have loaded into
                // reservation_rv.
                run.waitUntil(() -> AppRun.screenText(screen).contains(standDate + "\n可预约"));
                return (GridView) screen.findViewById(R.id.reservation_rv);
            }
        }
        throw new AssertionError("no day " + standDate);
    }

    /** Taps the hour in the day's grid (10点 to 17点). */
    static void pickHour(AppRun run, GridView hours, int hour) {
        // Grid position is the hour minus 10, so 10点 is position 0 and 14点 is position 4.
        hours.performItemClick(hours.getChildAt(hour - 10), hour - 10, hour - 10);
        run.idle();
    }

    static String tomorrowAt(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // %tF formats the day as year-month-day with zero padding, followed by the hour padded to
        // two digits, as in " 14:00".
        return String.format("%tF %02d:00", day, hour);
    }

    @Test
    public void bookAnAppointment() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            // The booking page checks this preference before it submits anything.
            PreUtils.setBoolean(CalvoroPreference.mobBind, true);//登录时存下的: 已绑定手机号
            SubscribeDateActivity screen = appointmentPage(run, "王若溪");
            assertTrue(AppRun.screenText(screen).contains("预约设计师\n王若溪\n卡尔沃罗 静安店"));
            pickCategory(run, screen);
            assertTrue(AppRun.screenText(screen).contains("商务西装\n你选择的服装品类价格区间是：¥2999-¥6999"));
            pickHour(run, pickDay(run, screen, 1), 14);
            assertTrue(AppRun.screenText(screen).contains(tomorrowAt(14)));
            ((TextView) screen.findViewById(R.id.et_level_message)).setText("想做一套婚礼穿的西装");
            screen.findViewById(R.id.bt_submit_info).performClick();
            run.waitUntil(() -> AppRun.screenText(screen).contains("预约结果"));

            assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
            String text = AppRun.screenText(screen);
            String result = text.substring(text.indexOf("预约结果"));
            assertTrue(result, result.contains(tomorrowAt(14) + "\n商务西装\n¥2999-¥6999\n想做一套婚礼穿的西装"));
            assertTrue(result, result.contains("王若溪") && result.contains("卡尔沃罗 静安店"));
            List<AppointmentRoutes.Appointment> held = AppointmentRoutes.appointments(run.server.account("13800000000"));
            assertEquals(1, held.size());
            // 102 is the designer's id, which book also uses; 11 is the category picked from the
            // wheel.
            assertEquals(102, held.get(0).designerId);
            assertEquals(11, held.get(0).orderCategoryId);
            assertEquals("想做一套婚礼穿的西装", held.get(0).remark);
        }
    }

    @Test
    public void anHourAlreadyTakenIsRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            PreUtils.setBoolean(CalvoroPreference.mobBind, true);
            CalvoroServer.Account other = run.server.account("13900000002");
            book(other, 102, 14);
            SubscribeDateActivity screen = appointmentPage(run, "王若溪");
            pickCategory(run, screen);
            GridView hours = pickDay(run, screen, 1);
            // The six hours from 10 to 15 in order; the fifth, 14, is the one booked by the other
            // account.
            assertTrue(AppRun.screenText(screen).contains("可预约\n可预约\n可预约\n可预约\n已预约\n可预约"));
            pickHour(run, hours, 14);
            // A taken hour is refused as soon as it is tapped, before any request is sent.
            assertEquals("请选择可预约时间", ShadowToast.getTextOfLatestToast());

            pickHour(run, hours, 15);
            // 15 is taken only after the page has loaded its hours, so the refusal must come from
            // the server on submit.
            book(other, 102, 15);//别人先约走了 15 点
            screen.findViewById(R.id.bt_submit_info).performClick();
            run.waitUntil(() -> "该时间已被预约, 请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!AppRun.screenText(screen).contains("预约结果"));
            // Neither refusal may leave an appointment on the booking account.
            assertTrue(AppointmentRoutes.appointments(run.server.account("13800000000")).isEmpty());
        }
    }

    @Test
    public void anUnboundMobileIsAskedToBindFirst() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            // false makes submitting show the bind-mobile dialog instead of sending a request.
            PreUtils.setBoolean(CalvoroPreference.mobBind, false);
            SubscribeDateActivity screen = appointmentPage(run, "王若溪");
            pickCategory(run, screen);
            pickHour(run, pickDay(run, screen, 1), 11);
            screen.findViewById(R.id.bt_submit_info).performClick();
            run.settle();
            assertEquals("为确保设计师能联系您，请先绑定手机号", ((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(R.id.tv_common_dialog_message)).getText().toString());
            assertTrue(AppointmentRoutes.appointments(run.server.account("13800000000")).isEmpty());
        }
    }

    /** Another account's appointment with the designer tomorrow at {@code hour}. */
    private static void book(CalvoroServer.Account a, int designerId, int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, 1);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        AppointmentRoutes.Appointment ap = new AppointmentRoutes.Appointment();
        // The id follows the hour, 114 for 14, so ids made for different hours differ.
        ap.id = 100 + hour;
        ap.designerId = designerId;
        ap.time = time.getTimeInMillis();
        // 21 differs from the 11 that the booking test picks.
        ap.orderCategoryId = 21;
        // Clearing first means each call leaves the account with just this one appointment; after
        // the 15 call, 14 is no longer held.
        AppointmentRoutes.appointments(a).clear();
        AppointmentRoutes.appointments(a).add(ap);
    }
}
