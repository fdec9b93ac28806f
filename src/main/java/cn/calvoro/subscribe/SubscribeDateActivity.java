/*
 * Hosts a designer date screen: start packs a designer id and a designer object into the intent,
 * parseIntent reads them back under the same keys, and onCreate adds the designer fragment only
 * when both arrived. Back presses post a finish event and remove a fragment, and activity results
 * are passed on to the designer fragment.
 */
package cn.calvoro.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.protocol.DesignerDetailProtocol;
import cn.calvoro.subscribe.fragment.SubscribeDesignerFragment;

import org.simple.eventbus.EventBus;

@ContentView(R.layout.activity_subscribe_date)
public class SubscribeDateActivity extends BaseActivity {
    private String mDesignerId;
    private SubscribeDesignerFragment mSubscribeDesignerFragment;
    public DesignerDetailProtocol mProtocol;
    private boolean isShowFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopLeftImg(R.mipmap.ic_close_pay_black);
        setTopRightImg(0);
        init();
        // Must be set before setFragmentNoAnim runs, since that method begins its transaction on
        // this manager.
        mFragmentManager = getSupportFragmentManager();

        // With a blank id or a missing protocol no fragment is created, so the container stays
        // empty and onActivityResult forwards nothing.
        if (!TextUtils.isEmpty(mDesignerId) && null != mProtocol) {
            mSubscribeDesignerFragment = SubscribeDesignerFragment.newInstance(
                    mDesignerId
                    , mProtocol.getPhoto()
                    , mProtocol.getStoreName()
                    , mProtocol.getName());
            addFragment(R.id.content_subscribe_data, mSubscribeDesignerFragment);
        }

    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (null != getIntent()) {
            mDesignerId = getIntent().getStringExtra("designer_id");
            mProtocol = (DesignerDetailProtocol) getIntent().getSerializableExtra("designer_protocol");
        }
    }

    /**
     * The keys written here must match the ones parseIntent reads; the protocol goes in as a
     * Serializable extra that parseIntent casts back.
     */
    public static void start(Context context, String designerId, DesignerDetailProtocol protocol) {
        Intent intent = new Intent(context, SubscribeDateActivity.class);
        intent.putExtra("designer_id", designerId);
        intent.putExtra("designer_protocol", protocol);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Posts an empty string under the tag finish_subscribe_result on the default bus, then
        // removes a fragment; super.onBackPressed is not called.
        EventBus.getDefault().post("", "finish_subscribe_result");
        removeMonthFragment();
    }

    public void removeMonthFragment() {
        isShowFragment = !isShowFragment;
        removeFragment();
    }

    public void setFragmentNoAnim(BaseFragment fragment) {
        if (null != fragment) {
            // Adds rather than replaces, uses the class's simple name as both tag and back-stack
            // name, and commits allowing state loss, so a commit after state is saved does not
            // throw but can be lost on restore.
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            setChangeAnimation(fragmentTransaction);
            fragmentTransaction.add(R.id.content_subscribe_data, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void setChangeAnimation(FragmentTransaction fragmentTransaction) {
        // The arguments are the enter, exit, pop-enter and pop-exit animations, in that order.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_from_top, R.anim.slide_out_to_top
                , R.anim.slide_in, R.anim.slide_out_to_top
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mSubscribeDesignerFragment)
            mSubscribeDesignerFragment.onActivityResult(requestCode, resultCode, data);
    }
}
