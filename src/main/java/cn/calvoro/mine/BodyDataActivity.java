/*
 * Lets the user view and change height and weight. Each is shown as a row whose value comes from
 * stored preferences, and a new value is picked from a wheel popup at the bottom of the screen.
 * The constructor fills the choice lists and initView labels the two rows from the saved ints.
 * onClick opens the matching popup with the current value preselected. On confirm, the chosen item
 * is written into its row, the two-letter unit is cut from both rows and the numbers go to the
 * presenter. The heightOrWeightWindow flag tells the shared cancel and confirm handlers which
 * popup is open.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.AppConfig;
import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.BodyDataPresenter;
import cn.calvoro.mine.view.BodyDataView;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.widget.BodyDataPopWindow;
import cn.calvoro.widget.wheel_widget.WheelView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;

/**
 * 身体数据界面
 */
@ContentView(R.layout.body_data_layout)
public class BodyDataActivity extends MVPActivity<BodyDataView, BodyDataPresenter> implements BodyDataView, View.OnClickListener {

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.iv_base_image)
    ImageView mIvBaseImage;
    /**
     * Choice labels such as "50cm" and "25kg", built once in the constructor and handed to each
     * popup the first time it is shown.
     */
    private ArrayList<String> mHeightList = new ArrayList<>();
    private ArrayList<String> mWeightList = new ArrayList<>();
    private BodyDataPopWindow mHeightWindow;
    private BodyDataPopWindow mWeightWindow;
    /**
     * True when the height popup was the last one opened and false for weight; the cancel and
     * confirm branches of onClick depend on it.
     */
    private boolean heightOrWeightWindow;
    /**
     * Value TextViews returned by setItemView. The confirm branch parses and sends their text, not
     * heightSet or weightSet.
     */
    private TextView heightText;
    private TextView weightText;

    /**
     * Each holds the number string read from preferences or the "未设置" (not set) marker, and later
     * the chosen label with its unit.
     */
    private String heightSet;
    private String weightSet;

    public BodyDataActivity() {
        mWeightList.clear();
        mHeightList.clear();
        // Heights run from 50 to 250 cm and weights from 25 to 225 kg, 201 entries each. Index 0
        // is "50cm", so "170cm" sits at index 120.
        for (int i = 50; i < 251; i++) {
            mHeightList.add(String.format("%scm", i));
        }
        for (int i = 25; i < 226; i++) {
            mWeightList.add(String.format("%skg", i));
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BodyDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected BodyDataPresenter createPresenter() {
        return new BodyDataPresenter();
    }


    @Override
    protected void initView() {
        super.initView();

        setLeftBack(mIvLeftBack);
        setTopTitle("身体数据");
        mIvRightMenu.setImageResource (!AppConfig.getIsRedTheme() ? R.mipmap.amount_data_black_icon : R.mipmap.amount_data_red_icon);
        mIvRightMenu.setVisibility(View.VISIBLE);
        mIvRightMenu.setOnClickListener(this);


        // PreUtils.getInt defaults to 0, and "0" is shown as 未设置. Any other number gets a unit
        // suffix, so a stored 170 shows as "170cm".
        String heightLabel =  String.valueOf(PreUtils.getInt(CalvoroPreference.height,0));
        if(!heightLabel.equals("0")) {
            heightSet =heightLabel;
        }else {
            heightSet ="未设置";
        }
        heightText = setItemView(R.id.include_height,"身高",(TextUtils.isEmpty(heightLabel) || heightLabel.equals("0") ? "未设置" : heightLabel+"cm"));

        String weightLabel = String.valueOf(PreUtils.getInt(CalvoroPreference.weight,0));
        if(!weightLabel.equals("0")) {
            weightSet =weightLabel;
        }else {
            weightSet ="未设置";
        }

        weightSet =weightLabel;
        weightText = setItemView(R.id.include_weight,"体重",(TextUtils.isEmpty(weightLabel) || weightLabel.equals("0") ? "未设置" : weightLabel+"kg"));

    }


    /**
     * Fills one included row: the label goes into tv_text_base1 and the value into tv_text_base2.
     * The whole row gets this activity as its click listener, so its include id reaches onClick.
     * It returns the value TextView so callers can update and read it later.
     */
    public TextView setItemView(int inLayoutId,String label,String text){
        View view = findId(inLayoutId);
        TextView textView = (TextView) view.findViewById(R.id.tv_text_base1);
        textView.setText(label);

        TextView textView1 = (TextView) view.findViewById(R.id.tv_text_base2);
        textView1.setText(text);

        view.setOnClickListener(this);
        return textView1;
    }


    @Override
    @OnClick(2131559287)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_right_menu:
                BodyDataInfoActivity.start(this);
                break;
            case R.id.include_height:
                heightOrWeightWindow = true;
                showHeightWindow(mHeightList);

                // Preselects the wheel by scanning its items for the exact row text, so "170cm"
                // matches index 120. With 未设置 or no match, setCurrentItem is never called and the
                // wheel keeps its position.
                String text = heightText.getText().toString();
                if(!text.equals("未设置")){

                    WheelView wheelView = mHeightWindow.getWheelView();
                    int count = wheelView.getViewAdapter().getItemsCount();
                    for(int i =0;i < count;i++){
                        String temp = ((BodyDataPopWindow.ArrayWheelAdapter) wheelView.getViewAdapter()).getItemText(i).toString();
                        if (temp.equals(text)) {
                            wheelView.setCurrentItem(i);
                        }
                    }
                }
                break;
            case R.id.include_weight:
                heightOrWeightWindow = false;
                showWeightWindow(mWeightList);

                String text1 = weightText.getText().toString();
                if(!text1.equals("未设置")){

                    WheelView wheelView = mWeightWindow.getWheelView();
                    int count = wheelView.getViewAdapter().getItemsCount();
                    for(int i =0;i < count;i++){
                        String temp = ((BodyDataPopWindow.ArrayWheelAdapter) wheelView.getViewAdapter()).getItemText(i).toString();
                        if (temp.equals(text1)) {
                            wheelView.setCurrentItem(i);
                        }
                    }
                }
                break;
            // The tv_cancel and tv_confirm ids are handled here, and heightOrWeightWindow decides
            // which popup is dismissed and read.
            case R.id.tv_cancel:
                if (heightOrWeightWindow) {
                    mHeightWindow.dismiss();
                } else {
                    mWeightWindow.dismiss();
                }
                break;
            case R.id.tv_confirm:
                if (heightOrWeightWindow) {
                    mHeightWindow.dismiss();

                } else {
                    mWeightWindow.dismiss();
                }

                // The unit at the end of the chosen label decides which row it updates: "kg" goes
                // to weight and "cm" goes to height.
                String  select = null;
                if (heightOrWeightWindow){
                    BodyDataPopWindow.ArrayWheelAdapter arrayWheelAdapter = (BodyDataPopWindow.ArrayWheelAdapter) mHeightWindow.getWheelView().getViewAdapter();
                     select = arrayWheelAdapter.getItemText(mHeightWindow.getWheelView().getCurrentItem()).toString();
                }else {
                    BodyDataPopWindow.ArrayWheelAdapter arrayWheelAdapter = (BodyDataPopWindow.ArrayWheelAdapter) mWeightWindow.getWheelView().getViewAdapter();
                     select = arrayWheelAdapter.getItemText(mWeightWindow.getWheelView().getCurrentItem()).toString();
                }

                if(select!=null) {
                    if (select.endsWith("kg")) {
                        weightSet = select;
                        weightText.setText(weightSet);
                    } else if (select.endsWith("cm")) {
                        heightSet = select;
                        heightText.setText(heightSet);
                    }
                }



                // Both rows are sent together, so a row that is not set goes out as 0. "未设置"
                // becomes "0cm" or "0kg", and cutting the last two characters gives, for example,
                // height "170" and weight "0".
                String height = heightText.getText().toString();
                String weight = weightText.getText().toString();
                if(height.equals("未设置")){
                    height ="0cm";
                }
                if(weight.equals("未设置")){
                    weight = "0kg";
                }
                try {
                    // Requiring a length above 2 ensures at least one character is left after the
                    // two-letter unit is removed.
                    if(height.length()>2 && weight.length() >2) {
                        LogUtils.d(height + "----" + weight);
                        setBodyData(height.substring(0,height.length() - 2) ,weight.substring(0,weight.length() - 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

        }
    }


    /**
     * Does nothing when presenter is null; otherwise passes the numeric strings, without units, to
     * addCustomerBodyData.
     */
    private void setBodyData(String height ,String weight){
        if(presenter != null){
            presenter.addCustomerBodyData(this,height,weight);
        }
    }

    /**
     * Presenter callback; the result is not used here, and the rows keep the values already shown.
     */
    @Override
    public void addCustomerBodyData(boolean isSuccess, String url, String msg) {
    }


    /**
     * The popup is created on the first call with that list and reused afterwards, so later list
     * arguments are ignored. It is anchored at the bottom centre of ll_body_data.
     */
    private void showHeightWindow(ArrayList list) {
        if (mHeightWindow == null) {
            mHeightWindow = new BodyDataPopWindow(this, this,
                    list);
        }

        mHeightWindow.showAtLocation(findViewById(R.id.ll_body_data),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same create-once-and-reuse handling as showHeightWindow, applied to the weight popup.
     */
    private void showWeightWindow(ArrayList list) {
        if (mWeightWindow == null) {
            mWeightWindow = new BodyDataPopWindow(this, this,
                    list);
        }

        mWeightWindow.showAtLocation(findViewById(R.id.ll_body_data),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
