/*
 * Shows a paged list of schedules the user has been invited to but has not confirmed. The list
 * supports pull-to-refresh and a "load more" footer. LoadScheduleTask fetches one page from
 * /calendar/invitedCalendars using the activity's pagesize and pageindex. Request type "1"
 * replaces the shared `list`, and "3" appends to it. The footer text, its clickability and the
 * empty-state view are all derived from how many items came back.
 */
package com.lorbedor.ac.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.callback.BaseInterface;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CalendarDetail;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnconfirmedScheduleActivity extends BaseActivity {
	/**
	 * Request-type codes passed as the single execute argument: "1" reloads from scratch and "3"
	 * appends the next page.
	 */
	protected static final String GetDataTypeRefresh = "1";
	protected static final String GetDataTypeNext = "3";
	DownRefreshListView unconfirmed_list;
	InvitedScheduleAdapter adapter;
	final List<CalendarDetail> list = new ArrayList<CalendarDetail>();
	int pagesize = 10; // 分页默认大小
	int pageindex = 1; // 分页默认从第一页开始
	private View footView;
	View progressBar;
	View nodata_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unconfirmed_schedule);
		findViews();
		// The first load runs as a refresh with the progress view shown.
		new LoadScheduleTask(true).execute(new String[] { GetDataTypeRefresh });
	}

	private void findViews() {
		this.findViewById(R.id.leftButton).setOnClickListener(this);
		unconfirmed_list = (DownRefreshListView) findViewById(R.id.schedule_unconfirmed_list);
		unconfirmed_list.setRefreshListener(new UnconfirmedRefresh(this));
		adapter = new InvitedScheduleAdapter(this, list, mBaseInterface);
		unconfirmed_list.setAdapter(adapter);
		footView = View.inflate(context, R.layout.listitem_button, null);
		TextView tv = (TextView) footView.findViewById(R.id.listview_button_TextView);
		tv.setText(R.string.load_more);
		tv.setClickable(true);
		tv.setOnClickListener(new LoadMoreClickListener(this));
		footView.setPadding(0, 0, 0, 0);
		// The footer is not selectable as a list item. It stays hidden until a refresh returns at
		// least one item.
		unconfirmed_list.addFooterView(footView, null, false);
		footView.setVisibility(View.GONE);
		progressBar = findViewById(R.id.home_progress);
		nodata_ll = findViewById(R.id.schedule_nodata_ll);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			this.finish();
			break;
		}
	}

	class LoadScheduleTask extends BaseAsyncTask {
		private String requestType = GetDataTypeRefresh;
		boolean showProgress = false;

		@Override
		protected Object doInBackground(Object... params) {
			return requestSchedules((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleLoadResult((AllResult) result);
		}

		public LoadScheduleTask() {
		}

		public LoadScheduleTask(boolean showProgress) {
			this.showProgress = showProgress;;
		}

		/**
		 * A single argument sets the request type; with any other count it stays a refresh. The
		 * page index is read from the activity field when the request runs, so it must be set
		 * before execute.
		 */
		protected AllResult requestSchedules(String... params) {
			if (params.length == 1) {
				requestType = params[0];
			}
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("pagesize", String.valueOf(pagesize));
			paramMap.put("pageindex", String.valueOf(pageindex));
			paramMap.put("format", "json");
			return ApiRequest.fetch(
					ResourceUtil.buildUrl("/calendar/invitedCalendars", paramMap), new InvitedCalendarsParser(this));
		}

		protected void handleLoadResult(AllResult result) {
			super.onPostExecute(result);
			if (!hasResultError(UnconfirmedScheduleActivity.this.context, result)) {
				if (GetDataTypeRefresh.equals(requestType)) { // type = 1刷新
					list.clear();
					if (result.list != null && result.list.size() > 0) {
						List objListItem = result.list; // 获取服务器端的日程列表
						list.addAll(objListItem);
					}
					unconfirmed_list.onRefreshComplete();
					// After a refresh, the list holds exactly the returned page. For example, 7
					// items with pagesize 10 shows "no more" and disables the footer, while 10
					// items shows "load more".
					if (list.size() > 0 && list.size() < pagesize) { // 如果每页显示的条数大于0并且小于pagesize
						TextView tv = (TextView) footView
								.findViewById(R.id.listview_button_TextView);
						tv.setText(R.string.no_more);
						tv.setClickable(false);
					} else if (list.size() >= pagesize) { // 如果每次显示的条数等于pagesize个
						TextView tv = (TextView) footView
								.findViewById(R.id.listview_button_TextView);
						tv.setText(R.string.load_more);
						tv.setClickable(true);
					}
					// An empty result shows the no-data view and hides the footer entirely.
					if (list.size() == 0) {
						nodata_ll.setVisibility(View.VISIBLE);
						footView.setVisibility(View.GONE);
					} else {
						nodata_ll.setVisibility(View.GONE);
						footView.setVisibility(View.VISIBLE);
					}

				} else if (GetDataTypeNext.equals(requestType)) {
					// When appending, the check uses the size of the returned batch, not the
					// total. For example, 4 new items mean the last page was reached.
					if (result.list != null) {

						if (result.list.size() > 0) {
							List objListItem = result.list; // 获取服务器端的日程列表
							list.addAll(objListItem);
						}
						if (result.list.size() < pagesize) { // 如果返回的条数小于pagesize
							TextView tv = (TextView) footView
									.findViewById(R.id.listview_button_TextView);
							tv.setText(R.string.no_more);
							tv.setClickable(false);
						} else { // 如果每次显示的条数等于pagesize个
							TextView tv = (TextView) footView
									.findViewById(R.id.listview_button_TextView);
							tv.setText(R.string.load_more);
							tv.setClickable(true);
						}
					} else {
						// A null list from the server leaves "load more" clickable so the user can
						// try again.
						TextView tv = (TextView) footView
								.findViewById(R.id.listview_button_TextView);
						tv.setText(R.string.load_more);
						tv.setClickable(true);
					}
				}

				adapter.notifyDataSetChanged();
			} else if (GetDataTypeRefresh.equals(requestType)) {
				unconfirmed_list.onRefreshComplete();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress bar is shown only for tasks built with showProgress true. It is also
			// stored as progressView on the base task.
			if (!isCancelled() && showProgress == true) { // 如果没有取消并且显示progressBar状态为true
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Field initializers run before onCreate, so this callback already exists when findViews hands
	 * it to the adapter.
	 */
	BaseInterface mBaseInterface = new InvitedListCallback(this);
}
