/*
 * Shows one store's details by hosting a StoreDetailsFragment built from the store id that start()
 * puts in the launching intent. The title bar sits over the black window background and starts
 * transparent. setViewColor, fed a scroll offset and an image height, darkens it toward opaque
 * black. The left title image and the back key both close the activity.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.appoint.fragment.StoreDetailsFragment;

/**
 *
 * 概述：查看店铺的详情界面
 */

public class StoreDetailActivity extends BaseActivity {

    private String mStoreId;
    private View view;
    private StoreDetailsFragment storeDetailsFragment;


    /**
     * The id travels under the "store_id" extra, the same key parseIntent reads back into
     * mStoreId.
     */
    public static void start(Context context, String storeId) {
        Intent starter = new Intent(context, StoreDetailActivity.class);
        starter.putExtra("store_id", storeId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.black);
        setContentView(R.layout.desiger_activity_drawer_layout);
        init();
        storeDetailsFragment = StoreDetailsFragment.newInstance(mStoreId);
        addFragment(R.id.frame_content, storeDetailsFragment);
        findTopLayoutId();
        // Keeps the title bar's top_content view for setViewColor to recolor, so that method only
        // works once onCreate has run.
        view = findId(R.id.include_title_layout).findViewById(R.id.top_content);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        setTopRightImg(0);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 动态改变 view 变色
     *
     * @param y           先对当前view左边变色区域
     * @param imageHeight 图片的高度
     */
    public void setViewColor(int y, int imageHeight) {
        // Alpha grows linearly with y. For example, y=50 with imageHeight=200 gives scale 0.25 and
        // alpha 63 after truncation, and any y past the height is fully opaque. When imageHeight
        // is 0, any positive y skips the middle branch, so no division by zero occurs.
        if (y <= 0) {
            view.setBackgroundColor(Color.argb((int) 0, 0, 0, 0));
        } else if ((y > 0) && (y <= imageHeight)) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            view.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
        } else {
            view.setBackgroundColor(Color.argb(255, 0, 0, 0));
        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            mStoreId = getIntent().getStringExtra("store_id");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
