/*
 * Opens a full-screen image viewer: start() packs a list of image URLs and a start index into the
 * intent, and onCreate hands both to a WhiteLookImageFragment placed in fl_content.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.appoint.fragment.WhiteLookImageFragment;

import java.util.ArrayList;

public class WhiteLookImageActivity extends BaseActivity {

    private int position;
    public static void start(Context context, ArrayList<String> list, int position) {
        Intent starter = new Intent(context, WhiteLookImageActivity.class);
        starter.putExtra("list_entity", list);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_img_activity);
        if (getIntent() != null) {
            ArrayList<String> mlist = getIntent().getStringArrayListExtra("list_entity");
            // A missing position extra falls back to 0, the first image.
            position=getIntent().getIntExtra("position",0);
            FragmentManager fm = getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the cost of the transaction not being kept if that state is restored.
            fm.beginTransaction()
                    .add(R.id.fl_content, WhiteLookImageFragment.newInstance(mlist, position))
                    .commitAllowingStateLoss();
        }
    }
}
