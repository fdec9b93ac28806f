/*
 * A full-screen introduction that pages through six steps, showing an image, a title and a
 * description for each, with a row of dots marking the current page. On creation the panel slides
 * in from the top. Both the finish button and the back key slide the panel out and close the
 * screen only after that animation ends. mTitles, mDescriptions and mImags are parallel arrays
 * indexed by page position, and presentPostion records which dot is currently disabled to mark the
 * selected page.
 */
package cn.calvoro;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvoro.listener.AnimationListener;
import cn.calvoro.utils.AnimUtils;

import java.util.ArrayList;

public class ViewPagerActivity extends com.zalnolix.android.commons.ui.BaseActivity {

    private ViewPager viewPage;
    private LinearLayout ll_point_group;
    private TextView mTitle;
    private TextView mDescription;
    /**
     * Index i in these three arrays belongs to page i, so all three must keep the same length and
     * order.
     */
    private String[] mTitles = new String[]{"预约", "店内洽谈", "免费量体", "线上付款", "到店试衣", "取衣"};
    private String[] mDescriptions = new String[]{"在线预约，时间自由挑选", "到店交流，需求一步到位", "量体裁衣，数据精准保留", "订单生成，线上一键支付", "到店试衣，精致细节调整", "取衣便捷，到店快递任选"};
    private int[] mImags = new int[]{R.mipmap.order, R.mipmap.meeting, R.mipmap.measure, R.mipmap.pay, R.mipmap.fitting, R.mipmap.pickup};
    private ArrayList images;
    private View rlBk;
    /**
     * Position of the page shown now; its dot is the one disabled, and the others stay enabled.
     */
    private int presentPostion = 0;
    private TextView tv_finish_bt;
    private RelativeLayout rl_view_pager;

    /**
     * Launches this screen from any context with a plain explicit intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ViewPagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this stays ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_viewpager);
        initView();
        //让布局的背景由全透明慢慢变成不透明
        ObjectAnimator.ofFloat(rlBk,"alpha",0,1,300).start();
        AnimUtils.runAnim(this,rl_view_pager,R.anim.slide_in_from_top,null);

        tv_finish_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_view_pager.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                // Hiding the views and calling finish happen in onAnimationEnd, so the screen
                // closes only after the slide-out has played.
                AnimUtils.runAnim(ViewPagerActivity.this,rl_view_pager,R.anim.slide_out_to_top,new AnimationListener(){
                    public void onAnimationEnd(Animation animation) {
                        ObjectAnimator.ofFloat(rlBk,"alpha",1,0,300).start();
                        rl_view_pager.setVisibility(View.GONE);
                        rlBk.setVisibility(View.GONE);
                        finish();
                    }
                });
            }
        });

        images = new ArrayList();
        // Builds one page image and one dot for each entry in mImags. Each dot is 20 by 20 pixels
        // with a 20-pixel bottom margin, and every dot after the first also gets a 10-pixel left
        // gap.
        for (int i = 0; i < mImags.length; i++) {
            ImageView image = new ImageView(this);
            image.setBackgroundResource(mImags[i]);
            images.add(image);

            ImageView point = new ImageView(this);
            point.setBackgroundResource(R.drawable.point_selector);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.bottomMargin = 20;

            // The first dot starts disabled, which point_selector uses to show the selected state,
            // because page 0 is shown first.
            if (i == 0) {
                point.setEnabled(false);
            } else {
                point.setEnabled(true);
                params.leftMargin = 10;
            }
            point.setLayoutParams(params);

            ll_point_group.addView(point);
        }

        viewPage.setAdapter(new MyViewPageAdapter());
        // Fills the texts for the starting page, since onPageSelected is not called for it.
        mDescription.setText(mDescriptions[presentPostion]);
        mTitle.setText(mTitles[presentPostion]);
        viewPage.setCurrentItem(0, true);
        viewPage.addOnPageChangeListener(new MyPageChangeListener());

    }

    protected void initView() {
        tv_finish_bt = (TextView) findViewById(R.id.tv_finish_bt);
        viewPage = (ViewPager) findViewById(R.id.vp_main);
        ll_point_group = (LinearLayout) findViewById(R.id.ll_point_group);
        mTitle = (TextView) findViewById(R.id.tv_test1);
        mDescription = (TextView) findViewById(R.id.tv_test2);
        rlBk = findViewById(R.id.rl_bk);
        rl_view_pager = (RelativeLayout)findViewById(R.id.rl_view_pager);
    }

    class MyViewPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count follows mDescriptions, which has the same six entries as the images list.
            return mDescriptions.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            // The modulo maps the position back into the images list; pages reuse the same
            // ImageView objects, so destroyItem must remove a view before it can be added again.
            imageView = (ImageView) images.get(position % images.size());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static int pointClickPosition = 0;

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updates the texts, re-enables the old dot, disables the new one, and only then
            // stores the new position. For example, moving from page 2 to page 3 enables dot 2,
            // disables dot 3 and sets presentPostion to 3. Storing the position first would leave
            // the old dot disabled.
            mDescription.setText(mDescriptions[position % mDescriptions.length]);
            mTitle.setText(mTitles[position % mTitles.length]);
            ll_point_group.getChildAt(presentPostion % images.size()).setEnabled(true);
            ll_point_group.getChildAt(position % mDescriptions.length).setEnabled(false);
            presentPostion = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // isDraging is true while the user drags, becomes false when scrolling goes idle, and
            // is left unchanged while the pager settles.
            if (ViewPagerActivity.this.viewPage.SCROLL_STATE_DRAGGING == state) {
                isDraging = true;

            } else if (ViewPagerActivity.this.viewPage.SCROLL_STATE_SETTLING == state) {

            } else if (ViewPagerActivity.this.viewPage.SCROLL_STATE_IDLE == state) {

                isDraging = false;

            }
        }
    }

    private final int OPTION_TYPE_AUTO = 0x1;
    private final int OPTION_TYPE_POINT = 0x2;
    private boolean isDraging = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back plays the same slide-out as the finish button and returns true, so the default back
        // handling does not close the screen before the animation ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            rl_view_pager.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            AnimUtils.runAnim(this,rl_view_pager,R.anim.slide_out_to_top,new AnimationListener(){
                public void onAnimationEnd(Animation animation) {
                    ObjectAnimator.ofFloat(rlBk,"alpha",1,0,300).start();
                    rl_view_pager.setVisibility(View.GONE);
                    ViewPagerActivity.this.finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
