/*
 * Shows three toggle rows for push notification settings and keeps them in step with the server
 * through PushSettingPresenter. After the activity is created, init runs and the presenter is
 * asked for the current settings; the reply sets each toggle, then attaches the change listeners.
 * On the first reply the toggles are set before any listener exists, so the loaded values are not
 * sent back as a save. Any change sends all three states as "1" or "0" strings, and a failed save
 * fetches the settings again.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.mine.presenter.PushSettingPresenter;
import cn.calvoro.mine.view.PushSettingView;
import cn.calvoro.protocol.PushProtocol;
import cn.calvoro.utils.Tools;

/**
 * Description：消息推送设置
 */
public class PushSettingFragment extends MVPFragment<PushSettingView, PushSettingPresenter> implements PushSettingView
{

    /**
     * Assigned in initView; both the change listeners and the server replies read and set these.
     */
    private ToggleButton mTbSlideOrder;
    private ToggleButton mTbSlideNumeral;
    private ToggleButton mTbReceiveOrder;

    /**
     * The Bundle is empty; the fragment takes no arguments.
     */
    public static PushSettingFragment newInstance()
    {
        Bundle args = new Bundle();
        PushSettingFragment fragment = new PushSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mainView = inflater.inflate(R.layout.push_setting_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The request comes after init, and its reply writes to the toggle fields that initView
        // assigns.
        init();
        mPresenter.getUserAppPushSetting(getActivity());
    }

    @Override
    protected PushSettingPresenter createPresenter()
    {
        return new PushSettingPresenter();
    }

    @Override
    protected void initView()
    {
        super.initView();
        mTbSlideOrder = setItemView(R.id.include_order_state_update, "订单状态更新", false);
        mTbSlideNumeral = setItemView(R.id.include_numeral_be_buy, "排号被购买", false);
        mTbReceiveOrder = setItemView(R.id.include_receive_order, "收到新的订单", false);
    }

    /**
     * Every listener sends the full set of three states, not just the one that changed, in the
     * order mTbSlideOrder, mTbSlideNumeral, mTbReceiveOrder. For example, turning on
     * mTbSlideNumeral while the other two are off sends "0", "1", "0". Calling this again replaces
     * the listeners, since a CompoundButton holds only one.
     */
    private void setCheckClick()
    {
        mTbSlideOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                mPresenter.savePushSetting(getActivity(), mTbSlideOrder.isChecked() ? "1" : "0",
                    mTbSlideNumeral.isChecked() ? "1" : "0",
                    mTbReceiveOrder.isChecked() ? "1" : "0");
            }
        });
        mTbSlideNumeral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                mPresenter.savePushSetting(getActivity(), mTbSlideOrder.isChecked() ? "1" : "0",
                    mTbSlideNumeral.isChecked() ? "1" : "0",
                    mTbReceiveOrder.isChecked() ? "1" : "0");
            }
        });
        mTbReceiveOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                mPresenter.savePushSetting(getActivity(), mTbSlideOrder.isChecked() ? "1" : "0",
                    mTbSlideNumeral.isChecked() ? "1" : "0",
                    mTbReceiveOrder.isChecked() ? "1" : "0");
            }
        });
    }

    /**
     * Finds an included row by id, puts the title in its tv_text_base1 and returns its tb_slide
     * toggle. isCheck goes to setSelected, which is the view's selected state and is separate from
     * the checked state that the server values set.
     */
    private ToggleButton setItemView(int resId, String textTitle, boolean isCheck)
    {
        View baseView = findId(resId);
        TextView tvTextBase1 = (TextView) baseView.findViewById(R.id.tv_text_base1);
        tvTextBase1.setText(textTitle);
        ToggleButton tbSlide = (ToggleButton) baseView.findViewById(R.id.tb_slide);
        tbSlide.setSelected(isCheck);
        return tbSlide;
    }

    @Override
    public void getUserAppPushSetting(boolean result, String msg, PushProtocol protocol)
    {
        if (result)
        {
            // A successful reply with no protocol leaves the toggles as they were.
            if (protocol != null)
            {
                // Only the value 1 checks a toggle; 0 or any other number unchecks it. On later
                // replies the listeners are already attached, so each setChecked that changes a
                // toggle also calls savePushSetting.
                mTbReceiveOrder.setChecked(protocol.orderCreate == 1);
                mTbSlideNumeral.setChecked(protocol.rankNoBought == 1);
                mTbSlideOrder.setChecked(protocol.orderStatusUpdate == 1);
            }
        } else
        {
            Tools.toast(msg);
        }
        // Listeners are attached whether or not the load succeeded, so the toggles still respond
        // after a failed load.
        setCheckClick();
    }

    @Override
    public void savePushSetting(boolean result, String msg)
    {
        // After a failed save the settings are fetched again, so the toggles can be reset to the
        // server's values instead of the user's change.
        if (!result)
        {
            mPresenter.getUserAppPushSetting(getActivity());
        }
    }
}
