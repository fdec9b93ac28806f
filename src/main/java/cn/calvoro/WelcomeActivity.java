/*
 * Shows a splash screen and then sends the user on to the guide or main screen. If this app's task
 * already holds more than one activity, it opens MainActivity at once. Otherwise it loads the
 * "user_info" preferences, sets the network flag, checks the device IMEI (showing a toast when the
 * checks fail) and fades in the welcome layout. When the fade ends, or if the animation cannot
 * load, the IS_FIRST flag picks GuideActivity or MainActivity and the splash finishes. initView
 * and initData must run before the animation, because the routing reads the view, preferences and
 * flag they set.
 */
package cn.calvoro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvoro.utils.AppUtils;
import cn.calvoro.utils.BaseCalvoroUtils;
import cn.calvoro.utils.NetHelper;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.PreferenceUtils;

import java.util.List;

/**
 * 启动欢迎界面
 */
public class WelcomeActivity extends Activity implements Animation.AnimationListener {
	/**
	 * Root of the welcome layout; the fade is attached to it, so initView must run before
	 * showAnimation.
	 */
	private RelativeLayout mRlWelcomeStart;
	private SharedPreferences mSharedPreferences;
	private boolean isConnectInternet;
	private Animation mAnimation = null;

	/**
	 * Preference key in the user_info file; when the key is missing it reads as true, which routes
	 * to the guide screen.
	 */
	public static final String IS_FIRST = "isFirstIn_3001";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);

		// 初始化控件
		initView();

		// 根据需要启动到对应的界面
		initData();
	}
	/**
	 * 初始化控件
	 */
	protected void initView() {
		mRlWelcomeStart = (RelativeLayout) findViewById(R.id.rl_welcome_start);
	}

	/**
	 * 根据需要启动到对应的界面
	 */
	protected void initData() {
		// When the task already has other activities of this app, the splash is skipped and
		// neither the preferences nor the animation are touched.
		if (stackResumed(this)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			// Must be assigned before showAnimation, because both the animation-end routing and
			// the load-failure fallback read IS_FIRST from it.
			mSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
			// Both branches set the flag to true, so the later routing runs whatever NetHelper
			// reports.
			if(NetHelper.isConnectInternet(this)) {
				isConnectInternet = true;
			}else{
				isConnectInternet = true;
			}
			//获取IMEI码
			String imei = AppUtils.getIMEI(this);
			// An empty or null IMEI only shows a toast; the animation and routing still follow.
			if(TextUtils.isEmpty(imei)){
				Tools.toast("无法识别手机身份，请不要禁用读取IMEI码的权限");
			}else{
				if (CalvoroApplication.checkimeisame(imei)
						|| CalvoroApplication.checkisVirtualDevice()) {
					Toast.makeText(getApplicationContext(), "请使用真实设备！",
							Toast.LENGTH_SHORT).show();
				} else {
					String tgt = PreferenceUtils.getPrefString(WelcomeActivity.this, "basic_tgt", "");
					if ("".equals(tgt)) {
					}
				}
			}
			// 显示控件动画效果
			showAnimation();
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			LogUtils.d("welcomactiity----devtester------------------" + getIntent().getExtras());
		}
	}

	public static boolean stackResumed(Context context) {
		boolean result = false;
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ActivityManager.RunningTaskInfo info = list.get(0);
			// Example: a base activity from this package with numActivities 2 gives true; a task
			// holding only this splash (1), or a base activity from another package, gives false,
			// as does an empty or null list.
			if (info.baseActivity.getPackageName().equals(packageName) && info.numActivities > 1) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 当没有网络时,提示显示
	 */
	public void showDialog() {
		View layout_message = getLayoutInflater().inflate(R.layout.base_dialog_message, null);
		TextView tv_dialog_message = (TextView) layout_message.findViewById(R.id.tv_dialog_message);
		tv_dialog_message.setText("请检查您的网络");
		Dialog netDialog = new AlertDialog.Builder(this)
				.setView(layout_message)
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the home screen in a new task, so the app goes to the background
						// instead of returning to an earlier screen.
						Intent intent = new Intent("android.intent.action.MAIN");
						intent.addCategory("android.intent.category.HOME");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
				})
				.create();
		netDialog.show();
	}

	/**
	 * 显示控件渐变效果
	 */
	private void showAnimation() {
		// 利用XML文件实现渐变效果
		try {
			// If loading or starting the animation throws, the catch block does the same routing
			// as onAnimationEnd, so the user still moves on.
			mAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
			// 动画结束后保持最终状态
			mAnimation.setFillEnabled(true);
			mAnimation.setFillAfter(true);
			// 给当前的控件设置动画效果
			mRlWelcomeStart.setAnimation(mAnimation);
			// 监听动画结束
			mAnimation.setAnimationListener(this);
			// 启动动画效果
			mAnimation.start();
		} catch (Exception e) {
			// 根据是否第一次启动跳转
			if (isConnectInternet) {
				// 检测第一次进入的标识
				if (mSharedPreferences.getBoolean(IS_FIRST, true)) {
					// 第一次进入
					startActivity(new Intent(this, GuideActivity.class));
				} else {
					// 非第一次进入
					PreferenceUtils.setPrefBoolean(WelcomeActivity.this, "main_flag", false);
					// Clears main_flag before launching MainActivity through BaseCalvoroUtils,
					// just as onAnimationEnd does.
					BaseCalvoroUtils.startActivityStateLogin(WelcomeActivity.this, MainActivity.class);
				}
				finish();
			}
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 根据是否第一次启动跳转
		if (isConnectInternet) {
			// 检测第一次进入的标识
			if (mSharedPreferences.getBoolean(IS_FIRST, true)) {
				// 第一次进入
				startActivity(new Intent(this, GuideActivity.class));
			} else {
				// 非第一次进入
				PreferenceUtils.setPrefBoolean(WelcomeActivity.this, "main_flag", false);
				// finish below removes the splash, so Back from the next screen does not return
				// here.
				BaseCalvoroUtils.startActivityStateLogin(WelcomeActivity.this, MainActivity.class);
			}
			finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the activity's default key handling, so Back
		// does not close the splash while it shows.
		return false;
	}
}
