package com.lorbedor.ac.trends;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorbedor.AccountManager;
import com.lorbedor.AsyncTaskTips;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Post;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DownRefreshListView;
import com.lorbedor.view.RefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of posts, page by page, with pull-to-refresh, a "load more" footer and a search box over
 * the list. A subclass names its kinds of posts (loadTitles: the titles and the ids sent as
 * post_type), the address it loads from (buildUrl) and may bring its own adapter
 * (createPostAdapter); {@link #selectType} switches the kind and loads its first page. A tap on a
 * post opens it.
 */
public class BaseTrendsFragment extends BaseFragment {

	/** Posts of one page. */
	protected static final int PAGE_SIZE = 10;

	protected String[] typeTitles = new String[0];
	protected String[] typeIds = new String[0];
	protected String mainTitle = "";
	/** The address of the list (with the token); the page and kind go in the query. */
	protected String apiUrl;
	protected int currentType;
	protected int pageIndex = 1;
	/** The search words (under "keywords") and whatever else a subclass sends with each page. */
	protected final Map<String, String> searchParams = new HashMap<String, String>();

	protected DownRefreshListView refreshListView;
	protected View headerView;
	protected View progressView;
	protected SourcePostAdapter postAdapter;
	protected final List<Post> posts = new ArrayList<Post>();
	private View footerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_trends);
		initBaseViews();
		loadTitles();
		buildUrl();
		initViews();
		initLists();
		selectType(0);
		return view;
	}

	/** The list, the progress view and the search header of the layout. */
	public void initBaseViews() {
		refreshListView = (DownRefreshListView) view.findViewById(R.id.home_DownRefreshListView);
		progressView = view.findViewById(R.id.home_progress);
		headerView = View.inflate(context, R.layout.gen1_trends_search_header, null);
		final EditText searchText = (EditText) headerView.findViewById(R.id.gen1_search_et);
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					search(searchText.getText().toString().trim());
					DialogUtil.hideKeyboard(searchText);
					return true;
				}
				return false;
			}
		});
	}

	/** The kinds of posts of this list; by default one kind, all posts. */
	public void loadTitles() {
		typeTitles = new String[]{ResourceUtil.getString(context, R.string.gen1_all_posts)};
		typeIds = new String[]{"0"};
		mainTitle = typeTitles[0];
	}

	/** The address the list loads from; by default all posts. */
	public void buildUrl() {
		apiUrl = ResourceUtil.buildUrl("/post/v2/all", null);
	}

	/** The title bar: the kind's title and a back button. */
	public void initViews() {
		View back = view.findViewById(R.id.leftButtonIV);
		if (back != null) {
			back.setOnClickListener(this);
		}
		TextView title = (TextView) view.findViewById(R.id.titleTV);
		if (title != null && typeTitles.length > 0) {
			title.setText(typeTitles[0]);
		}
		ImageView right = (ImageView) view.findViewById(R.id.rightButtonIV);
		if (right != null) {
			right.setVisibility(View.GONE);
		}
	}

	public void createPostAdapter(List<Post> posts) {
		postAdapter = new SourcePostAdapter(context, posts, null);
		postAdapter.setKeywords(searchParams.get("keywords"));
	}

	/** Puts the search header, the adapter and the "load more" footer on the list. */
	public void initLists() {
		if (refreshListView == null) {
			return;
		}
		refreshListView.addHeaderView(headerView);
		createPostAdapter(posts);
		footerView = View.inflate(context, R.layout.listitem_button, null);
		TextView more = (TextView) footerView.findViewById(R.id.listview_button_TextView);
		more.setText(R.string.load_more);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new FetchPostsTask("2").start(new String[0]);
			}
		});
		footerView.setVisibility(View.GONE);
		refreshListView.addFooterView(footerView, null, false);
		refreshListView.setAdapter(postAdapter);
		refreshListView.setRefreshListener(new RefreshListener() {
			@Override
			public void onRefresh() {
				new FetchPostsTask("1").start(new String[0]);
			}
		});
		refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				Object post = parent.getItemAtPosition(position);
				if (post instanceof Post) {
					openPost((Post) post);
				}
			}
		});
	}

	/** Opens the post's detail screen. */
	protected void openPost(Post post) {
		Intent intent = new Intent(context, TrendsDetailActivity.class);
		intent.putExtra("trends", post);
		startActivity(intent);
	}

	/** Shows the kind of posts at the index and loads its first page. */
	protected void selectType(int type) {
		currentType = type;
		TextView title = (TextView) view.findViewById(R.id.titleTV);
		if (title != null && type < typeTitles.length) {
			title.setText(type == 0 ? typeTitles[type] : mainTitle + "_" + typeTitles[type]);
		}
		new FetchPostsTask("1").start(new String[0]);
	}

	/** Loads the first page of the posts that match the words ("" for all). */
	protected void search(String keywords) {
		if (TextUtils.isEmpty(keywords)) {
			searchParams.remove("keywords");
		} else {
			searchParams.put("keywords", keywords);
		}
		if (postAdapter != null) {
			postAdapter.setKeywords(keywords);
		}
		new FetchPostsTask("1").start(new String[0]);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftButtonIV && getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (postAdapter != null) {
			postAdapter.release();
		}
	}

	/**
	 * Loads a page of the current kind: pageType "1" the first page (replacing the list), "2" the
	 * next page, "3" the posts after the last one shown (max_id).
	 */
	public class FetchPostsTask extends AsyncTaskTips {
		private final String pageType;

		public FetchPostsTask(String pageType) {
			this.pageType = pageType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled() && progressView != null && "1".equals(pageType) && posts.isEmpty()) {
				loadingView = progressView;
				progressView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			int page = "2".equals(pageType) ? pageIndex + 1 : 1;
			Map<String, String> parameters = new HashMap<String, String>(searchParams);
			parameters.put("access_token", AccountManager.getInstance(context).getAccessToken());
			parameters.put("format", "json");
			parameters.put("pagesize", String.valueOf(PAGE_SIZE));
			parameters.put("pageindex", String.valueOf(page));
			if (currentType < typeIds.length) {
				parameters.put("post_type", typeIds[currentType]);
			}
			if ("3".equals(pageType) && !posts.isEmpty()) {
				parameters.put("max_id", posts.get(posts.size() - 1).id);
			}
			AllResult<Post> result = ApiDataUtil.requestList(new ApiDataUtilParams<Post>(apiUrl, parameters, "GET_SSL",
					requestTag, "1".equals(pageType), new TypeToken<AllResult<Post>>() {
					}));
			if (result.list != null && "2".equals(pageType)) {
				pageIndex = page;
			} else if (result.list != null) {
				pageIndex = 1;
			}
			return result;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void onPostExecute(Object data) {
			super.onPostExecute(data);
			if (refreshListView != null) {
				refreshListView.onRefreshComplete();
			}
			AllResult<Post> result = (AllResult<Post>) data;
			if (hasError(context, result) || result.list == null) {
				return;
			}
			if (!"2".equals(pageType) && !"3".equals(pageType)) {
				posts.clear();
			}
			posts.addAll(result.list);
			if (footerView != null) {
				footerView.setVisibility(result.list.size() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
			}
			if (postAdapter != null) {
				postAdapter.notifyDataSetChanged();
			}
		}
	}
}
