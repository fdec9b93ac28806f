/*
 * Collects a name, height, weight and sex, and sends them to the presenter. Height and weight come
 * from two wheel pop-up windows, each built on first use. Their cancel and confirm clicks return
 * to this fragment's onClick, and heightOrWeightWindow records which window is open. Text watchers
 * on the three fields recheck isValid, so the finish button is enabled only when all three are
 * filled. When the presenter reports success in addCustomerInfo, the values are saved to
 * preferences and the activity closes.
 */
package cn.calvoro.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.PerfectPresenter;
import cn.calvoro.mine.view.PerfectView;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.BodyDataPopWindow;
import cn.calvoro.widget.view.MyTextWatcher;
import cn.calvoro.widget.wheel_widget.WheelView;

import com.zalnolix.android.commons.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 完善个人资料
 *
 */
public class PerfectDataFragment extends MVPFragment<PerfectView, PerfectPresenter> implements PerfectView {

    @BindView(R.id.et_input_title)
    EditText etInputTitle;
    @BindView(R.id.tv_text_base2)
    TextView tvTextBase2;
    @BindView(R.id.iv_base_image)
    ImageView ivBaseImage;
    @BindView(R.id.view_base)
    View viewBase;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.fl_select_sex)
    FrameLayout flSelectSex;
    @BindView(R.id.iv_select_sex)
    ImageView ivSelectSex;
    @BindView(R.id.iv_font_man)
    ImageView ivFontMan;
    @BindView(R.id.iv_font_woman)
    ImageView ivFontWoman;

    /**
     * Pop-ups for the height and weight wheels. Each is null until its row is first tapped, then
     * kept and reused.
     */
    private BodyDataPopWindow mHeightWindow;
    private BodyDataPopWindow mWeightWindow;
    /**
     * Wheel entries with their unit suffix attached. The confirm branch of onClick uses that
     * suffix to tell height from weight.
     */
    private ArrayList<String> mHeightList = new ArrayList<>();
    private ArrayList<String> mWeightList = new ArrayList<>();

    /**
     * True while the height window is the one open, false for weight. The cancel and confirm
     * branches use it to pick which window to dismiss and read.
     */
    private boolean heightOrWeightWindow;

    /**
     * Value TextViews of the height and weight rows. They show "未设置" until a value is confirmed.
     */
    private TextView tvHeight;
    private TextView tvWeight;
    private String heightSet;
    private String weightSet;



    /**
     * Fills both wheel lists with 201 entries each: heights 50 to 250 ("50cm" to "250cm") and
     * weights 25 to 225 ("25kg" to "225kg"). For example, i = 170 gives "170cm".
     */
    public PerfectDataFragment() {
        mWeightList.clear();
        mHeightList.clear();
        for (int i = 50; i < 251; i++) {
            mHeightList.add(String.format("%scm", i));
        }
        for (int i = 25; i < 226; i++) {
            mWeightList.add(String.format("%skg", i));
        }
    }

    /**
     * Attaches an empty argument Bundle. The fragment reads no arguments.
     */
    public static PerfectDataFragment newInstance() {
        Bundle args = new Bundle();
        PerfectDataFragment fragment = new PerfectDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds into mainView, which setItem and the show*Window methods search
        // later. They must run only after this.
        mainView = inflater.inflate(R.layout.perfect_data_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sex icons are registered by hand because the @OnClick annotation only covers
        // btn_finish.
        ivFontMan.setOnClickListener(this);
        ivFontWoman.setOnClickListener(this);
        setLeftCloseImg();
        setTopTitle("完善个人资料");

        // Starts disabled because the name is empty and both rows show the placeholder.
        btnFinish.setEnabled(false);
        btnFinish.clearFocus();
        etInputTitle.requestFocus();
        // Each row's label is set and its placeholder shown. The returned value TextView is what
        // isValid and the submit code read.
        tvHeight = setItem(R.id.include_height, "身高", "未设置");
        tvWeight = setItem(R.id.include_weight, "体重", "未设置");
        tvHeight.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnFinish.setEnabled(isValid());
                btnFinish.clearFocus();
            }
        });
        tvWeight.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnFinish.setEnabled(isValid());
                btnFinish.clearFocus();
            }
        });
        etInputTitle.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnFinish.setEnabled(isValid());
                btnFinish.clearFocus();
            }
        });
    }

    /**
     * Defaults to woman, which is sent as gender "0" and stored as 0.
     */
    private boolean isSelectWoman = true;

    /**
     * True only when the name is non-empty and neither the height nor the weight row still reads
     * "未设置".
     */
    private boolean isValid() {
        return !(TextUtils.isEmpty(etInputTitle.getText()) || tvHeight.getText().toString().equals("未设置") || tvWeight.getText().toString().equals("未设置"));
    }

    /**
     * Finds an included row by resId and puts item1 in its label and item2 in its value view. It
     * makes this fragment the row's click listener, so a tap reaches onClick with the row's id
     * (include_height or include_weight).
     */
    private TextView setItem(int resId, String item1, String item2) {
        View view = mainView.findViewById(resId);
        TextView tvC = (TextView) view.findViewById(R.id.tv_text_base1);
        if (tvC != null) {
            tvC.setText(item1);
        }
        TextView tvT = (TextView) view.findViewById(R.id.tv_text_base2);
        if (tvT != null) {
            tvT.setText(item2);
        }
        view.setOnClickListener(this);

        return tvT;
    }

    @OnClick(R.id.btn_finish)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_height:
                // Hides the keyboard, marks the height window as active, then shows it. If a
                // height is already set, it scans the adapter for matching text and moves the
                // wheel there. For example, "170cm" is index 120, because entries start at 50.
                showKeyboard(false);
                heightOrWeightWindow = true;
                showHeightWindow(mHeightList);
                String text = tvHeight.getText().toString();
                if (!text.equals("未设置")) {
                    WheelView wh = mHeightWindow.getWheelView();
                    int count = wh.getViewAdapter().getItemsCount();
                    for (int i = 0; i < count; i++) {
                        String temp = ((BodyDataPopWindow.ArrayWheelAdapter) wh.getViewAdapter()).getItemText(i).toString();
                        if (temp.equals(text)) {
                            wh.setCurrentItem(i);
                        }
                    }
                }
                break;

            case R.id.include_weight:
                // Same as the height branch, but for weight. For example, "65kg" sits at index 40,
                // because entries start at 25.
                showKeyboard(false);
                heightOrWeightWindow = false;
                showWeightWindow(mWeightList);
                String text1 = tvWeight.getText().toString();
                if (!text1.equals("未设置")) {
                    WheelView wh = mWeightWindow.getWheelView();
                    int count = wh.getViewAdapter().getItemsCount();
                    for (int i = 0; i < count; i++) {
                        String temp = ((BodyDataPopWindow.ArrayWheelAdapter) wh.getViewAdapter()).getItemText(i).toString();
                        if (temp.equals(text1)) {
                            wh.setCurrentItem(i);
                        }
                    }
                }
                break;

            case R.id.tv_cancel:
                // Only dismisses the window. The row keeps its previous value.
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
                // Reads the wheel's current item from whichever window the flag marks. The suffix
                // then decides the target row, so "65kg" goes to tvWeight and "170cm" to tvHeight.
                // Setting the text fires that row's watcher, which rechecks isValid.
                BodyDataPopWindow.ArrayWheelAdapter adapter;
                String select;
                if (heightOrWeightWindow) {
                    adapter = (BodyDataPopWindow.ArrayWheelAdapter) mHeightWindow.getWheelView().getViewAdapter();
                    select = adapter.getItemText(mHeightWindow.getWheelView().getCurrentItem()).toString();
                } else {
                    adapter = (BodyDataPopWindow.ArrayWheelAdapter) mWeightWindow.getWheelView().getViewAdapter();
                    select = adapter.getItemText(mWeightWindow.getWheelView().getCurrentItem()).toString();
                }
                if (select != null) {
                    if (select.endsWith("kg")) {
                        weightSet = select;
                        tvWeight.setText(weightSet);
                    } else if (select.endsWith("cm")) {
                        heightSet = select;
                        tvHeight.setText(heightSet);
                    }
                }
                break;

            case R.id.iv_font_woman:
                // Animates only when the selection actually changes, so repeated taps on the
                // selected icon do nothing.
                if (!isSelectWoman) {
                    changeSexAnimation(false);
                    isSelectWoman = true;
                }
                break;

            case R.id.iv_font_man:
                if (isSelectWoman) {
                    changeSexAnimation(true);
                    isSelectWoman = false;
                }
                break;

            case R.id.btn_finish:
                // Strips the units before sending, so "170cm" becomes "170". Gender is sent as "0"
                // for woman and "1" for man.
                if (isValid()) {
                    mPresenter.addCustomerInfo(getActivity(),
                            tvHeight.getText().toString().replace("cm", ""),
                            tvWeight.getText().toString().replace("kg", ""),
                            etInputTitle.getText().toString(),
                            isSelectWoman ? "0" : "1");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard before the fragment is torn down.
        showKeyboard(false);
        super.onDestroy();
    }

    /**
     * Runs three 300 ms animations at once. With true, the indicator slides 74dp to the right, the
     * woman icon fades out and the man icon fades in. With false, all three run in reverse.
     */
    private void changeSexAnimation(boolean manToWoman) {
        if (manToWoman) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivSelectSex, "translationX", 0f, DisplayUtil.dp2px(getActivity(), 74f)).setDuration(300);
            animator1.start();
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivFontWoman, "alpha", 1f, 0f).setDuration(300);
            animator2.start();
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivFontMan, "alpha", 0f, 1f).setDuration(300);
            animator3.start();
        } else {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivSelectSex, "translationX", DisplayUtil.dp2px(getActivity(), 74f), 0f).setDuration(300);
            animator1.start();
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivFontWoman, "alpha", 0f, 1f).setDuration(300);
            animator2.start();
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivFontMan, "alpha", 1f, 0f).setDuration(300);
            animator3.start();
        }
    }

    @Override
    protected PerfectPresenter createPresenter() {
        return new PerfectPresenter();
    }

    /**
     * Presenter callback. The message is always shown. Only on success are the flag, name, gender,
     * height and weight saved and the activity finished. Height and weight are parsed after
     * removing their unit, so "170cm" is saved as 170.
     */
    @Override
    public void addCustomerInfo(boolean isSuccess, String message) {
        Tools.toast(message);
        if (isSuccess) {
            PreUtils.setBoolean(CalvoroPreference.hasBodyData, true);
            PreUtils.setString("name", etInputTitle.getText().toString());
            PreUtils.setInt(CalvoroPreference.gender, isSelectWoman ? 0 : 1);
            PreUtils.setInt(CalvoroPreference.height, Integer.valueOf(tvHeight.getText().toString().replace("cm", "")));
            PreUtils.setInt(CalvoroPreference.weight, Integer.valueOf(tvWeight.getText().toString().replace("kg", "")));
            getActivity().finish();
        }
    }

    /**
     * Builds the window from the list once and reuses it, so the wheel keeps its last position. It
     * is shown at the bottom centre of ll_parent_layout.
     */
    private void showHeightWindow(ArrayList list) {
        if (mHeightWindow == null) {
            mHeightWindow = new BodyDataPopWindow(getActivity(), this, list);
        }
        mHeightWindow.showAtLocation(mainView.findViewById(R.id.ll_parent_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showWeightWindow(ArrayList list) {
        if (mWeightWindow == null) {
            mWeightWindow = new BodyDataPopWindow(getActivity(), this, list);
        }
        mWeightWindow.showAtLocation(mainView.findViewById(R.id.ll_parent_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
