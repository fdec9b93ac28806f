/*
 * Shows the about page: three included rows (feedback, learn more, current version) plus an
 * agreement link, all handled in onClick. Feedback needs a login and otherwise opens the login
 * screen, the two web entries open WebActivity, and the version row asks CheckVersionPresenter for
 * an update check. The presenter answers through checkSuccess, which opens a download dialog, or
 * checkFailure, which shows a toast. The presenter is detached in onDestroy.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.LoginModuleActivity;
import cn.calvoro.R;
import cn.calvoro.WebActivity;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.CheckDoubleUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.download.CheckVersionPresenter;
import cn.calvoro.utils.download.CheckVersionView;
import cn.calvoro.utils.download.DownloadNewVersion;
import cn.calvoro.utils.download.UpdateCallBack;
import cn.calvoro.utils.download.VersionProtocol;
import cn.calvoro.widget.view.BadgeView;

@ContentView(R.layout.about_we_layout)
public class AboutWeActivity extends BaseActivity implements  View.OnClickListener, CheckVersionView{
    @BindView(R.id.iv_base_image)
    ImageView mIvBaseImage;
    @BindView(R.id.tv_text_base2)
    TextView mTvVersion;
    @BindView(R.id.tv_calvoro_treaty)
    TextView mTvCalvoroTreaty;
    @BindView(R.id.include_idea_feedback)
    View mIdeaFeedback;
    @BindView(R.id.include_current_versions)
    View mCurrentVersions;
    @BindView(R.id.include_know_more)
    View mKnowMore;

    private BadgeView mBadgeView;//版本更新的红点

    /**
     * Created and attached in initData; the version row click and onDestroy both use it.
     */
    private CheckVersionPresenter checkVersionPresenter;


    /**
     * 关于我们
     * @param mContext
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AboutWeActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        checkVersionPresenter=new CheckVersionPresenter();
        checkVersionPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("关于我们");
        setTopRightImg(0);
        setTopLeftImg(R.mipmap.ic_base_back);
        setItemView1(R.id.include_idea_feedback,"意见反馈");
        setItemView1(R.id.include_know_more,"了解更多");
        // The version TextView bound by annotation is replaced with the right-hand label of the
        // version row, which gets a fixed version text here.
        mTvVersion = setItemView2(R.id.include_current_versions,"当前版本","V1.1");
    }


    /**
     * Fills the left label of an included row and registers this activity as its click listener,
     * then returns the row view.
     */
    public View setItemView1(int resId ,String textString){
        View view = findId(resId);
        TextView textBase1 = view.findViewById(R.id.tv_text_base1);
        textBase1.setText(textString);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Works like setItemView1 but also fills the right label, and returns that TextView instead of
     * the row.
     */
    public TextView setItemView2(int resId,String leftText,String rightText){
        View view = findId(resId);
        TextView baseText1 = view.findViewById(R.id.tv_text_base1);
        baseText1.setText(leftText);
        TextView baseText2 = view.findViewById(R.id.tv_text_base2);
        baseText2.setText(rightText);
        view.setOnClickListener(this);
        return baseText2;
    }


    @OnClick(value = {R.id.include_idea_feedback, R.id.include_current_versions,R.id.include_know_more,
    R.id.tv_calvoro_treaty})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_idea_feedback:
                if (Tools.isLogin()) {
                    IdeaFeedbackActivity.start(this);
                } else {
                    LoginModuleActivity.start(this);
                }
                break;
            case R.id.include_current_versions:
                // A fast repeated tap is dropped, so one press does not start two checks.
                if (!CheckDoubleUtils.isFastDoubleClick()) {
                    checkVersionPresenter.checkVersion(this);
                }
                break;
            case R.id.include_know_more:
                //打开跳转了解更多的WebActivity
                WebActivity.startActivity(this, new WebIntentProtocol("", "http://cdn.example/ui/pc/app/H5/readmore/readmore.html", 5, true));
                break;
            case R.id.tv_calvoro_treaty:
                // The agreement page address comes from CalvoroConstants, and the other arguments
                // match the learn-more entry.
                WebActivity.startActivity(this, new WebIntentProtocol("", CalvoroConstants.PROTOCOL_URL, 5, true));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both guards let onDestroy run even when initData was never reached or the view is
        // already detached.
        if(checkVersionPresenter!=null&&checkVersionPresenter.isViewAttached()){
            checkVersionPresenter.detacheView();
        }
    }

    private void isVersionUpdateDot(View view) {
        // Attaches a badge to the given view at position 2, with small red text on a red
        // background, so it shows as a plain red dot.
        mBadgeView = new BadgeView(this, view);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setBadgeBackgroundColor(getResources().getColor(R.color.red));
        mBadgeView.setVisibility(View.VISIBLE);
        mBadgeView.setTextColor(getResources().getColor(R.color.red));
        mBadgeView.setTextSize(7);
        mBadgeView.setBadgeMargin(2, 2);
        mBadgeView.show();
    }

    @Override
    public void checkSuccess(VersionProtocol result) {
        // Nothing is shown when the result or its data is null.
        if(result!=null&&result.data!=null){
            // A missing or empty description is replaced by a default text, so the dialog never
            // shows a blank description.
            if (result.data.version_desc == null||result.data.version_desc.equals("")) {
                result.data.version_desc ="增加新功能";
            }
            showDowloadDialog(result);
        }
    }

    private void showDowloadDialog(VersionProtocol result) {
        DownloadNewVersion downloadNewVersion=new DownloadNewVersion(this);
        // Passes the description, forced-update flag, version name and download link; both
        // callbacks are left empty, so this activity takes no action on either outcome.
        downloadNewVersion.showCheckDialog(result.data.version_desc, result.data.must_update, result.data.version_name,result.data.download_link, new UpdateCallBack() {
            @Override
            public void update(String updateResult) {

            }

            @Override
            public void stopUpdate(String updateResult) {

            }
        });
    }

    @Override
    public void checkFailure(String message) {
       // The presenter's failure message is shown as is.
       Tools.toast(message);
    }
}
