/*
 * Shows one help entry handed over through the fragment arguments. The host activity's title is
 * set to the entry's title and the body text to its content. When the view is torn down, the
 * generic help title is put back. `parseIntent` must read the arguments before `initData` uses
 * `mListEntity`.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.protocol.HelpProtocol;

public class HelpContentFragment extends BaseFragment {

    public static HelpContentFragment newInstance(HelpProtocol.ListEntity listEntity) {

        Bundle args = new Bundle();
        // The entry goes into the arguments bundle as a `Serializable`, so the fragment can be
        // rebuilt with it.
        args.putSerializable("list_entity", listEntity);

        HelpContentFragment fragment = new HelpContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HelpProtocol.ListEntity mListEntity = null;

    @BindView(R.id.tv_help_content)
    TextView tvHelp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_help_content_layout,
                container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a `BaseActivity`; `initData` and `onDestroyView` use this reference for
        // the title bar.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // With no arguments, `mListEntity` stays null and `initData` leaves the screen untouched.
        if (getArguments() != null) {
            mListEntity = (HelpProtocol.ListEntity) getArguments()
                    .getSerializable("list_entity");
        }

    }

    @Override
    protected void initData() {
        super.initData();

        if (mListEntity != null) {
            mBaseActivity.setTopTitle(mListEntity.title);
            // Passing 0 here and again in `onDestroyView` gives the same right-image setting
            // whether the entry is shown or left.
            mBaseActivity.setTopRightImg(0);
            tvHelp.setText(mListEntity.content);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before `super.onDestroyView()`, so the host's title returns to the help list
        // heading while `mBaseActivity` is still set.
        mBaseActivity.setTopTitle(getString(R.string.help_title));
        mBaseActivity.setTopRightImg(0);
        super.onDestroyView();
    }
}
