/*
 * Reads the ContentView annotation from the activity's runtime class and, when it is present, sets
 * that layout as the content view. Activities without the annotation are left untouched so they
 * can set their content themselves.
 */
package cn.calvoro.anno;

import android.app.Activity;

/**
 * describe: 读取 activity 上的 @ContentView 注解并设置布局
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
    }
}
