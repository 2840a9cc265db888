/*
 * Lists the news returned by /passport/get_news. onCreate builds the list and an adapter over the
 * news field, then starts an InboxListTask that reads the "news" entries while the progress view
 * shows. When that task calls onLoaded, the list contents are replaced and the empty label appears
 * if nothing came. A tap passes the entry's url and subject to WebView_Trends through its static
 * fields, then starts that screen.
 */
package com.lorbedor.ac.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.trends.WebView_Trends;
import com.lorbedor.model.json.MDNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The product news, newest first; a tap opens the news page in the browser screen.
 */
public class MDNewsActivity extends BaseActivity implements InboxListTask.Callback<MDNews>, AdapterView.OnItemClickListener {

	/**
	 * onLoaded refills this list in place and never replaces it, so the adapter keeps reading the
	 * same object.
	 */
	private final List<MDNews> news = new ArrayList<MDNews>();
	private BaseAdapter adapter;
	private TextView empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gen1_list);
		((TextView) findViewById(R.id.middleTitle)).setText(R.string.gen1_news);
		findViewById(R.id.leftButton).setOnClickListener(this);
		empty = (TextView) findViewById(R.id.gen1_empty);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return news.size();
			}

			@Override
			public MDNews getItem(int position) {
				return news.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView : View.inflate(MDNewsActivity.this, R.layout.gen1_item_text, null);
				MDNews item = getItem(position);
				// Rows show only the subject and the date; the avatar and subtitle are hidden on
				// every call because rows are recycled.
				row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
				((TextView) row.findViewById(R.id.gen1_item_title)).setText(item.subject);
				row.findViewById(R.id.gen1_item_subtitle).setVisibility(View.GONE);
				((TextView) row.findViewById(R.id.gen1_item_extra)).setText(item.dateline);
				return row;
			}
		};
		ListView list = (ListView) findViewById(R.id.gen1_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// No query parameters are added to this request.
		new InboxListTask<MDNews>(this, "/passport/get_news", new HashMap<String, String>(), "news", MDNews.class,
				findViewById(R.id.home_progress), this).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButton) {
			finish();
		}
	}

	@Override
	public void onLoaded(List<MDNews> items) {
		news.clear();
		news.addAll(items);
		adapter.notifyDataSetChanged();
		empty.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MDNews item = news.get(position);
		// Tapping an entry without a url does nothing.
		if (TextUtils.isEmpty(item.url)) {
			return;
		}
		// Both static fields must be set before startActivity because the browser screen gets the
		// page from them, not from the intent; a null subject becomes an empty title.
		WebView_Trends.loadUrl = item.url;
		WebView_Trends.titleUrl = item.subject == null ? "" : item.subject;
		startActivity(new Intent(this, WebView_Trends.class));
	}
}
