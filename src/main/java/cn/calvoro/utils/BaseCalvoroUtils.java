/*
 * Static app helpers, mostly thin wrappers over stored preference strings and platform APIs, with
 * no state of their own. Login is judged in two ways: isLogin and getST need a non-empty basic_tgt
 * value, while startActivityStateLogin needs a stored basic_user_id, so the checks can disagree.
 * Parsing failures and package lookup errors are sent to ErrorUtils, and the result falls back to
 * null or 0. The remaining helpers wrap content views in a LoadDataView, switch fragments by
 * hiding and showing them, and build relative time text and dimmed popups.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.calvoro.MainActivity;
import cn.calvoro.widget.LoadDataView;

import com.google.gson.JsonSyntaxException;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.zalnolix.android.commons.utils.PreferenceUtils;

import java.util.List;

public class BaseCalvoroUtils {

    /**
     * 获取ST
     *
     * @param context 上下文
     */
    public static String getST(Context context) {
        // Stays null when no TGT is stored, so a logged-out caller gets null rather than an empty
        // string. With a TGT present, the stored ST is returned, or an empty string if none is
        // stored.
        String str = null;
        if (!TextUtils.isEmpty(getTgt(context))) {
            str = PreferenceUtils.getPrefString(context, "basic_st", "");
        }
        return str;
    }

    /**
     * 获取TGT
     *
     * @param context 上下文
     */
    public static String getTgt(Context context) {
        // Defaults to an empty string when nothing is stored under basic_tgt.
        return PreferenceUtils.getPrefString(context, "basic_tgt", "");
    }


    /**
     * 检查是否登录
     *
     * @param context 上下文
     * @return true 已经登录
     */
    public static boolean isLogin(Context context) {
        // Logged in here means only that a TGT string is stored; getST uses the same check.
        return !TextUtils.isEmpty(getTgt(context));
    }

    /**
     * 初始化加载布局 初始化loadDataView view childView All is not null
     */
    public static LoadDataView initLoadDataView(Context context, View view, View.OnClickListener errorListner) {
        LoadDataView loadView = null;
        // Only a ViewGroup with a context can be wrapped; any other input returns null.
        if (context != null && view != null && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // The view must already be attached: without a parent nothing is replaced and null is
            // returned.
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            if (parent != null) {
                // The view is removed first because a view can have only one parent. The wrapper
                // is then appended at the end of the parent's children, not at the view's old
                // index.
                parent.removeView(viewGroup);
                loadView = new LoadDataView(context, viewGroup);
                parent.addView(loadView);
            }
            if (loadView != null) {
                // The error click listener is attached only when the wrapper was actually created.
                loadView.setErrorListner(errorListner);
            }
        }
        return loadView;
    }

    /**
     * 是否登录 启动对应界面
     *
     * @param context 上下文
     * @param cls     正确启动
     */
    public static void startActivityStateLogin(Context context, Class cls) {
        if (context != null && cls != null) {
            // -1 marks a missing user id: any other id opens cls, otherwise MainActivity is
            // started instead.
            long id = PreferenceUtils.getPrefLong(context, "basic_user_id", -1);
            if (-1 != id) {
                context.startActivity(new Intent(context, cls));
            } else {
                context.startActivity(new Intent(context, MainActivity.class));
            }
        }
    }

    /**
     * 解析Json
     *
     * @param json     json
     * @param classOfT 类
     * @param <T>      类型
     * @return 实体
     */
    public static <T> T fromJson(Context context, String json, Class<T> classOfT) {
        T t = null;
        try {
            // Parses with the shared Gson instance. Only JsonSyntaxException is caught, so
            // malformed JSON yields null while other exceptions reach the caller.
            t = com.zalnolix.android.commons.utils.GsonUtils.getGson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            // The raw json string is handed to the reporter together with the exception, then the
            // error is logged.
            ErrorUtils.uploadException(context, json, e);
            Log.e("JsonSyntaxException-->", e.toString());
        }
        return t;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度(像素)
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context activity) {
        // Uses the deprecated Display size getter, which returns the default display's size in
        // pixels.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度(像素)
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * 添加或切换Fragment
     *
     * @param from         以前显示
     * @param to           需要显示
     * @param containerVid 显示容器ID
     */
    public static Fragment switchFragment(FragmentActivity context, int containerVid, Fragment from, Fragment to) {
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // With no current fragment the target is simply added. Otherwise the current one is
        // hidden, not removed, so its state and views remain for a later show.
        if (from == null) {
            ft.add(containerVid, to);
        } else {
            ft.hide(from);
            // A fragment that is already added is shown again rather than added twice, since a
            // second add throws.
            if (to.isAdded()) {
                ft.show(to);
            } else {
                ft.add(containerVid, to);
            }
        }
        // commit schedules the transaction to run later on the main thread, and throws if the
        // activity has already saved its state.
        ft.commit();
        // Returns to so the caller can keep it as the "from" fragment for the next switch.
        return to;
    }

    /**
     * 日期格式化
     *
     * @param milliseconds 时间戳 毫秒
     * @return 时间
     */
    public static String formatDate(long milliseconds) {
        String time = "";
        // The timestamp is sorted by calendar-day string into yesterday (the same yyyyMMdd as now
        // minus 24 hours), today, or any other day.
        long cur = System.currentTimeMillis();
        //昨天
        if (DateUtils.getDate("yyyyMMdd", milliseconds).equals
                (DateUtils.getDate("yyyyMMdd", cur - 24L * 60 * 60 * 1000))) {
            time = "昨天 " + DateUtils.getDate("HH:mm",
                    milliseconds);
            //今天
        } else if (DateUtils.getDate("yyyyMMdd", milliseconds).equals(DateUtils.getDate
                ("yyyyMMdd", cur))) {
            // Whole hours elapsed, truncated. For example, 2h50m ago gives 2 and "2小时前", while
            // 4h10m ago gives 4 and today's clock time.
            int hour = (int) ((cur - milliseconds) / 1000 / 60 / 60);
            if (hour > 0) {
                if (hour > 3) {
                    time = "今天" + DateUtils.getDate("HH:mm", milliseconds);
                } else {
                    time = hour + "小时前";
                }
            } else {
                // Under an hour, whole minutes are shown. Less than a minute, or a time later
                // today than now, gives a negative or zero count and falls through to "刚刚".
                int min = (int) ((cur - milliseconds) / 1000 / 60);
                if (min > 0) {
                    time = min + "分钟前";
                } else {
                    time = "刚刚";
                }
            }
        } else {
            // Any other day, earlier or later, shows month, day and time without the year.
            time = DateUtils.getDate("MM-dd HH:mm", milliseconds);
        }
        return time;
    }


    /**
     * 构建弹出窗
     *
     * @param context        上下文
     * @param resource       资源ID
     * @param cancelableOnTouchOutside 是否可以关闭
     */
    public static PopupWindow initPopupWindow(Context context, int resource, boolean
            cancelableOnTouchOutside) {
        View view = View.inflate(context, resource, null);
        // The popup fills the screen and is focusable, so it takes key and touch input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // The 0x99-alpha black background dims the screen beneath, and animation style 0 shows and
        // dismisses the popup with no animation.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setAnimationStyle(0);
        if (cancelableOnTouchOutside) {
            // The listener sits on the inflated root, so a tap on the root that no clickable child
            // handles dismisses the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != popupWindow && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        return popupWindow;
    }



    /**
     * 检查是否有网络
     */
    public static boolean checkNet(Context context, LoadDataView loadDataView) {
        // With a null context or loading view no check is made and true is returned.
        if (null != context && null != loadDataView) {
            if (!NetworkUtils.isConnected(context)) {
                // Switches the loading view to its no-network state before reporting false.
                loadDataView.loadNotNetwork();
                return false;
            }
        }
        return true;
    }

    public static int getPackageInfoVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            // Scans every installed package and matches the name case-insensitively. The result is
            // 0 when nothing matches or when the lookup throws, and a throw is also reported.
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo pi = pinfo.get(i);
                String packagee = pi.packageName;
                if (packagee.equalsIgnoreCase(packageName)) {
                    versionCode = pi.versionCode;
                    break;
                }
            }
        } catch (Exception e) {
            ErrorUtils.uploadException(context, "getPackageInfoVersionCode : " + packageName + " : error", e);
        }
        return versionCode;
    }

    public static int getMaxroles(Context context) {
        // -1 means no stored user info, or text that contains none of the markers.
        int userType = -1;
        String userInfoGson = PreferenceUtils.getPrefString(context, "user_info_data", "");
        if (!TextUtils.isEmpty(userInfoGson)) {
            // Plain substring checks on the stored JSON text, tested in order so CS outranks ZF,
            // BF and BY. For example, text containing both "ZF" and "BY" yields 2.
            if (userInfoGson.contains("CS")) {
                userType = 3;
            } else if (userInfoGson.contains("ZF")) {
                userType = 2;
            } else if (userInfoGson.contains("BF")) {
                userType = 1;
            } else if (userInfoGson.contains("BY")) {
                userType = 0;
            }
        }
        return userType;
    }

    /**
     * 是否设置了手势密码
     *
     * @return
     */
    public static boolean hasGestureLockKey(Context context) {
        // Reads the pattern stored under gesture_key through LockPatternUtils; any non-empty value
        // counts as set.
        return !TextUtils.isEmpty(LockPatternUtils.getLockPattern(context, "gesture_key"));
    }

    /**
     * 设置VIP
     *
     * @param vipTV vip标识图片
     * @param level vip等级
     */
    public static void setVip(ImageView vipTV, int level) {
        String vip = Integer.toString(level);
    }
}
