/*
 * Shows a list of image strings in a full-screen viewer, starting at a chosen index. The start
 * overloads pack the list, the position and optionally a type into the Intent; onCreate reads them
 * back and, on first creation only, adds a viewer fragment built from them.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.appoint.fragment.BlackLookImageFragment;
import cn.calvoro.constants.IntentConstants;

import java.util.ArrayList;

/**
 * 沉浸式图片查看
 */

public class BlackLookImageActivity extends BaseActivity {

    public static final int DEISGNER_WORKS_TYPE = 1;
    /**
     * -1 marks that no type extra was sent, which selects the untyped fragment factory.
     */
    private int mType = -1;
    private int position;

    public static void start(Context context, ArrayList<String> list, int position) {
        Intent starter = new Intent(context, BlackLookImageActivity.class);
        starter.putExtra("list_entity", list);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    /**
     * Also stores type, which makes onCreate use the typed fragment factory.
     */
    public static void start(Context context, ArrayList<String> list, int position, int type) {
        Intent starter = new Intent(context, BlackLookImageActivity.class);
        starter.putExtra("list_entity", list);
        starter.putExtra(IntentConstants.TYPE, type);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_img_activity);
        if (getIntent() != null) {
            ArrayList<String> mlist = getIntent().getStringArrayListExtra("list_entity");
            // A missing position defaults to index 0.
            position = getIntent().getIntExtra("position", 0);
            mType = getIntent().getIntExtra(IntentConstants.TYPE, -1);
            FragmentManager fm = getSupportFragmentManager();
            // On recreation the fragment manager restores the earlier fragment, so adding again
            // would stack a duplicate.
            if (savedInstanceState == null) {
                fm.beginTransaction()
                        .add(R.id.fl_content, mType == -1 ? BlackLookImageFragment.newInstance(mlist, position)
                                : BlackLookImageFragment.newInstance(mlist, mType, position)).commitAllowingStateLoss();
            }
        }
    }

}
