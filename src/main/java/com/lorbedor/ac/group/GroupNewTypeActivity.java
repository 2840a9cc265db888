/*
 * Edits two group settings, shown as two check icons whose visibility is the only state kept.
 * onCreate reads is_public (default false) and is_hidden (default true) from the intent; the first
 * icon is shown when the group is not public, the second when is_hidden is true. Tapping the first
 * row can only switch private on, and it also switches the second icon on. The second row toggles
 * its icon only while private is on. Leaving through the back arrow or the back key returns
 * RESULT_OK, with both values read back from the icons.
 */
package com.lorbedor.ac.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

public class GroupNewTypeActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout group_type_private_rl;//公开、非公开父布局
	private RelativeLayout group_type_private_rl1;//公开
	private TextView group_type_private_tv1;//公开
	private ImageView group_type_private_iv1;//公开选择图标
	private View group_type_line;
	private RelativeLayout group_type_private_rl2;//群组显示
	private TextView group_type_private_tv2;//群组显示
	private ImageView group_type_private_iv2;//群组显示选择图标
	
	public String type1;
	public String type2;
	
	//标题栏
	private RelativeLayout home_titlebar;
	private ImageView leftButton;
	private TextView middleTitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_group_new_type);
		initString();
		findViews();
		initViews();
		Intent intent = getIntent();
		// The defaults mean that a launch without extras opens with both icons shown.
		boolean is_public = intent.getBooleanExtra("is_public", false);
		boolean is_hidden = intent.getBooleanExtra("is_hidden", true);
		if(!is_public){
			group_type_private_iv1.setVisibility(View.VISIBLE);
		}else{
			group_type_private_iv1.setVisibility(View.INVISIBLE);
		}
		if(is_hidden){
			group_type_private_iv2.setVisibility(View.VISIBLE);
		}else{
			group_type_private_iv2.setVisibility(View.INVISIBLE);
		}
	}

	private void initString() {
		type1 = ResourceUtil.getString(context, R.string.siyouxuyaoguanliyuanshenpi);
		type2 = ResourceUtil.getString(context, R.string.lierugongsiqunzuliebiao);
	}

	private void findViews() {
		home_titlebar = (RelativeLayout)findViewById(R.id.home_titlebar);
		leftButton = (ImageView)findViewById(R.id.leftButton);
		middleTitle = (TextView)findViewById(R.id.middleTitle);
		
		group_type_private_rl = (RelativeLayout)findViewById(R.id.group_type_private_rl);
		group_type_private_rl1 = (RelativeLayout)findViewById(R.id.group_type_private_rl1);
		group_type_private_tv1 = (TextView)findViewById(R.id.group_type_private_tv1);
		group_type_private_iv1 = (ImageView)findViewById(R.id.group_type_private_iv1);
		group_type_line = findViewById(R.id.group_type_line);
		group_type_private_rl2 = (RelativeLayout)findViewById(R.id.group_type_private_rl2);
		group_type_private_tv2 = (TextView)findViewById(R.id.group_type_private_tv2);
		group_type_private_iv2 = (ImageView)findViewById(R.id.group_type_private_iv2);
	}

	private void initViews() {
		leftButton.setOnClickListener(this);
		group_type_private_rl1.setOnClickListener(this);
		group_type_private_rl2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finishWithResult();
			break;
		case R.id.group_type_private_rl1:
			// This row never turns private off: once the icon is shown, further taps do nothing.
			if(!group_type_private_iv1.isShown()){
				group_type_private_iv1.setVisibility(View.VISIBLE);
				group_type_private_iv2.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.group_type_private_rl2:
			// The second setting can be toggled only while the private icon is shown, and isShown
			// also requires the icon's parents to be visible.
			if(group_type_private_iv1.isShown()){
				if(group_type_private_iv2.isShown()){
					group_type_private_iv2.setVisibility(View.INVISIBLE);
				}else{
					group_type_private_iv2.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}
	public void finishWithResult(){
		Intent intent = new Intent();
		// is_public is the inverse of the private icon, matching how onCreate set it.
		intent.putExtra("is_public", !group_type_private_iv1.isShown());
		intent.putExtra("is_hidden", group_type_private_iv2.isShown());
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through finishWithResult so the current selection is returned as RESULT_OK instead of a
		// cancelled result.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishWithResult();
		}
		// Every key, including back, is reported as not handled.
		return false;
	}

}
