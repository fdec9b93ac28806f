/*
 * Shows a screen for editing the user's nickname. The current value arrives as an intent extra and
 * is placed in the input field with the cursor at the end. When the top-right save text is tapped,
 * the value is sent to the server through the presenter, but only if the device is online and the
 * trimmed value is not blank. On success, modifyCustomerNickname writes the field's text to
 * preferences, posts it on two EventBus tags so other screens can refresh, and finishes the
 * activity. On failure nothing changes and the screen stays open.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.SettingNicknamePresenter;
import cn.calvoro.mine.view.SettingNicknameView;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.StatServiceUtils;

import com.ta.utdid2.android.utils.NetworkUtils;

import org.simple.eventbus.EventBus;

@ContentView(R.layout.setting_nickname_layout)
public class SettingNicknameActivity extends MVPActivity<SettingNicknameView, SettingNicknamePresenter> implements SettingNicknameView
        , View.OnClickListener {

    /**
     * Nickname passed in through the NICK_NAME extra. It stays null when the extra is absent, and
     * setText(null) then shows an empty field.
     */
    private String mData;
    // 标题。
    @BindView(R.id.tv_title)
    TextView mTitleText;
    // 左一键返回。
    @BindView(R.id.iv_left_back)
    ImageView mLeftBackImage;
    @BindView(R.id.et_input_nickname)
    EditText mInputNickname;
    // 设置昵称的取消按钮。
    @BindView(R.id.iv_nickname_delete)
    ImageView mIvNicknameDelete;

    // 整个字符串中允许输入的最大汉字的长度。
    private final int mCharMaxNum = 100;
    /**
     * Selection bounds captured in afterTextChanged on each edit.
     */
    private int mEditStart;
    private int mEditEnd;
    private CharSequence mCharSequence;

    /**
     * 第一种启动方式：直接启动
     */
    public static void start(Context ctx, String data) {
        Intent starter = new Intent(ctx, SettingNicknameActivity.class);
        starter.putExtra(IntentConstants.NICK_NAME, data);
        ctx.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initViews();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            mData = getIntent().getStringExtra(IntentConstants.NICK_NAME);
        }
    }

    @Override
    protected SettingNicknamePresenter createPresenter() {
        return new SettingNicknamePresenter();
    }

    public void initViews() {
        setLeftBack(mLeftBackImage);
        setTopTitle("设置昵称");
        setTopRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The listener given to setTopRightText does nothing. Taps on the tv_top_right view reach
        // onClick because its listener is replaced with this activity here.
        TextView mBaseSaveText = findId(R.id.tv_top_right);
        mBaseSaveText.setTextSize(16f);
        mBaseSaveText.setOnClickListener(this);

        // 去掉删除按钮
        mIvNicknameDelete.setVisibility(View.GONE);
        // setText runs before the TextWatcher is registered below, so the preset nickname does not
        // trigger afterTextChanged and the delete icon stays GONE until the first edit.
        mInputNickname.setText(mData);
        // 底标到末尾。
        mInputNickname.setSelection(mInputNickname.getText().length());

        mInputNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Icon visibility follows the trimmed text. Whitespace-only input counts as empty
                // and makes the icon INVISIBLE, which keeps its space in the layout; any other
                // text shows it.
                String nickNameStr = mInputNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickNameStr)) {
                    mIvNicknameDelete.setVisibility(View.INVISIBLE);
                } else {
                    mIvNicknameDelete.setVisibility(View.VISIBLE);
                }

                mEditStart = mInputNickname.getSelectionStart();
                mEditEnd = mInputNickname.getSelectionEnd();

                // 字符不为空的时候。
                if (!TextUtils.isEmpty(mCharSequence)) {
                    // 最大输入100个字
                    if (mCharSequence.length() > mCharMaxNum) {
                        Tools.toast("你输入的字数已经超过了限制！");
                        // 删除最后一个输入的字符。
                        s.delete(mEditStart - 1, mEditEnd);
                        int tempSelection = mEditStart;
                        // 设置删除后剩余的字。
                        mInputNickname.setText(s);
                        mInputNickname.setSelection(tempSelection);
                    }
                }
            }
        });
    }

    /**
     * 保存输入的昵称到服务器。
     */
    private void saveNickname() {
        String inputNickname = mInputNickname.getText().toString().trim();

        // Empty or whitespace-only input only shows a toast. The statistics event and the request
        // happen only for a non-blank value.
        if (TextUtils.isEmpty(inputNickname)) {
            Tools.toast("请输入昵称！");
        } else {
            StatServiceUtils.trackCustomKVEvent(SettingNicknameActivity.this, "setting_click", "update_nickname_confirm_click");
            // 把昵称发送到服务器。
            changeNickname(inputNickname);
        }
    }

    private void changeNickname(String newNickname) {
        // Without a presenter the request is silently skipped.
        if (presenter != null) {
            presenter.modifyCustomerNickname(this, newNickname);
        }
    }

    @Override
    public void onClick(View v) {
        // Save goes through a connectivity check first and returns early with a toast when
        // offline. The delete icon clears the field, and the resulting afterTextChanged makes the
        // icon INVISIBLE again.
        switch (v.getId()) {
            case R.id.tv_top_right:
                // 检查网络是否已经连接。判断当前是否可以上网。
                if (!NetworkUtils.isConnected(SettingNicknameActivity.this)) {
                    Tools.toast("未连接到网络.");
                    return;
                }
                // 保存昵称。
                saveNickname();
                break;
            case R.id.iv_nickname_delete:
                // 清空输入框。
                mInputNickname.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void modifyCustomerNickname(boolean isSuccess, String msg, String result) {
        if (isSuccess) {
            // Reads the field again rather than reusing the trimmed value that was sent, so the
            // stored and posted nickname is the untrimmed text currently shown.
            String nickName = mInputNickname.getText().toString();
            PreUtils.setString(CalvoroPreference.nickName, nickName);
            EventBus.getDefault().post(nickName, "com.calvoro.left.menu.info");
            EventBus.getDefault().post(nickName, "com.calvoro.update_head_info");
            this.finish();
        }
    }
}
