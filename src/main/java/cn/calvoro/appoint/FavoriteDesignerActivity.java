/*
 * Screen for favourite designers. start() launches it with no extras, onCreate sets the title, and
 * getBaseFragment() builds a fresh FavoriteDesignerFragment with no arguments.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.fragment.FavoriteDesignerFragment;

/**
 * 收藏的设计师
 */

public class FavoriteDesignerActivity extends NoDrawerBaseActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, FavoriteDesignerActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopTitle("喜欢的设计师");
	}

	@Override
	public BaseFragment getBaseFragment() {
		return FavoriteDesignerFragment.newInstance();
	}
}
