/*
 * Common intents: direct call, browser, system crop, and order-status routing to payment or
 * evaluation.
 */
package cn.calvoro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.calvoro.mine.PublishEvaluateActivity;
import cn.calvoro.order.OrderPayActivity;

/**
 * 常用跳转
 */
public class IntentUtils {

    //裁剪图片的 requestCode
    public static final int REQUEST_CROP = 3;

    /**
     * 拨打电话
     */
    public static void startCallPhone(Context context, String phone) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // NEW_TASK allows a non-activity context to start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 浏览器打开
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 裁剪图片, 结果(extras 中的 "data")以 REQUEST_CROP 返回
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Square 1:1 crop scaled to 300×300; return-data puts the bitmap in the result extras.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 按订单状态跳转: 01 待付款 -> 支付, 05 待评价 -> 评价
     */
    public static void orderToActivity(Context context, String status, String orderNo) {
        // Statuses other than "01" and "05" open nothing.
        if ("01".equals(status)) {
            OrderPayActivity.start(context, orderNo);
        } else if ("05".equals(status)) {
            PublishEvaluateActivity.start(context, orderNo);
        }
    }
}
