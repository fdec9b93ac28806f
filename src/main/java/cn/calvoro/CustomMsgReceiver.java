/*
 * Push receiver that routes opened notifications by their extras JSON: messageType 0 opens the
 * order details screen with the orderNo value, and messageType 1 opens the numeral trade screen.
 * Other types do nothing, and JSON that is malformed or missing a key is caught and its stack
 * trace printed. Both screens start with FLAG_ACTIVITY_NEW_TASK, as needed when launching from a
 * non-activity context. The other callbacks only defer to the superclass.
 */
package cn.calvoro;

import android.content.Context;
import android.content.Intent;

import cn.calvoro.mine.NumeralTradeActivity;
import cn.calvoro.order.OrderDetailsActivity;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.apkfuns.logutils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息接收类
 */
public class CustomMsgReceiver extends MessageReceiver {

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context,title,summary,extraMap);
        try {
            JSONObject jsonObject=new JSONObject(extraMap);
            // getInt throws JSONException when messageType is absent or not numeric, which ends
            // handling in the catch below.
            int messageType=jsonObject.getInt("messageType");
            if(messageType == 0){
                LogUtils.d("跳转到订单详情界面："+extraMap);
                if(jsonObject.getString("orderNo") !=null){
                    jsonObject.getString("orderNo");
                    Intent intent = new Intent();
                    intent.setClass(context, OrderDetailsActivity.class);
                    // The order number travels under the order_details extra key.
                    intent.putExtra("order_details", jsonObject.getString("orderNo"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }else if( messageType== 1){
                LogUtils.d("跳转到排号交易我的申请界面："+extraMap);
                Intent intent = new Intent();
                intent.setClass(context, NumeralTradeActivity.class  );
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context,cPushMessage);
    }

    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        super.onNotification(context,s,s1,map);
    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        super.onNotificationRemoved(context,s);
    }
}
