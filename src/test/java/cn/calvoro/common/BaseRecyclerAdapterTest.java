/*
 * Checks, through the help list's adapter, that the base recycler adapter binds each entry's title
 * into its row and hands the tapped row's position to the item click listener. The test builds two
 * entries and attaches the adapter to a RecyclerView inside a live Activity. It forces a measure
 * and layout so that the rows exist, then reads the two rows and clicks the second.
 */
package cn.calvoro.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.calvoro.R;
import cn.calvoro.mine.adapter.HelpAdapter;
import cn.calvoro.protocol.HelpProtocol;

/** BaseRecyclerAdapter 绑定条目并把点击位置交给监听：经帮助列表的 HelpAdapter */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void helpItemsShowTheirTitlesAndReportTheClickedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HelpProtocol.ListEntity> list = new ArrayList<>();
        for (String title : new String[]{"如何预约", "如何退款"}) {
            HelpProtocol.ListEntity entity = new HelpProtocol.ListEntity();
            entity.title = title;
            list.add(entity);
        }
        HelpAdapter adapter = new HelpAdapter(activity, list);
        // A one-element array lets the anonymous listener write the position back out, and -1
        // marks that no click has arrived yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                clicked[0] = pos;
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // Without an explicit measure and layout at 480 by 800, the RecyclerView creates no child
        // rows, and getChildCount would be 0.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(2, recyclerView.getChildCount());
        assertEquals("如何预约", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_text_base1)).getText().toString());
        assertEquals("如何退款", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.tv_text_base1)).getText().toString());

        // Clicking child 1 must report 1, so the listener receives the row's adapter position.
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }
}
