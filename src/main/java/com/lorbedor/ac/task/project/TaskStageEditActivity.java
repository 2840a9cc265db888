/*
 * Lets the user reorder and delete a folder's task stages in a drag-and-drop list, then hands the
 * confirmed stage list back to the caller as the "list" extra with RESULT_OK. The stages arrive in
 * the "stageList" extra and are copied into `list`; StageAdapter edits its own working copy, and
 * the right button commits that copy. Type 1 commits it straight into `list`; type 2 first sends
 * the order through SaveStagesTask and commits only when the server reports success. In type 2,
 * deletes go through DeleteStageTask, which asks the server whether the stage still holds tasks
 * and, if it does, opens TaskStageActivity instead of deleting.
 */
package com.lorbedor.ac.task.project;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.TaskStage;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DragListView;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务阶段拖拽编辑
 *
 */
public class TaskStageEditActivity extends BaseActivity
{
	/**
	 * The drag-and-drop list view, bound to StageAdapter in initView.
	 */
	DragListView<TaskStage> lv_edit;
	/**
	 * The confirmed stage list that finishWithResult returns; the adapter reorders only its own
	 * copy, but deletes and renames also write into this list.
	 */
	final List<TaskStage> list = new ArrayList<TaskStage>();
	StageAdapter adapter;
	/**
	 * Editing mode from the "type" extra, defaulting to 1; StageAdapter receives it as `mode` and
	 * uses the same values.
	 */
	int type;
	/**
	 * Folder ID sent as t_folderID with every server request made here.
	 */
	String folderID;
	
