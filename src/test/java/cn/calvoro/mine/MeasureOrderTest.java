/*
 * Seeds two appointments directly into the test server's list for the signed-in account, one two
 * days ahead and one three days back. It then opens 我的 → 预约 and reads the list. The upcoming
 * appointment is cancelled through its row's cancel button and the confirm dialog. That must set
 * the cancelled flag on the server's appointment object and leave no row in the 未完成 state.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import server.AppointmentRoutes;
import server.CalvoroServer;

/** My appointments: the list under 我的 → 预约, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class MeasureOrderTest {

    /** An appointment the account booked, {@code days} from now at 14:00. */
    static AppointmentRoutes.Appointment booked(CalvoroServer.Account a, int id, int designerId, int days) {
        // The fields below the hour are zeroed so the time falls exactly at 14:00 local time, and
        // a negative days puts it in the past.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, days);
        time.set(Calendar.HOUR_OF_DAY, 14);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        AppointmentRoutes.Appointment ap = new AppointmentRoutes.Appointment();
        ap.id = id;
        ap.designerId = designerId;
        ap.time = time.getTimeInMillis();
        ap.orderCategoryId = 11;
        AppointmentRoutes.appointments(a).add(ap);
        return ap;
    }

    @Test
    public void myAppointmentsAndCancel() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            CalvoroServer.Account me = run.server.account("13800000000");
            AppointmentRoutes.Appointment next = booked(me, 1, 101, 2);
            // The past appointment's object is not kept, since only the upcoming one is cancelled.
            booked(me, 2, 103, -3);
            Activity main = run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.include_measure_order).performClick();
            Activity screen = run.follow(main);
            run.waitUntil(() -> AppRun.screenText(screen).contains("李文博"));
            String text = AppRun.screenText(screen);
            System.out.println(text);
            assertTrue(text, text.contains("陈子昂"));
            // The designer of the upcoming booking must be listed above that of the past booking,
            // and both states must show.
            assertTrue(text, text.indexOf("李文博") < text.indexOf("陈子昂"));
            assertTrue(text, text.contains("未完成") && text.contains("已完成"));

            RecyclerView list = (RecyclerView) screen.findViewById(R.id.xrv_measure_order_list);
            View row = AppRun.rowWith(list, "李文博");
            row.findViewById(R.id.tv_cancel_appoint).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            run.waitUntil(() -> AppRun.screenText(screen).contains("已取消"));
            // booked added this same object to the server's list, so its cancelled flag reflects
            // what the server did.
            assertTrue(next.cancelled);
            assertFalse(AppRun.screenText(screen).contains("未完成"));
        }
    }
}
