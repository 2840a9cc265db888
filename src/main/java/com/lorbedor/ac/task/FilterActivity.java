/*
 * Shows a radio group of task colours and returns the chosen colour type to the activity that
 * started it. onCreate reads the starting colour, display mode, caller kind and list position from
 * the intent, checks the matching radio button, and sets the title according to the caller kind.
 * Both the left button and the back key go through finishWithResult, which turns the checked
 * button back into a colour type and finishes with the caller kind as the result code. The static
 * helpers map a colour type to a button background, a label, a colour value or a circle drawable,
 * and keep their default for types they do not list.
 */
package com.lorbedor.ac.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;

public class FilterActivity extends BaseActivity{
	/**
	 * Colour types. Each one also picks a radio-group child at index 3 + 2 * type, so -1, meaning
	 * all colours, maps to child 1.
	 */
	public static final int FILTER_TYPE_ALL = -1;
	public static final int FILTER_TYPE_NO = 0;
	public static final int FILTER_TYPE_BLUE = 1;
	public static final int FILTER_TYPE_PURPLE = 2;
	public static final int FILTER_TYPE_RED = 3;
	public static final int FILTER_TYPE_ORANGE = 4;
	public static final int FILTER_TYPE_YELLOW = 5;
	
	public static final int FILTER_TYPE_SELECT_NOTASK = 110;
	public static final int FILTER_TYPE_SELECT_FINISHED = 111;
	public static final int FILTER_TYPE_SELECT_BOTH = 112;//全选任务
	public static final int FILTER_TYPE_SELECT_BOTHNO = 113;
	/**
	 * Intent extra keys shared with callers. INTENT_EXTRA_defaultColor also carries the chosen
	 * colour back in the result.
	 */
	public static final String INTENT_EXTRA_isShowCompletedFolder = "isShowCompletedFolder";
	public static final String INTENT_EXTRA_isShowEmptyFolder = "isShowEmptyFolder";
	public static final String INTENT_EXTRA_defaultColor = "defaultColor";
	public static final String INTENT_EXTRA_from = "asfrom";
	public static final String INTENT_EXTRA_DISPLAY_TYPE = "displayType";
	public static final String INTENT_EXTRA_TASKLISTPOSITION = "tasklistitem";
	
	/**
	 * Caller kinds. The value passed under INTENT_EXTRA_from picks the title and is returned as
	 * the result code, so each caller checks for its own value.
	 */
	public static final int FROM_TYPE_TASK = 1;
	public static final int FROM_TYPE_TASK_LIST = 2;
	public static final int FROM_TYPE_PROJECT = 3;
	public static final int FROM_TYPE_ACTIVITY = 4;
	private int from ;
	
	private RadioGroup rg;
	
	TextView middleTitle;
	
	public static final int DISPLAY_TYPE_ALL = 1;			//全部分类显示
	public static final int DISPLAY_TYPE_NOTWOSELECT = 2;
	public static final int DISPLAY_TYPE_NOALL = 3;			//不显示 '全部分类'
	private int diplayType;
	
	/**
	 * Position in the caller's task list. It is sent back only when from is FROM_TYPE_TASK_LIST.
	 */
	private int taskPosition;
	
