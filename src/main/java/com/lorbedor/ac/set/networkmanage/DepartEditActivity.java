/*
 * Creates a new department or edits an existing one, chosen by the type extra, with an optional
 * linked group picked on another screen. onCreate reads the intent before building the views,
 * because initViewData fills the title, delete button and fields from type and department. Saving
 * sends the name and any picked mappingGroupID through an add or edit task, and deleting goes
 * through a confirmation dialog. Each task treats a count of "1" in the reply as success and then
 * finishes. Add and edit set RESULT_OK only when a group is linked; a successful delete always
 * sets it.
 */
package com.lorbedor.ac.set.networkmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.home.MainActivity;
import com.lorbedor.model.json.Department;
import com.lorbedor.model.json.Group;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * <i>部门的新建和编辑</i>
 * </p>
 */
public class DepartEditActivity extends BaseActivity {

	/**
	 * In edit mode this is the object from the depart extra, and in create mode a fresh one. The
	 * group picker writes its group fields, and the tasks read them.
	 */
	protected Department department;
	protected int type = TYPE_CREATE;// 0:新建，1：编辑
	public static final int TYPE_CREATE = 0;// 新建
	public static final int TYPE_EDIT = 1;// 编辑

	private View progressBar;
	private TextView title;
	private ImageView leftButton;
	private TextView rightButton;

