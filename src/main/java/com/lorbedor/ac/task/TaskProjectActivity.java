/*
 * Lets the user choose which project a task belongs to and, when the task already has an id, saves
 * that choice to the server. onCreate reads the TaskDetail from the intent and records its id and
 * current folder id. It then loads every project in the background into allData and a
 * ProjectAdapter. refreshContactList rebuilds the adapter over allData or over a title-prefix
 * subset of it. The complete button either saves the choice through UpdateProjectTask or, for a
 * task with no id, returns at once; both paths end in setResultAndFinish, which writes the chosen
 * folder into the TaskDetail and returns it with RESULT_OK.
 */
package com.lorbedor.ac.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.model.json.TaskProject;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.HashUtil;
import com.lorbedor.util.HttpUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改项目
 */
public class TaskProjectActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Holds every loaded project. It starts empty and is replaced with an empty list when the server
	 * returns none, so the search filter never meets null.
	 */
	List<TaskProject> allData = new ArrayList<TaskProject>();
	//选中的项目id
	String pro_id="";
	//任务ID
	String t_id="";

	EditText home_searchET;
	View global_search0close_ib;
	ListView listView;
	/**
	 * Replaced on every load and search. onClick compares its selectedId with pro_id to decide
	 * whether the user changed anything.
	 */
	ProjectAdapter projectAdapter;
	/**
	 * Holds the filtered subset while a search string is active, and is null while the list shows
	 * allData.
	 */
	List<TaskProject> temp;
	private TaskDetail taskDetail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_task_project_alter);
		// The caller must pass a TaskDetail under the key taskDetail, because the lines below read
		// it without a null check.
		taskDetail = (TaskDetail) getIntent().getSerializableExtra("taskDetail");
		if(!TextUtils.isEmpty(taskDetail.id)){
			t_id = taskDetail.id;
		}
		// A task with no folder leaves pro_id empty, so picking any project counts as a change.
		if(taskDetail.folder != null && !TextUtils.isEmpty(taskDetail.folder.id)){
			pro_id = taskDetail.folder.id;
		}
		initView();
		// No arguments are needed, because loadProjects builds the request URL itself.
		new LoadProjectsTask().execute(new String[0]);
	}
	
	private void initView(){
		home_searchET = (EditText)findViewById(R.id.global_search_et);
		home_searchET.addTextChangedListener( new SearchTextWatcher(this));
		global_search0close_ib = findViewById(R.id.global_search0close_ib);
		global_search0close_ib.setOnClickListener( new CloseSearchClickListener(this));
		
		ImageView leftButton = (ImageView)findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		TextView rightButton = (TextView)findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);
		rightButton.setText(ResourceUtil.getString(context, R.string.complete));
		TextView middleTitle = (TextView)findViewById(R.id.middleTitle);
		middleTitle.setText(ResourceUtil.getString(context, R.string.xiugaicongshuxiangmu));
		listView = (ListView)findViewById(R.id.task_member_listview);
		listView.setOnItemClickListener(new ProjectItemClickListener(this));
	}

    /**
     * An empty string restores the full list. Any other string shows only titles that start with
     * it, ignoring case: with titles Alpha and beta, the string B lists only beta. Each call
     * builds a fresh adapter seeded with pro_id.
     */
    final void refreshContactList(String str) {
        if (HashUtil.isEmpty(str)) {
        	temp = null;
        	projectAdapter = new ProjectAdapter(this, allData, pro_id);
    		listView.setAdapter(projectAdapter);
        } else {
        	temp = searchByString(str, allData);
        	projectAdapter = new ProjectAdapter(this, temp, pro_id);
    		listView.setAdapter(projectAdapter);
        }
    }

	private List<TaskProject> searchByString(String str, List<TaskProject> sourceList) {
        List<TaskProject> arraylist1 = new ArrayList<TaskProject>();
        for (int i = 0; i < sourceList.size(); i++)
            try {
                str = str.toLowerCase();
                
                // A project whose title cannot be read throws here; the exception is printed and
                // that project is skipped, so the search still finishes.
                if (sourceList.get(i).title.toLowerCase().startsWith(str)) {
                	arraylist1.add(sourceList.get(i));
                }
                
            } catch (Exception exception1) {
               exception1.printStackTrace();
            }
        return arraylist1;
    }

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			// Nothing happens unless the selection differs from the task's original project. A
			// task with an id is saved on the server first, while a task without one only gets the
			// edited TaskDetail returned.
			if(projectAdapter != null && !pro_id.equals(projectAdapter.selectedId) && !TextUtils.isEmpty(t_id)){
				new UpdateProjectTask().execute(new String[]{t_id,projectAdapter.selectedId});
			}else if(projectAdapter != null && !pro_id.equals(projectAdapter.selectedId) && TextUtils.isEmpty(t_id)){
				setResultAndFinish();
			}
			break;
		default:
			break;
		}
	}

	private void setResultAndFinish(){
		Intent intent = new Intent();
		String name = "";
		// dataList is the adapter's current list, which after a search is the filtered subset. The
		// loop runs to the end, so the last project whose guid matches selectedId supplies the
		// name; with no match the name stays empty.
		for(int i=0; i<projectAdapter.dataList.size(); i++){
			name = projectAdapter.selectedId.equals(projectAdapter.dataList.get(i).guid)?projectAdapter.dataList.get(i).title:name;
		}
		// A task without a folder gets a new Folder so the id and name have somewhere to go.
		if(taskDetail.folder == null){
			taskDetail.folder = new TaskDetail.Folder();
		}
		taskDetail.folder.id = projectAdapter.selectedId;
		taskDetail.folder.name = name;
		intent.putExtra("taskDetail", taskDetail);
		TaskProjectActivity.this.setResult(RESULT_OK, intent);
		finish();
	}

	class LoadProjectsTask extends BaseAsyncTask {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(TaskProjectActivity.this,ResourceUtil.getString(
						context, R.string.zhengzaijiazaiqingshaohou));
				progressDialog.show();
			}
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			return loadProjects((String[]) params);
		}
		
		@SuppressWarnings("unchecked")
		protected AllResult loadProjects(String... args){
			return (AllResult) ApiRequest.requestResult(ResourceUtil.buildQueryUrl("/task/project", null),
					new ProjectsResultCallback(this));
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onProjectsLoaded((AllResult) result);
		}
		
		protected void onProjectsLoaded(AllResult result){
			super.onPostExecute(result);
			// When handleError reports a problem, the previous list and adapter stay in place.
			if (handleError(context, result)) {
				return;
			}
			if(null != result.list&& result.list.size() != 0){
				allData = result.list;
			}else{
				allData = new ArrayList<TaskProject>();
			}
			projectAdapter = new ProjectAdapter(TaskProjectActivity.this, allData, pro_id);
			listView.setAdapter(projectAdapter);
		}
	}
	
	class UpdateProjectTask extends BaseAsyncTask {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(TaskProjectActivity.this, ResourceUtil.getString(
						context, R.string.zhengzaibaocunqingshaohou));
				progressDialog.show();
			}
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			return saveProjectOfTask((String[]) params);
		}
		
		/**
		 * args[0] is the task id and args[1] is the chosen project id. An empty project id is left
		 * out, so the request then carries only t_id.
		 */
		protected String saveProjectOfTask(String... args){
			Map<String, String> map = new HashMap<String, String>();
			map.put("t_id", args[0]);
			if(!TextUtils.isEmpty(args[1])){
				map.put("p_id", args[1]);
			}
			String Url = ResourceUtil.buildUrl("/task/edit_project", map);
			String result = HttpUtil.request(Url, (String)null, (String)null);
			LogUtil.debug("修改项目结果————"+Url+"___"+result);
			return result;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onTaskProjectSaved((String) result);
		}
		
		protected void onTaskProjectSaved(String result){
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			// The save counts as successful only when the reply is non-empty and does not contain
			// the text error. Only then does the activity return the edited task.
			if(!TextUtils.isEmpty(result)&&!result.contains("error")){
				setResultAndFinish();
			}else{
				DialogUtil.showToast(TaskProjectActivity.this, ResourceUtil.getString(
						context, R.string.baocunshibaishaohouzhongshi));
			}
			
		}
	}
	
	/**
	 * Creates a project named args[0] on the server. On success it appends the project to the
	 * adapter's list and selects it.
	 */
	class CreateProjectTask extends BaseAsyncTask {
		String p_name;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!this.isCancelled()) {
				progressDialog = DialogUtil.createProgressDialog(TaskProjectActivity.this, ResourceUtil.getString(
						context, R.string.zhengzaichuangjianqingshaohou));
				progressDialog.show();
			}
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			return createProject((String[]) params);
		}
		
		protected String createProject(String... args){
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", args[0]);
			// Kept for onProjectCreated, which titles the new entry with it because the reply is
			// only scanned for the id.
			p_name = args[0];
			String Url = ResourceUtil.buildUrl("/task/add_project", map);
			String result = HttpUtil.request(Url, (String)null, (String)null);
			LogUtil.debug("创建项目结果————"+result);
			return result;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onProjectCreated((String) result);
		}
		
		protected void onProjectCreated(String result){
			super.onPostExecute(result);
			if (handleError(context, result)) {
				return;
			}
			if(!TextUtils.isEmpty(result)&&!result.contains("error")){
				// The new id is the text between the first <project> and </project> tags: a reply
				// containing <project>42</project> gives guid 42. With no match the guid stays
				// empty.
				Pattern pattern = Pattern.compile("<project>.*?</project>");
				Matcher matcher = pattern.matcher(result);
				TaskProject bean = new TaskProject();
				bean.guid = "";
				if (matcher.find()) {
					bean.guid = result.substring(matcher.start()+"<project>".length(), matcher.end()-"</project>".length());
				}
				bean.title = p_name;
				projectAdapter.dataList.add(bean);
				// Selecting the new guid means the complete button will treat the new project as
				// the user's choice.
				projectAdapter.selectedId = bean.guid;
				projectAdapter.notifyDataSetChanged();
			}else{
				DialogUtil.showToast(TaskProjectActivity.this, ResourceUtil.getString(
						context, R.string.chuangjianshibaishaohouzhongshi));
			}
			
		}
	}
}
