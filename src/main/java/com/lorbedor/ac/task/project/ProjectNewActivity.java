/*
 * Screen for creating a task project or editing an existing one, chosen by the operate extra; in
 * edit mode it also shows rows for deleting the project alone or together with its tasks. onCreate
 * prepares newEntity, either the entity passed in the intent or a blank one owned by the current
 * user, and in edit mode keeps rawEntity as an unedited clone. The principal, color and deadline
 * pickers write straight into newEntity. Saving runs CreateFolderTask or EditFolderTask in the
 * background. Each one checks a new name with validateFolder before adding or editing, and returns
 * the entity to the caller through setResult.
 */
package com.lorbedor.ac.task.project;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookActivity;
import com.lorbedor.ac.task.FilterActivity;
import com.lorbedor.model.json.Common_User;
import com.lorbedor.model.json.TaskProjectFolder;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 新建项目，修改项目
 */
public class ProjectNewActivity extends BaseActivity {
	/** 操作类型id键 */
	public static final String INTENT_KEY_OPERATE = "operate";
	/** 创建项目操作 */
	public static final int INTENT_FLAG_CREATE = 101;
	/** 修改项目操作 */
	public static final int INTENT_FLAG_UPDATE = 102;

	EditText name_et;
	TextView principal_tv, deadline_tv;
	ImageView color_iv;

