/*
 * End-to-end checks of the update offer and of a push. The server's version code is raised before
 * start, so the dialog that comes up during start must show the server's update text. Choosing
 * download closes the dialog, and once the file arrives an install view intent points at the saved
 * apk, whose content begins with the version line. For a signed-in user, a push of message type 1
 * starts the queue-number trade screen, and that screen must then launch from the intent.
 */
package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.calvoro.mine.NumeralTradeActivity;

/** A newer version on the server brings the update dialog at the start and downloads it; a push opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {

    @Test
    public void newerVersionIsOfferedAtTheStartAndDownloaded() throws Exception {
        try (AppRun run = new AppRun()) {
            run.server.seed.getAsJsonObject("appVersion").addProperty("version_code", 1004);
            Activity main = run.start();
            // Waiting for the download button, not just any dialog, ties the wait to the update
            // offer.
            run.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_download) != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("增加新功能", ((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString());

            // Empties the queue of started screens so that the next one found can only come from
            // the download.
            while (shadowOf(main).getNextStartedActivity() != null) {
                //start 时打开过的页面
            }
            offer.findViewById(R.id.btn_go_download).performClick();
            assertFalse(offer.isShowing());
            // The download goes to the server off the main thread, so this polls until a screen is
            // started.
            run.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The folder and file name must match where the download writes, since the file is
            // read back from this path.
            File apk = new File(Environment.getExternalStorageDirectory() + "/download", "Calvoro1.1.apk");
            assertEquals(apk.getAbsolutePath(), install.getData().getPath());
            // Only the leading version line is compared, so anything after it in the file does not
            // matter.
            assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("Calvoro 1.1 (1004)\n"));
        }
    }

    @Test
    public void openedPushOfAQueueNumberOpensNumeralTrade() throws Exception {
        try (AppRun run = new AppRun()) {
            // A saved ticket makes the user signed in before the push arrives.
            run.signedIn("13800000000");
            run.app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(run.app.getPackageName())
                    .putExtra(MessageReceiver.EXTRA_TITLE, "排号交易").putExtra(MessageReceiver.EXTRA_SUMMARY, "有人申请购买您的排号")
                    .putExtra(MessageReceiver.EXTRA_MAP, "{\"messageType\":\"1\"}"));
            run.idle();
            Intent opened = shadowOf(run.app).getNextStartedActivity();
            assertEquals(NumeralTradeActivity.class.getName(), opened.getComponent().getClassName());
            // Launching the started intent checks that the trade screen can be created from it.
            assertTrue(run.launch(NumeralTradeActivity.class, opened) != null);
        }
    }
}
