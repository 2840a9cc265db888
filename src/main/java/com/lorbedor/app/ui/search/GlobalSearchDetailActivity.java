/*
 * Shows the full result list for one kind of global search hit (users, groups, posts, tasks, docs,
 * pictures or FAQs) and can request further pages of that kind. A caller starts it through the
 * matching static actionStart method, which packs a type tag, the already-found list and the
 * search key into the Intent. initView unpacks them, copies the list into the field for that type
 * and attaches the matching adapter. setListener then wires the back button, list scrolling, item
 * clicks and pull-to-refresh, and loadMore dispatches on the same type to the matching SearchApi
 * call.
 */
package com.lorbedor.app.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.app.api.SearchApi;
import com.lorbedor.app.adapters.DocSearchAdapter;
import com.lorbedor.app.adapters.FaqSearchAdapter;
import com.lorbedor.app.adapters.GroupSearchAdapter;
import com.lorbedor.app.adapters.PicSearchAdapter;
import com.lorbedor.app.adapters.PostSearchAdapter;
import com.lorbedor.app.adapters.TaskSearchAdapter;
import com.lorbedor.app.adapters.UserSearchAdapter;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.enums.GlobalSearchType;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.Post;
import com.lorbedor.app.models.PostDoc;
import com.lorbedor.app.models.PostFaq;
import com.lorbedor.app.models.PostImg;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.app.views.RefreshLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalSearchDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton flagBack;
    private MaterialEditText searchEt;
    RefreshLayout refreshLayout;
    private ListView detailListView;
    private LinearLayout searchLayout;

    /**
     * Set once in initView from the Intent and read again by loadMore, so both switches pick the
     * same branch.
     */
    GlobalSearchType type;

    /**
     * initView fills only the list matching type; the other six stay empty.
     */
    List<User> users = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();
    List<PostDoc> postDocs = new ArrayList<>();
    List<PostImg> postPics = new ArrayList<>();
    List<PostFaq> postFaqs = new ArrayList<>();

    /**
     * initView creates only the adapter for type, so the other six are left null and any code
     * touching an adapter has to check type first.
     */
    UserSearchAdapter userAdapter;
    GroupSearchAdapter groupAdapter;
    PostSearchAdapter postAdapter;
    TaskSearchAdapter taskAdapter;
    DocSearchAdapter docAdapter;
    PicSearchAdapter picAdapter;
    FaqSearchAdapter faqAdapter;

    /**
     * Raw key from the Intent, which may be null even though the search box then shows an empty
     * string; loadMore passes this field, not the box text.
     */
    private String key;
    /**
     * These paging flags are package-private like the lists and adapters, so helper classes in
     * this package, such as the listeners built in setListener, can reach them. loadMore sets
     * isLoading to true and passes pageindex, which starts at 1, as the page number.
     */
    boolean hasMoreData = true;
    boolean isLoading = false;
    int pageindex = 1;

    /**
     * The cast to Serializable selects the putExtra(String, Serializable) overload, so the list's
     * runtime class must really be serializable (an ArrayList is), or the cast throws
     * ClassCastException. The extra name "users" must match the one initView reads for User. The
     * six other starters follow the same pattern with their own type and extra name.
     */
    public static void actionStartUser(Context context, List<User> users, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.User);
        intent.putExtra("users", (Serializable)users);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void actionStartGroup(Context context, List<Group> groups, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.Group);
        intent.putExtra("groups", (Serializable)groups);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void actionStartPost(Context context, List<Post> posts, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.Post);
        intent.putExtra("posts", (Serializable)posts);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void actionStartTask(Context context, List<Task> tasks, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.Task);
        intent.putExtra("tasks", (Serializable)tasks);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void actionStartDoc(Context context, List<PostDoc> postDocs, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.Doc);
        intent.putExtra("postDocs", (Serializable) postDocs);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void actionStartPic(Context context, List<PostImg> postPics, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.Pic);
        intent.putExtra("postPics", (Serializable) postPics);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    public static void actionStartFaq(Context context, List<PostFaq> postFaqs, @Nullable String key) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra("type", GlobalSearchType.Faq);
        intent.putExtra("postFaqs", (Serializable) postFaqs);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // initView must run after setContentView, since findView looks the views up in that
        // layout, and before setListener, which uses the views it finds.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        findView();

        Intent intent = getIntent();
        // A missing type extra gives null here, and switching on a null enum throws
        // NullPointerException, so the activity has to be started through one of the actionStart
        // methods.
        type = (GlobalSearchType) intent.getSerializableExtra("type");
        switch (type) {
            case User:
                // addAll copies the Intent's elements into the activity's own list, which is then
                // handed to the adapter; a missing extra makes addAll(null) throw
                // NullPointerException.
                users.addAll((List<User>)intent.getSerializableExtra("users"));
                userAdapter = new UserSearchAdapter(context, users);
                detailListView.setAdapter(userAdapter);
                break;
            case Group:
                groups.addAll((List<Group>)intent.getSerializableExtra("groups"));
                groupAdapter = new GroupSearchAdapter(context, groups);
                detailListView.setAdapter(groupAdapter);
                break;
            case Post:
                posts.addAll((List<Post>)intent.getSerializableExtra("posts"));
                postAdapter = new PostSearchAdapter(context, posts);
                detailListView.setAdapter(postAdapter);
                break;
            case Task:
                tasks.addAll((List<Task>)intent.getSerializableExtra("tasks"));
                taskAdapter = new TaskSearchAdapter(context, tasks);
                detailListView.setAdapter(taskAdapter);
                break;
            case Doc:
                postDocs.addAll((List<PostDoc>)intent.getSerializableExtra("postDocs"));
                docAdapter = new DocSearchAdapter(context, postDocs);
                detailListView.setAdapter(docAdapter);
                break;
            case Pic:
                postPics.addAll((List<PostImg>)intent.getSerializableExtra("postPics"));
                picAdapter = new PicSearchAdapter(context, postPics);
                detailListView.setAdapter(picAdapter);
                break;
            case Faq:
                postFaqs.addAll((List<PostFaq>)intent.getSerializableExtra("postFaqs"));
                faqAdapter = new FaqSearchAdapter(context, postFaqs);
                detailListView.setAdapter(faqAdapter);
                break;
        }

        key = intent.getStringExtra("key");
        searchEt.setText(key != null ? key : "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        flagBack.setOnClickListener(this);

        // Each listener is built with this activity, which gives it access to the package-private
        // state above.
        detailListView.setOnScrollListener(new SearchScrollListener(this));
        detailListView.setOnItemClickListener(new SearchItemClickListener(this));

        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
    }

    private void findView() {
        searchLayout = (LinearLayout)findViewById(R.id.search_layout);
        flagBack = (ImageButton)findViewById(R.id.flag_back);
        searchEt = (MaterialEditText)findViewById(R.id.search_et);
        refreshLayout = (RefreshLayout)findViewById(R.id.refresh_layout);
        detailListView = (ListView)findViewById(R.id.list_view);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so a click from any other view is
        // ignored.
        if (v == flagBack) {
            finish();
        }
    }

    /**
     * Marks a load as running, posts ShowLoadingRunnable to refreshLayout so it runs on the UI
     * thread after the current message, and starts the search for the current type with the stored
     * key and page. For example, with type Doc, key "abc" and pageindex 1 it calls
     * SearchApi.searchDocs(callback, "abc", 1); each callback is built with this activity.
     */
    public void loadMore() {
        isLoading = true;
        refreshLayout.post(new ShowLoadingRunnable(this));
        switch (type) {
            case User:
                SearchApi.searchUsers(new UserSearchCallback(this), key, pageindex);
                break;
            case Group:
                SearchApi.searchGroups(new GroupSearchCallback(this), key, pageindex);
                break;
            case Post:
                SearchApi.searchPosts(new PostSearchCallback(this), key, pageindex);
                break;
            case Task:
                SearchApi.searchTasks(new TaskSearchCallback(this), key, pageindex);
                break;
            case Doc:
                SearchApi.searchDocs(new DocSearchCallback(this), key, pageindex);
                break;
            case Pic:
                SearchApi.searchPics(new PicSearchCallback(this), key, pageindex);
                break;
            case Faq:
                SearchApi.searchFaqs(new FaqSearchCallback(this), key, pageindex);
                break;
        }
    }

}
