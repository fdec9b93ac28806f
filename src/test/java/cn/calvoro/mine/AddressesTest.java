/*
 * Walks one signed-in account through personal settings, the address manager and the add/edit
 * form, checking both the UI and the address objects the test server stores. The first save checks
 * the empty-name toast and that a first address starts as default. The form is then filled and an
 * area picked through the wheel dialog. After each save, the list is refreshed with
 * setRefreshing(true), then measured and laid out by hand before rows are read with getChildAt.
 * The static helpers forgetAreas, pickArea and layout are shared with AddressRulesTest.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.db.DbAddressManager;
import cn.calvoro.db.DbManageHelper;
import cn.calvoro.protocol.CountyProtocol;
import cn.calvoro.protocol.ProvinceProtocol;
import cn.calvoro.protocol.TownProtocol;
import cn.calvoro.widget.WheelDialog;
import cn.calvoro.widget.wheel_widget.WheelView;

/** Addresses, from the personal settings: add two (areas fetched once, then from the database), list, make the second the default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private static final String MOBILE = "13800000000";

    @Test
    public void addListSetDefaultAndDelete() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            Activity settings = run.launch(PersonalSettingActivity.class);
            settings.findViewById(R.id.include_address_manage).performClick();
            AddressManageActivity manage = (AddressManageActivity) run.follow(settings);
            run.settle();

            manage.findViewById(R.id.tv_add_location).performClick();
            NewAddLocationActivity add = (NewAddLocationActivity) run.follow(manage);
            // An empty form must stop at the name check with a toast and stay open.
            add.findViewById(R.id.tv_top_right).performClick();
            assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
            assertTrue(((CheckBox) add.findViewById(R.id.ck_select)).isChecked());//第一个地址即为默认
            fill(add, "王芳", "13912345678", "文三路90号");
            pickArea(run, add, 1);//浙江省 杭州市 上城区, 本地还没有省市区时从服务器取得
            assertEquals("浙江省杭州市上城区", text(add, R.id.et_province_city_district));
            add.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(add::isFinishing);
            assertTrue(DbAddressManager.isHasData());

            manage.findViewById(R.id.tv_add_location).performClick();
            add = (NewAddLocationActivity) run.follow(manage);
            // With one address already stored, the default box starts unchecked.
            assertFalse(((CheckBox) add.findViewById(R.id.ck_select)).isChecked());
            fill(add, "李雷", "13700001111", "中山路1号");
            pickArea(run, add, 0);//江苏省 南京市 玄武区, 这次来自本地数据库
            add.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(add::isFinishing);

            XRecyclerView list = (XRecyclerView) manage.findViewById(R.id.xrv_address_list);
            list.setRefreshing(true);
            // Waits on the adapter count, then lays out, since getChildAt only sees rows that a
            // layout pass has created.
            run.waitUntil(() -> list.getAdapter().getItemCount() == 2);
            layout(list);
            // Rows stay in the order the addresses were added, and only the default one carries
            // the [默认] prefix, as the later checks at position 1 show.
            assertEquals("[默认]文三路90号", text(list.getChildAt(0), R.id.just_tv_address));
            assertEquals("中山路1号", text(list.getChildAt(1), R.id.just_tv_address));

            // 把第二个设为默认
            list.getChildAt(1).findViewById(R.id.item_view).performClick();
            NewAddLocationActivity edit = (NewAddLocationActivity) run.follow(manage);
            assertEquals("江苏省南京市玄武区", text(edit, R.id.et_province_city_district));
            edit.findViewById(R.id.ck_select).performClick();
            edit.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(edit::isFinishing);
            // After the switch the server holds isDefault 0 on the first address and 1 on the
            // second.
            List<JsonObject> held = run.server.account(MOBILE).get("addresses", ArrayList::new);
            assertEquals(0, held.get(0).get("isDefault").getAsInt());
            assertEquals(1, held.get(1).get("isDefault").getAsInt());

            // 删除默认地址, 余下的接替为默认
            list.setRefreshing(true);
            run.settle();
            layout(list);
            // After the refresh, the [默认] prefix has moved to the second row.
            assertEquals("[默认]中山路1号", text(list.getChildAt(1), R.id.just_tv_address));
            list.getChildAt(1).findViewById(R.id.item_view).performClick();
            edit = (NewAddLocationActivity) run.follow(manage);
            edit.findViewById(R.id.btn_delete_address).performClick();
            // Deleting goes through a confirm dialog, and its positive button carries out the
            // delete.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            run.waitUntil(edit::isFinishing);
            list.setRefreshing(true);
            // Only the first address remains, and it shows as default without being edited.
            run.waitUntil(() -> list.getAdapter().getItemCount() == 1);
            layout(list);
            assertEquals("[默认]文三路90号", text(list.getChildAt(0), R.id.just_tv_address));
            // held was fetched before the delete and is read again here, with its first entry
            // expected to still be the first address.
            assertEquals("王芳", held.get(0).get("name").getAsString());
        }
    }

    /** 省市区存在静态持有的 xutils 数据库里, 不留给后面的测试 */
    @After
    public void forgetTheAreas() throws DbException {
        forgetAreas();
    }

    /**
     * Deletes every row of the three area tables. It is package-private so AddressRulesTest can
     * run the same cleanup.
     */
    static void forgetAreas() throws DbException {
        DbManageHelper.getDbManager().delete(ProvinceProtocol.class);
        DbManageHelper.getDbManager().delete(TownProtocol.class);
        DbManageHelper.getDbManager().delete(CountyProtocol.class);
    }

    private static void fill(Activity add, String name, String phone, String address) {
        ((EditText) add.findViewById(R.id.et_consignee_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.et_detail_location)).setText(address);
    }

    /** 打开省市区选择框, 选第 province 个省的第一个市区并确定 */
    static void pickArea(AppRun run, NewAddLocationActivity add, int province) throws InterruptedException {
        add.findViewById(R.id.et_province_city_district).performClick();
        // The wait requires a WheelDialog that is showing, not merely the latest dialog, because
        // on the first pick the areas come from the server before the wheels open.
        run.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WheelDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_wheel_first)).setCurrentItem(province);
        wheels.findViewById(R.id.tv_wheel_confirm).performClick();
        run.idle();//ButterKnife 的连点保护在下一帧才恢复
    }

    /**
     * Fixed exact sizes of 480 by 1600 make the list create child views for its items, so tests
     * call this after each refresh and before getChildAt.
     */
    static void layout(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Both overloads find a TextView by id and return its text as a String, one searching an
     * activity and the other a row view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
