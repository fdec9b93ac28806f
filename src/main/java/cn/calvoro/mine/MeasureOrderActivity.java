/*
 * Opens the appointment screen: start launches it from any Context, onCreate sets its title after
 * the base setup, and getBaseFragment supplies a MeasureOrderFragment.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.mine.fragment.MeasureOrderFragment;

/**
 * 预约界面
 */
public class MeasureOrderActivity extends NoDrawerBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MeasureOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopTitle("预约");
    }

    @Override
    public BaseFragment getBaseFragment() {
        // Each call builds a new fragment instance rather than reusing one.
        return new MeasureOrderFragment();
    }
}
