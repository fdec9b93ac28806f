/*
 * Hosts the comment list for one designer. start() puts the designer id into the Intent,
 * parseIntent() reads it back into mDesignerId, and getBaseFragment() passes that stored id to
 * CommentFragment.
 */
package cn.calvoro.appoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calvoro.BaseFragment;
import cn.calvoro.NoDrawerBaseActivity;
import cn.calvoro.appoint.fragment.CommentFragment;

/**
 * 评论列表
 */

public class CommentActivity extends NoDrawerBaseActivity {

	/**
	 * The extra key written here must match the key read in parseIntent, or the fragment gets a
	 * null id.
	 */
	public static void start(Context context, String designerId) {
		Intent starter = new Intent(context, CommentActivity.class);
		starter.putExtra("designer_id", designerId);
		context.startActivity(starter);
	}

	private String mDesignerId;//设计师id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopTitle("评论");
		init();
	}

	@Override
	protected void parseIntent() {
		super.parseIntent();
		if (getIntent() != null) {
			mDesignerId = getIntent().getStringExtra("designer_id");
		}

	}

	@Override
	public BaseFragment getBaseFragment() {
		return CommentFragment.newInstance(mDesignerId);
	}
}
