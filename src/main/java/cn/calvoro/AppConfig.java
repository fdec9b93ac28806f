/*
 * Reads two stored boolean flags through PreUtils under fixed keys, each defaulting to false: the
 * red theme and a changed marker.
 */
package cn.calvoro;

import cn.calvoro.utils.PreUtils;

public class AppConfig {
	/** 主题标识*/
	public static final String THEME_MODE = "mode_type";
	public static final String THEME_CHANGED = "mode_changed";

	public static boolean getIsRedTheme() {
		return PreUtils.getBoolean(THEME_MODE,false);
	}
	public static boolean getIsChanged() {
		return PreUtils.getBoolean(THEME_CHANGED,false);
	}

}
