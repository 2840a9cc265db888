/*
 * Lets the user set or clear a start and an end date and returns them as yyyy-MM-dd strings. The
 * result travels in the same intent the activity was started with. Incoming dates seed both the
 * labels and the Calendar fields, and the picker callbacks receive the label views.
 * finishWithResult reads only the Calendar fields, never the label text.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;

import java.util.Calendar;

/**
 * 开始日期结束日期选择
 */
public class DatePickerActivity extends BaseActivity
{
	String				startDate;
	String				endDate;
	TextView			tv_startDate;
	TextView			tv_endDate;
	/**
	 * Null means no date is set; initView creates a Calendar only for a non-empty incoming string.
	 */
	Calendar			startCalendar	= null;	// 开始日期
	Calendar			endCalendar	= null;		// 结束日期
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_picker);
		
		startDate = getIntent().getStringExtra("startDate");
		endDate = getIntent().getStringExtra("endDate");
		
		initView();
	}
	
	/**
	 * initView
	 * @description 初始化view
	 */
	private void initView()
	{
		((TextView) findViewById(R.id.titleTV)).setText(R.string.riqishaixuan);
		findViewById(R.id.leftButtonIV).setOnClickListener(this);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		TextView rightButtonTV = (TextView) findViewById(R.id.rightButtonTV);
		rightButtonTV.setVisibility(View.VISIBLE);
		rightButtonTV.setText(R.string.queding);
		rightButtonTV.setOnClickListener(this);
		findViewById(R.id.datepicker_rl_startDate).setOnClickListener(this);
		findViewById(R.id.datepicker_rl_endDate).setOnClickListener(this);
		findViewById(R.id.datepicker_btn_clear).setOnClickListener(this);
		
		tv_startDate = (TextView) findViewById(R.id.datepicker_tv_startDate);
		tv_endDate = (TextView) findViewById(R.id.datepicker_tv_endDate);
		// Parsing uses the same pattern that finishWithResult writes, so a returned date can be
		// passed straight back in.
		if (!TextUtils.isEmpty(startDate))
		{
			tv_startDate.setText(startDate);
			startCalendar = Calendar.getInstance();
			startCalendar.setTime(DateUtil.parse(startDate, "yyyy-MM-dd"));
		}
		if (!TextUtils.isEmpty(endDate))
		{
			tv_endDate.setText(endDate);
			endCalendar = Calendar.getInstance();
			endCalendar.setTime(DateUtil.parse(endDate, "yyyy-MM-dd"));
		}
	}
	
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.datepicker_rl_startDate:
				DialogUtil.showDatePicker(context, tv_startDate, new StartDatePickedCallback(this));
				break;
			case R.id.datepicker_rl_endDate:
				DialogUtil.showDatePicker(context, tv_endDate, new EndDatePickedCallback(this));
				break;
			// Null calendars are returned as "" by finishWithResult.
			case R.id.datepicker_btn_clear:
				tv_startDate.setText(R.string.weisheriqi);
				tv_endDate.setText(R.string.weisheriqi);
				startCalendar = null;
				endCalendar = null;
				break;
			case R.id.rightButtonTV:
				finishWithResult();
				break;
			case R.id.leftButtonIV:
				// Finishing without setResult gives the caller the default cancelled result, so
				// its dates stay unchanged.
				finish();
				break;
		}
	}

	/**
	 * finishWithResult
	 * @description 返回所选日期
	 */
	private void finishWithResult()
	{
		// Reusing the start intent returns every extra it arrived with, with startDate and endDate
		// overwritten.
		Intent intent = getIntent();
		if (startCalendar != null)
		{
			intent.putExtra("startDate", DateUtil.format(startCalendar.getTime(), "yyyy-MM-dd"));
		}
		else
		{
			intent.putExtra("startDate", "");
		}
		if (endCalendar != null)
		{
			intent.putExtra("endDate", DateUtil.format(endCalendar.getTime(), "yyyy-MM-dd"));
		}
		else
		{
			intent.putExtra("endDate", "");
		}
		setResult(RESULT_OK, intent);
		finish();
	}
	
}
