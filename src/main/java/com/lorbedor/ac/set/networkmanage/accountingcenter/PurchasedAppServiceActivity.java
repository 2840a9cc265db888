/*
 * Shows a paged list of purchased app services with pull-to-refresh and a "load more" footer. Each
 * AppListLoadTask moves the shared pageIndex when it is constructed and fetches that page over
 * GET_SSL, 10 items at a time. On the UI thread it then appends or replaces items in the list the
 * adapter reads. A failed or empty reply restores the page index saved at construction. A short
 * page hides the footer because it marks the last page.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AppForPurchase;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;
import com.lorbedor.view.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchasedAppServiceActivity extends BaseActivity implements RefreshListener{
	
	DownRefreshListView app_list_lv;
	
	AppForPurchaseAdapter adapter;
	
	View footView;
	
	View progressBar;
	
	/**
	 * One-based number of the most recently requested page. Task constructors change it, not the
	 * background work.
	 */
	int pageIndex = 1;
	
	 /**
	  * The same list instance the adapter displays; tasks change it in place and then notify the
	  * adapter.
	  */
	 final List<AppForPurchase> list = new ArrayList<AppForPurchase>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchased_app_service);
		
		initView();
		new AppListLoadTask(AppListLoadTask.TYPE_REFRESH).execute(new String[0]);
	}

	private void initView() {
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		
		TextView global_title0middle_tv = (TextView)findViewById(R.id.global_title0middle_tv);
		global_title0middle_tv.setVisibility(View.VISIBLE);
		global_title0middle_tv.setText(R.string.yigoumaideyingyongfuwu);
		
		progressBar = findViewById(R.id.app_progress_in);
		
		app_list_lv = (DownRefreshListView)findViewById(R.id.app_list_lv);
		app_list_lv.setRefreshListener(this);
		adapter = new AppForPurchaseAdapter(context, list);
		app_list_lv.setAdapter(adapter);
		app_list_lv.setOnItemClickListener(new AppItemClickListener(this));
		
		// The footer holds the load-more button, whose clicks go to LoadMoreClickListener. It
		// starts hidden and is added as non-selectable.
		footView = context.getLayoutInflater().inflate(R.layout.listitem_button2, null);
		TextView listview_button_TextView = (TextView)footView.findViewById(R.id.listview_button_TextView);
		listview_button_TextView.setText(ResourceUtil.getString(context, R.string.load_more));
		listview_button_TextView.setOnClickListener(new LoadMoreClickListener(this));
		footView.setVisibility(View.GONE);
		app_list_lv.addFooterView(footView, null, false);
	}
	
	class AppListLoadTask extends BaseAsyncTask{
		
		public static final int TYPE_REFRESH = 1;
		public static final int TYPE_LOAD_MORE = 2;
		
		int loadType = TYPE_REFRESH;
		
		/**
		 * The page index as it was before this task moved it, kept so a failed load can undo the
		 * move.
		 */
		int prevPageIndex;
		
		@Override
		protected Object doInBackground(Object[] params) {
			return loadAppList((String[]) params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			showAppList((AllResult<AppForPurchase>) result);
		}
		
		// a refresh restarts at the first page, anything else advances one page
		AppListLoadTask(int type){
			loadType = type;
			// For example, at page 2 a load-more task sets pageIndex to 3. If it fails,
			// showAppList puts it back to 2.
			prevPageIndex = pageIndex;
			if(type == TYPE_REFRESH){
				pageIndex = 1;
			} else {
				pageIndex++;
			}
		}
		
		protected AllResult<AppForPurchase> loadAppList(String ... loadType){
			Map<String,String>  params = new HashMap<String,String> ();
			params.put("access_token", AccountManager.getInstance((Context) context).getAccessToken());
			params.put("format", "json");
			// This page size must match the 10 used in showAppList to detect the last page.
			params.put("pageSize", "10");
			params.put("pageIndex", "" + pageIndex);
			String url = ResourceUtil.buildUrl("/mdprivate/appbilling/getAppList", null);
			return ApiDataUtil.getAllResult(new ApiDataUtilParams<AppForPurchase>
			(url, params, "GET_SSL", callback, true, new AppListCallback(this)));
		}
		
		protected void showAppList(AllResult<AppForPurchase> result){
			super.onPostExecute(result);
			// Only a refresh task ends the pull-to-refresh indicator.
			if(loadType == AppListLoadTask.TYPE_REFRESH) app_list_lv.onRefreshComplete();
			// on failure the page index goes back to its value before this task
			if(isResultError(context, result)){
				pageIndex = prevPageIndex;
				return;
			}
			if(result.list == null){
				pageIndex = prevPageIndex;
				return;
			}
			List<AppForPurchase> tempList = result.list;
			if(loadType == AppListLoadTask.TYPE_REFRESH){
				list.clear();
				// A refresh re-adds the footer if an earlier short page removed it; the count
				// check prevents adding it twice.
				if(app_list_lv.getFooterViewsCount() == 0) app_list_lv.addFooterView(footView);
			}
			// A page with fewer than 10 items is the last one. For example, 7 items removes the
			// footer, while 10 items keeps it visible for another load.
			if(result.list.size() < 10){
				footView.setVisibility(View.GONE);
				app_list_lv.removeFooterView(footView);
			} else {
				footView.setVisibility(View.VISIBLE);
			}
			list.addAll(tempList);
			adapter.notifyDataSetChanged();
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// Registers the bar as the task's progress view before showing it.
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		};
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0left_iv:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		new AppListLoadTask(AppListLoadTask.TYPE_REFRESH).execute(new String[0]);
	}

}
