/*
 * Provides one shared share-result listener whose success, error and cancel callbacks each only
 * show a short toast through Tools.toast; the platform argument is ignored.
 */
package cn.calvoro.utils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * describe: 友盟分享结果回调，提示用户分享结果
 */
public class ShareHelperUtil {

    public static UMShareListener sUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tools.toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Tools.toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Tools.toast("分享取消");
        }
    };
}
