/*
 * Hosts a BodyDataInfoFragment under a title bar that starts transparent and darkens toward black
 * according to an offset passed to setViewBgHeight. initView sets up the title and back button,
 * adds the fragment and clears the bar's background. onResume also calls the fragment's onResume.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.fragment.BodyDataInfoFragment;

@ContentView(R.layout.body_data_info_layout)
public class BodyDataInfoActivity extends BaseActivity {

    /**
     * Set by getBaseFragment so that onResume can reach the fragment; it is null until initView
     * has added it.
     */
    private BodyDataInfoFragment mFragment;
    private View mView;

    public static void start(Context context) {
        Intent starter = new Intent(context, BodyDataInfoActivity.class);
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
        findTopLayoutId();
        setTopRightImg(0);//默认隐藏右边按钮

        addFragment(R.id.fl_body_details, getBaseFragment());


        // mView is the bar that setViewBgHeight recolours, so initView must run before any call to
        // that method.
        mView  =findId(R.id.include_title_layout).findViewById(R.id.top_content);
        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mCenterTitle.setText("身体数据");

        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Alpha grows linearly with y from 0 to imageHeight: y=50 with imageHeight 200 gives a scale
     * of 0.25 and alpha 63. At or below 0 the bar is clear, and above imageHeight it is fully
     * black. With imageHeight 0, any positive y falls to the last branch, so the division is never
     * reached.
     */
    public void setViewBgHeight(int y,int imageHeight){
        if (y <= 0) {
            mView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            mView.setBackgroundColor(Color.argb((int) alpha, 0, 0,
                    0));
        } else {
            mView.setBackgroundColor(Color.argb(255, 0,0, 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mFragment != null){
            mFragment.onResume();
        }

    }

    public BaseFragment getBaseFragment() {
        mFragment = BodyDataInfoFragment.newInstance();
        return mFragment;
    }
}