	private int defaultColor ;
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_filter);
		// With no extra, the default -1 (all colours) is the preselected choice.
		defaultColor = getIntent().getIntExtra(INTENT_EXTRA_defaultColor, FILTER_TYPE_ALL);
		isShowEmptyFolder = getIntent().getBooleanExtra(INTENT_EXTRA_isShowEmptyFolder, false);
		isShowCompletedFolder = getIntent().getBooleanExtra(INTENT_EXTRA_isShowCompletedFolder, false);
		diplayType = getIntent().getIntExtra(INTENT_EXTRA_DISPLAY_TYPE, DISPLAY_TYPE_ALL);
		from = getIntent().getIntExtra(INTENT_EXTRA_from, FROM_TYPE_TASK);
		taskPosition = getIntent().getIntExtra(INTENT_EXTRA_TASKLISTPOSITION, 0);
		// initView must run before the title is set, because initView is where middleTitle is
		// looked up.
		initView();
		// Any other from value leaves the title the layout defines.
		if(FROM_TYPE_TASK == from) {
			middleTitle.setText(R.string.screening_task);
		}else if(FROM_TYPE_PROJECT==from){
			middleTitle.setText(R.string.screening_program);
		}else if(FROM_TYPE_TASK_LIST == from || FROM_TYPE_ACTIVITY ==from){
			middleTitle.setText(R.string.choose_color);
		}
	}
	
	private void initView() {
		findViewById(R.id.leftButton).setOnClickListener(this);
		// The check below turns a colour type into a child index. For example, -1 gives child 1,
		// FILTER_TYPE_NO (0) gives child 3, FILTER_TYPE_BLUE (1) gives child 5, and
		// FILTER_TYPE_YELLOW (5) gives child 13.
		rg = (RadioGroup) findViewById(R.id.task_filter_rg);
		// 每种颜色占两个子视图，前三个子视图之后依次排列
		rg.check(rg.getChildAt(3+defaultColor*2).getId());
		
		// Only DISPLAY_TYPE_NOALL gets here. It hides children 0 and 1, the pair that holds the
		// all-colours choice.
		if(diplayType != DISPLAY_TYPE_ALL && diplayType == DISPLAY_TYPE_NOALL) {	//不显示 '全部'
			rg.getChildAt(0).setVisibility(View.GONE);
			rg.getChildAt(1).setVisibility(View.GONE);
		}
		
		middleTitle = (TextView) findViewById(R.id.middleTitle);
		
	}
	private boolean isShowEmptyFolder = false;
	private boolean isShowCompletedFolder = false;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			finishWithResult();
			break;
		}
	}
	
	/**
	 * Builds the result from the checked child and the caller kind, then finishes. The result code
	 * is the from value, not RESULT_OK.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		if(diplayType == DISPLAY_TYPE_ALL) {
		}
		// Reverses the index mapping with (i - 3) / 2, so child 5 gives 1 and child 13 gives 5.
		// Java integer division truncates toward zero, so child 1 gives -1, all colours. Only the
		// child whose id equals the checked id writes the extra.
		for(int i=0;i<rg.getChildCount();i++) {
			if(rg.getCheckedRadioButtonId() == rg.getChildAt(i).getId()) {
				intent.putExtra(INTENT_EXTRA_defaultColor, (i-3)/2);
			}
		}
		if(from == FROM_TYPE_TASK_LIST){	//点击列表中任务的分类，FROM_TYPE = 2
			intent.putExtra(INTENT_EXTRA_TASKLISTPOSITION, taskPosition);
		}
		// For example, EditTaskTitleActivity launches with FROM_TYPE_ACTIVITY and then checks for
		// resultCode 4.
		setResult(from, intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back goes through finishWithResult so the current selection is returned on back as well.
		// Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Sets the background drawable and text colour for a colour type. All colours get their own
	 * drawable and text colour, and every other listed type gets black text. Unlisted types, such
	 * as the selection constants, leave the button unchanged.
	 */
	public static void setFilterButtonBgByColorTpye(Button view,int colorTpye,Context context,boolean... cc) {
		switch (colorTpye) {
		case FILTER_TYPE_ALL:
			view.setBackgroundResource(R.drawable.ic_color_all);
			view.setTextColor(context.getResources().getColor(R.color.all_text_task));
			break;
		case FILTER_TYPE_BLUE:
			view.setBackgroundResource(R.drawable.task_blue_shape);
			view.setTextColor(context.getResources().getColor(R.color.black));
			break;
		case FILTER_TYPE_PURPLE:
			view.setBackgroundResource(R.drawable.task_purple_shape);
			view.setTextColor(context.getResources().getColor(R.color.black));
			break;
		case FILTER_TYPE_RED:
			view.setBackgroundResource(R.drawable.task_red_shape);
			view.setTextColor(context.getResources().getColor(R.color.black));
			break;
		case FILTER_TYPE_ORANGE:
			view.setBackgroundResource(R.drawable.task_orange_shape);
			view.setTextColor(context.getResources().getColor(R.color.black));
			break;
		case FILTER_TYPE_YELLOW:
			view.setBackgroundResource(R.drawable.task_yellow_shape);
			view.setTextColor(context.getResources().getColor(R.color.black));
			break;
		case FILTER_TYPE_NO:
			view.setBackgroundResource(R.drawable.task_no_shape);
			view.setTextColor(context.getResources().getColor(R.color.black));
			break;
		}
	}
	
	/**
	 * Sets the colour's name as the text. Types not listed leave the existing text unchanged.
	 */
	public static void setFilterButtonTextByColorTpye(TextView view,int colorTpye) {
		switch (colorTpye) {
		case FILTER_TYPE_ALL:
			view.setText(R.string.quanbu);
			break;
		case FILTER_TYPE_BLUE:
			view.setText(R.string.blue);
			break;
		case FILTER_TYPE_PURPLE:
			view.setText(R.string.purple);
			break;
		case FILTER_TYPE_RED:
			view.setText(R.string.red);
			break;
		case FILTER_TYPE_ORANGE:
			view.setText(R.string.orange);
			break;
		case FILTER_TYPE_YELLOW:
			view.setText(R.string.yellow);
			break;
		case FILTER_TYPE_NO:
			view.setText(R.string.wuse);
			break;
		}
	}

	/**
	 * 根据颜色类型来确定类型的颜色值
	 * @param typeNumber		颜色 类型
	 * @param flag			 	是否深色
	 * @param context			用于读取颜色资源
	 * @return					颜色值
	 */
	public static int getColorByColorTpye(int typeNumber,boolean flag,Context context) {
		// Both colours start transparent, so FILTER_TYPE_ALL and any unlisted type return
		// transparent whatever the flag. FILTER_TYPE_NO gives white either way.
		int selectedColor = context.getResources().getColor(android.R.color.transparent);
		int unselectedColor = context.getResources().getColor(android.R.color.transparent);
		switch (typeNumber) {
		case FILTER_TYPE_NO:
			selectedColor = context.getResources().getColor(R.color.white);
			unselectedColor =  context.getResources().getColor(R.color.white);
			break;
		case FILTER_TYPE_YELLOW:
			selectedColor = context.getResources().getColor(R.color.yellow_task);
			unselectedColor =  context.getResources().getColor(R.color.yellow_dark_task);
			break;
		case FILTER_TYPE_ORANGE:
			selectedColor = context.getResources().getColor(R.color.orange_task);
			unselectedColor =  context.getResources().getColor(R.color.orange_dark_task);
			break;
		case FILTER_TYPE_PURPLE:
			selectedColor = context.getResources().getColor(R.color.purple_task);
			unselectedColor =  context.getResources().getColor(R.color.purple_dark_task);
			break;
		case FILTER_TYPE_BLUE:
			selectedColor = context.getResources().getColor(R.color.blue_task);
			unselectedColor =  context.getResources().getColor(R.color.blue_dark_task);
			break;
		case FILTER_TYPE_RED:
			selectedColor = context.getResources().getColor(R.color.red_task);
			unselectedColor =  context.getResources().getColor(R.color.red_dark_task);
			break;
		}
		// A false flag returns the normal colour and a true flag the dark variant. For example,
		// (FILTER_TYPE_RED, true) returns red_dark_task.
		return !flag?selectedColor:unselectedColor;
	}
	/**
	 * FILTER_TYPE_ALL and unlisted types fall back to the white circle, the same drawable as
	 * FILTER_TYPE_NO.
	 */
	public static int getCircleColorBgByColorTpye(int colorTpye,Context context) {
		int bg = R.drawable.selector_circle_white;
		switch (colorTpye) {
		case FILTER_TYPE_NO:
			bg = R.drawable.selector_circle_white;
			break;
		case FILTER_TYPE_YELLOW:
			bg = R.drawable.selector_circle_yellow;
			break;
		case FILTER_TYPE_ORANGE:
			bg = R.drawable.selector_circle_orange;
			break;
		case FILTER_TYPE_PURPLE:
			bg = R.drawable.selector_circle_purple;
			break;
		case FILTER_TYPE_BLUE:
			bg = R.drawable.selector_circle_blue;
			break;
		case FILTER_TYPE_RED:
			bg = R.drawable.selector_circle_red;
			break;
		}
		return bg;
	}
}
