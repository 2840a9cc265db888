/*
 * Shows a read-only header for one user passed in the launching intent and hosts UserInfoFragment
 * below it. onCreate reads the serialized Common_UserDetail under the "user" extra. findViews then
 * binds the views and hides the ones this screen does not use, and resetUI fills avatar, name,
 * score and grade from that object. findViews must run before resetUI, because resetUI
 * dereferences the bound fields, and both need the user field to be set first. The only click the
 * switch handles is the title bar's left button, which closes the activity.
 */
package com.lorbedor.ac.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.model.json.Common_UserDetail;
import com.lorbedor.util.ResourceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserInfoActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout usertrend_head_name_layout;
	private ImageView myselfheadImageView;
	private TextView myselfnameTextView;
	private TextView myselflevelTextView;
	private TextView myselfscoreTextView;

	private RelativeLayout usertrend_list_rl;
	private FrameLayout usertrend_list_fl;

	/**
	 * Set once in onCreate from the intent; resetUI and the fragment both read it, so it has to be
	 * non-null before either runs.
	 */
	private Common_UserDetail user;

	// 底部
	private RelativeLayout usertrend_bottom_rl;
	private LinearLayout usertrend_bottom_ll;

	private RelativeLayout usertrend_mdmsg_btn;
	private RelativeLayout usertrend_msg_btn;
	private RelativeLayout usertrend_phone_btn;
	private RelativeLayout usertrend_detail_btn;

	private RelativeLayout home_titlebar;
	private View home_progress;
	private TextView replyByMeButton;
	private ImageView leftButton;
	private TextView middleTitle;
	private String u_id, u_name;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_usertrend);
		user = (Common_UserDetail) getIntent().getSerializableExtra("user");

		findViews();
		resetUI();
		// A failure while adding the fragment is printed and swallowed, which leaves the header
		// filled but no fragment in usertrend_list_fl.
		try {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.usertrend_list_fl, UserInfoFragment.newInstance(user))
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "deprecation" })
	public void resetUI() {
		replyByMeButton.setOnClickListener(this);

		usertrend_head_name_layout.setOnClickListener(this);

		ImageLoader.getInstance().displayImage(user.getAvatar100(),
				myselfheadImageView);
		myselfnameTextView.setText(user.name);
		// An empty or null mark hides the score with INVISIBLE, which keeps its layout space.
		// Otherwise the text is the R.string.jifen_colon string followed by the mark, so a mark of
		// "120" shows that prefix plus "120".
		if (TextUtils.isEmpty(user.mark)) {
			myselfscoreTextView.setVisibility(View.INVISIBLE);
		} else {
			myselfscoreTextView.setVisibility(View.VISIBLE);
			myselfscoreTextView.setText(ResourceUtil.getString(context,R.string.jifen_colon)
					+ user.mark);
		}
		myselflevelTextView.setText(user.grade);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		}

	}

	/**
	 * Binds the layout_usertrend views and cuts the screen down to a header: the bottom action
	 * bar, the right title button, the department and job labels and the right arrow are hidden,
	 * and only the left button gets a listener here.
	 */
	private void findViews() {
		home_titlebar = (RelativeLayout) findViewById(R.id.home_titlebar);
		leftButton = (ImageView) findViewById(R.id.leftButton);
		replyByMeButton = (TextView) findViewById(R.id.rightButton);
		middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(ResourceUtil.getString(context,R.string.yonghuxinxi));

		usertrend_head_name_layout = (RelativeLayout) findViewById(R.id.usertrend_head_name_layout);
		myselfheadImageView = (ImageView) findViewById(R.id.myselfheadImageView);
		myselfnameTextView = (TextView) findViewById(R.id.myselfnameTextView);
		myselflevelTextView = (TextView) findViewById(R.id.myselflevelTextView);
		myselfscoreTextView = (TextView) findViewById(R.id.myselfscoreTextView);

		usertrend_bottom_rl = (RelativeLayout) findViewById(R.id.usertrend_bottom_rl);
		usertrend_bottom_ll = (LinearLayout) findViewById(R.id.usertrend_bottom_ll);
		usertrend_mdmsg_btn = (RelativeLayout) findViewById(R.id.usertrend_mdmsg_btn);
		usertrend_msg_btn = (RelativeLayout) findViewById(R.id.usertrend_msg_btn);
		usertrend_phone_btn = (RelativeLayout) findViewById(R.id.usertrend_phone_btn);
		usertrend_detail_btn = (RelativeLayout) findViewById(R.id.usertrend_detail_btn);

		usertrend_list_rl = (RelativeLayout) findViewById(R.id.usertrend_list_rl);
		usertrend_list_fl = (FrameLayout) findViewById(R.id.usertrend_list_fl);

		leftButton.setOnClickListener(this);
		usertrend_bottom_rl.setVisibility(View.GONE);
		replyByMeButton.setVisibility(View.GONE);

		home_progress = findViewById(R.id.home_progress);
		findViewById(R.id.usertrend_tv_dept).setVisibility(View.GONE);
		findViewById(R.id.usertrend_tv_job).setVisibility(View.GONE);
		findViewById(R.id.rightArrow).setVisibility(View.GONE);

	}

}
