/*
 * Shows the messages around one search hit from a chat session and lets the user fetch more from
 * there. onCreate reads the hit, the keywords and the session from the intent, then asks
 * ChatApi.getMessageContext for the messages around that hit. A scroll listener and a
 * pull-to-refresh listener sit on the list, and loadMore asks ChatApi.getMessages for messages
 * relative to the adapter's since time. Every getMessages request shares the params map, whose
 * page index and size are set once in onCreate.
 */
package com.lorbedor.app.ui.chat;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.lorbedor.R;
import com.lorbedor.app.api.ChatApi;
import com.lorbedor.app.adapters.MessageAdapter2;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.models.Session;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatSearchContextActivity extends BaseActivity {
    Session session; // 历史模块消息对象
    /**
     * The list given to the adapter, drawn top to bottom, unlike the reversed history list.
     */
    final List<SessionMessageEntity> list = new ArrayList<SessionMessageEntity>();
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    MessageAdapter2 adapter;

    private SessionMessageEntity result;
    private MessageAdapter2 ssAdapater;
    private String keywords;

    final Map<String, String> params = new HashMap<String, String>();
    int pageSize = 10;

    boolean isLoadable = true; // 控制消息是否加载完成
    boolean loading = false; // 正在加载
    int previousTotal = 0; // 在上次获取前记录总数

    // 音频播放
    private MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_mail_search_context);
        result = (SessionMessageEntity) getIntent().getSerializableExtra("data");
        keywords = getIntent().getStringExtra("keywords");
        session = (Session) getIntent().getSerializableExtra("session");
        // Page parameters are set once here; loadMore only adds since_time and direction on top of
        // them.
        params.put("pageindex", "1");
        params.put("pagesize", "10");
        initView();
        initToolBar();
        mToolbar.setTitle(R.string.view_search_result);

        recyclerView.post(new ContextInitRunnable(this));
        // The context request is keyed by the hit's id and also sent pageSize.
        ChatApi.getMessageContext(result.getId(), pageSize, session.getId(), session.getType(), new ContextLoadCallback(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.searchContext_rc_data);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MessageAdapter2(this, recyclerView, list, player, session);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.history_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new ContextRefreshListener(this));
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Each call rereads the adapter's since time and overwrites since_time in the shared params,
     * so the next batch follows what is already shown.
     */
    final void loadMore() {
        swipeRefreshLayout.post(new LoadMoreStartRunnable(this));

        String since_time = adapter.getSinceTime();
        if (since_time != null) {
            try {
                // The since time is URL-encoded as UTF-8; if that throws, the single-argument
                // encode with the platform default is used instead.
                since_time = URLEncoder.encode(since_time, "UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
                since_time = URLEncoder.encode(since_time);
            }
        }
        // A null since time is stored as a null value rather than removed from params.
        params.put("since_time", since_time);
        params.put("direction", "1");
        ChatApi.getMessages(params, session, new LoadMoreCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Releases the player shared with the adapter when the screen is destroyed.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }
}
