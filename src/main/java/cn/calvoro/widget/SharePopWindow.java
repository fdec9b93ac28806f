/*
 * Builds a full-width popup with one tappable label per share target and a cancel button. A tap on
 * a target only calls ShareOperate.sharePlatform with that target and the ShareItem given to the
 * constructor, and the popup stays open. Cancel dismisses the popup, and every dismissal,
 * including outside taps, calls ShareOperate.windowDismiss.
 */
package cn.calvoro.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.calvoro.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享弹窗：列出分享平台，点击后交给ShareOperate处理
 */
public class SharePopWindow extends PopupWindow {

    /** 分享的内容 */
    public static class ShareItem {
        public String title;
        public String content;
        public String url;
        public String imgUrlId;
        /**
         * Not set by the constructor, so it stays 0 unless assigned directly.
         */
        public int imgId;

        public ShareItem(String title, String content, String url, String imgUrlId) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.imgUrlId = imgUrlId;
        }

        @Override
        public String toString() {
            return "ShareItem{title=" + title + ", content=" + content + ", url=" + url + ", imgUrlId=" + imgUrlId + "}";
        }
    }

    /** 分享平台，mSHARE_media为空的不是社交平台(如浏览器打开) */
    public static class SharePlatform {
        public String namePlatform;
        public SHARE_MEDIA mSHARE_media;

        public SharePlatform(String namePlatform, SHARE_MEDIA share_media) {
            this.namePlatform = namePlatform;
            this.mSHARE_media = share_media;
        }
    }

    public interface ShareOperate {
        /**
         * Called for every platform, including the two with a null mSHARE_media, so the
         * implementation handles those non-social actions itself.
         */
        void sharePlatform(SharePlatform sharePlatform, ShareItem shareItem);

        /**
         * Called from the dismiss listener, whatever closed the popup.
         */
        void windowDismiss();
    }

    public SharePopWindow(Context context, final ShareItem shareItem, final ShareOperate shareOperate) {
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background with outside touch lets a tap outside close the popup, which in
        // turn reports windowDismiss.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // The array order is the on-screen order; the first three entries map to share platforms,
        // and the last two carry null because they are not social platforms.
        SharePlatform[] platforms = {
                new SharePlatform("QQ", SHARE_MEDIA.QQ),
                new SharePlatform("微信", SHARE_MEDIA.WEIXIN),
                new SharePlatform("微信朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
                new SharePlatform("浏览器打开", null),
                new SharePlatform("复制链接", null)};
        LinearLayout container = (LinearLayout) getContentView().findViewById(R.id.ll_share_platforms);
        for (final SharePlatform platform : platforms) {
            TextView item = new TextView(context);
            item.setText(platform.namePlatform);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareOperate.sharePlatform(platform, shareItem);
                }
            });
            // Zero width with weight 1 splits the row evenly, so five labels each take a fifth.
            container.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        getContentView().findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                shareOperate.windowDismiss();
            }
        });
    }
}
