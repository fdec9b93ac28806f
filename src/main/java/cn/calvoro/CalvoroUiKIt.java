/*
 * Holds app-wide values in public static fields (context, order number, device id, location) and
 * builds the click listener shared by the drawer menu items. The listener first closes the drawer,
 * then acts on the clicked view's id: it dials the stored service number, posts a tagged EventBus
 * event, opens screens, or switches theme. Order and trade screens require login and open the
 * login screen otherwise. The fields are plain statics with no synchronization, so `getContext`
 * returns `null` until `sContext` is assigned.
 */
package cn.calvoro;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.AboutWeActivity;
import cn.calvoro.mine.HelpActivity;
import cn.calvoro.mine.NumeralTradeActivity;
import cn.calvoro.mine.SettingActivity;
import cn.calvoro.order.OrderActivity;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;

import org.simple.eventbus.EventBus;

public class CalvoroUiKIt {


    public static Context sContext;
    public static String orderNo;
    public static String deviceID;
    public static String location;

    public static String getLocation() {
        if (location != null) {
            // Only this exact all-zero string counts as "no location": "0.0000000,0.0000000" gives
            // "", while "31.2,121.4" is returned unchanged and `null` also gives "".
            if (location.equals("0.0000000,0.0000000")) {
                return "";
            }
            return location;
        }
        return "";
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * `drawerLayout` may be `null`. `context` must be an `Activity` for the theme cases, which
     * cast it in order to recreate it.
     */
    public static View.OnClickListener getSliderListener(final Context context, final DrawerLayout drawerLayout) {
        View.OnClickListener slideListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is closed before any action, so it is not left open behind the screen
                // being started.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // 点击抽屉事件
                switch (view.getId()) {
                    case R.id.tv_contact_us:
                        //客服电话
                        String tele = PreUtils.getString(CalvoroPreference.service_telephone, "");
                        IntentUtils.startCallPhone(context, tele);
                        break;

                    case R.id.rl_store:
                        //我的店铺
                        EventBus.getDefault().post(Integer.valueOf(1), "com.calvoro.change.store.fragment");
                        break;
                    case R.id.rl_all_order:
                        //全部订单
                        if (!Tools.isLogin()) {
                            LoginModuleActivity.start(context);
                            return;
                        }
                        OrderActivity.start(context, "");
                        break;
                    case R.id.rl_sort_trade:
                        //分类交易
                        if (!Tools.isLogin()) {
                            LoginModuleActivity.start(context);
                            return;
                        }
                        NumeralTradeActivity.start(context);

                        break;
                    case R.id.rl_setting:
                        //设置
                        SettingActivity.start(context);

                        break;
                    case R.id.rl_about_we:
                        //关于我们
                        AboutWeActivity.start(context);
                        break;
                    case R.id.rl_help:
                        //帮助页面
                        HelpActivity.start(context);
                        break;
                    case R.id.iv_red_theme://切换红色主题
                        LogUtils.d("点击了红色主题");
                        // `true` selects red and `false` black. `recreate()` rebuilds the activity
                        // so its views are set up again under the new stored value.
                        PreUtils.setBoolean("mode_type",true);
                        ((Activity)context).recreate();
                        break;
                    case R.id.iv_black_theme://切换黑色主题
                        LogUtils.d("点击了红色主题");
                        PreUtils.setBoolean("mode_type",false);
                        ((Activity)context).recreate();
                        break;
                }
            }
        };
        return slideListener;
    }
}
