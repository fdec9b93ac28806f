/*
 * Shows a web page in a WebView, either loading the given address as is or first posting a locally
 * stored token to a ticket endpoint and appending the returned ticket to the address. Launch
 * values arrive through one of two static starters, and parseIntent copies them into title,
 * postUrl, directLoadUrl and showShareImg. onCreate must call parseIntent before the title bar,
 * share button and loading step read those fields. A custom WebViewClient blocks, hands off or
 * rewrites links, and a custom WebChromeClient drives the progress bar, title bar and JavaScript
 * alerts. Tapping the title or share image opens a share popup whose choices open the browser,
 * store a platform, or run a ShareAction.
 */
package cn.calvoro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.CrashUtils;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.ShareHelperUtil;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.widget.SharePopWindow;

import com.apkfuns.logutils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zalnolix.android.commons.constants.DataConstant;

import java.io.File;
import java.util.HashMap;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so a platform stored by the fallback branch of sharePlatform stays readable from
     * other classes after this activity is gone; the shown code only writes it.
     */
    public static SHARE_MEDIA sSHARE_media;
    private static final int REFRESH_CODE = 0X3;
    private SharePopWindow sharePopWindow;
    /**
     * Both start empty, but parseIntent overwrites them with getStringExtra, which returns null
     * when the extra is absent, so later code can see null here.
     */
    private String title = "", postUrl = "";
    /**
     * True makes onCreate load postUrl unchanged; false sends it through loadUrl, which fetches a
     * ticket first.
     */
    private boolean directLoadUrl = false;
    private boolean showShareImg = false;
    private ProgressBar progressbar;
    private WebView mWebView;
    private ImageView ivShareBottom;
    /**
     * Non-null only when the activity was started with a WebIntentProtocol; its values then
     * replace the plain extras.
     */
    private WebIntentProtocol mWebIntent;
    /**
     * 新的启动方式，通过实体类来传递参数
     */
    public static void startActivity(Context context, WebIntentProtocol webIntent) {
        // The whole protocol object travels as one Serializable extra under "web_intent", the key
        // parseIntent reads back.
        Intent intent = new Intent();
        intent.setClass(context,WebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the call work from a context that is not an Activity, such
        // as the application context.
        if(webIntent.isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("web_intent",webIntent);
        context.startActivity(intent);
    }
    /**
     * 传统的启动方式
     */
    public static void startActivity(Context context, String title, String postUrl, boolean addHeader, boolean addShare,String hintText) {
        // The extra keys must match the ones parseIntent reads: "addheader" becomes directLoadUrl
        // and "add_share" becomes showShareImg.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("posturl", postUrl);
        intent.putExtra("addheader", addHeader);
        intent.putExtra("add_share", addShare);
        context.startActivity(intent);
    }
    /**
     * 判断系统版本
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK holds the API level as a string; if it does not parse, 0 is
            // returned, which onCreate treats as below 18.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run first, because setTopTitle and initShareView read the fields it fills.
        parseIntent();
        setTopTitle(title);
        setTopRightImg(0);
        setTopLeftImg(R.mipmap.ic_base_back);
        initShareView();
        // 在调用TBS初始化、创建WebView之前进行如下配置，以开启优化方案
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(this);
        }
        mWebView = (WebView) findId(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Only below API level 18 is the searchBoxJavaBridge_ object removed, after JavaScript has
        // been switched on just above.
        if (getSDKVersionNumber() < 18) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        WebSettings webSetting = mWebView.getSettings();
        setWebViewAttribute(webSetting);
        progressbar = (ProgressBar) findViewById(R.id.progressBar);
        // Example: a protocol with directLoadUrl true loads postUrl at once; with false, nothing
        // shows until the ticket request answers.
        if(directLoadUrl){
            try {
                LogUtils.d("直接加载的地址" + postUrl);
                mWebView.loadUrl(postUrl);
            }catch (Exception e){
                CrashUtils.crash(e, "加载地址异常！");
            }
        }else{
            loadUrl();
        }
    }
    /**
     * 设置WebView的一些属性
     */
    private void setWebViewAttribute(WebSettings webSetting) {
        // Set before either load path runs, so the first page already goes through the custom link
        // handling and progress updates.
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new CustomWebChromeClient());
        // 设置LayoutAlgorithm布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 启动javascript功能
        webSetting.setJavaScriptEnabled(true);
        // 支持 viewport属性
        webSetting.setUseWideViewPort(true);
        // 设置webView支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDisplayZoomControls(false);
        // 页面缩放至屏幕宽度
        webSetting.setLoadWithOverviewMode(true);
        // 提高网页渲染的优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // createInstance has to come before getInstance, which throws if no instance was created,
        // and sync then flushes cookies held in memory to storage.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }
    //初始化分享功能
    private void initShareView() {
        ivShareBottom = (ImageView) findId(R.id.iv_share_bottom);
        ivShareBottom.setOnClickListener(this);
        // The title text opens the same share popup as the share image, through onClick.
        findId(R.id.tv_title).setOnClickListener(this);
        // Depends on showShareImg, so this must run after parseIntent.
        ivShareBottom.setVisibility(showShareImg ? View.VISIBLE : View.GONE);
    }
    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            showShareImg = intent.getBooleanExtra("add_share", false);
            title = intent.getStringExtra("title");
            postUrl = intent.getStringExtra("posturl");
            directLoadUrl = intent.getBooleanExtra("addheader", false);
            // Both sets of values are read, then the protocol wins; for example a protocol with
            // addShare true shows the share image whatever "add_share" said.
            mWebIntent = (WebIntentProtocol) intent.getSerializableExtra("web_intent");
            if(mWebIntent!=null){
                title = mWebIntent.title;
                postUrl = mWebIntent.postUrl;
                directLoadUrl = mWebIntent.directLoadUrl;
                showShareImg = mWebIntent.addShare;
            }
        }
    }
    // 获取ticket后加载url
    private void loadUrl() {
        // The stored token becomes the last segment of the request path, and postUrl goes along as
        // the "service" form parameter.
        String tgt = DataConstant.getLocalTGT(CalvoroUiKIt.getContext());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", postUrl);
        String requestUrl = "https://passport.sso.example/m1/tickets" + File.separator + tgt;
        // The log cuts everything after the last separator, so the token is left out; a path
        // ending "tickets/ABC" logs as ending "tickets".
        LogUtils.d("请求地址url---" + requestUrl.substring(0, requestUrl.lastIndexOf(File.separator)));
        AppNetUtils.postAll(this, requestUrl, params, new CalvoroCallBack() {
            // Not an override; forwards the message to the activity's own tgtInvalid.
            public void tgtInvalid(String message) {
                WebActivity.this.tgtInvalid(message);
            }
            @Override
            public void failure(String statusCode, String responseString) {
                // Only a toast is shown, and the WebView loads nothing.
                Toast.makeText(WebActivity.this,"数据加载失败, 请稍候再试...",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void success(String responseString) {
                String tempUrl;
                // The response body is used as the ticket as is: "a.html?x=1" with "T" becomes
                // "a.html?x=1&ticket=T", while "a.html" becomes "a.html?ticket=T".
                if (postUrl.contains("?")) {
                    tempUrl = postUrl + "&ticket=" + responseString;
                } else {
                    tempUrl = postUrl + "?ticket=" + responseString;
                }
                    LogUtils.d("WebView：" + postUrl);
                mWebView.loadUrl(tempUrl);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // A popup still on screen when the activity dies would leak its window, so it is dismissed
        // before teardown.
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
        }
        try {
            if (mWebView != null) {
                // Loading stops before destroy, and any exception goes to CrashUtils rather than
                // out of the method, so super.onDestroy still runs.
                mWebView.stopLoading();
                mWebView.destroy();
            }
        }catch(Exception e) {
            CrashUtils.crash(e, "销毁WebView异常！");
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and reaches onBackPressed only on the first
        // page; true is returned in both cases so default back handling does not run as well.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onBackPressed();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    private void showViewContent() {
        LogUtils.d(mWebView.getTitle());
        // Shows the share image whatever showShareImg says and fills it with the page favicon.
        ivShareBottom.setVisibility(View.VISIBLE);
        ivShareBottom.setImageBitmap(mWebView.getFavicon());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
            case R.id.iv_share_bottom:
                //分享功能
                SharePopWindow.ShareItem shareItem = new SharePopWindow.ShareItem("","","","");
                showPopwindow(shareItem);
                break;
        }
    }
    SharePopWindow.ShareOperate shareOperate = new SharePopWindow.ShareOperate() {
        @Override
        public void sharePlatform(SharePopWindow.SharePlatform sharePlatform, SharePopWindow.ShareItem shareItem) {
            LogUtils.d(shareItem.toString() + shareItem.toString());
            if (sharePlatform != null) {
                // Choices are matched by display name; the first and third branches do nothing
                // beyond closing the popup below.
                if (sharePlatform.namePlatform.equals("CalvoRo")) {

                } else if (sharePlatform.namePlatform.equals("浏览器打开")) {
                    //浏览器打开当前网址
                    IntentUtils.startBrowser(WebActivity.this, mWebView.getUrl());
                } else if (sharePlatform.namePlatform.equals("复制链接")) {

                } else {
                    //QQ,微信,微信朋友圈等社交软件分享
                    if (title != null && title.equals("游戏")) {
                        share(sharePlatform, shareItem);
                    } else if (title != null && title.equals("价格说明")) {
                        share(sharePlatform,shareItem);
                    } else {
                        sSHARE_media = sharePlatform.mSHARE_media;
                    }
                }
            }
            // Runs for every choice, a null platform included, so the popup always closes after a
            // tap.
            if (sharePopWindow != null && sharePopWindow.isShowing()) {
                sharePopWindow.dismiss();
            }
        }
        @Override
        public void windowDismiss() {
            LogUtils.d("window dismiss----");
        }
    };
    private void showPopwindow(SharePopWindow.ShareItem shareItem) {
        // A new popup is built on each tap; the field keeps only the latest, which onBackPressed
        // and onDestroy check.
        sharePopWindow = new SharePopWindow(this, shareItem, shareOperate);
        sharePopWindow.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
    }
    @Override
    public void onBackPressed() {
        // An open popup takes the back press, so it closes before the activity does.
        if(sharePopWindow!=null&&sharePopWindow.isShowing()){
            sharePopWindow.dismiss();
        }else{
            super.onBackPressed();
        }
    }
    /**
     * 自定义web视图，用于处理url链接不同的需求
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.d("接收到错误的网页加载消息" + errorCode + "---" + description + "---" + failingUrl);
        }
        @Override
        public void onLoadResource(WebView webView, String resourceUrl) {
            super.onLoadResource(webView, resourceUrl);
            LogUtils.d("======" + resourceUrl);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.d("页面开始的网址---" + url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d("页面加载完成的网址---" + url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not navigate by itself; this method decides
            // what happens to the link.
            boolean result = true;
            if (!TextUtils.isEmpty(url)) {
                LogUtils.d("shouldOverrideUrlLoading---" + url);
                final String starts = "zalnolix.game.open://";
                // Links with this scheme are swallowed: true is returned and nothing loads.
                if(url.startsWith(starts)){
                     //自定义协议链接直接拦截，不加载

                }else if (url.endsWith(".apk")) {
                    // An address ending in ".apk" goes to the external browser and this activity
                    // finishes.
                    Tools.toast("正在打开外部浏览器下载文件！");
                    IntentUtils.startBrowser(WebActivity.this, url);
                    finish();
                } else {
                    //追加时间戳参数后加载
                    if (url.contains("?")) {
                        url = url + "&time=" + System.currentTimeMillis();
                    } else {
                        url = url + "?time=" + System.currentTimeMillis();
                    }
                    view.loadUrl(url);
                    LogUtils.d("webview loaded url success");
                }
            } else {
                // An empty or null URL is left to the default WebViewClient behaviour.
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }
    }
    private class CustomWebChromeClient extends WebChromeClient {
        /**
         * Keeps the most recent alert so onCloseWindow can dismiss it.
         */
        private AlertDialog alertDialog;
        @Override
        public void onReceivedTitle(WebView view, String showTitle) {
            super.onReceivedTitle(view, showTitle);
            LogUtils.d("页面内的头部地址是----" + showTitle);
            // Only the bar text changes; the title field keeps the launch value that sharePlatform
            // compares against.
            setTopTitle(showTitle);
        }
        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
            LogUtils.d("bitmap;;;;" + bitmap.toString());
        }
        @Override
        public void onReceivedTouchIconUrl(WebView webView, String iconUrl, boolean precomposed) {
            super.onReceivedTouchIconUrl(webView, iconUrl, precomposed);
            LogUtils.d("bitmap--------" + iconUrl);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(progressbar!=null) {
                // The bar hides at 100 and otherwise shows the current value, so it reappears
                // whenever a new load starts.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public boolean onJsAlert(WebView view,String url, String message, final JsResult result) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // confirm releases the page's blocked alert call; with setCancelable(false),
                    // OK is the only way out, so confirm is always reached.
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
            // True tells the WebView the alert is handled here, so it shows no dialog of its own.
            return true;
        }
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            if(alertDialog!=null&&alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        }
    }
    /**
     * 将结果转交给友盟分享处理第三方回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so answers from other apps reach the share callback.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }
    public void share(SharePopWindow.SharePlatform sharePlatform, SharePopWindow.ShareItem shareItem) {
        // Puts the activity's loadingProgress into the static Config.dialog before each share.
        Config.dialog = loadingProgress;
        UMImage umImage = null;
        // The image source is picked in order: a non-empty imgUrlId, then a non-zero imgId, else
        // no_login_register_icon; an item with "" and 0 falls to that icon.
        if (!TextUtils.isEmpty(shareItem.imgUrlId)) {
            umImage = new UMImage(this, shareItem.imgUrlId);
        } else if (shareItem.imgId != 0) {
            umImage = new UMImage(this, shareItem.imgId);
        } else {
            umImage = new UMImage(this, R.mipmap.no_login_register_icon);
        }
        // Every share reports to the same static listener, ShareHelperUtil.sUMShareListener.
        new ShareAction(WebActivity.this).setPlatform(sharePlatform.mSHARE_media).setCallback(ShareHelperUtil.sUMShareListener)
                .withTitle(shareItem.title).withText(shareItem.content)
                .withTargetUrl(shareItem.url)
                .withMedia(umImage)
                .share();
    }
    /**
     * Same as share, but takes each field and the platform directly and follows the same image
     * fallback order.
     */
    public void shareSinglePlatform(String title, String imgUrlId, int imgId, String content, String url, SHARE_MEDIA share_media) {
        Config.dialog = loadingProgress;
        UMImage umImage = null;
        if (!TextUtils.isEmpty(imgUrlId)) {
            umImage = new UMImage(this, imgUrlId);
        } else if (imgId != 0) {
            umImage = new UMImage(this, imgId);
        } else {
            umImage = new UMImage(this, R.mipmap.no_login_register_icon);
        }
        new ShareAction(WebActivity.this).setPlatform(share_media).setCallback(ShareHelperUtil.sUMShareListener)
                .withTitle(title).withText(content)
                .withTargetUrl(url)
                .withMedia(umImage)
                .share();
    }
}
