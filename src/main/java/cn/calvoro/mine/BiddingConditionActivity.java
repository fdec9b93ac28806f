/*
 * Shows a bidding-status screen holding one BiddingConditionFragment, which is built from a queue
 * list entry passed in the launch intent. start puts the entry under the "list_entity" extra,
 * parseIntent reads it back, and onCreate adds the fragment to the content frame. When the screen
 * is destroyed it posts an event tagged "com.calvoro.update_bidding_list" on the default EventBus.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.mine.fragment.BiddingConditionFragment;
import cn.calvoro.protocol.QueueDetailProtocol;

import org.simple.eventbus.EventBus;

public class BiddingConditionActivity extends BaseActivity {

    private QueueDetailProtocol.DataEntity.ListEntity mListEntity;

    public static void start(Context context, QueueDetailProtocol.DataEntity.ListEntity listEntity) {
        Intent starter = new Intent(context, BiddingConditionActivity.class);
        starter.putExtra("list_entity", listEntity);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_title_framlayout);
        setTopTitle("竞价状况");
        init();

        addFragment(R.id.content_frame_layout, getFragment());
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            // If the extra is absent, mListEntity stays null and the fragment is built with null.
            mListEntity = (QueueDetailProtocol.DataEntity.ListEntity) getIntent().getSerializableExtra("list_entity");
        }
    }

    public BaseFragment getFragment() {
        return BiddingConditionFragment.newInstance(mListEntity);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, with an empty-string payload under this tag.
        EventBus.getDefault().post("", "com.calvoro.update_bidding_list");
        super.onDestroy();
    }
}
