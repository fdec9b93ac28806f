/*
 * Lets the user edit their nickname and pick a gender, prefilled from PreUtils, and saves both
 * through SetNickSexPresenter. initView fills the field and gender colours from saved preferences
 * and attaches a text watcher that shows or hides the clear icon. onClick validates and sends the
 * save request, and also handles the clear icon and the gender choice. The presenter answers
 * through modifyCustomerNickname, which writes the saved values back to PreUtils and closes the
 * screen. sexStr is the shared state: it is seeded by initView, changed by the gender clicks and
 * read on save and in the callback.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.AppConfig;
import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.SetNickSexPresenter;
import cn.calvoro.mine.view.SettingNicknameView;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.MyTextWatcher;

@ContentView(R.layout.set_nick_sex_layout)
public class SetNickSexActivity extends MVPActivity<SettingNicknameView, SetNickSexPresenter> implements SettingNicknameView {

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_top_right)
    TextView mTvBaseText1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_menu)
    ImageView mIvRightMenu;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;
    @BindView(R.id.et_input_nickname)
    EditText mEtInputNickname;
    @BindView(R.id.tv_lady)
    TextView mTvLady;
    @BindView(R.id.tv_teacher)
    TextView mTvTeacher;

    /**
     * Upper bound compared against mCharSequence's length in the text watcher.
     */
    private final int mCharMaxNum = 100;
    /**
     * Cursor range captured on every text change, used when trimming over-long input.
     */
    private int mEditStart;
    private int mEditEnd;
    private CharSequence mCharSequence;
    private String nicknameStr;
    /**
     * Stays -1 until a saved or tapped gender sets it, and save is refused while it is -1.
     */
    private int sexStr = -1;//0:女士 1：先生
    /**
     * Holds the saved name when one exists, so it can be put back as the hint whenever the field
     * is emptied.
     */
    private String hint;

    /**
     * Plain launch with no extras, so the screen reads everything it needs from preferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SetNickSexActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView touches the bound views, so it must run after super.onCreate has set up the
        // activity.
        initView();

    }

    @Override
    protected SetNickSexPresenter createPresenter() {
        return new SetNickSexPresenter();
    }

    @Override
    public void initView() {
        setLeftBack(mIvLeftBack);
        setTopRightImg(0);

        String name = PreUtils.getString("name", "");
        mEtInputNickname.setText(name);
        // Puts the cursor after the prefilled text, e.g. a saved name of length 3 gives selection
        // 3.
        mEtInputNickname.setSelection(name.length());
        // setFilters replaces the whole filter array, so Tools.emojiFilter is the only filter on
        // the field.
        mEtInputNickname.setFilters(new InputFilter[]{Tools.emojiFilter});


        // -1 is the default when no gender was saved; any value other than 0 or 1 also leaves
        // sexStr at -1 with both options grey.
        int genderText = PreUtils.getInt(CalvoroPreference.gender, -1);
        if (genderText != -1) {
            if (genderText == 0) {
                sexStr = 0;
                mTvLady.setTextColor(getResources().getColor(R.color.color_ff7885));
                mTvTeacher.setTextColor(getResources().getColor(R.color.gray_cccccc));
            } else if (genderText == 1) {
                sexStr = 1;
                mTvLady.setTextColor(getResources().getColor(R.color.gray_cccccc));
                mTvTeacher.setTextColor(getResources().getColor(R.color.blue_4C9BFF));
            } else {
                mTvLady.setTextColor(getResources().getColor(R.color.gray_cccccc));
                mTvTeacher.setTextColor(getResources().getColor(R.color.gray_cccccc));
            }
        } else {
            mTvLady.setTextColor(getResources().getColor(R.color.gray_cccccc));
            mTvTeacher.setTextColor(getResources().getColor(R.color.gray_cccccc));
        }

        // With no saved name, a default prompt is shown and the clear icon is hidden because there
        // is nothing to clear.
        if (TextUtils.isEmpty(name)) {
            mEtInputNickname.setHint("您的真实姓名");
            ivClearText.setVisibility(View.GONE);
        } else {
            mEtInputNickname.setHint(name);
            hint = name;
        }

        setTopTitle("设置称谓/性别");
        mTvBaseText1.setVisibility(View.VISIBLE);
        mTvBaseText1.setText("保存");
        mTvBaseText1.setTextSize(16);
        // The save label is dark text on the non-red theme and white on the red theme.
        if(!AppConfig.getIsRedTheme()){
            mTvBaseText1.setTextColor(getResources().getColor(R.color.color_333333));
        }else{
            mTvBaseText1.setTextColor(getResources().getColor(R.color.white));
        }
        mEtInputNickname.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Records the selection before any trimming so the cursor can be restored after
                // setText.
                mEditStart = mEtInputNickname.getSelectionStart();
                mEditEnd = mEtInputNickname.getSelectionEnd();

                if (!TextUtils.isEmpty(mCharSequence) && mCharSequence.length() > mCharMaxNum) {
                    // 设置新的光标所在位置
                    Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();
                    s.delete(mEditStart - 1, mEditEnd);
                    int tempSelection = mEditStart;
                    mEtInputNickname.setText(s);
                    mEtInputNickname.setSelection(tempSelection);

                }
                // Runs on every edit, including the setText("") from the clear icon, so emptying
                // the field always hides the icon and restores the saved-name hint.
                if (TextUtils.isEmpty(s)) {
                    ivClearText.setVisibility(View.GONE);
                    mEtInputNickname.setHint(hint);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Routed here by the generated binding's debouncing listeners for these four ids.
     */
    @OnClick({R.id.tv_top_right, R.id.iv_clear_text, R.id.tv_lady, R.id.tv_teacher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                // Checks run in order, nickname first and then gender; either failure shows a
                // toast and returns without calling the presenter.
                if (TextUtils.isEmpty(mEtInputNickname.getText())) {
                    Tools.toast("请输入称谓");
                    return;
                }
                if (sexStr == -1) {
                    Tools.toast("请设置性别");
                    return;
                }
                // The gender is sent as the string "0" or "1".
                presenter.updateCustomerName(this, mEtInputNickname.getText().toString(), String.valueOf(sexStr));
                break;
            case R.id.iv_clear_text:
                // The text watcher reacts to this and hides the clear icon.
                mEtInputNickname.setText("");
                break;
            case R.id.tv_lady:
                // Selecting a gender only updates sexStr and colours; nothing is saved until the
                // save button.
                sexStr = 0;
                mTvLady.setTextColor(getResources().getColor(R.color.color_ff7885));
                mTvTeacher.setTextColor(getResources().getColor(R.color.gray_cccccc));
                break;
            case R.id.tv_teacher:
                sexStr = 1;
                mTvLady.setTextColor(getResources().getColor(R.color.gray_cccccc));
                mTvTeacher.setTextColor(getResources().getColor(R.color.blue_4C9BFF));
                break;
        }
    }

    @Override
    public void modifyCustomerNickname(boolean flag, String message, String result) {
        if (flag) {
            // Writes the field's text as it is when the callback runs, together with the gender
            // number, then the matching label for 0 or 1.
            PreUtils.setString("name", mEtInputNickname.getText().toString());
            PreUtils.setInt(CalvoroPreference.gender, sexStr);
            if (sexStr == 0) {
                PreUtils.setString(CalvoroPreference.genderText, "女士");
            } else if (sexStr == 1) {
                PreUtils.setString(CalvoroPreference.genderText, "先生");
            }
            // finish comes after the preferences are written, so the values are saved before the
            // screen closes.
            finish();
        }
    }

}
