/*
 * Edits the list of external invitee emails passed in the "externalEmails" extra. It shows the
 * list through MemberAdapter2 and adds addresses typed into an input dialog. The left button and
 * Back both return the list under the same extra key with RESULT_OK.
 */
package com.lorbedor.ac.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.schedule.MemberAdapter2;
import com.lorbedor.model.json.CalendarDetailEmail;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;

public class GroupExternalActivity extends BaseActivity implements View.OnClickListener {

	private ListView list;
	MemberAdapter2 memberAdapter;
	/**
	 * The same list object is shown by memberAdapter, changed by the add dialog and returned by
	 * finishWithResult.
	 */
	ArrayList<CalendarDetailEmail> externalEmails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.m_layout_task_member_alter);

		// A missing extra starts an empty list, so the adapter and finishWithResult always have a list.
		externalEmails = (ArrayList<CalendarDetailEmail>) getIntent().getSerializableExtra("externalEmails");
		if (externalEmails == null)
			externalEmails = new ArrayList<CalendarDetailEmail>();
		initView();
	}

	private void initView(){
		ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		TextView rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);
		TextView m_tv_name = (TextView) findViewById(R.id.middleTitle);
		m_tv_name.setText(ResourceUtil.getString(context, R.string.yaoqingwaibuyonghu));
		list = (ListView) findViewById(R.id.task_member_listview);
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				return true;    //捕获当前事件 让下面的onItemClick得不到执行   否则可能长按后再触发onItemClick
			}
		});
		
		memberAdapter = new MemberAdapter2(this, externalEmails, false);
		list.setAdapter(memberAdapter);
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns the list through finishWithResult, so the caller gets the edits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.leftButton:
				finishWithResult();
				break;
			case R.id.rightButton:
				DialogUtil.showInputDialog(this, ResourceUtil.getString(context, R.string.tongguoyoujianyaoqing), ResourceUtil.getString(context, R.string.shuruyouxiang), ResourceUtil.getString(context, R.string.yaoqing),
						"", new DialogUtil.AddListener() {

							@Override
							public void add(String title) {
								String email = title;
								if (ResourceUtil.isEmail(email)) {
									for (CalendarDetailEmail emailTmp : externalEmails) {
										if (emailTmp.getEmail() != null && emailTmp.getEmail().equals(email)) {
											return;
										}
									}
									CalendarDetailEmail emailInfo = new CalendarDetailEmail();
									emailInfo.setEmail(email);
									externalEmails.add(emailInfo);
									// The list was changed in place, so the adapter is told to
									// redraw.
									memberAdapter.notifyDataSetChanged();
								} else {
									DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.youxiangbuzhengque));
								}
							}
						});

				break;
		}

	}

	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("externalEmails", externalEmails);
		// The result is sent even when nothing changed.
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}
