/*
 * Duplicates a task on the server with user-chosen options. onCreate loads the TaskDetail passed
 * in the intent and pre-fills an editable title. The right button writes that title back into the
 * same entity and starts DuplicateTaskAsync. That task turns each checkbox into a request flag and
 * calls the duplicate endpoint. It closes the screen with RESULT_OK only when the response reports
 * a count of "1".
 */
package com.lorbedor.ac.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class TaskCopyActivity extends BaseActivity {
	TaskDetail entity;

	TextView name_et;
	
	CheckBox cb_ed,cb_uid,cb_des,cb_folderID,cb_mids,cb_childTask;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_copy);
		// initView reads entity.title at once, so the launching intent must carry a TaskDetail
		// under "entity".
		entity=(TaskDetail) getIntent().getSerializableExtra("entity");
		initView();
	}

	private void initView() {
		name_et=(TextView) findViewById(R.id.taskCopy_name_et);
		// For a title "Report" the field shows "Report-" plus the localized duplicate word, and
		// select-all on focus lets the user replace it in one go.
		name_et.setText(entity.title+"-"+ResourceUtil.getString(context, R.string.duplicate));
		name_et.setSelectAllOnFocus(true);
		
		findViewById(R.id.leftButton).setOnClickListener(this);
		findViewById(R.id.rightButton).setOnClickListener(this);
		
		cb_des=(CheckBox) findViewById(R.id.taskCopy_cb_des);
		cb_folderID=(CheckBox) findViewById(R.id.taskCopy_cb_folderID);
		cb_uid=(CheckBox) findViewById(R.id.taskCopy_cb_uid);
		cb_mids=(CheckBox) findViewById(R.id.taskCopy_cb_mids);
		cb_ed=(CheckBox) findViewById(R.id.taskCopy_cb_ed);
		cb_childTask=(CheckBox) findViewById(R.id.taskCopy_cb_childTask);
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			// The edited title is stored on entity before validation, which is how
			// DuplicateTaskAsync receives it through its constructor.
			entity.title=name_et.getText().toString();
			// Only an empty string is rejected; a title of spaces passes.
			if(entity.title==null||entity.title.length()==0) {
				DialogUtil.showToast(context, R.string.biaotibunengweikong);
				return;
			}
			new DuplicateTaskAsync(entity).execute();
			break;

		default:
			break;
		}
	}
	
	public class DuplicateTaskAsync extends BaseAsyncTask<String, Void, Map<String, String>> {
		TaskDetail task;

		public DuplicateTaskAsync(TaskDetail task) {
			this.task = task;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is created only if the task was not cancelled before starting.
			if (!isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, 
						ResourceUtil.getString(context, R.string.zhengzaitijiaoqingshaohou));
				progressDialog.show();
			}
		}

		@Override
		protected Map<String, String> doInBackground(String... params) {
			return buildRequest(params);
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			handleResult(result);
		}

		protected Map<String, String> buildRequest(String... params) {
			// All parameters travel in the URL query built by buildApiUrl, so the request is sent
			// with a null parameter map.
			Map<String, String> p = new HashMap<String, String>();
			p.put("t_id", task.id);
			// The title is URL-encoded first, so "a b" becomes "a+b".
			p.put("title", URLEncoder.encode(task.title));
			// Keep the original assignee only when requested and known, otherwise assign to the current user
			if(cb_uid.isChecked()){
				if (task.charge_user != null && !TextUtils.isEmpty(task.charge_user.id))
					p.put("u_id", task.charge_user.id);
				else p.put("u_id", AccountManager.getInstance().getCurrentUserId());
			}else p.put("u_id", AccountManager.getInstance().getCurrentUserId());
			// Each option checkbox maps to "1" when checked and "0" otherwise, so all five flags
			// are always sent.
			p.put("is_deadline", cb_ed.isChecked()? "1":"0");
			p.put("is_taskdesc", cb_des.isChecked()? "1":"0");
			p.put("is_folderID", cb_folderID.isChecked()? "1":"0");
			p.put("is_members", cb_mids.isChecked()? "1":"0");
			p.put("is_subtask", cb_childTask.isChecked()? "1":"0");
			p.put("format", "json");
			String url = ResourceUtil.buildApiUrl("/task/duplicate_task", p);
			return ApiRequest.request(url, (Map<String, String>) null);
		}

		protected void handleResult(Map<String, String> jsonObj) {
			// onPostExecute delegates here, so the base post-execute step runs from this method.
			super.onPostExecute(jsonObj);

			if (!handleError(context, jsonObj)) {
				// Success means exactly "1"; a missing key or any other value, such as "0", shows
				// the failure toast and keeps the screen open.
				if (jsonObj.containsKey("count") && "1".equals(jsonObj.get("count"))) {
					// setResult comes before finish so the caller receives RESULT_OK.
					context.setResult(RESULT_OK);
					context.finish();
					DialogUtil.showToast(context, R.string.replicating_success);
				} else {
					DialogUtil.showToast(context, R.string.failed_to_copy);
				}
			}
		}
	}
}