	/**
	 * Reads the mode, folder and optional stage list before initView, because the adapter copies
	 * `list` when it is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_stage_edit);

		//1：只在本地修改，2：提交到服务器
		type = getIntent().getIntExtra("type", 1);
		folderID = getIntent().getStringExtra("folderID");
		
		list.clear();
		if(getIntent().getExtras().containsKey("stageList")) {
			// Unchecked cast of the serialized extra; a null value leaves `list` empty, and so
			// does a missing "stageList" key.
			List<TaskStage> list2 = (List<TaskStage>)getIntent().getSerializableExtra("stageList");
			if(list2 != null) list.addAll(list2);
		}
		
		initView();
	}
	
	private void initView()
	{
		lv_edit = (DragListView) findViewById(R.id.taskstage_lv_edit);
		adapter = new StageAdapter(context, list, type);
		lv_edit.setAdapter(adapter);
		// StageItemClickListener gets this activity as its argument; the delete icon in each row
		// has its own StageClickListener set in getView.
		lv_edit.setOnItemClickListener(new StageItemClickListener(this));
	
		findViewById(R.id.rightButton).setOnClickListener(this);
		findViewById(R.id.leftButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.leftButton:
			finishWithResult();
			break;
		// Type 1 makes the dragged order the confirmed one at once; type 2 sends the adapter's
		// current order and leaves `list` unchanged until SaveStagesTask succeeds.
		case R.id.rightButton:
			if (type == 1) {
				list.clear();
				list.addAll(adapter.getStages());
				adapter.notifyDataSetChanged();
			}
			else if (type == 2) {
				//save
				new SaveStagesTask(context).execute((Object[]) new String[]{folderID});
			}
			break;
		}
	}
	
	/**
	 * Reuses the launching intent, so the result also carries the original extras next to the new
	 * "list" extra.
	 */
	private void finishWithResult() {
		Intent data = getIntent();
		data.putExtra("list", (Serializable) list);
		setResult(RESULT_OK, data);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In type 1, back finishes without setting a result; only in type 2 does back return the
		// list as the left button does.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (type == 1)
				finish();
			else if (type == 2)
				finishWithResult();
		}
		// Runs for every key, back included, after the branch above.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the request code DeleteStageTask uses when it opens TaskStageActivity for a stage
		// that still has tasks.
		if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				TaskStage moveToStage = (TaskStage)data.getSerializableExtra("taskStage");
			}
		}
	}
	
	/**
	 * Adapter over a working copy of the stages; the ReorderAdapter hooks delegate to removeStage,
	 * insertStage and getStage, and getHandleId names the drag icon as the handle.
	 */
	public class StageAdapter extends BaseAdapter implements DragListView.ReorderAdapter
	{
		int mode;
		Context context;
		LayoutInflater inflater;
		Resources resources;
		List<TaskStage> stages;
		TaskStage currentStage;
		StageViewHolder holder;

		@Override
		public int getCount()
		{
			return stages.size();
		}

		@Override
		public Object getItem(int position)
		{
			return stages.get(position);
		}

		/**
		 * The ID is the row position, so a row's ID changes after each reorder.
		 */
		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Copies `list` rather than sharing it. Drag and drop changes only `stages`, and `list`
		 * keeps the last confirmed order that finishWithResult hands back.
		 */
		public StageAdapter(Context context, List<TaskStage> list, int mode) {
			super();
			this.context = context;
			stages = new ArrayList<TaskStage>();
			stages.addAll(list);
			this.mode = mode;
			inflater = LayoutInflater.from(context);
			resources = context.getResources();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Only one holder field is shared, so it always refers to the row currently being
			// bound.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_taskstage_edit, null);

				holder = new StageViewHolder(convertView);
				convertView.setTag(holder);
			}
			else {
				holder = (StageViewHolder) convertView.getTag();
			}
			
			currentStage = stages.get(position);
			// Rows whose stageID is "-2" show no drag or delete icon; removeStage and insertStage
			// use a "-2" stage in place of null.
			if ("-2".equals(currentStage.stageID)) {
				holder.deleteView.setVisibility(View.INVISIBLE);
				holder.dragView.setVisibility(View.INVISIBLE);
			}
			else	 {
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.dragView.setVisibility(View.VISIBLE);
			}
			
			holder.nameView.setText(currentStage.stageName);
			// A new listener is built on each bind, so the icon acts on the stage now shown in the
			// recycled row.
			holder.deleteView.setOnClickListener(new StageClickListener(context, currentStage));

			convertView.findViewById(R.id.listitem_view_divider).setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.drawable.listview_bg_white0gray);
			
			return convertView;
		}

		@Override
		public void removeItem(Object item)
		{
			removeStage((TaskStage)item);
		}

		@Override
		public Object getItemAt(int i)
		{
			return getStage(i);
		}

		@Override
		public void insertItem(Object item, int position)
		{
			insertStage((TaskStage)item, position);
		}

		public List<TaskStage> getStages() {
			return stages;
		}
		
		public void removeStage(TaskStage stage) {
			// A null item is replaced with a "-2" stage, so remove drops the first entry that
			// equals it under TaskStage's equals.
			if (stage == null)
				stage = new TaskStage("-2", "");

			stages.remove(stage);
			notifyDataSetChanged();
		}
		
		/**
		 * Inserting at i shifts later rows down, for example inserting at 1 into [A, B] gives [A,
		 * new, B]; i must lie between 0 and the size.
		 */
		public void insertStage(TaskStage stage, int i) {
            if (stage == null)
                stage = new TaskStage("-2", "");

            stages.add(i, stage);
			notifyDataSetChanged();
		}
		
		public TaskStage getStage(int position) {
			return stages.get(position);
		}
		
		class StageViewHolder
		{
			TextView nameView;
			ImageView dragView;
			ImageView deleteView;
			
			public StageViewHolder(View v)
			{
				nameView = (TextView) v.findViewById(R.id.listitem0stageedit_tv_name);
				dragView = (ImageView) v.findViewById(R.id.listitem0stageedit_ibtn_drag);
				deleteView = (ImageView) v.findViewById(R.id.listitem0stageedit_ibtn_delete);
			}
		}
		
		class StageClickListener implements View.OnClickListener {
			Context context;
			TaskStage stage;
			
			StageClickListener(Context context, TaskStage stage) {
				this.context = context;
				this.stage = stage;
			}
			
			@Override
			public void onClick(View v) {
				// Mode 1 deletes from both the working copy and `list` at once, so a local delete
				// is already confirmed without pressing the right button.
				if (mode == 1) {
					StageAdapter.this.stages.remove(stage);
					list.remove(stage);
					StageAdapter.this.notifyDataSetChanged();
				}
				else if (mode == 2) {
					// Only two values are passed, so DeleteStageTask.delete takes its validation
					// branch.
					new DeleteStageTask(context, stage).execute((Object[]) new String[]{folderID, stage.stageID});
				}
			}
		};

		@Override
		public int getHandleId()
		{
			return R.id.listitem0stageedit_ibtn_drag;
		}
	}
	
	/**
	 * Background delete of one stage; handleResult acts on the errorCode that delete sets.
	 */
	class DeleteStageTask extends BaseAsyncTask{
		Context context;
		TaskStage stage;
		DeleteStageTask(Context context, TaskStage stage) {
			this.context = context;
			this.stage = stage;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context,R.string.zhengzaibaocunqingshaohou));
				progressDialog.show();
			}
		}

        @Override
        protected Object doInBackground(Object[] objects )
        {
            return this.delete((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o )
        {
            this.handleResult((AllResult<TaskStage>)o);
        }

        /**
         * paras are folderID, stageID and an optional new stage ID; the result's errorCode is "1"
         * for deleted, "0" for failed and "-1" when the stage still has tasks.
         */
        protected AllResult<TaskStage> delete(String...paras) {
			Map<String, String> params = new HashMap<>();
			params.put("format", "json");
			params.put("t_folderID", paras[0]);
			params.put("t_sid", paras[1]);
			
			AllResult<TaskStage> r = new AllResult<TaskStage>();

			//手动新建的，先验证一下(有新分组)
			Map<String, String> resultMap = new HashMap<>();
			// With a non-empty third value, newSid is sent with the delete and the task check is
			// skipped by marking isHas as "0".
			if (paras.length >= 3 && !TextUtils.isEmpty(paras[2])) {
				params.put("newSid", paras[2]);
				resultMap.put("isHas", "0");
			}
			else {
				String url = ResourceUtil.buildApiUrl("/task/validateStageHasTask", null);
				ApiDataUtilParams p = new ApiDataUtilParams(url, params, "GET_SSL", requestHandler);
				resultMap = ApiDataUtil.requestMap(p);
			}
			
			// isHas "1" means the stage still holds tasks; the "stages" value is parsed into
			// r.list, and a parse error leaves the list unset while errorCode is still "-1".
			if (resultMap != null && "1".equals(resultMap.get("isHas"))) {
				try {
					r.list = JsonListParser.parseList(resultMap.get("stages"), new StageListType(this));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				r.errorCode = "-1";
			}
			else {
				//先执行删除阶段
				String deleteUrl = ResourceUtil.buildApiUrl("/task/delMoveFolderStage", null);
				ApiDataUtilParams p = new ApiDataUtilParams(deleteUrl, params, "GET_SSL", requestHandler);
				Map<String, String> deleteResult = ApiDataUtil.requestMap(p);
				// A null response, a missing count, or any count other than "1" is reported as
				// failure "0".
				if (deleteResult != null && deleteResult.containsKey("count")) {
					if ("1".equals(deleteResult.get("count")))
						r.errorCode = "1";
					else r.errorCode = "0";
				}
				else r.errorCode = "0";
			}
			return r;
		}
		
		/**
		 * On "1" the stage is removed from both `list` and the working copy; on "-1" the returned
		 * stages are passed to TaskStageActivity with typeStage 4.
		 */
		protected void handleResult(AllResult<TaskStage> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if ("1".equals(result.errorCode)) {//删除成功
					TaskStageEditActivity.this.list.remove(stage);
					adapter.removeStage(stage);
					DialogUtil.showToast(context, R.string.shanchuchenggong);
				}
				else if ("0".equals(result.errorCode)) {//删除失败
					DialogUtil.showToast(context, R.string.shanchushibaishaohouzhongshi);
				}
				else if ("-1".equals(result.errorCode)) {//有任务，弹出分支创建界面
					Intent intent = new Intent(context, TaskStageActivity.class);
					intent.putExtra("typeStage", 4);
					intent.putExtra("stageList", (Serializable) result.list);
					startActivityForResult(intent, 101);
				}
			}
		}
	}
	
	/**
	 * Renames one stage on the server; handleResult writes the new name locally only when the
	 * response count is "1".
	 */
	class RenameStageTask extends BaseAsyncTask{
		Context context;
		TaskStage stage;
		private String newName;
		
		RenameStageTask(Context context, TaskStage stage) {
			this.context = context;
			this.stage = stage;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context,R.string.zhengzaibaocunqingshaohou));
				progressDialog.show();
			}
		}

        @Override
        protected Object doInBackground(Object[] objects )
        {
            return this.rename((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o )
        {
            this.handleResult((Map<String, String>)o);
        }

        /**
         * paras are folderID, new name and stageID in that order.
         */
        protected Map<String, String> rename(String...paras) {
			Map<String, String> params = new HashMap<>();
			params.put("format", "json");
			params.put("t_folderID", paras[0]);
			params.put("stageName", URLEncoder.encode(paras[1]));
			// The plain, unencoded name is kept so handleResult can show it after success.
			newName = paras[1];
			params.put("t_sid", paras[2]);
			String url = ResourceUtil.buildApiUrl("/task/editStageName", null);
			
			ApiDataUtilParams p = new ApiDataUtilParams(url, params, "GET_SSL", requestHandler);
			return ApiDataUtil.requestMap(p);
		}
		
		protected void handleResult(Map<String, String> result) {
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")) {
					if ("1".equals(result.get("count"))) {
						stage.stageName = newName;
						adapter.notifyDataSetChanged();
						
						// The adapter's stage is updated above; the entry in `list` that equals it
						// is found by indexOf and updated too, and nothing changes there if none
						// matches.
						int index = list.indexOf(stage);
						if (index >= 0) {
							list.get(index).stageName = newName;
						}
						
						DialogUtil.showToast(context, R.string.save_success);
					}
					else
						DialogUtil.showToast(context, R.string.save_failed);
				}
				else {
					DialogUtil.showToast(context, R.string.save_failed);
				}
			}
		}
	}
	
	/**
	 * Sends the working copy's order for the folder; on count "1" handleResult makes that order
	 * the confirmed `list`.
	 */
	class SaveStagesTask extends BaseAsyncTask
	{
		Context context;
		
		SaveStagesTask(Context context) {
			this.context = context;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if(!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(context, ResourceUtil.getString(context,R.string.zhengzaibaocunqingshaohou));
				progressDialog.show();
			}
		}

        @Override
        protected Object doInBackground(Object[] objects )
        {
            return this.save((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o )
        {
            this.handleResult((Map<String, String>)o);
        }

        protected Map<String, String> save(String...paras) {
			Map<String, String> params = new HashMap<>();
			params.put("format", "json");
			params.put("t_folderID", paras[0]);
			
			// Each stage becomes {"stageID": id} in adapter order, so stages A then B give
			// [{"stageID":"A"},{"stageID":"B"}].
			JSONArray arr = new JSONArray();
			try {
				for (TaskStage s : adapter.getStages()) {
					JSONObject obj = new JSONObject();
					obj.put("stageID", s.stageID);
					arr.put(obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With no stages, newstages is left out and only format and t_folderID are sent.
			if (arr.length() > 0) {
				params.put("newstages", arr.toString());
			}
			
			String url = ResourceUtil.buildApiUrl("/task/editFolderStage", null);
			ApiDataUtilParams p = new ApiDataUtilParams(url, params, "GET_SSL", requestHandler);
			return ApiDataUtil.requestMap(p);
		}
		
		protected void handleResult(Map<String, String> result) {
			
			super.onPostExecute(result);
			if (!checkError(context, result)) {
				if (result != null && result.containsKey("count")) {
					if ("1".equals(result.get("count"))) {
						// After the server accepts the order, it becomes the confirmed `list` that
						// finishWithResult returns.
						list.clear();
						list.addAll(adapter.getStages());
						adapter.notifyDataSetChanged();
							
						DialogUtil.showToast(context, R.string.save_success);
					}
					else
						DialogUtil.showToast(context, R.string.save_failed);
				}
				else {
					DialogUtil.showToast(context, R.string.save_failed);
				}
			}
		}
	}

}
