/*
 * Downloads a file synchronously over HttpURLConnection and streams it to download/Calvoro1.1.apk
 * under external storage, reporting through the Handler as it goes. The call blocks on network
 * I/O, so it has to run off the main thread, while the Handler receives the messages on its own
 * thread. Success is signalled only by the return value 26, with no matching message.
 */
package cn.calvoro.utils.download;

import android.os.Environment;
import android.os.Handler;

import com.zalnolix.android.commons.http.AsyncHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到 /download/Calvoro1.1.apk，经 Handler 报告进度：
 * 29 开始，28 进度（arg1 已下载，arg2 总大小），25 网络出错，27 文件写入出错；返回 26 表示下载完成
 */
public class FileDownLoader {

    public static int downloadFile(Handler handler, String url) {
        HttpURLConnection connection;
        InputStream in;
        int total;
        try {
            connection = (HttpURLConnection) new URL(AsyncHttpUtils.serverUrl(url)).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                handler.sendEmptyMessage(25);
                return 25;
            }
            // getContentLength returns -1 when the server sends no length, and that value is then
            // passed as arg2 in the start message and every progress message.
            total = connection.getContentLength();
            in = connection.getInputStream();
        } catch (IOException e) {
            handler.sendEmptyMessage(25);
            return 25;
        }
        handler.obtainMessage(29, 0, total).sendToTarget();
        File dir = new File(Environment.getExternalStorageDirectory() + "/download");
        dir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(new File(dir, "Calvoro1.1.apk"));
            try {
                byte[] buffer = new byte[8192];
                int done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // arg1 is the running byte count: reads of 8192 and 4000 bytes send 8192, then
                    // 12192.
                    handler.obtainMessage(28, done, total).sendToTarget();
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
        } catch (IOException e) {
            handler.sendEmptyMessage(27);
            return 27;
        }
        return 26;
    }
}