	/** 操作类型（新建，修改） */
	int operate;
	/** 原来项目实体 */
	TaskProjectFolder rawEntity;
	/** 修改后项目实体 */
	TaskProjectFolder newEntity;
	/** 请求码-修改负责人 */
	private final int REQUESTCODE_ALTER_PRINCIPAL = 201;
	/** 请求码-修改项目颜色 */
	private final int REQUESTCODE_ALTER_COLOR = 202;
	/**
	 * Date the deadline picker opens on. It is today for a new project, or the parsed deadline
	 * when editing, and sdf must match the yyyy-MM-dd text kept in deadline.
	 */
	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_new);

		// A missing extra, or any value other than 102, falls through to create mode.
		operate = this.getIntent().getIntExtra(INTENT_KEY_OPERATE, INTENT_FLAG_CREATE);
		TextView title_tv = (TextView) this.findViewById(R.id.titleTV);
		// 切换到修改形式
		if (operate == INTENT_FLAG_UPDATE) {
			// In update mode the caller must pass a TaskProjectFolder under "entity". newEntity
			// collects the edits, while rawEntity is the baseline for the no-change check in
			// onClick and the field-by-field diff in requestEdit.
			newEntity = (TaskProjectFolder) this.getIntent().getSerializableExtra("entity");
			try {
				rawEntity = newEntity.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

			title_tv.setText(R.string.edit_project);
			// An empty or unparsable deadline leaves calendar at the current date.
			if (newEntity.deadline != null && newEntity.deadline.length() != 0) {
				try {
					calendar.setTime(sdf.parse(newEntity.deadline));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else {
			newEntity = new TaskProjectFolder();
			// A new project starts with the current user as principal and with color 0.
			newEntity.charge_user = new TaskProjectFolder.ChargeUser(AccountManager.getInstance().getCurrentUserId(),
					AccountManager.getInstance().getUserName(), AccountManager.getInstance().getUserAvatar());
			newEntity.color = 0;
			title_tv.setText(R.string.create_project);
		}
		initView();
	}

	/**
	 * Wires the title-bar text buttons and every setting row to onClick, then fills the views from
	 * newEntity. It must run after onCreate has set newEntity, because charge_user is read here.
	 */
	private void initView() {
		this.findViewById(R.id.leftButtonIV).setVisibility(View.GONE);
		this.findViewById(R.id.leftButtonTV).setVisibility(View.VISIBLE);
		this.findViewById(R.id.leftButtonTV).setOnClickListener(this);

		this.findViewById(R.id.projectNew_principal_rl).setOnClickListener(this);
		this.findViewById(R.id.projectNew_color_rl).setOnClickListener(this);
		this.findViewById(R.id.projectNew_deadline_rl).setOnClickListener(this);
		this.findViewById(R.id.projectNew_deleJustProject_rl).setOnClickListener(this);
		this.findViewById(R.id.projectNew_deleProject_rl).setOnClickListener(this);

		this.findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		this.findViewById(R.id.rightButtonTV).setVisibility(View.VISIBLE);
		this.findViewById(R.id.rightButtonTV).setOnClickListener(this);

		name_et = (EditText) this.findViewById(R.id.projectNew_name_et);
		principal_tv = (TextView) this.findViewById(R.id.projectNew_principal_tv);
		color_iv = (ImageView) this.findViewById(R.id.projectNew_color_iv);
		deadline_tv = (TextView) this.findViewById(R.id.projectNew_deadline_tv);

		// 初始化值
		name_et.setText(newEntity.name);
		name_et.setSelectAllOnFocus(true);
		principal_tv.setText(newEntity.charge_user.name);
		// Turns the stored color number into a circle drawable through FilterActivity, the same
		// mapping applied when a picked color comes back.
		int colorBg = FilterActivity.getCircleColorBgByColorTpye(newEntity.color, context);
		color_iv.setBackgroundResource(colorBg);
		deadline_tv.setText(newEntity.deadline);
		LinearLayout delete_ll = (LinearLayout) findViewById(R.id.projectNew_dele_ll);
		// The delete rows apply only to an existing project, and INVISIBLE keeps their space in
		// the layout.
		if (operate == INTENT_FLAG_UPDATE)
			delete_ll.setVisibility(View.VISIBLE);
		else
			delete_ll.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.leftButtonTV:
			this.finish();
			break;
		case R.id.rightButtonTV:
			// The name is copied into newEntity only here, so typed changes join the comparison
			// with rawEntity only once save is pressed.
			newEntity.name = name_et.getText().toString();
			if (newEntity.name == null || newEntity.name.length() == 0) {
				DialogUtil.showToast(context, R.string.please_input_project_name);
				break;
			}
			if (operate == INTENT_FLAG_CREATE) {
				new CreateFolderTask().execute(new String[0]);
			} else if (operate == INTENT_FLAG_UPDATE) {
				// Opening the screen and saving without edits sends no request and shows the
				// no-change toast, as judged by equalsAll against the clone.
				if (newEntity.equalsAll(rawEntity)) {
					DialogUtil.showToast(context, R.string.no_data_has_been_changed);
				} else {
					new EditFolderTask().execute(new String[0]);
				}
			}
			break;
		case R.id.projectNew_principal_rl:
			intent = new Intent(context, AddressBookActivity.class);
			intent.putExtra("type", 0);
			this.startActivityForResult(intent, REQUESTCODE_ALTER_PRINCIPAL);
			break;
		case R.id.projectNew_color_rl:
			intent = new Intent(context, FilterActivity.class);
			// FilterActivity receives the current color as defaultColor and returns the pick under
			// the same key.
			intent.putExtra("asfrom", FilterActivity.FROM_TYPE_ACTIVITY);
			intent.putExtra("displayType", FilterActivity.DISPLAY_TYPE_NOALL);
			intent.putExtra("defaultColor", newEntity.color);
			this.startActivityForResult(intent, REQUESTCODE_ALTER_COLOR);
			break;
		case R.id.projectNew_deadline_rl:
			// The picker opens on calendar's date, and this activity is passed to
			// DeadlineDateSetListener.
			new DatePickerDialog(context, new DeadlineDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
					.show();
			break;
		case R.id.projectNew_deleJustProject_rl:
			String outMessage = ResourceUtil.getString(context, R.string.do_you_want_to_delete_this_item);
			String inButton = ResourceUtil.getString(context, R.string.shi);
			String outButton = ResourceUtil.getString(context, R.string.fou);
			// The yes button is bound to DeleteFolderOnlyListener; the no button gets no listener
			// here.
			DialogUtil.showConfirmDialog(context, null, outMessage, inButton, new DeleteFolderOnlyListener(this), outButton);
			break;
		case R.id.projectNew_deleProject_rl:
			outMessage = ResourceUtil.getString(context, R.string.are_you_sure_you_want_to_delete_this_item_and_its_task);
			inButton = ResourceUtil.getString(context, R.string.shi);
			outButton = ResourceUtil.getString(context, R.string.fou);
			// Same dialog as above, but the yes button is bound to DeleteFolderWithTasksListener.
			DialogUtil.showConfirmDialog(context, null, outMessage, inButton, new DeleteFolderWithTasksListener(this), outButton);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUESTCODE_ALTER_PRINCIPAL:
			if (resultCode == RESULT_OK) {
				// The address book returns the chosen Common_User under "user", and only its id,
				// name and avatar are kept as the new principal.
				Common_User user = (Common_User) data.getSerializableExtra("user");
				principal_tv.setText(user.getName());
				if (newEntity != null) {
					TaskProjectFolder.ChargeUser cuser = new TaskProjectFolder.ChargeUser(user.getId(), user.getName(), user.getAvstar());
					newEntity.charge_user = cuser;
				}
			}
			break;
		case REQUESTCODE_ALTER_COLOR:
			// A color pick is accepted only when the result code equals
			// FilterActivity.FROM_TYPE_ACTIVITY rather than RESULT_OK, and a missing defaultColor
			// reads as 0.
			if (resultCode == FilterActivity.FROM_TYPE_ACTIVITY) {
				int color = data.getIntExtra("defaultColor", 0);
				int colorBg = FilterActivity.getCircleColorBgByColorTpye(color, context);
				color_iv.setBackgroundResource(colorBg);
				if (newEntity != null) {
					newEntity.color = color;
				}
			}
			break;
		}
	}

	/** 编辑文件夹任务 */
	class EditFolderTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return requestEdit((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onEditResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(ProjectNewActivity.this.context,
						ResourceUtil.getString(ProjectNewActivity.this.context, R.string.zhengzaixiugaiqingshaohou));
				progressDialog.show();
			}
		}

		/**
		 * Sends the folder id and format plus only the fields that differ from rawEntity. A
		 * changed name is checked first with validateFolder. A count of "1" is rewritten as
		 * error_code 10017, and a reply without count is returned as is; in both cases
		 * editFolderInfo is not called. Example: if only the color changed from 0 to 3, the
		 * request carries t_folderID, format and color=3.
		 */
		protected Map<String, String> requestEdit(String... params) {
			Map<String, String> result = null;
			// 提交的数据
			Map<String, String> requestData = new HashMap<String, String>();
			requestData.put("t_folderID", newEntity.id);
			requestData.put("format", "json");
			// 项目名称改变与否判断
			if (!rawEntity.name.equals(newEntity.name)) {
				// The encoded name stays in requestData, so the later editFolderInfo call carries
				// the new name too.
				requestData.put("name", URLEncoder.encode(newEntity.name));
				// 请求地址
				String url = ResourceUtil.buildUrl("/task/v2/validateFolder", null);
				result = ApiRequest.request(url, requestData);
				if (result.containsKey("count")) {
					if ("1".equals(result.get("count"))) {
						result.clear();
						result.put("error_code", "10017");
						return result;
					}
				} else {
					return result;
				}
			}
			// 负责人改变与否判断
			if (newEntity.charge_user != null && !newEntity.charge_user.equalsAll(rawEntity.charge_user)) {
				requestData.put("chargeUserID", newEntity.charge_user.id);
			}
			// 项目颜色改变与否判断
			if (newEntity.color != rawEntity.color) {
				requestData.put("color", String.valueOf(newEntity.color));
			}
			// 截至日期改变与否判断
			if (newEntity.deadline != null && !newEntity.deadline.equals(rawEntity.deadline)) {
				requestData.put("deadline", newEntity.deadline);
			}
			// 请求地址
			String url = ResourceUtil.buildUrl("/task/v2/editFolderInfo", null);
			result = ApiRequest.request(url, requestData);
			return result;
		}

		/**
		 * handleError takes over failed results. Otherwise a count of "1" means success: the
		 * entity goes back with operation "edit" and the screen closes. The 10017 code set by
		 * requestEdit shows the name-exists toast and keeps the screen open. Any other reply shows
		 * the retry toast.
		 */
		protected void onEditResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (handleError(ProjectNewActivity.this.context, result)) {
				return;
			} else {
				if (result.containsKey("count") && "1".equals(result.get("count"))) {
					// The caller's own intent is reused as the result, so any extras it sent come
					// back along with entity and operation.
					Intent intent = ProjectNewActivity.this.getIntent();
					intent.putExtra("entity", newEntity);
					intent.putExtra("operation", "edit");
					ProjectNewActivity.this.setResult(RESULT_OK, intent);
					ProjectNewActivity.this.finish();
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.xiugaichenggong));
				} else if (result.containsKey("error_code") && "10017".equals(result.get("error_code"))) {
					ProjectNewActivity.this.setResult(RESULT_CANCELED);
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.project_name_already_exists));
				} else if (!result.containsKey("count") || !"1".equals(result.get("count"))) {
					ProjectNewActivity.this.setResult(RESULT_CANCELED);
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.xiugaishibaishaohouzhongshi));
				}
			}
		}
	}

	/** 删除文件夹任务 */
	class DeleteFolderTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return requestDelete((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onDeleteResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(ProjectNewActivity.this.context,
						ResourceUtil.getString(ProjectNewActivity.this.context, R.string.zhengzaishanchu));
				progressDialog.show();
			}
		}

		/**
		 * @param params
		 *            params[0]:是否同时删除任务（is_deleteTask）
		 */
		protected Map<String, String> requestDelete(String... params) {
			// 提交的数据
			Map<String, String> requestData = new HashMap<String, String>();
			requestData.put("t_folderID", newEntity.id);
			requestData.put("format", "json");
			// params[0] must be given by whoever runs the task. Here the parameters are placed in
			// the URL by buildUrl and the request body is null, unlike create and edit.
			requestData.put("is_deleteTask", params[0]);
			// 请求地址
			String url = ResourceUtil.buildUrl("/task/v2/deleteFolder", requestData);
			return ApiRequest.request(url, (Map<String, String>) null);
		}

		protected void onDeleteResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (handleError(ProjectNewActivity.this.context, result)) {
				return;
			} else {
				// Success is a count of "1". The entity goes back with operation "delete" so the
				// caller can drop it.
				if ((result.containsKey("count") && "1".equals(result.get("count")))) {
					Intent intent = ProjectNewActivity.this.getIntent();
					intent.putExtra("entity", newEntity);
					intent.putExtra("operation", "delete");
					ProjectNewActivity.this.setResult(RESULT_OK, intent);
					ProjectNewActivity.this.finish();
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.shanchuchenggong));
				} else {
					ProjectNewActivity.this.setResult(RESULT_CANCELED);
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.shanchushibaishaohouzhongshi));
				}
			}
		}
	}

	/** 创建文件夹 */
	class CreateFolderTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return requestCreate((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onCreateResult((Map<String, String>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(ProjectNewActivity.this.context,
						ResourceUtil.getString(ProjectNewActivity.this.context, R.string.zhengzaichuangjianqingshaohou));
				progressDialog.show();
			}
		}

		/**
		 * Checks the name with validateFolder and calls addFolder only when the reply has a count
		 * other than "1". A count of "1", or a reply with no count, is returned unchanged for
		 * onCreateResult to report. Color is always sent; principal and deadline are sent only
		 * when non-empty. Example: validation returns count "0", a principal is set and there is
		 * no deadline, so addFolder gets name, format, chargeUserID and color.
		 */
		protected Map<String, String> requestCreate(String... params) {
			Map<String, String> result = null;
			// 提交的数据
			Map<String, String> requestData = new HashMap<String, String>();
			// 名称，名称为必须项
			requestData.put("name", URLEncoder.encode(newEntity.name));
			requestData.put("format", "json");
			// 请求地址
			String url = ResourceUtil.buildUrl("/task/v2/validateFolder", null);
			result = ApiRequest.request(url, requestData);
			if (result.containsKey("count") && !"1".equals(result.get("count"))) {
				// 负责人字段
				if (newEntity.charge_user != null && newEntity.charge_user.id != null && newEntity.charge_user.id.length() > 0) {
					requestData.put("chargeUserID", newEntity.charge_user.id);
				}
				// 项目颜色
				requestData.put("color", String.valueOf(newEntity.color));
				// 截至日期
				if (newEntity.deadline != null && newEntity.deadline.length() > 0) {
					requestData.put("deadline", newEntity.deadline);
				}
				// 请求地址
				url = ResourceUtil.buildUrl("/task/v2/addFolder", null);
				result = ApiRequest.request(url, requestData);
				return result;
			} else {
				return result;
			}
		}

		/**
		 * A folderId in the reply marks success, and the id and the current user as creator are
		 * stored in newEntity before it is returned.
		 */
		protected void onCreateResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (handleError(ProjectNewActivity.this.context, result)) {
				return;
			} else {
				if (result.containsKey("folderId")) {
					newEntity.id = result.get("folderId");
					newEntity.create_user = AccountManager.getInstance().getCurrentUserId();
					Intent intent = ProjectNewActivity.this.getIntent();
					intent.putExtra("entity", newEntity);
					ProjectNewActivity.this.setResult(RESULT_OK, intent);
					ProjectNewActivity.this.finish();
				} else if (result.containsKey("error_code") && "10017".equals(result.get("error_code")) || "1".equals(result.get("count"))) {
					ProjectNewActivity.this.setResult(RESULT_CANCELED);
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.project_name_already_exists));
				} else if (!result.containsKey("folderId") || !result.containsKey("count")) {
					ProjectNewActivity.this.setResult(RESULT_CANCELED);
					DialogUtil.showToast(ProjectNewActivity.this.context,
							ResourceUtil.getString(ProjectNewActivity.this.context, R.string.chuangjianshibaishaohouzhongshi));
				}
			}
		}
	}
}
