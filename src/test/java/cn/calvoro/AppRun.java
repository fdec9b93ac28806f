package cn.calvoro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.loopj.android.http.AsyncHttpClient;
import com.zalnolix.android.commons.constants.DataConstant;
import com.zalnolix.android.commons.http.AsyncHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.CalvoroServer;

/**
 * Runs the app as a user would under Robolectric: the backend stand-in on this machine, the app's
 * calvoro.server setting pointed at it, a phone's IMEI, position and granted permissions.
 */
public class AppRun implements AutoCloseable {

    public final CalvoroServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every screen launched here, so that close() can take each one down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The app's requests not yet ended (answered, failed or cancelled). */
    private final AtomicInteger inFlight = new AtomicInteger();

    public AppRun() throws Exception {
        server = new CalvoroServer().start(0);
        // Set before any screen opens, so the app sends its requests to this server.
        System.setProperty("calvoro.server", server.url());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationClient.setMockLocation(32.0603, 118.7969, "江苏省南京市玄武区");
        // Defaults to a later run. Tests that want the guide call firstRun(true) afterwards.
        firstRun(false);
        // The app's double-click guards are static and outlive the test that set them.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(cn.calvoro.utils.CheckDoubleUtils.class, "lastClickTime", 0L);
        // A client of its own, made as the app makes it: screens a former test closes cancel their requests on the
        // shared one. Its threads count the requests that have not ended.
        java.lang.reflect.Field shared = AsyncHttpUtils.class.getDeclaredField("sClient");
        shared.setAccessible(true);
        // Built through the no-argument constructor of the shared client's own class, so the new
        // client is of the same type.
        java.lang.reflect.Constructor<?> make = shared.get(null).getClass().getDeclaredConstructor();
        make.setAccessible(true);
        AsyncHttpClient client = (AsyncHttpClient) make.newInstance();
        // Core size 0 with a SynchronousQueue means every request gets a thread at once and none
        // waits in a queue.
        client.setThreadPool(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable request) {
                // Counted before the hand-over, so quiet() never sees zero between submit and
                // start.
                inFlight.incrementAndGet();
                super.execute(() -> {
                    try {
                        request.run();
                    } finally {
                        // In finally so that a request that throws still ends its count. Otherwise
                        // quiet() would run all 500 of its rounds.
                        inFlight.decrementAndGet();
                    }
                });
            }
        });
        // Put in place only once its pool is set, so no request reaches a client that counts
        // nothing.
        shared.set(null, client);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public void firstRun(boolean first) {
        // commit() writes before returning, so the flag is stored before WelcomeActivity reads it.
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean(WelcomeActivity.IS_FIRST, first).commit();
    }

    /** A user who has seen MainActivity's first-run guide (ViewPagerActivity): it does not open again. */
    public AppRun guideSeen() {
        cn.calvoro.utils.PreUtils.setBoolean("is_first_guide", false);
        return this;
    }

    /** Signs in on the server and keeps its ticket as the app's sign-in does. */
    public void signedIn(String mobile) {
        DataConstant.saveLocalTGT(app, server.issueTicket(server.account(mobile)));
    }

    public <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app, screen));
    }

    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        T activity = controller.get();
        // Runs what the screen posted while starting, so the caller gets it settled.
        idle();
        return activity;
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity follow(Activity from) throws ClassNotFoundException {
        // This takes the intent off the list, so each started screen is followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, next != null);
        // Opened with the started intent itself, so its extras reach the new screen.
        return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Comes back to {@code screen} as the system does when the screen above it closes: paused, then resumed. */
    public void backTo(Activity screen) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    /** Starts at the launcher's screen and follows it as far as it goes on its own. */
    public Activity start() throws ClassNotFoundException {
        Activity screen = launch(WelcomeActivity.class);
        // Five seconds on the looper's clock, so the launcher's delayed hand-off can run.
        idleFor(5000);
        // Goes on only while the current screen is finishing and has started another. Stops at the
        // first screen that stays.
        while (screen.isFinishing() && shadowOf(screen).peekNextStartedActivity() != null) {
            screen = follow(screen);
        }
        return screen;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets {@code millis} pass on the app's clock and in real time, as the server answers meanwhile. */
    private void pass(long millis) throws InterruptedException {
        // Both clocks are needed. idleFor runs delayed main-thread work, and the sleep gives the
        // HTTP threads and the server real time to answer.
        idleFor(millis);
        Thread.sleep(millis);
    }

    /** Runs the main looper while the server answers, until the condition holds. */
    public void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s, before the assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            pass(20);
        }
        // The message gives the count of requests still open, which tells a slow server from a
        // wrong screen.
        assertTrue("condition not reached; requests not ended: " + inFlight.get(), condition.getAsBoolean());
        // Lets whatever the reached condition set off finish before the test goes on.
        quiet();
    }

    /** Runs the main looper until every request the app sent has ended and its answer has been handed on. */
    public void quiet() throws InterruptedException {
        int calm = 0;
        // Needs four calm rounds in a row: no request running, none pending at the server, and the
        // main looper idle. One busy round resets the count. After 500 rounds (about 12.5 s) it
        // stops without failing.
        for (int i = 0; i < 500 && calm < 4; i++) {
            pass(25);
            calm = inFlight.get() == 0 && server.pending() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? calm + 1 : 0;
        }
        // Runs anything posted during the last round.
        idle();
    }

    /** Lets a while pass on the app's clock, then the answers to every request sent arrive. */
    public void settle() throws InterruptedException {
        // 40 rounds of 20 ms, about 0.8 s on both clocks, so timers and delayed requests fire
        // before quiet() waits for the answers.
        for (int i = 0; i < 40; i++) {
            pass(20);
        }
        quiet();
    }

    /** The texts a user sees on the screen, one per line. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in this part of a screen, one per line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The row of a list (a child of {@code list}) that shows {@code text}, as a user would tap it. */
    public static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder out = new StringBuilder();
            collect(list.getChildAt(i), out);
            // Matches part of the row's text, and the first row that contains it is returned.
            if (out.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        // Matches only the whole text, untrimmed.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views and everything under them are left out, as a user cannot see them.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones add no line.
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Override
    public void close() {
        // 本次打开的页面随之关闭, 不再收到后来的测试发出的事件(EventBus 是全局的)
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // 已关闭或关闭时出错的页面
            }
        }
        // 页面关闭时取消的请求在此结束, 其回调不会落到下一个测试的主线程里
        for (int i = 0; i < 500 && inFlight.get() > 0; i++) {
            try {
                // Bounded at 500 rounds, so a request that never ends cannot hold close() forever.
                pass(20);
            } catch (InterruptedException e) {
                // If interrupted, it stops waiting but still stops the server and clears the
                // settings.
                break;
            }
        }
        idle();
        // The server stops only after the requests have ended or the wait has run out.
        server.stop();
        // Cleared so that the next test sets its own server address and position.
        System.clearProperty("calvoro.server");
        LocationClient.clearMockLocation();
    }
}
