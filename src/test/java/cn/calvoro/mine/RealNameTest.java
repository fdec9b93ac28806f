/*
 * Drives the real-name check from personal settings through the form, both photo uploads and
 * submission, then has the test server review it. The wallet's certifyState is 0 before any
 * accepted submission and 2 while under review. WalletRoutes.review with a reason rejects the
 * submission; without one it passes. openSettings relaunches settings each time and waits for the
 * status text, so each state change is seen as the app loads it fresh. fill serves both the first
 * submission and the resubmission after a rejection.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.utils.PreUtils;
import server.WalletRoutes;

/** The real-name check: 个人设置 → 实名认证 → fill in, upload both photos, 提交 → 审核中 → passed or not. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    static final String MOBILE = "13800000000";

    @Test
    public void submittedCheckIsReviewedThenPassedOrRejected() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            // An 18-character number, a length the form accepts.
            Activity approve = fillIn(run, "110101199003071234");
            approve.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(() -> "已经提交实名认证的信息,请等待审核结果!".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(AppRun.screenText(approve).contains("您的实名认证信息正在审核中"));
            assertEquals(2, WalletRoutes.wallet(run.server.account(MOBILE)).certifyState);
            openSettings(run, "正在审核");

            // A reason passed to review rejects the submission and is later shown on the rejected
            // screen.
            WalletRoutes.review(run.server, MOBILE, "证件照片不清晰");
            PersonalSettingActivity settings = openSettings(run, "审核失败");
            settings.findViewById(R.id.include_name_certification).performClick();
            Activity rejected = run.follow(settings);
            assertTrue(AppRun.screenText(rejected), AppRun.screenText(rejected).contains("实名认证未通过，原因如下：\n证件照片不清晰"));

            // 重新提交: 新填的资料送去审核
            rejected.findViewById(R.id.btn_again_submit).performClick();
            // Lets the resubmit click's work finish before the form on the same screen is filled
            // again.
            run.idle();
            fill(run, rejected, "110101199003071234").findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(() -> AppRun.screenText(rejected).contains("您的实名认证信息正在审核中"));
            assertEquals(2, WalletRoutes.wallet(run.server.account(MOBILE)).certifyState);
        }
    }

    @Test
    public void passedCheckShowsTheNameAndNumber_aMalformedNumberIsRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            // A 14-character number is refused with a format toast, and the state stays 0.
            Activity approve = fillIn(run, "11010119900307");
            approve.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(() -> "证件号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, WalletRoutes.wallet(run.server.account(MOBILE)).certifyState);

            ((EditText) approve.findViewById(R.id.et_identity_number)).setText("11010119900307123X");
            approve.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(() -> WalletRoutes.wallet(run.server.account(MOBILE)).certifyState == 2);
            // 第二次提交重新上传了正反两面(第 3, 4 张)
            assertEquals("[\"certify/u1-3.png\",\"certify/u1-4.png\"]",
                    WalletRoutes.wallet(run.server.account(MOBILE)).certify.get("pictures").toString());
            WalletRoutes.review(run.server, MOBILE);
            PersonalSettingActivity settings = openSettings(run, "已认证");
            settings.findViewById(R.id.include_name_certification).performClick();
            Activity passed = run.follow(settings);
            String text = AppRun.screenText(passed);
            assertTrue(text, text.contains("真实姓名\n张明") && text.contains("身份证号\n11010119900307123X"));
            // Passing the review also sets realAuth on the account.
            assertTrue(run.server.account(MOBILE).realAuth);
        }
    }

    /** 个人设置 → 实名认证(未认证) and the form filled in. */
    private static Activity fillIn(AppRun run, String idNumber) throws Exception {
        PersonalSettingActivity settings = openSettings(run, "未认证");
        settings.findViewById(R.id.include_name_certification).performClick();
        return fill(run, run.follow(settings), idNumber);
    }

    /** Fills in the form on the screen, both photos from the album. */
    private static Activity fill(AppRun run, Activity approve, String idNumber) throws Exception {
        ((EditText) approve.findViewById(R.id.et_real_name)).setText("张明");
        // The sex dialog is read right after the click, while the certificate-type dialog is
        // waited for before its first item is chosen.
        approve.findViewById(R.id.include_sex_select).performClick();
        choose(0);
        approve.findViewById(R.id.include_certificate_type).performClick();
        run.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        choose(0);
        approve.findViewById(R.id.include_identity_validity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ((EditText) approve.findViewById(R.id.et_identity_number)).setText(idNumber);
        ((EditText) approve.findViewById(R.id.et_identity_address)).setText("北京市东城区东华门街道1号");
        pickPhoto(run, approve, R.id.include_certificate_front, "front.png");
        pickPhoto(run, approve, R.id.include_certificate_back, "back.png");
        // Lets the work from both photo picks settle before the caller submits.
        run.idle();
        return approve;
    }

    /**
     * Clicks an item of the most recent dialog, which must be an AlertDialog or the cast fails.
     */
    private static void choose(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(position);
    }

    /**
     * The popup's second button starts ACTION_PICK. A small PNG written to the cache directory is
     * then returned to that request as a file Uri.
     */
    private static void pickPhoto(AppRun run, Activity approve, int item, String name) throws Exception {
        approve.findViewById(item).performClick();
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_base_window_second).performClick();
        Intent pick = shadowOf(approve).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(run.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(approve).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        run.idle();
    }

    /**
     * Waits for both the status text and a saved realAuth_status; the default of -1 marks that no
     * status has been saved yet.
     */
    private static PersonalSettingActivity openSettings(AppRun run, String shown) throws Exception {
        PersonalSettingActivity settings = run.launch(PersonalSettingActivity.class);
        run.waitUntil(() -> AppRun.screenText(settings).contains("实名认证\n" + shown)
                && PreUtils.getInt(CalvoroPreference.realAuth_status, -1) != -1);
        return settings;
    }
}
