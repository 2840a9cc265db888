/*
 * Lets the user choose a share scope: all followers, only themselves, or a set of joined groups.
 * onCreate reads the previous "shared_type", the button "type" and the "isPrivateCalendar" flag,
 * builds the views, then loads joined groups with GroupListTask. The task reports to
 * GroupListCallback. initDefaultChecked restores an earlier choice from the list adapter saa. The
 * right button returns "shared_type" as "allmyfollow", "myself" or comma-joined group items, while
 * the left button and back cancel.
 */
package com.lorbedor.ac.trends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.group.GroupListTask;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * 选择分享范围界面
 * 
 * 
 */
public class SelectAreaActivitym extends BaseActivity {
	public static final int TYPE_SEND = 1;
	public static final int TYPE_CONFIRM = 2;
	public CheckBox checkBox_allmyfollow, checkBox_myself;
	ListView areaListView;
	AreaListAdapter saa;
	private View progress;
	private String shared_type;
	public RelativeLayout selectArea_checkBox_allmyfollow_rl;
	public RelativeLayout selectArea_checkBox_myself_rl;
	TextView selectArea_tv_myself;

	private int type = TYPE_SEND;
	private boolean isPrivateCalendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_selectarea);
		shared_type = getIntent().getStringExtra("shared_type");
		type = getIntent().getIntExtra("type", TYPE_SEND);
		// For a private calendar, the follow row is hidden and the myself row is relabelled and
		// pre-checked.
		isPrivateCalendar = getIntent().getBooleanExtra("isPrivateCalendar",
				false);
		// initView assigns progress, which is passed to the task, so it must come first.
		initView();
		GroupListTask groupListTask = new GroupListTask(context,
				ResourceUtil.buildUrl("/group/my_joined", null), 1, false,
				progress, new GroupListCallback(this));
		groupListTask.execute();
	}

	private void initView() {

		selectArea_tv_myself = (TextView) findViewById(R.id.selectArea_tv_myself);
		areaListView = (ListView) findViewById(R.id.areaListView);
		areaListView.setOnItemClickListener(new AreaItemClickListener(this));
		checkBox_allmyfollow = (CheckBox) findViewById(R.id.selectArea_checkBox_allmyfollow);
		// All followers is the default scope.
		checkBox_allmyfollow.setChecked(true);
		checkBox_allmyfollow.setOnCheckedChangeListener(new AllFollowCheckedListener(this));
		checkBox_myself = (CheckBox) findViewById(R.id.selectArea_checkBox_myself);
		checkBox_myself.setOnCheckedChangeListener(new MyselfCheckedListener(this));
		selectArea_checkBox_myself_rl = (RelativeLayout) findViewById(R.id.selectArea_checkBox_myself_rl);
		selectArea_checkBox_allmyfollow_rl = (RelativeLayout) findViewById(R.id.selectArea_checkBox_allmyfollow_rl);
		selectArea_checkBox_myself_rl.setOnClickListener(new MyselfRowClickListener(this));
		selectArea_checkBox_allmyfollow_rl.setOnClickListener(new AllFollowRowClickListener(this));
		if (isPrivateCalendar) {
			selectArea_checkBox_allmyfollow_rl.setVisibility(View.GONE);
			selectArea_tv_myself.setText(R.string.suoyouchuxirenyuan);
			checkBox_myself.setChecked(true);
		}

		ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		TextView rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);
		// TYPE_SEND labels the button send; any other type labels it confirm.
		if (type == TYPE_SEND) {
			rightButton.setText(ResourceUtil.getString(context, R.string.fasong));
		} else {
			rightButton.setText(ResourceUtil.getString(context, R.string.queding));
		}
		progress = findViewById(R.id.home_progress);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initDefaultChecked() {
		// An empty value or "allmyfollow" keeps the defaults; "myself" clicks the myself row.
		if (!TextUtils.isEmpty(shared_type)
				&& !"allmyfollow".equals(shared_type)) {
			if ("myself".equals(shared_type))
				selectArea_checkBox_myself_rl.performClick();
			else {
				if (isPrivateCalendar)
					selectArea_checkBox_myself_rl.performClick();
				else
					selectArea_checkBox_allmyfollow_rl.performClick();
				// Marks each list item equal to a comma-separated part, e.g. "a,b" checks the rows
				// whose item is "a" or "b". saa must already be set here.
				String[] types = shared_type.split(",");
				for (int j = 0; j < saa.getCount(); j++) {
					for (int i = 0; i < types.length; i++) {
						if (types[i].equals(saa.getItem(j)))
							saa.checkedStates.put(j, true);
					}
				}
				saa.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.rightButton:
			Intent intent = new Intent();
			// Priority when several are checked: all followers, then myself, then groups.
			if (checkBox_allmyfollow.isChecked()) {
				intent.putExtra("shared_type", "allmyfollow");
			} else if (checkBox_myself.isChecked()) {
				intent.putExtra("shared_type", "myself");
			} else {
				// With no adapter or no checked group, a message is shown and the screen stays
				// open.
				if (saa == null || saa.checkedStates == null
						|| saa.checkedStates.size() <= 0 || !saa.hasChecked()) {
					DialogUtil.showMessage(appli, "请至少选择一个分享范围");
					return;
				}
				// Appends each checked item plus a comma, then drops the trailing comma, e.g.
				// "a,b," becomes "a,b".
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < saa.checkedStates.size(); i++) {
					if (saa.checkedStates.get(i)) {
						sb.append(saa.getItem(i)).append(",");
					}
				}
				// If nothing was appended, the earlier shared_type is returned unchanged.
				if (sb.length() > 0) {
					shared_type = sb.substring(0, sb.length() - 1);
				}
				intent.putExtra("shared_type", shared_type);
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// Back behaves like the left button and returns a cancelled result.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

}
