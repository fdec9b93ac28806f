/*
 * Hosts the custom queue list for one designer, carrying a designer id and a list of strings from
 * start() through the Intent into CustomQueueFragment. The activity keeps the fragment it creates
 * so that results arriving at the activity can be passed on to it.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.appoint.fragment.CustomQueueFragment;

import java.util.ArrayList;

/**
 * 设计师定制排队页面
 */

public class CustomQueueActivity extends NoDrawerBaseActivity {

    public static void start(Context context, String designerId, ArrayList<String> arrayList) {
        Intent starter = new Intent(context, CustomQueueActivity.class);
        starter.putExtra("designer_id", designerId);
        starter.putExtra("queue_str_list", arrayList);
        context.startActivity(starter);
    }

    private String mDesignerId;//设计师id
    /**
     * Starts empty, but parseIntent replaces it with the Intent extra, which is null when the
     * extra was never put.
     */
    private ArrayList<String> mArrayList = new ArrayList<>();
    private CustomQueueFragment mFragment;

    @Override
    public BaseFragment getBaseFragment() {
        // Stored so onActivityResult can forward results; it stays null until this method runs.
        mFragment = CustomQueueFragment.newInstance(mDesignerId, mArrayList);
        return mFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("定制排队列表");
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            mDesignerId = getIntent().getStringExtra("designer_id");
            mArrayList = getIntent().getStringArrayListExtra("queue_str_list");
        }
    }

    /**
     * 将结果转交给列表页面处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips forwarding when no fragment has been created yet.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
