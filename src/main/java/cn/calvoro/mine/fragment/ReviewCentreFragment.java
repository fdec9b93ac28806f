/*
 * Shows the screen for real-name verification under review, with an image and a text bound through
 * Butterknife. Once the activity exists it clears the host's top-right action and makes the
 * activity's back icon finish the activity.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;

/**
 * Description：审核中
 */

public class ReviewCentreFragment extends BaseFragment
{

    /**
     * Both views are set by ReviewCentreFragment_ViewBinding when binding runs in onCreateView,
     * and they become null again on unbind.
     */
    @BindView(R.id.iv_review)
    ImageView mIvReview;
    @BindView(R.id.tv_review)
    TextView mTvReview;

    public static ReviewCentreFragment newInstance()
    {
        Bundle args = new Bundle();
        ReviewCentreFragment fragment = new ReviewCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mainView = inflater.inflate(R.layout.real_name_audit_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        // The fragment itself receives touches on its root view, through the listener interface
        // its base class implements.
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.setTopRightText("", null);
        if (getActivity() != null)
        {
            // iv_left_back belongs to the activity's layout, not the fragment's, so it is looked
            // up through the activity; this replaces any click listener already set on that icon.
            getActivity().findViewById(R.id.iv_left_back).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Checked again inside the click because the fragment may be detached by the
                    // time the icon is tapped, and getActivity then returns null.
                    if (getActivity() != null)
                    {
                        getActivity().finish();
                    }
                }
            });
        }
    }

}
