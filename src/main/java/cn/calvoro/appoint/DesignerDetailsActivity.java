/*
 * Shows a designer's details fragment beneath a title bar whose background darkens as a vertical
 * offset grows. onCreate sets the layout, builds and adds the fragment from the designer id, then
 * finds the title bar and makes it transparent. setViewColor maps an offset y against an image
 * height to the bar's colour. Resume and activity results are handed on to the stored fragment.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;

/**
 * 设计师详情页面
 */

public class DesignerDetailsActivity extends BaseActivity {

    /**
     * Title bar background that setViewColor recolours; it is null until onCreate has found it.
     */
    private View view;
    private String mDesignerId;
    private DesignerDetailsFragment designerDetailsFragment;

    public static void start(Context context, String designerId) {
        Intent starter = new Intent(context, DesignerDetailsActivity.class);
        starter.putExtra("designer_id", designerId);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desiger_activity_drawer_layout);
        init();
        addFragment(R.id.frame_content, getBaseFragment());

        findTopLayoutId();
        view = findId(R.id.include_title_layout).findViewById(R.id.top_content);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        mCenterTitle.setText("设计师");
        setTopRightImg(0);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Alpha grows linearly with y. For example, y = 100 and imageHeight = 400 give a scale of 0.25
     * and an alpha of 63.75, truncated to 63. At y = imageHeight the bar is opaque black, and past
     * it the bar switches to opaque grey (51, 51, 51). With an imageHeight of zero, any positive y
     * falls to the last branch, so no division by zero happens.
     */
    public void setViewColor(int y, int imageHeight) {
        if (y <= 0) {
            view.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            view.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
        } else {
            view.setBackgroundColor(Color.argb(255, 51, 51, 51));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwards resume to the fragment created in getBaseFragment, if one exists.
        if (designerDetailsFragment != null) {
            designerDetailsFragment.onResume();
        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            mDesignerId = getIntent().getStringExtra("designer_id");
        }

    }

    public BaseFragment getBaseFragment() {
        designerDetailsFragment = DesignerDetailsFragment.newInstance(mDesignerId);
        return designerDetailsFragment;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the fragment created in getBaseFragment.
        designerDetailsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
