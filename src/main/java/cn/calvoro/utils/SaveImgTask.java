/*
 * Writes a bitmap to external storage on a background thread. Then, on the main thread, it
 * disables the source view's drawing cache, registers the file with the gallery and toasts the
 * outcome. doInBackground passes an absolute path, or null on any exception, to onPostExecute,
 * which picks the toast from it.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * describe: 后台把图片保存到 SD 卡 calvoro/Picture 目录并通知相册，完成后提示用户。
 * view 为开启了 drawing cache 取图的视图，保存后关闭其 drawing cache
 */
public class SaveImgTask extends AsyncTask<Bitmap, Void, String> {

    private final Context mContext;
    private final View mView;

    public SaveImgTask(Context context, View view) {
        // Holds the application context, so the gallery call and toasts in onPostExecute don't
        // depend on the caller's activity.
        mContext = context.getApplicationContext();
        mView = view;
    }

    @Override
    protected String doInBackground(Bitmap... params) {
        // A millisecond timestamp names the file, so saves made in different milliseconds get
        // different names; only the first bitmap passed in is used.
        String path = Environment.getExternalStorageDirectory().toString() + "/calvoro/Picture/"
                + System.currentTimeMillis() + ".jpg";
        try {
            File file = BitmapUtils.saveFile(params[0], path);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        mView.setDrawingCacheEnabled(false);
        if (path != null) {
            BitmapUtils.galleryAddPic(mContext, path);
            Toast.makeText(mContext, "图片已保存至 " + path, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}
