/*
 * Shows the numbered-slot trading screen in a drawerless activity: start launches it from any
 * Context, onCreate sets the top title, and getBaseFragment supplies the NumeralTradeFragment it
 * hosts.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.mine.fragment.NumeralTradeFragment;

public class NumeralTradeActivity extends NoDrawerBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, NumeralTradeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("排号交易");
    }

    @Override
    public BaseFragment getBaseFragment() {
        // Returns a new fragment on every call instead of keeping one.
        return NumeralTradeFragment.newInstance();
    }
}
