/*
 * Shows a project's stage list and returns it to the caller, with typeStage bit flags picking the
 * mode. The flags are 1 for local, 2 for remote and 4 for single choice, with 4 as the default.
 * When local or remote is set, an "add stage" entry with id "-1" is kept last in the list and the
 * right button opens TaskStageEditActivity; otherwise that button is hidden. The list starts from
 * the stageList extra, is replaced by the editor's result and can be extended by the inner tasks
 * over SSL endpoints. Leaving removes the add entry and returns the list under stageList.
 */
package com.lorbedor.ac.task.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.TaskStage;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskStageActivity extends BaseActivity {
	/**
	 * Bit values that can be combined: 3 means both local and remote, and each is...Operaion check
	 * tests one bit.
	 */
	public static final int TYPE_LOCAL_OPERATION = 1;
	public static final int TYPE_REMOTE_OPERATION = 2;
	public static final int TYPE_SINGLE_CHOICE = 4;

	private String folderName;
	private int typeStage;
	private int isEditStage;
	String folderID;
	/**
	 * Shared with the adapter, so each change is followed by notifyDataSetChanged. When addItem
	 * exists it stays last, which AddStageTask relies on when it inserts at size()-1.
	 */
	final List<TaskStage> list = new ArrayList<TaskStage>();
	TaskStage taskStage;
	ListView lv_data;
	TaskStageAdapter adapter;
	TaskStage addItem = null;

	final boolean isLoalOperaion() {
		return (typeStage & TYPE_LOCAL_OPERATION) != 0;
	}

	final boolean isRemoteOperaion() {
		return (typeStage & TYPE_REMOTE_OPERATION) != 0;
	}

	final boolean isSingleChoice() {
		return (typeStage & TYPE_SINGLE_CHOICE) != 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_stage);
		typeStage = getIntent().getIntExtra("typeStage", TYPE_SINGLE_CHOICE);
		folderID = getIntent().getStringExtra("folderID");
		if (isLoalOperaion() || isRemoteOperaion()) {
			addItem = new TaskStage("-1", ResourceUtil.getString(this, R.string.add_stage));
		} else {
			this.findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		}
		list.clear();
		if (this.getIntent().getExtras().containsKey("stageList")) {
			@SuppressWarnings("unchecked")
			List<TaskStage> theList = (List<TaskStage>) this.getIntent().getSerializableExtra("stageList");
			if (theList != null) {
				list.addAll(theList);
			}
		}
		if (addItem != null) {
			list.add(addItem);
		}
		initView();
	}

	private void initView() {
		this.findViewById(R.id.leftButton).setOnClickListener(this);

		lv_data = (ListView) this.findViewById(R.id.taskstage_lv_data);
		adapter = new TaskStageAdapter(context, list);
		lv_data.setAdapter(adapter);
		lv_data.setOnItemClickListener(new StageItemClickListener(this));

		this.findViewById(R.id.rightButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.leftButton:
			this.finishForResult();
			break;
		case R.id.rightButton:
			Intent intent = new Intent(context, TaskStageEditActivity.class);
			// The editor gets a copy without the add entry. The copy holds the same TaskStage
			// objects, so the renumbering below also changes the entries in list.
			List<TaskStage> aidList = new ArrayList<TaskStage>();
			aidList.addAll(list);
			aidList.remove(addItem);
			// 本地操作时按顺序重设ID
			if (isLoalOperaion()) {
				// Local mode renumbers from 0 in list order; for example, three stages get ids
				// "0", "1" and "2".
				for (int i = 0; i < aidList.size(); i++) {
					aidList.get(i).stageID = (0 + i) + "";
				}
			}
			intent.putExtra("stageList", (Serializable) aidList);
			intent.putExtra("type", typeStage);
			intent.putExtra("folderID", folderID);
			this.startActivityForResult(intent, 101);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The editor's list replaces the current one, and the add entry is appended again so it
		// stays last.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<TaskStage> resultList = (List<TaskStage>) data.getSerializableExtra("list");
			list.clear();
			list.addAll(resultList);
			list.add(addItem);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Removes the add entry before returning so the caller gets only real stages; list itself is
	 * put into the result intent.
	 */
	private void finishForResult() {
		Intent i = this.getIntent();
		list.remove(addItem);
		i.putExtra("stageList", (Serializable) list);
		this.setResult(RESULT_OK, i);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the list the same way as the left button before the default key handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.finishForResult();
		return super.onKeyDown(keyCode, event);
	}

	/** 添加阶段 */
	class AddStageTask extends BaseAsyncTask {

		private String stageName;

		@Override
		protected Object doInBackground(Object[] params) {
			return requestAddStage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onAddStageResult((AllResult<TaskStage>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(TaskStageActivity.this.context,
						ResourceUtil.getString(TaskStageActivity.this.context, R.string.zhengzaibaocunqingshaohou));
				progressDialog.show();
			}
		}

		/**
		 * @param params
		 *            params[0]t_folderID params[1]stageName
		 */
		protected AllResult<TaskStage> requestAddStage(String... params) {
			Map<String, String> requestData = new HashMap<String, String>();
			requestData.put("format", "json");
			requestData.put("t_folderID", params[0]);
			requestData.put("stageName", URLEncoder.encode(params[1]));
			stageName = params[1];
			String url = ResourceUtil.buildSslUrl("/task/addFolderStage", null);
			ApiDataUtilParams<TaskStage> adp = new ApiDataUtilParams<TaskStage>(url, requestData, "GET_SSL", requestHandler, false, TaskStage.class);
			return ApiDataUtil.getObjectResult(adp);
		}

		protected void onAddStageResult(AllResult<TaskStage> result) {
			super.onPostExecute(result);
			if (handleError(TaskStageActivity.this.context, result)) {
				return;
			} else {
				// A reply counts as saved only if it has a non-empty stageID. The returned name is
				// decoded and the stage is inserted just before the add entry; for example, with
				// two stages plus the add entry it lands at index 2.
				if (result!=null && result.object!=null && !TextUtils.isEmpty(result.object.stageID)) {
					result.object.stageName = URLDecoder.decode(result.object.stageName);
					list.add(list.size()-1, result.object);
					adapter.notifyDataSetChanged();
					DialogUtil.showToast(TaskStageActivity.this.context, R.string.save_success);
				} else {
					DialogUtil.showToast(TaskStageActivity.this.context, R.string.save_failed);
				}
			}
		}
	}

	/** 获取文件夹阶段 */
	class FetchStageTask extends BaseAsyncTask {
		int requestFlag;
		private String folderTitle;
		String stageUrl = "/task/getFolderStage";

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchStages((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFetchResult((AllResult<TaskStage>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(TaskStageActivity.this.context,
						ResourceUtil.getString(TaskStageActivity.this.context, R.string.geting_stage));
				progressDialog.show();
			}
		}

		/**
		 * @param params
		 *            params[0]t_folderID
		 */
		protected AllResult<TaskStage> fetchStages(String... params) {
			Map<String, String> requestData = new HashMap<String, String>();
			requestData.put("t_folderID", params[0]);
			// Fetches the folder's stages from stageUrl and parses the reply as a list of
			// TaskStage.
			String url = ResourceUtil.buildSslUrl(stageUrl, null);
			ApiDataUtilParams<TaskStage> adp = new ApiDataUtilParams<TaskStage>(url, requestData, "GET_SSL", requestHandler,
					true, TaskStage.class);
			return ApiDataUtil.getListResult(adp);
		}

		protected void onFetchResult(AllResult<TaskStage> result) {
			super.onPostExecute(result);
			if (handleError(TaskStageActivity.this.context, result)) {
				return;
			} else {
				// 返回数据可以空，但不能没有
				if (result != null && result.list != null) {
					list.remove(addItem);
					list.addAll(result.list);
					if (addItem != null) {
						list.add(addItem);
					}
					adapter.notifyDataSetChanged();
				} else {
					DialogUtil.showToast(TaskStageActivity.this.context, R.string.get_stage_unsuccessfully);
				}
			}
		}
	}
}
