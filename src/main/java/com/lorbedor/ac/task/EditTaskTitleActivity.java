/*
 * Lets the user edit either a task's title or its description, chosen by the "type" extra,
 * starting from the TaskDetail passed under "taskDetail". onCreate reads both extras. findViews
 * then binds and sets up the title bar, and initViews fills the one EditText for the chosen mode.
 * Tapping the right title-bar text runs UpdateTaskTextTask, which sends the text to the server in
 * doInBackground, writes it into the same TaskDetail on success, and returns that object with
 * RESULT_OK under the same "taskDetail" key. The left icon cancels with RESULT_CANCELED, and a
 * colour picked in FilterActivity comes back through onActivityResult and is stored on the
 * TaskDetail.
 */
package com.lorbedor.ac.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EditTaskTitleActivity extends BaseActivity{
	private ImageView global_title0left_iv;
	private TextView global_title0middle_tv;
	private TextView global_title0right_tv;
	private ImageView task_editcolor_iv;
	private RelativeLayout task_editcolor_rl;
	private EditText task_edittitle_et;
	/**
	 * Shared with UpdateTaskTextTask, which receives this same instance and updates its title or
	 * des in place after a successful save.
	 */
	private TaskDetail taskDetail;
	public static final int TYPE_EDITTITLE=0;
	public static final int TYPE_EDITDES=1;
	/**
	 * Set once from the intent and read both by initViews and by saveText, so the screen that is
	 * shown and the endpoint that is called always follow the same mode.
	 */
	private int type=TYPE_EDITTITLE;
	/**
	 * onActivityResult acts only when this request code comes back together with the
	 * FROM_TYPE_ACTIVITY result code.
	 */
	private static final int REQUEST_CODE_ALTERCOLOR = 11;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.taskdetail_edittitle);
		
		// initViews dereferences this without a null check, so callers must supply the extra.
		taskDetail = (TaskDetail)getIntent().getSerializableExtra("taskDetail");
		
		type=getIntent().getIntExtra("type", TYPE_EDITTITLE);
		// findViews must run first, because initViews writes into the views it binds.
		findViews();
		initViews();
	}
	
	
	private void initViews(){
		if(type==TYPE_EDITTITLE){
			global_title0middle_tv.setText(ResourceUtil.getString(context, R.string.bianjirenwumingcheng));
			// A null or empty title leaves the field as the layout defines it.
			if (!TextUtils.isEmpty(taskDetail.title)) {
				task_edittitle_et.setText(taskDetail.title);
			}	
			
			// Maps the stored colour type to a circle drawable. For example, FILTER_TYPE_RED (3)
			// gives selector_circle_red, and an unlisted type falls back to the white circle.
			int circleColorBgByColorTpye = FilterActivity.getCircleColorBgByColorTpye(taskDetail.color, context);
			task_editcolor_iv.setBackgroundResource(circleColorBgByColorTpye);
			
		}else if(type==TYPE_EDITDES){
			global_title0middle_tv.setText(ResourceUtil.getString(context, R.string.bianjirenwumiaoshu));
			// The colour row belongs only to title editing, so description mode keeps it hidden.
			task_editcolor_rl.setVisibility(View.GONE);
			task_edittitle_et.setHint(ResourceUtil.getString(context, R.string.renwumiaoshu));
			if (!TextUtils.isEmpty(taskDetail.des)) {
				task_edittitle_et.setText(taskDetail.des);
			}	
		}
	}
	
	private void findViews(){
		global_title0left_iv=(ImageView)findViewById(R.id.global_title0left_iv);
		global_title0left_iv.setOnClickListener(this);
		global_title0right_tv=(TextView)findViewById(R.id.global_title0right_tv);
		global_title0right_tv.setOnClickListener(this);
		global_title0right_tv.setText(ResourceUtil.getString(context, R.string.complete));
		global_title0right_tv.setVisibility(View.VISIBLE);
		global_title0middle_tv=(TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.global_title0right_iv)).setVisibility(View.GONE);
		((RadioGroup)findViewById(R.id.global_title0radiogroup_rg)).setVisibility(View.GONE);
		
		task_edittitle_et=(EditText)findViewById(R.id.task_edittitle_et);
		task_editcolor_rl=(RelativeLayout)findViewById(R.id.task_editcolor_rl);
		task_editcolor_rl.setVisibility(View.GONE);
		task_editcolor_iv=(ImageView)findViewById(R.id.task_editcolor_iv);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.global_title0left_iv:
			// Leaving without saving returns RESULT_CANCELED, so the caller gets no updated
			// TaskDetail.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.global_title0right_tv:
			// Empty text is rejected in both modes with the same toast, so only non-empty text
			// reaches the server.
			if(!TextUtils.isEmpty(task_edittitle_et.getText().toString())){
				// An empty String[] is passed so that the cast to String[] in doInBackground
				// succeeds. The text itself is read from the EditText, not from these params.
				new UpdateTaskTextTask(taskDetail).execute(new String[0]);
			}else{
				DialogUtil.showToast(appli, ResourceUtil.getString(appli, R.string.biaotibunengweikong));
			}
			break;
		case R.id.task_editcolor_rl:
			Intent alterColorIntent = new Intent(context,FilterActivity.class);
			// FilterActivity returns this FROM_TYPE_ACTIVITY value as its result code, which
			// onActivityResult checks for. DISPLAY_TYPE_NOALL hides the all-colours choice.
			alterColorIntent.putExtra(FilterActivity.INTENT_EXTRA_from, FilterActivity.FROM_TYPE_ACTIVITY);
			alterColorIntent.putExtra(FilterActivity.INTENT_EXTRA_DISPLAY_TYPE, FilterActivity.DISPLAY_TYPE_NOALL);
			alterColorIntent.putExtra(FilterActivity.INTENT_EXTRA_defaultColor, taskDetail.color);
			startActivityForResult(alterColorIntent, REQUEST_CODE_ALTERCOLOR);
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// FilterActivity finishes with its "from" value as the result code rather than RESULT_OK,
		// so this compares against FROM_TYPE_ACTIVITY (4).
		if(requestCode == REQUEST_CODE_ALTERCOLOR && resultCode == FilterActivity.FROM_TYPE_ACTIVITY ){
			// If the extra is absent, the default 0 equals FILTER_TYPE_NO.
			int defaultColor = data.getIntExtra(FilterActivity.INTENT_EXTRA_defaultColor, 0);
			int circleColorBgByColorTpye = FilterActivity.getCircleColorBgByColorTpye(defaultColor, context);
			task_editcolor_iv.setBackgroundResource(circleColorBgByColorTpye);
			// The colour is kept on the shared TaskDetail, so it travels with the object when a
			// successful save returns it.
			taskDetail.color = defaultColor;
		}
	}
	
	class UpdateTaskTextTask extends BaseAsyncTask{
		private TaskDetail task;
		public UpdateTaskTextTask(TaskDetail task){
			this.task=task;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// Shows a progress dialog while the save request runs, unless the task was already
				// cancelled.
				progressDialog = DialogUtil.createProgressDialog(context,
						ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}
		@Override
		protected Object doInBackground(Object[] paramArrayOfParams) {
			return saveText((String[])paramArrayOfParams);
		}
		
		@Override
		protected void onPostExecute(Object obj) {
			showResult((String)obj);
		}
		/**
		 * Builds the endpoint URL from the task id and the URL-encoded text, then calls it. A
		 * non-empty response that does not contain "error" counts as success, and only then is the
		 * plain text copied onto the task. Returns the raw response, or null if type matches
		 * neither mode.
		 */
		protected String saveText(String... ids){
			String chtml = null;
			if(type==TYPE_EDITTITLE){
				Map<String, String> p=new HashMap<String,String>();
				p.put("t_id", task.id);
				// The query gets the encoded text, while the task later stores the unencoded text.
				p.put("t_title", URLEncoder.encode(task_edittitle_et.getText().toString()));
				
				String updateTaskTitleUrl=ResourceUtil.buildUrl("/task/edit_title", p);
				chtml = HttpUtil.request(updateTaskTitleUrl, null, null);
				if (!TextUtils.isEmpty(chtml) && !chtml.contains("error")) {
					task.title=task_edittitle_et.getText().toString();
				}
			}else if(type==TYPE_EDITDES){
				Map<String, String> p=new HashMap<String,String>();
				p.put("t_id", task.id);
				p.put("des", URLEncoder.encode(task_edittitle_et.getText().toString()));
				
				String updateTaskDesUrl=ResourceUtil.buildUrl("/task/edit_des", p);
				chtml = HttpUtil.request(updateTaskDesUrl, null, null);
				if (!TextUtils.isEmpty(chtml) && !chtml.contains("error")) {
					task.des=task_edittitle_et.getText().toString();
				}
			}			
			return chtml;
		}
		/**
		 * Gets the raw response on the UI thread. handleError has the first chance at it. After
		 * that, the same empty-or-"error" test used in saveText decides between a failure toast
		 * and returning the updated task.
		 */
		protected void showResult(String result){
			super.onPostExecute(result);
			if (handleError(context, result))
				return;
			if (TextUtils.isEmpty(result) || result.contains("error")) {
				DialogUtil.showToast(context,
						ResourceUtil.getString(context, R.string.shibai));
				return;
			}else{
				Intent intent=new Intent();
				intent.putExtra("taskDetail", task);
				// The updated TaskDetail goes back under "taskDetail", the same key this activity
				// reads in onCreate.
				setResult(RESULT_OK,intent);
				context.finish();
				DialogUtil.showToast(context,
						ResourceUtil.getString(context, R.string.chenggong));
			}
		}
	}
	
	
	
}
