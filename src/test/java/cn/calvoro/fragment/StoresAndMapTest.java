/*
 * Drives the store screens end to end under Robolectric, each test opening its own AppRun and
 * closing it through try-with-resources. Every test starts the main activity and taps ll_store to
 * reach the store list, then waits until the list shows a store name before touching rows. One
 * test opens a store's details from its row. One taps a store that only raises a dialog. One opens
 * the map activity and checks its location data, its markers and the popup a marker raises.
 * Activities started by a click are taken with run.follow and checked by type before use.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.appoint.StoreDetailActivity;
import cn.calvoro.maps.MapActivity;

/**
 * Stores and map: the nearby stores on the main tab's 门店 page and a store's details; the map of the stores
 * with the user's position, where tapping a store's marker leads to its details; a store still being built only
 * shows a notice.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresAndMapTest {

    /**
     * A RecyclerView only binds the rows in view, so the list is scrolled to its last position
     * before the second store's row is searched for. The details must then show that store's
     * address, its deal count and exactly one designer.
     */
    @Test
    public void openAStoreFromTheList() throws Exception {
        try (AppRun run = new AppRun()) {
            final MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.ll_store).performClick();
            RecyclerView stores = (RecyclerView) main.findViewById(R.id.xrv_store_list);
            run.waitUntil(() -> AppRun.screenText(main).contains("卡尔沃罗 西湖店"));
            stores.scrollToPosition(stores.getAdapter().getItemCount() - 1);//the farthest store is below, as for a user
            run.waitUntil(() -> AppRun.screenText(main).contains("卡尔沃罗 徐汇店"));

            AppRun.rowWith(stores, "卡尔沃罗 徐汇店").performClick();
            final Activity store = run.follow(main);
            assertTrue(store instanceof StoreDetailActivity);
            // The details fill in after the activity starts, so the test waits on the designer
            // name before reading the screen text once.
            run.waitUntil(() -> AppRun.screenText(store).contains("陈子昂"));
            String text = AppRun.screenText(store);
            assertTrue(text, text.contains("上海市徐汇区淮海中路999号"));
            assertTrue(text, text.contains("成交量：152"));
            assertTrue(text, text.contains("共1位"));
            assertTrue(text, !text.contains("李文博"));//别的门店的设计师
        }
    }

    /**
     * Tapping a store under construction must show a dialog and start no activity, and the
     * dialog's btn_fine button must dismiss it.
     */
    @Test
    public void aStoreStillBeingBuiltShowsANoticeInsteadOfItsDetails() throws Exception {
        try (AppRun run = new AppRun()) {
            final MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.ll_store).performClick();
            run.waitUntil(() -> AppRun.screenText(main).contains("卡尔沃罗 西湖店"));
            // Each getNextStartedActivity call removes one entry from the queue of started
            // activities, so this empty loop drains it. After that, the null check below sees only
            // what the row tap started.
            while (shadowOf(main).getNextStartedActivity() != null) {
                //先前打开过的页面
            }
            AppRun.rowWith((ViewGroup) main.findViewById(R.id.xrv_store_list), "卡尔沃罗 西湖店").performClick();
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            // Null here means the row tap started nothing, which can only be judged because the
            // queue was emptied above.
            assertNull(shadowOf(main).getNextStartedActivity());
            notice.findViewById(R.id.btn_fine).performClick();
            assertFalse(notice.isShowing());
        }
    }

    /**
     * The map must place the user at the location the test setup provides, show the area text, and
     * draw exactly three overlays, all of them markers.
     */
    @Test
    public void theMapShowsTheStoresAndWhereTheUserIs() throws Exception {
        try (AppRun run = new AppRun()) {
            final MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.ll_store).performClick();
            run.waitUntil(() -> AppRun.screenText(main).contains("卡尔沃罗 西湖店"));
            main.findViewById(R.id.iv_search).performClick();//门店页上是地图图标
            final Activity map = run.follow(main);
            assertTrue(map instanceof MapActivity);

            BaiduMap baiduMap = ((MapView) map.findViewById(R.id.maps)).getMap();
            // getLocationData stays null until a location arrives, so the coordinate checks wait
            // for it, with 1e-6 as the tolerance for comparing doubles.
            run.waitUntil(() -> baiduMap.getLocationData() != null);
            assertEquals(32.0603, baiduMap.getLocationData().latitude, 1e-6);
            assertEquals(118.7969, baiduMap.getLocationData().longitude, 1e-6);
            assertEquals("江苏省南京市玄武区", ((TextView) map.findViewById(R.id.text_Info)).getText().toString());

            List<Marker> markers = new ArrayList<>();
            // Every overlay is cast to Marker, so any other kind of overlay would fail the test
            // with a ClassCastException.
            for (Overlay o : baiduMap.getOverlays()) {
                markers.add((Marker) o);
            }
            assertEquals(3, markers.size());
            Marker xuhui = null;
            for (Marker m : markers) {
                // Markers are told apart by the store_id int in their extra-info bundle. If no
                // marker carries id 2, xuhui stays null and the latitude check throws a
                // NullPointerException.
                if (m.getExtraInfo().getInt("store_id") == 2) {
                    xuhui = m;
                }
                if (m.getExtraInfo().getInt("store_id") == 3) {//建设中的门店另有图标
                    assertEquals(R.mipmap.ic_overlay_nomal, m.getIcon().getResourceId());
                }
            }
            assertEquals(31.2158, xuhui.getPosition().latitude, 1e-6);
            assertEquals(121.4479, xuhui.getPosition().longitude, 1e-6);
            assertEquals(R.mipmap.ic_overlay, xuhui.getIcon().getResourceId());

            // The marker click shows a PopupWindow with the store name. The click then goes to the
            // popup's content view itself, not one of its children, and opens the details from the
            // map activity.
            xuhui.performClick();
            PopupWindow pop = shadowOf(run.app).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            assertEquals("卡尔沃罗 徐汇店",
                    ((TextView) pop.getContentView().findViewById(R.id.tv_map_store_name)).getText().toString());
            pop.getContentView().performClick();
            final Activity store = run.follow(map);
            assertTrue(store instanceof StoreDetailActivity);
            run.waitUntil(() -> AppRun.screenText(store).contains("上海市徐汇区淮海中路999号"));
        }
    }
}
