/*
 * Shows the account balance screen, which can be opened from any Context through start, reusing
 * the account layout and filling its account container with an AccountSufficientFragment.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.mine.fragment.AccountSufficientFragment;

@ContentView(R.layout.account_layout)
public class AccountSufficientActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation; on recreation the fragment manager restores the
        // earlier fragment, so adding again would duplicate it.
        if (savedInstanceState == null) {
            addFragment(R.id.fl_account,AccountSufficientFragment.newInstance());
        }
    }

    /**
     * 账户余额
     *
     * @param mContext mContext
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AccountSufficientActivity.class);
        mContext.startActivity(intent);
    }
}
