/*
 * Opens the designer search screen: start launches it from any context, and onCreate places the
 * search fragment in the content frame only on a fresh launch.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;

/**
 * 搜索设计师
 */
@ContentView(R.layout.designer_search_layout)
public class DesignerSearchActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, DesignerSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the framework restores the earlier fragment, so adding another here would
        // stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.frame_content, DesignerSearchFragment.newInstance());
        }
    }
}
