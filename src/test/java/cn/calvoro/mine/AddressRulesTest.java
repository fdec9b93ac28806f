/*
 * Fills the new-address form through filled, which reuses AddressesTest's area picker, then taps
 * save with one bad field each time. A four-digit postcode is rejected by the app with a toast,
 * and the form stays open. A seven-digit phone passes the app and is rejected by the server, and
 * the account's address list stays empty. The area rows the picker stores in the database are
 * removed after each test.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.R;

/** The checks an address goes through: the app's (postcode) before sending, the server's (phone number) after. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    @Test
    public void aPostcodeThatIsNotSixDigitsIsCaughtBeforeSending() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            // 3100 has four digits, so it fails the six-digit postcode rule.
            NewAddLocationActivity add = filled(run, "13912345678", "3100");
            add.findViewById(R.id.tv_top_right).performClick();
            run.settle();
            assertEquals("请输入正确的邮编", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
    }

    @Test
    public void aWrongPhoneNumberIsRefusedByTheServerAndTheFormStays() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            // 1391234 has seven digits, while the postcode 310000 is valid, so only the phone can
            // be refused.
            NewAddLocationActivity add = filled(run, "1391234", "310000");
            add.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(() -> "请填写正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(add.isFinishing());
            List<?> held = run.server.account("13800000000").get("addresses", ArrayList::new);
            assertTrue(held.isEmpty());
        }
    }

    @After
    public void forgetTheAreas() throws Exception {
        // Shares AddressesTest's cleanup, because the picked areas live in a statically held
        // database that would carry over into other tests.
        AddressesTest.forgetAreas();
    }

    private static NewAddLocationActivity filled(AppRun run, String phone, String postcode) throws InterruptedException {
        NewAddLocationActivity add = run.launch(NewAddLocationActivity.class);
        ((EditText) add.findViewById(R.id.et_consignee_name)).setText("王芳");
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.et_postcode)).setText(postcode);
        // Province index 1, the same one AddressesTest uses for its first address.
        AddressesTest.pickArea(run, add, 1);
        ((EditText) add.findViewById(R.id.et_detail_location)).setText("文三路90号");
        return add;
    }
}
