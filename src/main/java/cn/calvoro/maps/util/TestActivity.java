/*
 * Flips a two-sided area between two LinearLayouts in two animated halves. A tap on either side
 * starts the first half on the FrameLayout content_layout and records in index which side comes
 * next. When that half ends, the listener reads index, swaps the visibility of the two sides and
 * runs the second half back to rest. A TestFragment is placed in the container view when the views
 * are set up.
 */
package cn.calvoro.maps.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.calvoro.R;

public class TestActivity extends FragmentActivity {

    private Fragment testFragment;
    private FrameLayout containerView;
    private LinearLayout layout, layout1;
    /**
     * Picks the side shown by the second half: 0 shows the container view and 1 shows the layout1
     * view.
     */
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initViews();
    }

    private void initViews() {
        layout = ((LinearLayout) findViewById(R.id.layout1));
        layout1 = ((LinearLayout) findViewById(R.id.container));
        containerView = (FrameLayout) findViewById(R.id.content_layout);
        if (testFragment == null) {
            testFragment = new TestFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, testFragment).commit();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is assigned right after startAnimation on the same thread, so when the 100
                // ms half ends the listener already sees 0 and brings in the container view with a
                // -90 to 0 half.
                rotation(1, 0, 90);
                index = 0;
            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the other handler: it turns 0 to -90, then index 1 makes the second half
                // show the layout1 view starting from 90.
                rotation(0, 0, -90);
                index = 1;
            }
        });
    }

    private void rotation(final int tag, float start, float end) {
        // The pivot is the middle of the content frame; a 400 by 300 frame gives (200, 150).
        final float centerX = containerView.getWidth() / 2.0f;
        final float centerY = containerView.getHeight() / 2.0f;

        final OverturnAnimation rotation = new OverturnAnimation(start, end, centerX, centerY, 0, true);
        rotation.setDuration(100);
        rotation.setInterpolator(new AccelerateInterpolator());
        containerView.startAnimation(rotation);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (index == 1) {
                    rotationNext(layout, layout1, 90, 0);
                } else if (index == 0) {
                    rotationNext(layout1, layout, -90, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void rotationNext(LinearLayout layout, LinearLayout layout1, int start, int end) {
        float centerX = layout.getWidth() / 2.0f;
        float centerY = layout.getHeight() / 2.0f;
        // A GONE view has not been laid out and reports width or height 0, so measure(0, 0) with
        // UNSPECIFIED specs supplies a size to take the pivot from.
        if (centerX == 0 || centerY == 0) {
            layout.measure(0, 0);
            centerX = layout.getMeasuredWidth() / 2.0f;
            centerY = layout.getMeasuredHeight() / 2.0f;
        }
        // The swap happens before the second half starts, so the turning frame reveals the new
        // side.
        layout1.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        final OverturnAnimation rotation = new OverturnAnimation(start, end, centerX, centerY, 0, false);
        rotation.setDuration(100);
        rotation.setInterpolator(new DecelerateInterpolator());
        containerView.startAnimation(rotation);
    }
}
