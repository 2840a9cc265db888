/*
 * Fetches the common tag list from the server and shows it in a list. onCreate sets the layout,
 * wires the views and starts TagLoadTask. That task's background step requests
 * /passport/get_commonCategory parsed as Tags, and its post step fills a TagAdapter. The left
 * button closes the screen and the right one is hidden.
 */
package com.lorbedor.ac.trends;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Tags;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

public class TagListActivity extends BaseActivity {
	private ListView list;
	private TagAdapter memberAdapter;
	private View progressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_task_member_alter);
		initView();
		// An empty String[] is passed so that the cast to String[] in doInBackground holds.
		new TagLoadTask().execute(new String[0]);
	}

	private void initView() {
		ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		TextView rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(ResourceUtil.getString(context, R.string.changyongbiaoqian));
		list = (ListView) findViewById(R.id.task_member_listview);
		// Item taps go to a TagItemClickListener bound to this activity.
		list.setOnItemClickListener(new TagItemClickListener(this));
		progressBar = findViewById(R.id.home_progress);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			TagListActivity.this.finish();
			break;

		default:
			break;
		}
	}

	class TagLoadTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return loadTags((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showTags((AllResult) result);
		}

		protected AllResult loadTags(String... params) {
			// The URL is built with no extra parameters and is logged before the request.
			String url = ResourceUtil.buildUrl("/passport/get_commonCategory", null);

			LogUtil.warn(url);
			return ApiRequest.request(url, Tags.class);
		}

		protected void showTags(AllResult result) {
			// Base post-processing runs first, and a result that handleError treats as an error
			// stops here.
			super.onPostExecute(result);
			if (handleError(TagListActivity.this.context, result)) {
				return;
			}
			// With no object, the bar is hidden and no adapter is set.
			if (result.object == null) {
				progressBar.setVisibility(View.GONE);
			} else {
				Tags t = (Tags) result.object;

				LogUtil.warn("sdsf__" + t.getTotalPageSize());
				memberAdapter = new TagAdapter(TagListActivity.this.appli, t.getTags(), list);
				list.setAdapter(memberAdapter);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				// The bar is handed to the base task as progressView before it is shown.
				progressView = progressBar;
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
}
