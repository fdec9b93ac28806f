/*
 * Runs HelpPresenter against a real local HTTP server, reached through the calvoro.server system
 * property, and records each callback that reaches a stub HelpView as a string. Each ask sets the
 * status and body the server will return, triggers one getHelpList call, and pumps the main looper
 * until exactly one new event appears. The server keeps each request's path and body so the test
 * can check the TGT and paging parameters that were sent. startServer sets the property only after
 * the server is bound, and stopServer clears it before stopping, so every test gets a fresh
 * endpoint.
 */
package cn.calvoro.mine.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnolix.android.commons.constants.DataConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.calvoro.mine.view.HelpView;
import cn.calvoro.protocol.HelpProtocol;

/**
 * 请求经 calvoro.server 发往测试自己的服务器: 成功 / 业务失败 / TGT被拒绝 三个分支到达 view
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPresenterServerTest {

    private HttpServer server;
    /**
     * The handler thread writes these and the test thread reads them, hence copy-on-write lists
     * and volatile fields.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status;
    private volatile String answer;
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final HelpView view = new HelpView() {
        public void getHelpList(boolean isSuccess, String msg, HelpProtocol protocol) {
            // Each branch becomes "success:msg:first title". For example, a success arrives as msg
            // null even when the server sent an empty msg, and a failure arrives as protocol null.
            events.add(isSuccess + ":" + msg + ":" + (protocol == null ? null : protocol.list.get(0).title));
        }

        public void tgtInvalid(String msg) {
            events.add("tgtInvalid:" + msg);
        }

        public void progressShow() {
        }

        public void progressDismiss() {
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below to build the server URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + "?"
                    + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length must count UTF-8 bytes, not characters: 登录已失效 is 5 characters but 15
            // bytes.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("calvoro.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("calvoro.server");
        server.stop(0);
    }

    private String ask(HelpPresenter presenter, int status, String answer) throws InterruptedException {
        this.status = status;
        this.answer = answer;
        int before = events.size();
        presenter.getHelpList(RuntimeEnvironment.getApplication(), "10", "0");
        // The reply comes back on another thread, so the looper is idled every 20 ms for up to 10
        // s to let the queued callbacks run.
        long deadline = System.currentTimeMillis() + 10000;
        while (events.size() == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Each request must produce exactly one view event; none within the deadline, or an extra
        // one, fails here.
        assertEquals(before + 1, events.size());
        return events.get(before);
    }

    @Test
    public void serverAnswersReachTheViewByBranch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataConstant.saveLocalTGT(context, "TGT-42");
        HelpPresenter presenter = new HelpPresenter();
        presenter.attachView(view);

        assertEquals("true:null:尺码怎么量？", ask(presenter, 200,
                "{\"success\":true,\"code\":\"0\",\"msg\":\"\",\"data\":{\"total\":1,\"list\":[{\"id\":2,\"title\":\"尺码怎么量？\",\"type\":0}]}}"));
        // requests.get(0) is the first ask's request, because requests is filled only by this
        // test's calls.
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/app/v1/help/list?"));
        assertTrue(request, request.contains("tgt=TGT-42") && request.contains("limit=10") && request.contains("offset=0"));

        // The same success path must accept a hex string id as well as the numeric id above.
        assertEquals("true:null:围观次数公式？", ask(presenter, 200,//id 是服务器的十六进制串
                "{\"success\":true,\"code\":\"0\",\"msg\":\"\",\"data\":{\"total\":1,\"list\":[{\"id\":\"2eb30d4fe1804bb7b2af71812ab2d432\",\"title\":\"围观次数公式？\",\"type\":0}]}}"));

        assertEquals("false:暂无帮助信息:null", ask(presenter, 200,
                "{\"success\":false,\"code\":\"-1\",\"msg\":\"暂无帮助信息\",\"data\":null}"));

        // A 401 goes to tgtInvalid with the raw body as its message instead of to getHelpList.
        assertEquals("tgtInvalid:登录已失效", ask(presenter, 401, "登录已失效"));
    }
}
