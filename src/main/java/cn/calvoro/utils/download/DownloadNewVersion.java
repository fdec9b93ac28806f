/*
 * Shows an update prompt, downloads an APK in the background behind a horizontal progress dialog,
 * then hands the file to the package installer. Either showCheckDialog or downloadNewTask starts a
 * DownloadApplicationTask. onPreExecute opens the dialog, and doInBackground passes the URL and
 * updateHandler to FileDownLoader. Messages handled on the main thread then update or close the
 * dialog. downProgressDialog is shared by the handler, the task and the show/close methods, and it
 * is nulled after closing so that the next download builds a fresh one. After a finished download,
 * the APK at a fixed external-storage path is opened.
 */
package cn.calvoro.utils.download;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.utils.CheckDoubleUtils;
import cn.calvoro.utils.PreUtils;

import com.zalnolix.android.commons.utils.NetWorkUtils;

import java.io.File;

/**
 * 下载新版本
 */
public class DownloadNewVersion {
    /**
     * 上下文
     */
    private Context context;
    /**
     * Holds the last requested URL; execute takes it as varargs, and doInBackground reads it back
     * as params[0].
     */
    private String[] stringUrl;

    /**
     * The context builds both dialogs and starts the installer activity.
     */
    public DownloadNewVersion(Context context) {
        this.context = context;
    }

    /**
     * 该类的主要作用就是在下载后台异步返回下载进度，以更新UI
     */
    public final Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Codes 25 and 27 close the dialog, 28 updates the percentage and counts using arg1 as
            // the amount done and arg2 as the total, and 29 resets the bar to zero while still
            // showing counts.
            switch (msg.what) {
                case 25:
                case 27:
                    closeDownLoadProgress();
                    break;
                case 28:
                    if (downProgressDialog != null) {
                        if (msg.arg2 != 0) {
                            // The 100l literal makes the multiplication long, so it cannot
                            // overflow int; for example, arg1=512000 and arg2=1024000 give
                            // 51200000/1024000 = 50 percent, and the arg2 check avoids dividing by
                            // zero.
                            downProgressDialog.setProgress((int) (msg.arg1 * 100l / msg.arg2));
                        }
                        // Integer division by 1024 shows whole kilobytes, so 512000 and 1024000
                        // read as 500Kb / 1000Kb.
                        downProgressDialog.setMessage("下载中\t" + (int) (msg.arg1 / 1024) + "Kb / " + (int) (msg.arg2 / 1024) + "Kb");
                    }
                    break;

                case 29:
                    if (downProgressDialog != null) {
                        downProgressDialog.setProgress(0);
                        downProgressDialog.setMessage("下载中\t" + (int) (msg.arg1 / 1024) + "Kb / " + (int) (msg.arg2 / 1024) + "Kb");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Any exception while building or showing the dialog is swallowed, so no prompt appears and no
     * callback fires.
     */
    public void showCheckDialog(String content, final boolean isForce,final String version, final String url, final UpdateCallBack updateCallBack) 
    {
        try 
        {
           final  Dialog builder = new Dialog(context, R.style.dialogTheme);
          View  view = LayoutInflater.from(context).inflate(R.layout.calvoro_update_layout_dialog, null);

            builder.setContentView(view);
            TextView update = (TextView) view.findViewById(R.id.tv_update_content);
            update.setText(content);

            // A forced update cannot be dismissed with back or an outside tap; only the two
            // buttons close it.
            builder.setCancelable(!isForce);

            view.findViewById(R.id.btn_go_download).setOnClickListener(new View.OnClickListener() 
            {

                @Override
                public void onClick(View v) 
                {

                    // Rapid repeated taps and taps while offline do nothing, which leaves the
                    // dialog open so the user can try again.
                    if (! CheckDoubleUtils.isFastDoubleClick()&&NetWorkUtils.isConnected(context))
                    {
                        stringUrl = new String[]{url};

                        new DownloadApplicationTask().execute(stringUrl);

                        if (updateCallBack != null)
                        {
                            // The callback always receives an empty string here.
                            updateCallBack.update("");
                        }
                        builder.dismiss();
                    }
                }
            });
            
            view.findViewById(R.id.btn_neglect_version).setOnClickListener(new View.OnClickListener() 
            {

                @Override
                public void onClick(View v) 
                {
                    if (updateCallBack != null)
                    {
                        updateCallBack.stopUpdate("");
                    }
                    builder.dismiss();
                }


            });

            builder.show();

        } catch (Exception e)
        {

        }
    }

    /**
     * Skips the prompt and starts the same background download as the dialog's download button.
     */
    public void downloadNewTask(String downloadUrl) 
    { 
        stringUrl = new String[]{downloadUrl};
        new DownloadApplicationTask().execute(stringUrl);
    }


    /**
     * 异步下载
     */

    public class DownloadApplicationTask extends AsyncTask<String, Void, Integer>
    {

        @Override
        protected void onPreExecute()
        {

            // Runs on the main thread before doInBackground, so the dialog is showing before any
            // progress message arrives.
            showDownLoadProgress();
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) 
        {

            String url = params[0];

            // FileDownLoader gets updateHandler, so its messages reach the UI thread; its int
            // result goes unchanged to onPostExecute.
            int result = FileDownLoader.downloadFile(updateHandler, url);
            return result;
        }


        @Override
        protected void onPostExecute(Integer result)
        {
            super.onPostExecute(result);
            // Closing again is harmless even if a handler message already closed the dialog,
            // because the null check skips it.
            closeDownLoadProgress();

            // 26 means the download finished
            if (result == 26) 
            {
                // The APK is looked up under a fixed name in the download folder of external
                // storage, not derived from the URL.
                String filePath= Environment.getExternalStorageDirectory() + "/download";
                String fileName="Calvoro1.1.apk";
                File file = new File( filePath,fileName );
                openFile(file);
            } 
        }
    }

    /**
     * Created lazily by showDownLoadProgress and nulled by closeDownLoadProgress; null means no
     * download dialog is open.
     */
    private ProgressDialog downProgressDialog;

    public void showDownLoadProgress() 
    {
        // An existing dialog is reused; if construction fails, the field stays null and the setup
        // below is skipped.
        if (downProgressDialog == null)
            try
            {
                downProgressDialog = new ProgressDialog(context,R.style.dialogTheme);
            }
            catch (Exception e)
            {
            }

        if (downProgressDialog != null)
        {
            downProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为进度条
            downProgressDialog.setMessage("正在下载中....");//设置滚动条信息
            downProgressDialog.setIcon(R.drawable.icon_like);
            downProgressDialog.setProgress(0);
            // A max of 100 matches the percentage computed in the handler.
            downProgressDialog.setMax(100);
            downProgressDialog.setIndeterminate(false);
            // Not cancellable, so the dialog stays until a close message arrives or the task
            // finishes.
            downProgressDialog.setCancelable(false);
            downProgressDialog.show();
        }
    }

    public void closeDownLoadProgress()
    {
        try 
        {
            // Dismiss runs only while the dialog is showing, and the reference is dropped either
            // way.
            if (context != null && downProgressDialog != null)
            {


                if (downProgressDialog.isShowing())
                    downProgressDialog.dismiss();
                downProgressDialog = null;


            }
        } catch (Exception e) 
        { 
            e.printStackTrace(); 
        }
    }

    /**
     * 下载完成之后的回调
     */

    public void openFile(File file) 
    {
        // Without a context nothing happens, not even the preference write.
        if (context != null)
        {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            // Clears the is_first preference flag before the installer is launched.
            PreUtils.setBoolean("is_first", false);

            // The APK MIME type routes the file URI to the package installer, and
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

}
