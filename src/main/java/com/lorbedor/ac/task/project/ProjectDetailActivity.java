/*
 * Shows one project folder: its name, color bar, deadline or finished state, open and done task
 * counts, and an embedded TaskListFragment listing its tasks. The folder arrives in the intent as
 * entity and is kept in a static field that the handlers read and edit. setValues repaints the
 * header from it after each change. The add, edit and color buttons open other screens;
 * onActivityResult adjusts the counts or the folder from what those screens return and puts the
 * updated entity into this activity's result so the caller sees it. A color change goes to the
 * server in ChangeFolderColorTask before the header is redrawn.
 */
package com.lorbedor.ac.task.project;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.task.FilterActivity;
import com.lorbedor.ac.task.TaskListFragment;
import com.lorbedor.ac.task.TaskNewActivity;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.model.json.TaskProjectFolder;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class ProjectDetailActivity extends BaseActivity {
	TextView middleTitle;
	TextView deadline_tvTi;
	TextView deadline_tv;
	/**
	 * Original text colors, saved in initView so setValues can restore them after the green
	 * finished style has been applied.
	 */
	private ColorStateList deadlineTiColors;
	private ColorStateList deadlineColors;
	TextView uncompletedCount_tv;
	TextView completedCount_tv;
	Button edit_btn;
	ImageView color_iv;
	View colorBar_v;
	View finish_iv;
	public static final int REQUEST_CODE_EDIT = 10;
	/** 修改颜色 **/
	public final int REQUEST_CODE_ALTERCOLOR = 12;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate reassigns it from the
	 * launching intent.
	 */
	static TaskProjectFolder entity;
	public static final int REQUEST_CODE_ADDTASK = 11;
	private TaskListFragment mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail);
		entity = (TaskProjectFolder) getIntent().getSerializableExtra("entity");
		initView();
		setValues();
	}
	
	private void initView(){
		middleTitle = (TextView)findViewById(R.id.middleTitle);
		
		colorBar_v = findViewById(R.id.projectDetail_colorBar_v);
		finish_iv = findViewById(R.id.projectDetail_finish_iv);
		deadline_tvTi = (TextView)findViewById(R.id.projectDetail_deadline_tvTi);
		deadline_tv = (TextView)findViewById(R.id.projectDetail_deadline_tv);
		deadlineTiColors = deadline_tvTi.getTextColors();
		deadlineColors = deadline_tv.getTextColors();
		uncompletedCount_tv = (TextView)findViewById(R.id.projectDetail_uncompletedCount_tv);
		completedCount_tv = (TextView)findViewById(R.id.projectDetail_completedCount_tv);
		edit_btn = (Button)findViewById(R.id.projectDetail_edit_btn);
		color_iv = (ImageView)findViewById(R.id.projectDetail_color_iv);
		// The activity itself is the listener; clicks are routed through onClick.
		edit_btn.setOnClickListener(this);
		color_iv.setOnClickListener(this);
		findViewById(R.id.rightButton).setOnClickListener(this);
		findViewById(R.id.leftButton).setOnClickListener(this);
		
		// The fragment lists the tasks of this folder by entity.id. If building it throws, the
		// exception is printed and the header is still filled in.
		try {
			Bundle bundle = new Bundle();
			bundle.putSerializable("project", entity);
			mContent = TaskListFragment.newInstanceWithName(TaskListFragment.class, entity.id, 0, bundle);
			getSupportFragmentManager().beginTransaction().replace(R.id.projectDetail_tastlist_fl, mContent).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void setValues(){
		middleTitle.setText(entity.name);

		int colorId = FilterActivity.getColorByColorTpye(entity.color, true, context);
		// A folder counts as finished only when it has no open tasks and at least one done task.
		// In that case the bar and labels turn green and the deadline gives way to the finished
		// label. An empty folder, with 0 open and 0 done, keeps the normal style.
		if(entity.un_completedCount == 0 && entity.completed_count > 0){
			colorBar_v.setBackgroundColor(getResources().getColor(R.color.green_task));
			deadline_tvTi.setTextColor(getResources().getColor(R.color.green_task));
			deadline_tv.setTextColor(getResources().getColor(R.color.green_task));

			deadline_tv.setVisibility(View.GONE);
			finish_iv.setVisibility(View.VISIBLE);
			deadline_tvTi.setText(R.string.yiwancheng);
		}else{
			colorBar_v.setBackgroundColor(colorId);
			deadline_tvTi.setTextColor(deadlineTiColors);
			deadline_tv.setTextColor(deadlineColors);
			finish_iv.setVisibility(View.GONE);
			deadline_tvTi.setText(R.string.the_project_due_date);
			deadline_tv.setVisibility(View.VISIBLE);
			// A null or empty deadline shows the no-deadline text.
			if(entity.deadline == null || entity.deadline.length() == 0){
				deadline_tv.setText(R.string.weidingjiezhiriqi);
			}else{
				deadline_tv.setText(entity.deadline);
			}
		}
		uncompletedCount_tv.setText(String.valueOf(entity.un_completedCount));
		completedCount_tv.setText(String.valueOf(entity.completed_count));
		// The folder with id 1 can be neither edited nor recolored. For other folders, authority 3
		// allows only recoloring, and any other value allows only editing.
		if(entity.id != null && entity.id.equals("1")){
			edit_btn.setVisibility(View.INVISIBLE);
			color_iv.setVisibility(View.INVISIBLE);
		}else{
			if(entity.getAuthority(context) == 3){
				edit_btn.setVisibility(View.INVISIBLE);
				color_iv.setVisibility(View.VISIBLE);
			}else{
				edit_btn.setVisibility(View.VISIBLE);
				color_iv.setVisibility(View.INVISIBLE);
			}
		}
		
		int colorBG = FilterActivity.getCircleColorBgByColorTpye(entity.color, context);
		color_iv.setImageResource(colorBG);
	}
	
	/**
	 * Moves one task between the two counts; marking a task done turns 2 open and 1 done into 1
	 * open and 2 done.
	 */
	public void changeCompletStatus(boolean isCompleted){
		if(isCompleted){
			changeCompletedCount(1);
			changeUnCompletedCount(-1);
		}else{
			changeCompletedCount(-1);
			changeUnCompletedCount(1);
		}
	}
	
	public void changeCompletedCount(int num){
		// Counts stop at zero: a completed_count of 0 with num -1 stays 0 instead of becoming -1.
		if((num < 0) && (entity.completed_count < Math.abs(num))){
			entity.completed_count = 0;
		}else{
			entity.completed_count += num;
		}
		setValues();	
	}
	
	public void changeUnCompletedCount(int num){
		if((num < 0) && (entity.un_completedCount < Math.abs(num))){
			entity.un_completedCount = 0;
		}else{
			entity.un_completedCount += num;
		}
		// Of the two count methods, only this one writes the entity into the activity result;
		// changeCompletedCount only repaints.
		final Intent mIntent = getIntent();
		mIntent.putExtra("entity", entity);
		setResult(RESULT_OK, mIntent);
		setValues();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()){
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			// The new task is pre-filled with this folder, and its result comes back under
			// REQUEST_CODE_ADDTASK.
			Intent intent_newad = new Intent(context, TaskNewActivity.class);
			intent_newad.putExtra("entity", entity);
			startActivityForResult(intent_newad, REQUEST_CODE_ADDTASK);
			break;
		case R.id.projectDetail_edit_btn: {
			if (entity.id != null && entity.id.equals("1")) {
				DialogUtil.showToast(context, R.string.unable_to_edit_the_project);
			}else {
				if(entity.getAuthority(context) == 3){
					DialogUtil.showToast(context, R.string.no_permission_to_edit_project);
				}else{
					Intent intent = new Intent(context, ProjectNewActivity.class);
					intent.putExtra("operate", 102);
					intent.putExtra("entity", entity);
					startActivityForResult(intent, REQUEST_CODE_EDIT);
				}
			}
			break;
		}
		case R.id.projectDetail_color_iv:
			Intent intent = new Intent(context, FilterActivity.class);
			// The picker starts on the folder's current color. On a pick it returns the result
			// code FROM_TYPE_ACTIVITY, which onActivityResult checks.
			intent.putExtra("asfrom", FilterActivity.FROM_TYPE_ACTIVITY);
			intent.putExtra("displayType", FilterActivity.DISPLAY_TYPE_NOALL);
			intent.putExtra("defaultColor", entity.color);
			startActivityForResult(intent, REQUEST_CODE_ALTERCOLOR);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes first to the embedded fragment, or to the superclass when there is
		// none. The activity's own request codes are then checked as well.
		if(null != mContent){
			mContent.onActivityResult(requestCode, resultCode, data);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == REQUEST_CODE_EDIT) {
			// A cancelled edit, or one with no extras, leaves the folder untouched.
			if (resultCode != RESULT_OK || data == null || data.getExtras() == null){
				return;
			} 
			String operation = data.getStringExtra("operation");	
			// After a delete, the returned data is passed straight back to the caller and this
			// screen closes. Otherwise the edited folder replaces entity and the header is
			// redrawn.
			if ("delete".equals(operation)) {
				entity = (TaskProjectFolder) data.getExtras().getSerializable("entity");
				setResult(RESULT_OK, data);
				finish();
			} else {
				entity = (TaskProjectFolder) data.getExtras().getSerializable("entity");
				setValues();
				Intent mIntent = data;
				setResult(RESULT_OK, mIntent);
			}
		} else if (requestCode == REQUEST_CODE_ADDTASK) {
			if (resultCode == RESULT_OK) {
				TaskDetail task = (TaskDetail) data.getExtras().getSerializable("taskDetail");
				// Only a new task filed under this same folder raises the open count; a task
				// placed in another project leaves the counts alone.
				if (task != null && task.folder != null && task.folder.id != null) {
					if (task.folder.id.equals(entity.id)) {
						entity.un_completedCount++;
						setValues();
						Intent mIntent = data;
						mIntent.putExtra("entity", entity);
						setResult(RESULT_OK, mIntent);
					}
				}
			}
		} else if (requestCode == 1103) {
			if (resultCode == RESULT_OK) {
				Intent mIntent = data;
				TaskDetail target = (TaskDetail) mIntent.getSerializableExtra("entity");
				if(target!=null){
					String operation = mIntent.getStringExtra("operation");
					String t_unread_count= mIntent.getStringExtra("t_unread_count");
					String t_unread_count_original = mIntent.getStringExtra("t_unread_count_original");
					// When the returned task is now fully read, its former unread count is
					// subtracted from not_count, stopping at zero. For example, not_count 5 minus
					// 2 gives 3, while 5 minus 7 gives 0.
					if( "0".equals(t_unread_count) ){
						
						int t_unread_count_original_int = Integer.parseInt(t_unread_count_original);
						if(entity.not_count<t_unread_count_original_int){
							entity.not_count = 0;
						}else{
							entity.not_count = entity.not_count - t_unread_count_original_int;
						}
					}
					// The fragment's status label decides which count moves: while it shows the
					// in-progress label, a deleted task was an open one; otherwise it was a done
					// one.
					if ("delete".equals(operation)) {
						if(mContent!=null){
							if(mContent.taskStatusTv.getText().toString().equals(ResourceUtil.getString(context, R.string.jinxingzhong))){
								changeUnCompletedCount(-1);
							}else{
								changeCompletedCount(-1);
							}
						}
					} else {
						// An edited task that gains a finished_date while the in-progress list is
						// shown moves to done. One that loses its finished_date while the other
						// list is shown moves back to open.
						if(mContent!=null){
							if(mContent.taskStatusTv.getText().toString().equals(ResourceUtil.getString(context, R.string.jinxingzhong))){
								if(!TextUtils.isEmpty(target.finished_date)){
									changeCompletStatus(true);
								}
							}else{
								if(TextUtils.isEmpty(target.finished_date)){
									changeCompletStatus(false);
								}
							}
						}
					}
					mIntent.putExtra("entity", entity);
					setResult(RESULT_OK, mIntent);
				}
			}
		} else if (requestCode == REQUEST_CODE_ALTERCOLOR){
			// The picker signals a choice through this result code and puts the chosen color in
			// defaultColor.
			if(resultCode == FilterActivity.FROM_TYPE_ACTIVITY){
				final int defaultColor = data.getIntExtra("defaultColor", 0);
				new ChangeFolderColorTask(entity,defaultColor).execute(new String[0]);
			}
		}
	}
	
	/**
	 * Sends the folder's new color to the server off the UI thread.
	 */
	class ChangeFolderColorTask extends BaseAsyncTask{
		TaskProjectFolder folder;
		int color;
		public ChangeFolderColorTask(TaskProjectFolder folder,int color){
			this.color = color;
			this.folder = folder;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(
						context, R.string.zhengzaixiugaiqingshaohou));
				progressDialog.show();
			}
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			return updateFolderColor((String[]) params);
		}
		
		@SuppressWarnings("unchecked")
		protected Map<String, String> updateFolderColor(String... args){
			Map<String, String> map = new HashMap<String, String>();
			map.put("t_folderID", folder.id);			
			map.put("format", "json");	
			map.put("color", String.valueOf(this.color));	
			String url = ResourceUtil.buildUrl("/task/v2/editFolderColor", map);
			Map<String,String> resultMap = ApiRequest.requestMap(url,(Map<String,String>)null);
			if(resultMap.containsKey("count") && "1".equals(resultMap.get("count"))){
				folder.color = color;
			}
			return resultMap;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			onFolderColorUpdated((Map<String, String>) result);
		}
		
		protected void onFolderColorUpdated(Map<String, String> result){
			super.onPostExecute(result);
			// When handleError reports a problem, nothing else runs.
			if(handleError(context, result)){
				return;
			}
			if(result.containsKey("count") && "1".equals(result.get("count"))){
				// The result reuses this activity's launch intent, tagged with the edit operation,
				// so the caller receives the recolored folder.
				Intent intent = getIntent();
				intent.putExtra("entity", entity);
				
				intent.putExtra("operation", "edit");
				setResult(RESULT_OK, intent);
				setValues();
				DialogUtil.showToast(context, ResourceUtil.getString(
						context, R.string.xiugaichenggong));
			}else{
				DialogUtil.showToast(context, ResourceUtil.getString(
						context, R.string.xiugaishibaishaohouzhongshi));	
			}
		}
	}
}
