/*
 * Screen for choosing a start and end date, both as yyyy-MM-dd strings. The startDate and endDate
 * extras fill the two labels and the two Calendar fields. Tapping a row opens a date dialog seeded
 * from that row's label, and the clear button resets both dates. Confirm writes both dates back
 * into the launching intent as the result. The calendars, not the labels, decide what is returned.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.utils.DialogUtil;
import com.dalteza.utils.DateUtil;

import java.util.Calendar;

public class DatePickerActivity extends BaseActivity {
	/**
	 * Raw extras from the launching intent; either is null when the caller did not supply it.
	 */
	String startDate;
	String endDate;
	/**
	 * Null means unset; finishWithResult reads these fields and ignores the label text.
	 */
	Calendar startCalendar=null;
	Calendar endCalendar=null;
	TextView tv_startDate;
	TextView tv_endDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_picker);
		startDate=getIntent().getStringExtra("startDate");
		endDate=getIntent().getStringExtra("endDate");
		initView();
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {

		TextView midtv = (TextView) findViewById(R.id.titleTV);
		midtv.setText(R.string.date_filter);
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		TextView righttv = (TextView) findViewById(R.id.rightButtonTV);
		righttv.setVisibility(View.VISIBLE);
		righttv.setText(R.string.confirm);
		righttv.setOnClickListener(this);
		findViewById(R.id.datepicker_rl_startDate).setOnClickListener(this);
		findViewById(R.id.datepicker_rl_endDate).setOnClickListener(this);
		findViewById(R.id.datepicker_btn_clear).setOnClickListener(this);
		tv_startDate=(TextView) findViewById(R.id.datepicker_tv_startDate);
		tv_endDate=(TextView) findViewById(R.id.datepicker_tv_endDate);
		// A calendar stays null when its extra is missing or empty, and null is what finishWithResult
		// treats as an unset date.
		if(!TextUtils.isEmpty(startDate)){
			startCalendar=Calendar.getInstance();
			tv_startDate.setText(startDate);
			startCalendar.setTime(DateUtil.getDate(startDate, "yyyy-MM-dd"));
		}
		if(!TextUtils.isEmpty(endDate)){
			endCalendar=Calendar.getInstance();
			endCalendar.setTime(DateUtil.getDate(endDate, "yyyy-MM-dd"));
			tv_endDate.setText(endDate);
		}
			
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.datepicker_rl_startDate:
			// The dialog is seeded from whatever the label currently shows, parsed with the same
			// yyyy-MM-dd pattern used to fill it.
			DialogUtil.showDatePickerDialog(context, DateUtil.getDate(tv_startDate.getText().toString(), "yyyy-MM-dd"),new StartDateListener(this));
			break;
		case R.id.datepicker_rl_endDate:
			DialogUtil.showDatePickerDialog(context, DateUtil.getDate(tv_endDate.getText().toString(), "yyyy-MM-dd"),new EndDateListener(this));
			break;
		case R.id.datepicker_btn_clear:
			tv_startDate.setText(R.string.unset_date);
			tv_endDate.setText(R.string.unset_date);
			// Nulling both calendars makes finishWithResult return empty strings for both dates.
			endCalendar=startCalendar=null;
			break;
		case R.id.leftButtonIV:
			// Back finishes without calling setResult, so the caller gets RESULT_CANCELED and no
			// dates.
			finish();
			break;
		case R.id.rightButtonTV:
			finishWithResult();
			break;
		default:
			break;
		}
	}
	
	// Returns the chosen range; an unset date is passed back as an empty string
	private void finishWithResult() {
		// Reuses the launching intent, so the result keeps its other extras and only startDate and
		// endDate are overwritten. For example, a set start and an unset end return the formatted
		// start date and an empty endDate.
		Intent it = getIntent();
		if(startCalendar!=null){
			it.putExtra("startDate", DateUtil.getStr(startCalendar.getTime(),"yyyy-MM-dd"));
		}else{
			it.putExtra("startDate", "");
		}
		if(endCalendar!=null){
			it.putExtra("endDate", DateUtil.getStr(endCalendar.getTime(), "yyyy-MM-dd"));
		}else{
			it.putExtra("endDate", "");
		}
		setResult(RESULT_OK,it);
		finish();
		
	}

}
