/*
 * Edits how a repeating schedule ends, working directly on the shared AccountManager.recurRule.
 * Three checkboxes stand for no end, end after a count, and end on a date. setInitUI picks one of
 * them from the rule's recur_count and until_date, and finishWithResult writes the choice back
 * when the user leaves by back or the left button. The literal string "null" marks an absent end
 * date, and a count of "0" marks no count limit.
 */
package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

public class ModifyEndActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView leftButton;
	private TextView rightButton;
	private TextView middleTitle;
	private EditText editText;
	TextView dateTV;
	CheckBox checkBox1;
	CheckBox checkBox2;
	CheckBox checkBox3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_sch_modify_end);
		findViews();

	}

	private void findViews() {
		leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		middleTitle = (TextView) findViewById(R.id.middleTitle);
		editText = (EditText) findViewById(R.id.sch_modify_end_et2);
		dateTV = (TextView) findViewById(R.id.sch_modify_end_tv33);
		
		checkBox1 = (CheckBox) findViewById(R.id.sch_modify_end_cb1);
		checkBox2 = (CheckBox) findViewById(R.id.sch_modify_end_cb2);
		checkBox3 = (CheckBox) findViewById(R.id.sch_modify_end_cb3);
		// Runs before the listeners are attached, so the initial setChecked calls do not trigger
		// them.
		setInitUI();
		
		checkBox1.setOnCheckedChangeListener(new NoEndCheckListener(this));
		checkBox2.setOnCheckedChangeListener(new CountCheckListener(this));
		checkBox3.setOnCheckedChangeListener(new DateCheckListener(this));
		
		middleTitle.setText(ResourceUtil.getString(context, R.string.shezhijieshu));
	}
	
	/**
	 * Takes the month as zero-based and prints it one-based, with no zero padding: 5, 0, 7 gives
	 * "5-1-7".
	 */
	final String getDateStr(int year, int month, int day){
		StringBuffer sb = new StringBuffer();
		sb.append(year).append("-").append(month + 1).append("-").append(day);
		return sb.toString();
	}

	private void setInitUI(){
		// If any piece is missing, all boxes stay unchecked.
		if(AccountManager.recurRule==null || AccountManager.recurRule.getRecur_count()==null || AccountManager.recurRule.getUntil_date()==null){
			return;
		}
		// Checked in this order: count "0" with date "null" means no end; any other count wins
		// over the date; only a count of "0" with a real date selects the date box.
		if(AccountManager.recurRule.getRecur_count().equals("0") && AccountManager.recurRule.getUntil_date().equals("null")){
			checkBox1.setChecked(true);
		}
		else if(!AccountManager.recurRule.getRecur_count().equals("0")){
			checkBox2.setChecked(true);
			editText.setText(AccountManager.recurRule.getRecur_count());
			editText.setSelection(editText.length());
		}
		else if(!AccountManager.recurRule.getUntil_date().equals("null")){
			checkBox3.setChecked(true);
			dateTV.setText(AccountManager.recurRule.getUntil_date());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finishWithResult();
			break;

		default:
			break;
		}
	}

	public void finishWithResult() {
		if(AccountManager.recurRule==null){
		}else if(checkBox1.isChecked()){
			AccountManager.recurRule.setRecur_count("0");
			AccountManager.recurRule.setUntil_date("null");
		}else if(checkBox2.isChecked()){
			String count = editText.getText().toString();
			int i;
			try{
				i = Integer.parseInt(count);
			}catch(Exception e){
				// Empty or non-numeric text falls back to a count of 1; for example, "" or "abc"
				// stores "1".
				i = 1;
			}
			AccountManager.recurRule.setRecur_count(i+"");
			AccountManager.recurRule.setUntil_date("null");
		}else if(checkBox3.isChecked()){
			// The date box with no date shown is saved the same way as no end.
			if(!TextUtils.isEmpty(dateTV.getText().toString())){
				AccountManager.recurRule.setUntil_date(dateTV.getText().toString());
				AccountManager.recurRule.setRecur_count("0");
			}else{
				AccountManager.recurRule.setRecur_count("0");
				AccountManager.recurRule.setUntil_date("null");
			}
		}else{
			AccountManager.recurRule.setRecur_count("0");
			AccountManager.recurRule.setUntil_date("null");
		}
		Intent intent = new Intent();
		// The intent carries nothing; the caller reads the result from AccountManager.recurRule.
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return false;
	}
}
