/*
 * Searches for tasks by keyword, relative to the TaskDetail passed under "taskDetail", and lists
 * the matches. findViews sets up the title bar and search box, schedules a SearchInputTimerTask
 * 100 ms later, and connects the list view to a ParentTaskAdapter over the shared list field, with
 * item clicks going to ParentTaskItemClickListener. The search button starts SearchTasksTask,
 * which sends the task id and keywords to the server. Back on the UI thread, it replaces the list
 * contents in place and reveals the list.
 */
package com.lorbedor.ac.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Task;
import com.lorbedor.model.json.TaskDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class SearchParentTaskActivity extends BaseActivity{
	private ImageView global_title0left_iv;
	private TextView global_title0middle_tv;
	private ImageView global_title0right_iv;
	private RadioGroup global_title0radiogroup_rg;
	private View global_search0ok_btn;
	private View global_search0close_ib;
	EditText global_search_et;
	ListView task_searchparent_lv;
	ParentTaskAdapter adapter;
	private TaskDetail taskDetail;
	private View home_progress;
	/**
	 * The adapter holds this same instance, so results are swapped in with clear and addAll rather
	 * than by assigning a new list.
	 */
	final List<Task> list = new ArrayList<Task>();
	
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.task_searchparenttask);
		// Its id is sent with every search, so callers must supply this extra.
		taskDetail=(TaskDetail) getIntent().getSerializableExtra("taskDetail");
		findViews();
	}
	private void findViews(){
		global_title0radiogroup_rg=(RadioGroup)findViewById(R.id.global_title0radiogroup_rg);
		global_title0radiogroup_rg.setVisibility(View.GONE);
		
		global_title0right_iv=(ImageView)findViewById(R.id.global_title0right_iv);
		global_title0right_iv.setVisibility(View.GONE);
		
		global_title0left_iv = (ImageView) findViewById(R.id.global_title0left_iv);
		global_title0left_iv.setOnClickListener(this);
		
		global_title0middle_tv=(TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setText(ResourceUtil.getString(context,R.string.sousuomurenwu));
		global_title0middle_tv.setVisibility(View.VISIBLE);
		global_search0ok_btn=findViewById(R.id.global_search0ok_btn);
		global_search0close_ib=findViewById(R.id.global_search0close_ib);
		global_search0ok_btn.setVisibility(View.VISIBLE);
		global_search0ok_btn.setOnClickListener(this);
		global_search0close_ib.setVisibility(View.GONE);
		
		global_search_et = (EditText) findViewById(R.id.global_search_et);
		home_progress = findViewById(R.id.home_progress);
		
		// java.util.Timer runs the task once on its own background thread, 100 ms after setup.
		new Timer().schedule(new SearchInputTimerTask(this), 100L);
		
		task_searchparent_lv=(ListView)findViewById(R.id.task_searchparent_lv);
		// Stays invisible until the first search that returns a list.
		task_searchparent_lv.setVisibility(View.INVISIBLE);
		adapter = new ParentTaskAdapter(context,list);
		task_searchparent_lv.setAdapter(adapter);
		task_searchparent_lv.setOnItemClickListener(new ParentTaskItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.global_title0left_iv:
			finish();
			break;
		case R.id.global_search0ok_btn: //搜索任务按钮
			// Empty keywords start no request.
			if(!TextUtils.isEmpty(global_search_et.getText().toString()))
				new SearchTasksTask(global_search_et.getText().toString()).execute(new String[0]);
			break;
		}
	}
	
	class SearchTasksTask extends BaseAsyncTask {
		private String keywords;

		public SearchTasksTask(String keywords) {
			this.keywords = keywords;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// Hands the progress view to the base task and shows it while the search runs.
				progressView = home_progress;
				home_progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object[] paramArrayOfParams) {
			return searchTasks((String[]) paramArrayOfParams);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showSearchResult((AllResult) obj);
		}

		/**
		 * Sends the task id, the keywords and format=json, and leaves parsing of the response to
		 * SearchResultHandler.
		 */
		protected AllResult searchTasks(String... strs) {
			Map<String, String> p = new HashMap<String, String>();
			p.put("t_id", taskDetail.id);
			p.put("keywords", keywords);
			p.put("format", "json");

			String mUrl = ResourceUtil.buildUrl("/task/v2/getTasksByKeywordsAndID", p);
			
			return ApiRequest.request(mUrl, new SearchResultHandler(this));
		}

		/**
		 * handleError gets the result first. After that, a non-null list replaces the previous
		 * results, while a null list keeps the old ones on screen and shows a failure toast.
		 */
		protected void showSearchResult(AllResult result) {
			super.onPostExecute(result);
			if (handleError(context, result))
				return;
			
			if (result.list != null) {
				list.clear();
				list.addAll(result.list);
				adapter.notifyDataSetChanged();
				task_searchparent_lv.setVisibility(View.VISIBLE);
			}else{
				DialogUtil.showToast(context, R.string.search_failed);
			}
		}
	}
	
}
