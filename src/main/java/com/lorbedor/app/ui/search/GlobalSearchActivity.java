/*
 * Global search screen that shows one keyword's results in seven sections: users, groups, posts,
 * tasks, documents, pictures and Q&A. Each section is a layout with a title, a list and a "more"
 * link. onCreate runs initView, initData and setListener in that order, because the later two use
 * the views that initView looks up. initData saves the keyword and starts SearchApi.search with a
 * callback that holds this activity. updateView then shows or hides each section by its result
 * count. The toolbar SearchView is configured in onCreateOptionsMenu, and its suggestions come
 * from saved keywords that filterAutoComplete matches into a MatrixCursor.
 */
package com.lorbedor.app.ui.search;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.SearchApi;
import com.lorbedor.app.adapters.GlobalSearchAdapter;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.enums.GlobalSearchType;
import com.lorbedor.app.models.GlobalSearch;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.app.views.WrapListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GlobalSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The intent carries no extras, so the screen always opens without a search term.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }


    RefreshLayout refreshLayout;

    /**
     * Section containers. findView looks up the same child ids (title_tv, list_view and more_tv)
     * inside each one, so every section shares one item layout.
     */
    private View layoutUser;
    private View layoutGroup;
    private View layoutPost;
    private View layoutTask;
    private View layoutDoc;
    private View layoutPic;
    private View layoutFaq;

    private TextView titleTvUser;
    private TextView moreTvUser;
    private WrapListView listViewUser;
    private GlobalSearchAdapter userAdapter;

    private TextView titleTvGroup;
    private WrapListView listViewGroup;
    private GlobalSearchAdapter groupAdapter;
    private TextView moreTvGroup;

    private TextView titleTvPost;
    private WrapListView listViewPost;
    private GlobalSearchAdapter postAdapter;
    private TextView moreTvPost;

    private TextView titleTvTask;
    private WrapListView listViewTask;
    private GlobalSearchAdapter taskAdapter;
    private TextView moreTvTask;

    private TextView titleTvDoc;
    private WrapListView listViewDoc;
    private GlobalSearchAdapter docAdapter;
    private TextView moreTvDoc;

    private TextView titleTvPic;
    private WrapListView listViewPic;
    private GlobalSearchAdapter picAdapter;
    private TextView moreTvPic;

    private TextView titleTvFaq;
    private WrapListView listViewFaq;
    private GlobalSearchAdapter faqAdapter;
    private TextView moreTvFaq;

    /**
     * The SearchView's own text field, found by R.id.search_src_text. It is looked up once, the
     * first time the menu is set up.
     */
    AutoCompleteTextView searchTextView;
    private SearchView searchView;
    /**
     * Replaced on each initAutoComplete. filterAutoComplete swaps its cursor, so it must not be
     * null when filtering runs.
     */
    private CursorAdapter cursorAdapter;

    GlobalSearch globalSearch;

    /**
     * Rebuilt by every filterAutoComplete call. Index i here matches cursor position i, not the
     * _ID column, which holds the keyword's index in the full saved list.
     */
    List<String> keywordsList;

    /**
     * Current search term, read by initData. Nothing in this class assigns it, so it is still null
     * when onCreate calls initData.
     */
    String keywords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView must run first: initData and setListener dereference refreshLayout and the
        // section views that findView fills.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        initToolBar();
        findView();
        // These plain titles are replaced by the title plus the count once updateView gets results
        // for the section.
        titleTvUser.setText(R.string.user);
        titleTvGroup.setText(R.string.group);
        titleTvPost.setText(R.string.trend);
        titleTvTask.setText(R.string.task);
        titleTvDoc.setText(R.string.document);
        titleTvPic.setText(R.string.picture);
        titleTvFaq.setText(R.string.questions_and_answers);
        // Each "more" label is the localized text followed by a tab and ">".
        moreTvUser.setText(getString(R.string.view_more_users) + "	>");
        moreTvGroup.setText(getString(R.string.view_more_groups) + "	>");
        moreTvPost.setText(getString(R.string.view_more_trends) + "	>");
        moreTvTask.setText(getString(R.string.view_more_tasks) + "	>");
        moreTvDoc.setText(getString(R.string.view_more_documents) + "	>");
        moreTvPic.setText(getString(R.string.view_more_pictures) + "	>");
        moreTvFaq.setText(getString(R.string.view_more_questions_and_answers) + "	>");
    }

    @Override
    public void initData() {
        // A null or empty term skips the search and only stops the refresh indicator. This branch
        // is the one taken from onCreate.
        if (!TextUtils.isEmpty(keywords)) {
            // The keyword is saved before the search starts. initAutoComplete only rebuilds the
            // suggestion adapter when searchView already exists.
            SearchApi.saveKeyword(keywords);
            initAutoComplete();
            // post queues the runnable on the view's message queue, so it runs after the current
            // UI work instead of inside initData.
            refreshLayout.post(new InitDataRunnable(this));
            SearchApi.search(keywords, new SearchResultCallback(this));
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Counts arrive as strings and are parsed with Integer.parseInt, so a non-numeric count throws
     * NumberFormatException. A null section or a count of 0 hides that section. The first
     * non-empty result creates an adapter for the list. Later results reuse it by swapping in the
     * new GlobalSearch and calling notifyDataSetChanged.
     */
    public void updateView(GlobalSearch globalSearch) {
        //user
        if (globalSearch.getUsers() != null && Integer.parseInt(globalSearch.getUsers().getCount()) > 0) {
            layoutUser.setVisibility(View.VISIBLE);
            // The check is on the list's adapter, not the field, so the adapter is created only
            // once per list for the life of the activity.
            if (listViewUser.getAdapter() == null) {
                userAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.User);
                listViewUser.setAdapter(userAdapter);
            } else {
                userAdapter.globalSearch = globalSearch;
                userAdapter.notifyDataSetChanged();
            }
            // With fewer than 3 results the "more" link is hidden, otherwise it is shown.
            moreTvUser.setVisibility(Integer.parseInt(globalSearch.getUsers().getCount()) < 3 ? View.GONE : View.VISIBLE);
            // For example, a count of "5" gives the user label, a tab and "5", and it also keeps
            // the "more" link visible.
            titleTvUser.setText(getString(R.string.user) + "	" + globalSearch.getUsers().getCount());
        } else {
            layoutUser.setVisibility(View.GONE);
        }

        //group
        if (globalSearch.getGroups() != null && Integer.parseInt(globalSearch.getGroups().getCount()) > 0) {
            layoutGroup.setVisibility(View.VISIBLE);
            if (listViewGroup.getAdapter() == null) {
                groupAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.Group);
                listViewGroup.setAdapter(groupAdapter);
            } else {
                groupAdapter.globalSearch = globalSearch;
                groupAdapter.notifyDataSetChanged();
            }
            // The other sections use the same threshold of 3 results for the "more" link.
            moreTvGroup.setVisibility(Integer.parseInt(globalSearch.getGroups().getCount()) < 3 ? View.GONE : View.VISIBLE);
            titleTvGroup.setText(getString(R.string.group) + "	" + globalSearch.getGroups().getCount());
        } else {
            layoutGroup.setVisibility(View.GONE);
        }

        //post
        if (globalSearch.getPosts() != null && Integer.parseInt(globalSearch.getPosts().getCount()) > 0) {
            layoutPost.setVisibility(View.VISIBLE);
            if (listViewPost.getAdapter() == null) {
                postAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.Post);
                listViewPost.setAdapter(postAdapter);
            } else {
                postAdapter.globalSearch = globalSearch;
                postAdapter.notifyDataSetChanged();
            }
            moreTvPost.setVisibility(Integer.parseInt(globalSearch.getPosts().getCount()) < 3 ? View.GONE : View.VISIBLE);
            titleTvPost.setText(getString(R.string.trend) + "	" + globalSearch.getPosts().getCount());
        } else {
            layoutPost.setVisibility(View.GONE);
        }

        //task
        if (globalSearch.getTasks() != null && Integer.parseInt(globalSearch.getTasks().getCount()) > 0) {
            layoutTask.setVisibility(View.VISIBLE);
            if (listViewTask.getAdapter() == null) {
                taskAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.Task);
                listViewTask.setAdapter(taskAdapter);
            } else {
                taskAdapter.globalSearch = globalSearch;
                taskAdapter.notifyDataSetChanged();
            }
            moreTvTask.setVisibility(Integer.parseInt(globalSearch.getTasks().getCount()) < 3 ? View.GONE : View.VISIBLE);
            titleTvTask.setText(getString(R.string.task) + "	" + globalSearch.getTasks().getCount());
        } else {
            layoutTask.setVisibility(View.GONE);
        }

        //doc
        if (globalSearch.getPostDocs() != null && Integer.parseInt(globalSearch.getPostDocs().getCount()) > 0) {
            layoutDoc.setVisibility(View.VISIBLE);
            if (listViewDoc.getAdapter() == null) {
                docAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.Doc);
                listViewDoc.setAdapter(docAdapter);
            } else {
                docAdapter.globalSearch = globalSearch;
                docAdapter.notifyDataSetChanged();
            }

            moreTvDoc.setVisibility(Integer.parseInt(globalSearch.getPostDocs().getCount()) < 3 ? View.GONE : View.VISIBLE);
            titleTvDoc.setText(getString(R.string.document) + "	" + globalSearch.getPostDocs().getCount());
        } else {
            layoutDoc.setVisibility(View.GONE);
        }

        //pic
        if (globalSearch.getPostImgs() != null && Integer.parseInt(globalSearch.getPostImgs().getCount()) > 0) {
            layoutPic.setVisibility(View.VISIBLE);
            if (listViewPic.getAdapter() == null) {
                picAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.Pic);
                listViewPic.setAdapter(picAdapter);
            } else {
                picAdapter.globalSearch = globalSearch;
                picAdapter.notifyDataSetChanged();
            }
            moreTvPic.setVisibility(Integer.parseInt(globalSearch.getPostImgs().getCount()) < 3 ? View.GONE : View.VISIBLE);
            titleTvPic.setText(getString(R.string.picture) + "	" + globalSearch.getPostImgs().getCount());
        } else {
            layoutPic.setVisibility(View.GONE);
        }

        //faq
        if (globalSearch.getPostFaqs() != null && Integer.parseInt(globalSearch.getPostFaqs().getCount()) > 0) {
            layoutFaq.setVisibility(View.VISIBLE);
            if (listViewFaq.getAdapter() == null) {
                faqAdapter = new GlobalSearchAdapter(context, globalSearch, GlobalSearchType.Faq);
                listViewFaq.setAdapter(faqAdapter);
            } else {
                faqAdapter.globalSearch = globalSearch;
                faqAdapter.notifyDataSetChanged();
            }
            moreTvFaq.setVisibility(Integer.parseInt(globalSearch.getPostFaqs().getCount()) < 3 ? View.GONE : View.VISIBLE);
            titleTvFaq.setText(getString(R.string.questions_and_answers) + "	" + globalSearch.getPostFaqs().getCount());
        } else {
            layoutFaq.setVisibility(View.GONE);
        }
    }


    @Override
    public void setListener() {
        // Every listener gets this activity. Each of the seven sections has its own "more" click
        // class and its own item click class.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        moreTvUser.setOnClickListener(new MoreUserClickListener(this));
        moreTvGroup.setOnClickListener(new MoreGroupClickListener(this));
        moreTvPost.setOnClickListener(new MorePostClickListener(this));
        moreTvTask.setOnClickListener(new MoreTaskClickListener(this));
        moreTvDoc.setOnClickListener(new MoreDocClickListener(this));
        moreTvPic.setOnClickListener(new MorePicClickListener(this));
        moreTvFaq.setOnClickListener(new MoreFaqClickListener(this));

        listViewUser.setOnItemClickListener(new UserItemClickListener(this));
        listViewGroup.setOnItemClickListener(new GroupItemClickListener(this));
        listViewPost.setOnItemClickListener(new PostItemClickListener(this));
        listViewTask.setOnItemClickListener(new TaskItemClickListener(this));
        listViewDoc.setOnItemClickListener(new DocItemClickListener(this));
        listViewPic.setOnItemClickListener(new PicItemClickListener(this));
        listViewFaq.setOnItemClickListener(new FaqItemClickListener(this));
    }

    private void findView() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        layoutUser = findViewById(R.id.layout_user);
        layoutGroup = findViewById(R.id.layout_group);
        layoutPost = findViewById(R.id.layout_post);
        layoutTask = findViewById(R.id.layout_task);
        layoutDoc = findViewById(R.id.layout_doc);
        layoutPic = findViewById(R.id.layout_pic);
        layoutFaq = findViewById(R.id.layout_faq);

        // The section layouts must be found first, because these lookups search inside each one
        // rather than the whole window.
        titleTvUser = (TextView) layoutUser.findViewById(R.id.title_tv);
        listViewUser = (WrapListView) layoutUser.findViewById(R.id.list_view);
        moreTvUser = (TextView) layoutUser.findViewById(R.id.more_tv);
        titleTvGroup = (TextView) layoutGroup.findViewById(R.id.title_tv);
        listViewGroup = (WrapListView) layoutGroup.findViewById(R.id.list_view);
        moreTvGroup = (TextView) layoutGroup.findViewById(R.id.more_tv);
        titleTvPost = (TextView) layoutPost.findViewById(R.id.title_tv);
        listViewPost = (WrapListView) layoutPost.findViewById(R.id.list_view);
        moreTvPost = (TextView) layoutPost.findViewById(R.id.more_tv);
        titleTvTask = (TextView) layoutTask.findViewById(R.id.title_tv);
        listViewTask = (WrapListView) layoutTask.findViewById(R.id.list_view);
        moreTvTask = (TextView) layoutTask.findViewById(R.id.more_tv);
        titleTvDoc = (TextView) layoutDoc.findViewById(R.id.title_tv);
        listViewDoc = (WrapListView) layoutDoc.findViewById(R.id.list_view);
        moreTvDoc = (TextView) layoutDoc.findViewById(R.id.more_tv);
        titleTvPic = (TextView) layoutPic.findViewById(R.id.title_tv);
        listViewPic = (WrapListView) layoutPic.findViewById(R.id.list_view);
        moreTvPic = (TextView) layoutPic.findViewById(R.id.more_tv);
        titleTvFaq = (TextView) layoutFaq.findViewById(R.id.title_tv);
        listViewFaq = (WrapListView) layoutFaq.findViewById(R.id.list_view);
        moreTvFaq = (TextView) layoutFaq.findViewById(R.id.more_tv);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);

        // Initialise the search view
        if (searchMenuItem != null && searchView == null) {
            searchView = (SearchView) searchMenuItem.getActionView();

            if (searchView != null) {
                // Integer.MAX_VALUE removes the width cap, so the expanded search field can fill
                // the toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);

                // Keep the IME from switching to its fullscreen extract UI.
                searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                //Expand the search view
                searchView.setIconified(false);
                if (searchTextView == null) {
                    searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
                    try {
                        //Now just edit the cursor drawable
                        Field textField = TextView.class.getDeclaredField("mCursorDrawableRes");
                        textField.setAccessible(true);
                        textField.set(searchTextView, R.drawable.cursor);
                    } catch (Exception e) {
                    }
                }
                // The open, close, query and suggestion listeners all hold this activity.
                searchView.setOnSearchClickListener(new SearchOpenListener(this));
                searchView.setOnCloseListener(new SearchCloseListener(this));
                searchView.setOnQueryTextListener(new SearchQueryListener(this));

                // Called here because searchView is now set. The call from initData during
                // onCreate does nothing while searchView is null.
                initAutoComplete();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A null keyword becomes "", and every string contains "", so all saved keywords are listed.
     * Matching is a case-sensitive substring test. For example, saved ["apple", "map", "pear"]
     * with "ap" gives rows (0, "apple") and (1, "map"), and keywordsList becomes ["apple", "map"].
     */
    final void filterAutoComplete(String keyword) {
        if (keyword == null) {
            keyword = "";
        }
        // CursorAdapter needs an _id column, which is why BaseColumns._ID comes first next to the
        // keyword text.
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID,"keywords"});
        List<String> keywords = SearchApi.getKeywords();
        keywordsList = new ArrayList<>();

        for (int i = 0; i < keywords.size(); i ++) {
            String keywordReal = keywords.get(i);
            if (keywordReal.contains(keyword)) {
                cursor.addRow(new Object[] {i, keywordReal});
                keywordsList.add(keywordReal);
            }
        }
        // changeCursor closes the previous cursor, so no earlier suggestion cursor is left open.
        cursorAdapter.changeCursor(cursor);
    }

    /**
     * Builds a new adapter with no cursor, so the suggestion list stays empty until
     * filterAutoComplete supplies rows.
     */
    private void initAutoComplete() {
        if (searchView != null) {
            String[] columnItems = new String[]{"keywords"};//需要填充的字段
            int[] resourceIds = new int[]{R.id.tv_item_dialog_list};//填充到这些控件上

            // The "keywords" column of each row is shown in the tv_item_dialog_list view of
            // item_dialog_list.
            cursorAdapter = new SuggestionCursorAdapter(this,//上下文
                    this,//上下文
                    R.layout.item_dialog_list,//自定义布局
                    null,//数据源Cursor
                    columnItems,//需要填充的字段
                    resourceIds,//填充到哪些空件上
                    CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

            searchView.setSuggestionsAdapter(cursorAdapter);
            searchView.setOnSuggestionListener(new SuggestionClickListener(this));
        }
    }
}
