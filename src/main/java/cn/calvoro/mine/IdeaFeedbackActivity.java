/*
 * Collects a free-text feedback message and submits it through AddUserFeedbackPresenter. The
 * submit button shows a toast if the text is empty and otherwise passes it to the presenter. The
 * addUserFeedback callback closes the screen only when the presenter reports success.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.presenter.AddUserFeedbackPresenter;
import cn.calvoro.mine.view.AddUserFeedbackView;
import cn.calvoro.utils.Tools;

/**
 * 意见反馈界面
 */
@ContentView(R.layout.idea_feedback_layout)
public class IdeaFeedbackActivity extends MVPActivity<AddUserFeedbackView, AddUserFeedbackPresenter>
        implements AddUserFeedbackView {


    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;

    @BindView(R.id.et_input_idea_suggest)
    EditText mEtInputIdeaSuggest;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    public static void start(Context context) {
        Intent starter = new Intent(context, IdeaFeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mIvLeftBack);
        setTopTitle("意见反馈");
        setTopRightImg(0);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only
                // input is still submitted.
                if (TextUtils.isEmpty(mEtInputIdeaSuggest.getText())) {
                    Tools.toast("请输入反馈意见");
                } else {
                    presenter.addUserFeedback(this, mEtInputIdeaSuggest.getText().toString());
                }
                break;
        }
    }

    @Override
    protected AddUserFeedbackPresenter createPresenter() {
        return new AddUserFeedbackPresenter();
    }

    /**
     * On failure the screen stays open with the typed text kept, and msg is not shown here.
     */
    @Override
    public void addUserFeedback(boolean isSuccess, String msg) {
        if (isSuccess) {
            finish();
        }
    }

}
