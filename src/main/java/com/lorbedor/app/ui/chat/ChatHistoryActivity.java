/*
 * Shows one chat session's stored messages a page at a time, with first, previous, next and last
 * buttons, and switches to a keyword search of the same session. Both modes fill the single
 * dataList that the adapter renders: changeView replaces it with a page and shows the pager bar,
 * while changeSearchView replaces or appends search results and hides that bar. Page requests and
 * searches share the params map sent to ChatApi.getMessages. The pager bar's visibility tells
 * search whether the paged list is on screen and must be saved to currentList before results
 * replace it, and recover drops the keywords and puts that saved page back.
 */
package com.lorbedor.app.ui.chat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.ChatApi;
import com.lorbedor.app.adapters.MessageAdapter2;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatHistoryActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Moves understood by requestPage; onClick maps the buttons onto them in reverse order.
     */
    public static final int type_first = 1;
    public static final int type_previous = 2;
    public static final int type_next = 3;
    public static final int type_last = 4;
    /**
     * Modes for search and changeSearchView: refresh starts at result page 1 and replaces the
     * list, loadMore fetches the next result page and appends it.
     */
    public static final int refresh = 5;
    public static final int loadMore = 6;
    /**
     * The list handed to the adapter in initView; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the same object.
     */
    final List<SessionMessageEntity> dataList = new ArrayList<SessionMessageEntity>();
    /**
     * Copy of the paged list taken when a search starts, shown again by recover.
     */
    final List<SessionMessageEntity> currentList = new ArrayList<SessionMessageEntity>();
    final List<SessionMessageEntity> searchList = new ArrayList<SessionMessageEntity>();
    /**
     * Shared by page requests and searches, and entries stay between calls: "keywords" set by a
     * search remains until the search is closed.
     */
    final Map<String, String> params = new HashMap<String, String>(); // 请求参数
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private MessageAdapter2 adapter;
    private ImageButton chat_history_bottom_first_btn,
            chat_history_bottom_last_btn, chat_history_bottom_pre_btn,
            chat_history_bottom_next_btn;
    View chat_history_bottom_ll;

    View history_ll_empty; // 无消息的时候显示空消息
    TextView history_tv_pageNum, history_tv_empty; // 无消息显示内容
    // 总页数
    int totalCount;
    /**
     * Pages already fetched, keyed by page index; requestPage reads it before any network call,
     * and an empty cached list counts as a miss.
     */
    LruCache<Integer, List<SessionMessageEntity>> cache = new MessageCache(this,
            1024 * 1024); // 消息缓存
    /**
     * Page index 1 is shown as the last page and pageindex equal to totalCount as page 1, so the
     * on-screen order runs opposite to this value.
     */
    int pageindex = 1; // 消息页数
    int pageCount = 10; // 每页加载条目
    // 历史模块消息对象
    Session session;
    // 搜索框
    EditText search_et;
    // 搜索布局
    View search_layout;
    // 搜索回车确认
    View search_confirm;
    // 搜索页数
    int searchPageIndex = 1;

    int lastPageIndex = pageindex; // 上一页索引

    // 音频播放
    private MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_mailhistory);
        // The launching intent must carry a Session under "session"; it is dereferenced below
        // without a null check.
        session = (Session) getIntent().getSerializableExtra("session");
        initView();
        initToolBar();
        mToolbar.setTitle(R.string.chat_history);

        swipeRefreshLayout.post(new InitialRefreshRunnable(this));
        ChatApi.getHistory(session.getId(), session.getType(), new FirstPageCallback(this));
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * A non-null list replaces dataList and scrolls to position 0, which the reversed layout draws
     * at the bottom; a null list leaves the shown messages as they were but still hides the empty
     * view and redraws the pager.
     */
    final void changeView(List<SessionMessageEntity> dataList) {
        if (dataList != null && dataList.size() == 0) {
            history_ll_empty.setVisibility(View.VISIBLE);
            history_tv_empty
                    .setText(R.string.chat_history_is_empty);
        } else {
            history_ll_empty.setVisibility(View.GONE);
        }
        if (dataList != null) {

            this.dataList.clear();
            this.dataList.addAll(dataList);

            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
        // totalCount is the number of pages; zero or less makes the pager show "1/1" with every
        // button disabled.
        if (totalCount <= 0) {
            history_tv_pageNum.setText("1/1");
            chat_history_bottom_first_btn
                    .setEnabled(false);
            chat_history_bottom_pre_btn
                    .setEnabled(false);
            chat_history_bottom_last_btn
                    .setEnabled(false);
            chat_history_bottom_next_btn
                    .setEnabled(false);
        } else {
            // 总页数-当前页数+1
            history_tv_pageNum.setText((totalCount - pageindex + 1) + "/"
                    + totalCount);
            chat_history_bottom_first_btn
                    .setEnabled(true);
            chat_history_bottom_pre_btn
                    .setEnabled(true);
            chat_history_bottom_last_btn
                    .setEnabled(true);
            chat_history_bottom_next_btn
                    .setEnabled(true);
        }

        // At the displayed first page the first and previous buttons are switched off, at the
        // displayed last page the last and next buttons; because of the else-if, at most one pair
        // is turned off per call.
        if (pageindex == totalCount) {
            chat_history_bottom_first_btn
                    .setEnabled(false);
            chat_history_bottom_pre_btn
                    .setEnabled(false);
        } else if (pageindex == 1) {
            chat_history_bottom_last_btn
                    .setEnabled(false);
            chat_history_bottom_next_btn
                    .setEnabled(false);
        }

        // A visible pager bar marks page mode, and search reads this visibility to decide whether
        // to snapshot the list.
        chat_history_bottom_ll
                .setVisibility(View.VISIBLE);

        // Pull-to-refresh gets the page listener but stays disabled in page mode.
        swipeRefreshLayout
                .setOnRefreshListener(new PageRefreshListener(this));
        swipeRefreshLayout.setEnabled(false);
    }

    // 显示搜索结果
    final void changeSearchView(List<SessionMessageEntity> dataList, int type) {
        // Only a refresh touches the empty view, and a null result shows it too; a loadMore leaves
        // it as it is.
        if (type == refresh) {
            if (dataList == null || dataList.size() == 0) {
                history_ll_empty.setVisibility(View.VISIBLE);
            } else {
                history_ll_empty.setVisibility(View.GONE);
            }
        }

        // A null result changes no list and no swipe state; only the pager bar is hidden below.
        if (dataList != null) {

            if (type == refresh) {
                this.dataList.clear();
            }

            this.dataList.addAll(dataList);

            adapter.notifyDataSetChanged();

            if (type == refresh) {
                recyclerView.smoothScrollToPosition(0);
            }

            // An empty page disables pull-to-refresh and shows the toast, also on a refresh with
            // no hits; otherwise pull-to-refresh is re-armed with SearchRefreshListener and
            // enabled.
            if (dataList.size() == 0) {
                Toastor.showSingletonToast(App.getContext(),R.string.no_more_chat_history);
                swipeRefreshLayout.setEnabled(false);
            } else {
                swipeRefreshLayout
                        .setOnRefreshListener(new SearchRefreshListener(this));
                swipeRefreshLayout.setEnabled(true);
            }
        }
        // Hiding the bar puts the screen in search mode as far as search() is concerned.
        chat_history_bottom_ll
                .setVisibility(View.GONE);
    }

    // 请求指定页面
    final void requestPage(int type) {
        lastPageIndex = pageindex;
        if (type == type_first) {
            pageindex = 1;
        } else if (type == type_last) {
            pageindex = totalCount;
        } else if (type == type_next) {
            // Next and previous are clamped to 1..totalCount: with totalCount 5, next from 5 stays
            // 5 and previous from 1 stays 1.
            pageindex++;
            if (pageindex > totalCount) {
                pageindex = totalCount;
            }
        } else if (type == type_previous) {
            pageindex--;
            if (pageindex < 1) {
                pageindex = 1;
            }
        }

        // 从缓存中获取
        List<SessionMessageEntity> dataList = cache.get(pageindex);
        // A cached non-empty page is shown at once with no request; an empty or missing entry
        // falls through to the network.
        if (dataList != null && dataList.size() > 0) {
            changeView(dataList);
        } else {
            swipeRefreshLayout.post(new PageLoadStartRunnable(this));

            // These overwrite whatever a search left in params; "keywords" is not touched here, so
            // it is still sent if set.
            params.put("pageindex", "" + pageindex);
            params.put("pagesize", "" + pageCount);

            // The callback receives the page index captured at call time, since pageindex can
            // change again before the reply arrives.
            ChatApi.getMessages(params, session, new PageLoadCallback(this, pageindex));
        }
    }

    /**
     * Sets pull-to-refresh up in a disabled state and posts the start of the indicator so it runs
     * once the view is laid out.
     */
    protected void initRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.history_swipeRefreshLayout);
        swipeRefreshLayout
                .setOnRefreshListener(new HistoryRefreshListener(this));
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // The player is shared with the adapter and is released here when the screen is destroyed.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // initRefresh runs first so swipeRefreshLayout exists before onCreate posts to it.
        initRefresh();

        // 获取消息内容列表容器
        recyclerView = (RecyclerView) findViewById(R.id.home_DownRefreshListView);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout with stack-from-end draws position 0 at the bottom and keeps the list
        // anchored there.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MessageAdapter2(this, recyclerView, dataList, player, session);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener(this));

        chat_history_bottom_first_btn = (ImageButton) findViewById(R.id.chat_history_bottom_first_btn);
        chat_history_bottom_last_btn = (ImageButton) findViewById(R.id.chat_history_bottom_last_btn);
        chat_history_bottom_pre_btn = (ImageButton) findViewById(R.id.chat_history_bottom_pre_btn);
        chat_history_bottom_next_btn = (ImageButton) findViewById(R.id.chat_history_bottom_next_btn);

        chat_history_bottom_first_btn.setOnClickListener(this);
        chat_history_bottom_last_btn.setOnClickListener(this);
        chat_history_bottom_next_btn.setOnClickListener(this);
        chat_history_bottom_pre_btn.setOnClickListener(this);

        history_tv_pageNum = (TextView) findViewById(R.id.history_tv_pageNum);

        // 无历史消息显示
        history_ll_empty = findViewById(R.id.history_ll_empty);
        history_ll_empty.setVisibility(View.GONE);
        history_tv_empty = (TextView) findViewById(R.id.history_tv_empty);

        chat_history_bottom_ll = findViewById(R.id.chat_history_bottom_ll);

        // 搜索
        search_layout = findViewById(R.id.search_layout);
        search_confirm = findViewById(R.id.search_confirm);
        search_confirm.setVisibility(View.VISIBLE);
        search_confirm.setOnClickListener(this);
        findViewById(R.id.flag_back).setOnClickListener(this);
        search_et = (EditText) findViewById(R.id.search_et);
        search_et.setOnKeyListener(new SearchKeyListener(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.flag_back:
                recover();
                break;
            case R.id.search_confirm: // 搜索
                String search_str = search_et.getText().toString();
                // An empty query is treated the same as closing the search.
                if (TextUtils.isEmpty(search_str)) {
                    recover();
                } else {
                    KeyBoardUtils.hideKeyboard(search_et);
                    // 编码
                    params.put("keywords", Uri.encode(search_str));
                    search(refresh);
                }

                break;
            // The buttons are wired in reverse because on-screen order runs opposite to pageindex:
            // the first button jumps to pageindex totalCount, the last button to pageindex 1.
            case R.id.chat_history_bottom_first_btn:
                requestPage(type_last);
                break;
            case R.id.chat_history_bottom_pre_btn:
                requestPage(type_next);
                break;
            case R.id.chat_history_bottom_next_btn:
                requestPage(type_previous);
                break;
            case R.id.chat_history_bottom_last_btn:
                requestPage(type_first);
                break;
        }
    }

    // 恢复页面
    private void recover() {
        // Keywords are dropped so later page requests are unfiltered, and the saved page comes
        // back with the pager; if nothing was saved, the search results stay in the list and the
        // bar stays hidden.
        search_layout.setVisibility(View.GONE);
        params.remove("keywords");
        if (currentList.size() > 0) {
            changeView(currentList);
        }
        KeyBoardUtils.hideKeyboard(search_et);
    }

    // 搜索
    final void search(int type) {

        // loadMore continues from the next result page. Any other type starts again at page 1 and
        // snapshots the paged list first if the paged list is on screen.
        if (type == loadMore) {
            searchPageIndex = searchPageIndex + 1;
        } else {
            searchPageIndex = 1;
            // Checking the bar means a new search started while results are showing keeps the
            // earlier snapshot instead of saving search results over it.
            if (chat_history_bottom_ll.getVisibility() == View.VISIBLE) {
                currentList.clear();
                currentList.addAll(dataList);
            }
        }

        swipeRefreshLayout.post(new SearchStartRunnable(this));

        // These replace the page-mode values in the shared params; requestPage writes its own
        // again before each request.
        params.put("pageindex", "" + searchPageIndex);
        params.put("pagesize", "" + pageCount);

        // 搜索
        ChatApi.getMessages(params, session, new SearchResultCallback(this, type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.history_menu_search:
                // The search item only opens the search bar; nothing is requested until the query
                // is confirmed.
                search_layout.setVisibility(View.VISIBLE);
                search_et.requestFocus();
                KeyBoardUtils.showKeyboard(search_et);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search bar is shown, Back leaves search through recover instead of closing the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && search_layout.isShown()) {
            recover();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
