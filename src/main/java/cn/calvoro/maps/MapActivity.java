/*
 * Shows stores on a map. start() puts the store list into the Intent, parseIntent reads it back
 * into list, and onCreate passes it to a MapsFragment placed in the content frame. Back presses go
 * to that fragment instead of the activity's default handling.
 */
package cn.calvoro.maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.protocol.StoreListProtocol;

import java.util.ArrayList;

public class MapActivity extends BaseActivity {

    private ArrayList<StoreListProtocol.DataBean> list = null;

    private int index = 1;
    private MapsFragment baseFragment;

    private LinearLayout layout;
    private LinearLayout layout1;
    private Fragment testFragment;
    private FrameLayout containerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No Title Layout
        setContentView(R.layout.no_title_framlayout);
        init();

        // list is still null here unless parseIntent has already filled it.
        baseFragment =  MapsFragment.newInstance(list);
        addFragment(R.id.content_frame_layout,baseFragment);
    }

    /**
     * jump the mapsActivity
     * @param context
     * @param list shopList information
     */
    public static void start(Context context , ArrayList<StoreListProtocol.DataBean> list) {
        Intent intent = new Intent(context, MapActivity.class);
        // The key must match the one parseIntent reads; ArrayList is Serializable, so the list can
        // travel as an extra.
        intent.putExtra("store_data_bean_list",list);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back action is skipped and nothing
        // happens if the fragment is null.
        if(baseFragment != null) {
            baseFragment.onBackPressed();
        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if(getIntent() != null ) {
            // The cast is unchecked, and a missing extra leaves list null.
            list = (ArrayList<StoreListProtocol.DataBean>) getIntent().getSerializableExtra("store_data_bean_list");
        }
    }
}
