/*
 * Cascading province, town and county picker built from three WheelViews. addData loads the
 * provinces and fills the province wheel. Each province change rebuilds the town wheel from that
 * province's subArea. Each town change rebuilds the county wheel from that town's subArea. Confirm
 * reads the three current items and passes their names to mSelectAddressInterface.
 */
package cn.calvoro.widget;

import android.app.Dialog;
import android.content.Context;

import cn.calvoro.R;
import cn.calvoro.protocol.Area;
import cn.calvoro.protocol.CountyProtocol;
import cn.calvoro.protocol.ProvinceProtocol;
import cn.calvoro.protocol.TownProtocol;
import cn.calvoro.widget.wheel_widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区三级滚轮选择框
 */
public class WheelDialog extends Dialog {

    /**
     * Receives the chosen names on confirm. Town and county arrive as empty strings when the
     * selected province or town has no sub-areas.
     */
    public interface SelectAddressInterface {
        void selectAddress(String province, String city, String distrct);
    }

    public SelectAddressInterface mSelectAddressInterface;
    /** 当前选中省份的编码 */
    public String provinceCode;

    /**
     * Provinces from the last addData call. The town and county lists below are the subArea lists
     * of the rows currently selected on the wheel above them, held by reference.
     */
    private List<ProvinceProtocol> mProvinces = new ArrayList<>();
    private List<TownProtocol> mTowns = new ArrayList<>();
    private List<CountyProtocol> mCounties = new ArrayList<>();
    private WheelView mProvinceWheel;
    private WheelView mTownWheel;
    private WheelView mCountyWheel;

    public WheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wheel);
        mProvinceWheel = (WheelView) findViewById(R.id.wv_wheel_first);
        mTownWheel = (WheelView) findViewById(R.id.wv_wheel_second);
        mCountyWheel = (WheelView) findViewById(R.id.wv_wheel_third);
        // WheelView fires these listeners during a drag, each time the rounded item changes. The
        // lower wheels are therefore rebuilt several times in one gesture, not only when the wheel
        // comes to rest.
        mProvinceWheel.addChangingListener((wheel, oldValue, newValue) -> updateTowns());
        mTownWheel.addChangingListener((wheel, oldValue, newValue) -> updateCounties());
        findViewById(R.id.tv_wheel_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_wheel_confirm).setOnClickListener(v -> {
            // Dismisses before reporting, and reports nothing while no provinces are loaded. Each
            // current item stays within its list, because each adapter is built from a names list
            // of the same size.
            dismiss();
            if (mSelectAddressInterface != null && !mProvinces.isEmpty()) {
                String town = mTowns.isEmpty() ? "" : mTowns.get(mTownWheel.getCurrentItem()).name;
                String county = mCounties.isEmpty() ? "" : mCounties.get(mCountyWheel.getCurrentItem()).name;
                mSelectAddressInterface.selectAddress(mProvinces.get(mProvinceWheel.getCurrentItem()).name, town, county);
            }
        });
    }

    /** 设置省市区数据 */
    public void addData(Area area) {
        // A null returnList becomes an empty list, so the isEmpty checks in the update methods
        // hold.
        mProvinces = area.returnList != null ? area.returnList : new ArrayList<ProvinceProtocol>();
        List<String> names = new ArrayList<>();
        for (ProvinceProtocol province : mProvinces) {
            names.add(province.name);
        }
        // setViewAdapter resets the wheel to item 0 without firing change listeners. updateTowns
        // is called directly so the lower wheels match province 0.
        mProvinceWheel.setViewAdapter(new BodyDataPopWindow.ArrayWheelAdapter(names));
        updateTowns();
    }

    private void updateTowns() {
        mTowns = new ArrayList<>();
        if (!mProvinces.isEmpty()) {
            ProvinceProtocol province = mProvinces.get(mProvinceWheel.getCurrentItem());
            // provinceCode follows the selected province. It keeps its previous value when the
            // province list is empty.
            provinceCode = province.code;
            if (province.subArea != null) {
                mTowns = province.subArea;
            }
        }
        List<String> names = new ArrayList<>();
        for (TownProtocol town : mTowns) {
            names.add(town.name);
        }
        mTownWheel.setViewAdapter(new BodyDataPopWindow.ArrayWheelAdapter(names));
        // Replacing the town adapter silently resets that wheel to item 0, so the counties are
        // refreshed here for town 0.
        updateCounties();
    }

    private void updateCounties() {
        mCounties = new ArrayList<>();
        if (!mTowns.isEmpty() && mTowns.get(mTownWheel.getCurrentItem()).subArea != null) {
            mCounties = mTowns.get(mTownWheel.getCurrentItem()).subArea;
        }
        List<String> names = new ArrayList<>();
        for (CountyProtocol county : mCounties) {
            names.add(county.name);
        }
        mCountyWheel.setViewAdapter(new BodyDataPopWindow.ArrayWheelAdapter(names));
    }
}
