/*
 * Lets the user pick how long before an event a reminder fires: a unit (none, minute, hour or day)
 * and a number. onCreate reads the current values from the launching intent and initView checks
 * the matching radio button. confirm validates the choice and returns it as string extras with
 * RESULT_OK. The cancel button and the back key both return RESULT_CANCELED without data.
 */
package com.lorbedor.ac.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

public class RemindTimeActivity extends BaseActivity {
	EditText et_num;
	RadioGroup rg_unit;
	String remindType;
	String remindTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_remind_time);
		remindType = getIntent().getStringExtra("remindType");
		remindTime = getIntent().getStringExtra("remindTime");
		initView();
	}

	public void initView() {
		this.findViewById(R.id.leftButton).setOnClickListener(this);
		rg_unit = (RadioGroup) findViewById(R.id.remindtime_rg_unit);
		et_num = (EditText) findViewById(R.id.remingtime_et_num);
		et_num.setText(remindTime);
		RadioButton rb_minute = (RadioButton) findViewById(R.id.remingtime_rb_minute);
		RadioButton rb_hour = (RadioButton) findViewById(R.id.remingtime_rb_hour);
		RadioButton rb_day = (RadioButton) findViewById(R.id.remingtime_rb_day);
		RadioButton rb_no = (RadioButton) findViewById(R.id.remingtime_rb_no);
		// An absent or empty remindType becomes 0, so the "no reminder" button is checked. For
		// example, "2" checks the hour button, and "3" checks the day button.
		int type = TextUtils.isEmpty(remindType) ? 0 : Integer
				.parseInt(remindType);
		switch (type) {
		case 1:
			rb_minute.setChecked(true);
			break;
		case 2:
			rb_hour.setChecked(true);
			break;
		case 3:
			rb_day.setChecked(true);
			break;
		default:
			rb_no.setChecked(true);
			break;
		}
		this.findViewById(R.id.rightView).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton: // 用户点击了取消的button
			this.cancel();
			break;
		case R.id.rightView: // 用户点击了确定的button
			this.confirm();
			break;
		}
	}

	public void confirm() {
		int id = rg_unit.getCheckedRadioButtonId();
		int remindType = 0; // 0: 不提醒1:分钟 , 2:小时,3:天
		// Maps the checked button id back to the same 0–3 codes that initView reads. If no known
		// button is checked, the value stays 0.
		switch (id) {
		case R.id.remingtime_rb_no:
			remindType = 0;
			break;
		case R.id.remingtime_rb_minute:
			remindType = 1;
			break;
		case R.id.remingtime_rb_hour:
			remindType = 2;
			break;
		case R.id.remingtime_rb_day:
			remindType = 3;
			break;
		}
		String numStr = et_num.getText().toString();
		// A number is required only when a real unit (1–3) is chosen. With type 0 an empty field
		// is accepted.
		if (TextUtils.isEmpty(numStr) && remindType >= 1 && remindType <= 3) {
			DialogUtil.showMessage(context, R.string.qingshurushijianshuzhi);
		} else {
			// "No reminder" always sends "0" as the time, whatever is in the field. This keeps the
			// returned pair consistent, e.g. type "0" and time "0".
			if (remindType == 0) {
				numStr = "0";
			}
			// The launching intent is reused, so the old remindType and remindTime extras are
			// overwritten. The caller gets strings back, e.g. "2" and "30" for 30 hours.
			Intent intent = this.getIntent();
			intent.putExtra("remindType", remindType + "");
			intent.putExtra("remindTime", numStr);
			setResult(RESULT_OK, intent);
			this.finish();
		}
	}

	private void cancel() {
		setResult(RESULT_CANCELED);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to cancel. Returning true stops the default back handling, so the result
		// is set as cancelled before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.cancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