	private EditText name;// 名称
	private TextView relate;// 关联圈子
	private Button setBtn;
	private Button delBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_depart_edit);

		// Defaults to create when no type extra is given; initViewData branches on this value, so
		// it must be set before that call.
		type = this.getIntent().getIntExtra("type",
				TYPE_CREATE);
		if (type == TYPE_EDIT) {
			department = (Department) this.getIntent().getSerializableExtra("depart");
		} else {
			department = new Department();
		}
		initView();
		initViewData();
		setListener();
	}

	protected void initView() {
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		rightButton = (TextView) findViewById(R.id.rightButtonTV);
		title = (TextView) findViewById(R.id.titleTV);
		// The image right button is hidden so that only the text button, which saves, shows in
		// that slot.
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		progressBar = findViewById(R.id.home_progress);

		rightButton.setVisibility(View.VISIBLE);

		name = (EditText) findViewById(R.id.depart_et_departManage);
		relate = (TextView) findViewById(R.id.relate_et_departManage);
		setBtn = (Button) findViewById(R.id.set_btn_departManage);
		delBtn = (Button) findViewById(R.id.del_btn_departManage);
	}

	protected void initViewData() {
		switch (type) {
		case TYPE_CREATE:
			title.setText(R.string.tianjiabumen);
			delBtn.setVisibility(View.GONE);
			relate.setText(R.string.weiguanlianqunzu);
			break;
		case TYPE_EDIT:
			title.setText(R.string.bianjibumen);
			delBtn.setVisibility(View.VISIBLE);
			name.setText(department.departmentName);
			// Keeps the name as it was loaded.
			tempName = department.departmentName;
			if (TextUtils.isEmpty(department.groupName)) {
				relate.setText(R.string.weiguanlianqunzu);
			} else {
				relate.setText(department.groupName);
			}
			break;
		}
	}

	protected void setListener() {
		relate.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		setBtn.setOnClickListener(this);
		delBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButtonIV:
			finish();
			break;
		case R.id.rightButtonTV:// save
			// An empty name shows a toast and sends nothing; the text is not trimmed, so a name of
			// only spaces is accepted.
			if (!TextUtils.isEmpty(name.getText())) {
				String departName = name.getText().toString();
				switch (type) {
				case TYPE_CREATE:
					new AddDepartTask().execute(new String[] { departName });
					break;
				case TYPE_EDIT:
					new EditDepartTask().execute(new String[] { departName });
					break;
				}

			} else {
				DialogUtil.showToast(context, R.string.biaotibunengweikong);
			}

			break;
		case R.id.set_btn_departManage:
			// Opens MainActivity in group-picking mode; the picked group comes back in
			// onActivityResult under REQUEST_GROUP.
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtra("type", MainActivity.TYPE_PICK_GROUP);
			intent.putExtra("GroupBaseFragmentType", 1);
			startActivityForResult(intent, REQUEST_GROUP);
			break;
		case R.id.del_btn_departManage:
			// Only the dialog is shown here; what happens after confirming is left to
			// DeleteConfirmListener.
			DialogUtil.showConfirm(context, ResourceUtil.getString(context, R.string.tishi), ResourceUtil.getString(context, R.string.quedingshanchu), ResourceUtil.getString(context, R.string.queding), 
					new DeleteConfirmListener(this),
					ResourceUtil.getString(context, R.string.quxiao));
			break;
		}

	}
	private final int REQUEST_GROUP = 1;

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other outcome, including a cancelled pick or another request code, shows the
		// not-selected toast. The label keeps matching the group already stored on department,
		// which stays in place.
		if (requestCode == REQUEST_GROUP
				&& resultCode == Activity.RESULT_OK) {
			// The id and name are copied into department so the save tasks send the new
			// mappingGroupID.
			Group g = (Group) data.getSerializableExtra("group");
			if (department != null) {
				department.mappingGroupID = g.getId();
				department.groupName = g.getName();
			}
			relate.setText(g.getName());
		} else {
			DialogUtil.showToast(context, ResourceUtil.getString(context, R.string.weixuanze) + ResourceUtil.getString(context, R.string.qunzu));
			if (department == null || TextUtils.isEmpty(department.groupName)) {
				relate.setText(R.string.weiguanlianqunzu);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 新建部门的异步任务
	@SuppressWarnings("unchecked")
	class AddDepartTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected Map<String, String> doRequest(String... args) {
			/** 请求参数 */
			Map<String, String> params = new HashMap<String, String>();
			params.put("departmentName", args[0]);
			// mappingGroupID is sent only once a group has been picked.
			if (!TextUtils.isEmpty(department.mappingGroupID))
				params.put("mappingGroupID", department.mappingGroupID);
			String url = ResourceUtil.buildSignedUrl(
					"/mdprivate/group/addDepartment", params);
			// The same params both sign the URL and travel as the POST body.
			return ApiDataUtil.request(new ApiDataUtilParams(url, params,
					"POST_SSL", requestTag));
		}

		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")
						&& "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.save_success);
					// RESULT_OK is set only when the label no longer shows the not-linked text;
					// otherwise the caller gets the default result even though the save succeeded.
					if (!relate.getText().equals(ResourceUtil.getString(context, R.string.weiguanlianqunzu))) {
						setResult(Activity.RESULT_OK);
					}
					finish();
				} else {
					DialogUtil.showToast(context, R.string.save_failed);
				}
			}
		}
	}

	private String tempName;

	// 编辑部门的异步任务
	@SuppressWarnings("unchecked")
	class EditDepartTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected Map<String, String> doRequest(String... args) {
			/** 请求参数 */
			Map<String, String> params = new HashMap<String, String>();
			// departmentID identifies the department being changed; the name is added only when an
			// argument is passed, which onClick always does.
			params.put("departmentID", department.departmentID);
			if (args.length > 0) {
				params.put("departmentName", args[0]);
			}
			if (!TextUtils.isEmpty(department.mappingGroupID))
				params.put("mappingGroupID", department.mappingGroupID);
			String url = ResourceUtil.buildSignedUrl(
					"/mdprivate/group/editDepartment", params);
			return ApiDataUtil.request(new ApiDataUtilParams(url, params,
					"POST_SSL", requestTag));
		}

		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")
						&& "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.save_success);
					// A linked group sends its id and name back in the result intent; with no
					// group linked, no data is returned.
					if (!relate.getText().equals(ResourceUtil.getString(context, R.string.weiguanlianqunzu))) {
						Intent data = new Intent();
						data.putExtra("groupID", department.mappingGroupID);
						data.putExtra("groupName", department.groupName);
						LogUtil.log("????");
						setResult(Activity.RESULT_OK, data);
					}
					finish();
				} else {
					DialogUtil.showToast(context, R.string.save_failed);
				}
			}
		}
	}

	class DeleteDepartTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				this.progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		protected Map<String, String> doRequest(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			// Without a departmentID the request goes out with no departmentsIDs parameter.
			if (!TextUtils.isEmpty(department.departmentID)) {
				params.put("departmentsIDs", department.departmentID);
			}

			String url = ResourceUtil.buildSignedUrl(
					"/mdprivate/group/delDepartments", params);
			// Parameters travel only in the signed URL, since the body is null here, unlike the
			// add and edit POSTs.
			return ApiDataUtil.request(new ApiDataUtilParams(url, null,
					"GET_SSL", requestTag));
		}

		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")
						&& "1".equals(result.get("count"))) {
					DialogUtil.showToast(context, R.string.save_success);
					// A successful delete always returns RESULT_OK, whether or not a group was
					// linked.
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					DialogUtil.showToast(context, R.string.save_failed);
				}
			}
		}
	}
}
