/*
 * Both browsing and search fill one shared nodes list, and each stack's top FileNode carries its
 * own paging state (pageIndex, pageSize, hasMoreData). Loads go out through
 * ConnectionPolicy.getFolderFiles with a FileNodesLoadCallback, which returns to onNodesLoaded or
 * onNodesFailed. isUpdating and isSearchUpdating allow one load per mode at a time. Each
 * navigation step (openFolder, search, closeSearch, back) first cancels pending requests, clears
 * the rows and reloads from page 0. onCreate runs initTopNode before initData, because a load with
 * an empty stack does nothing.
 */
package com.lorbedor.app.ui.filecenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.adapters.FileNodeChooserAdapter;
import com.lorbedor.app.api.ConnectionPolicy;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Browses the file centre folder by folder. fileNodeStack holds the folders opened so far (its top
 * is on screen); tapping a folder opens it, back returns to the one before. The search keeps its
 * own stack (fileNodeSearchStack) so leaving the search returns to where browsing was. A folder's
 * children load page by page as the list reaches its end; pull to refresh loads the first page
 * again. Subclasses choose the top node (initTopNode) and may load a level their own way.
 */
public abstract class FileNodesActivity extends BaseActivity {

    /**
     * Folders opened while browsing: the bottom is the node from initTopNode, and the top is the
     * folder on screen together with its paging state.
     */
    protected final Stack<FileNode> fileNodeStack = new Stack<>();
    /**
     * Folders opened during a search; its bottom is the browsing folder that was open when the
     * search began.
     */
    protected final Stack<FileNode> fileNodeSearchStack = new Stack<>();
    /**
     * Requests started since the last cancelRequests, kept so they can all be cancelled together;
     * only cancelRequests empties it.
     */
    protected final List<NetworkRequest> requestList = new ArrayList<>();
    /**
     * Rows on screen, shared by both modes; a refresh page or a navigation step clears it.
     */
    protected final List<FileNode> nodes = new ArrayList<>();

    /**
     * Chooses which stack and loader the refresh, scroll, retry and back handlers use.
     */
    protected boolean isSearch;
    /**
     * Set while a browse load runs; cleared by its callback or by cancelRequests.
     */
    protected boolean isUpdating;
    /**
     * The same as isUpdating, for search loads, so one load of each mode can run at once.
     */
    protected boolean isSearchUpdating;
    /**
     * The submitted query, sent with every search page; it is null once the search is closed.
     */
    protected String keywords;

    protected SwipeRefreshLayout srlContainer;
    protected RecyclerView rvNode;
    protected LinearLayoutManager layoutManager;
    protected FileNodeChooserAdapter adapter;
    protected View vFailed;
    protected View vEmpty;
    protected View vEmptyCreateText;
    protected View fam;
    protected TextView tvLabel;
    protected View llButtonContainer;
    protected TextView tvConfirm;
    protected TextView tvCancel;
    protected SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_nodes);
        // The stack must hold a folder before initData(true) runs, and initView must come before
        // setListener, which uses the views and the adapter.
        initTopNode();
        initView();
        setListener();
        initData(true);
    }

    /**
     * Puts the node browsing starts at on the stack.
     */
    protected abstract void initTopNode();

    @Override
    public void initView() {
        initToolBar();
        srlContainer = (SwipeRefreshLayout) findViewById(R.id.srl_file_node);
        rvNode = (RecyclerView) findViewById(R.id.rv_file_node);
        vFailed = findViewById(R.id.v_file_node_failed);
        vEmpty = findViewById(R.id.v_file_node_empty);
        vEmptyCreateText = findViewById(R.id.tv_file_node_empty_create);
        fam = findViewById(R.id.fam_file_node);
        tvLabel = (TextView) findViewById(R.id.tv_file_node_label);
        llButtonContainer = findViewById(R.id.ll_file_node_buttons);
        tvConfirm = (TextView) findViewById(R.id.tv_file_node_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_file_node_cancel);
        initRecyclerView();
    }

    protected void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rvNode.setLayoutManager(layoutManager);
        // Starts empty; rows arrive later through refreshView's setData.
        adapter = new FileNodeChooserAdapter(this, new ArrayList<FileNode>(), false, false);
        rvNode.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        srlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isSearch) {
                    initSearchData(true);
                } else {
                    initData(true);
                }
            }
        });
        vFailed.setOnClickListener(this);
        rvNode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down with the last row visible. For example, with 20
                // rows, a last visible position of 19 >= 19 asks for the next page, provided the
                // top folder still has more data; the busy flag drops repeated triggers.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    Stack<FileNode> stack = currentStack();
                    if (!stack.isEmpty() && stack.peek().isHasMoreData()) {
                        if (isSearch) {
                            initSearchData(false);
                        } else {
                            initData(false);
                        }
                    }
                }
            }
        });
        // The default tap handling opens folders only; taps on files do nothing here.
        adapter.setOnItemClickListener(new FileNodeChooserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FileNode node = adapter.getItem(position);
                if (node != null && node.isFolder()) {
                    openFolder(node);
                }
            }
        });
    }

    @Override
    public void initData() {
        initData(true);
    }

    protected Stack<FileNode> currentStack() {
        return isSearch ? fileNodeSearchStack : fileNodeStack;
    }

    /**
     * Loads the open folder's children: the first page again when refreshing, else the next one.
     */
    public void initData(boolean isRefresh) {
        // Refused while a browse load runs or when no folder is open.
        if (isUpdating || fileNodeStack.isEmpty()) {
            return;
        }
        isUpdating = true;
        FileNode top = fileNodeStack.peek();
        // Resetting paging on the folder node itself makes a pull or a reopen restart at page 0.
        if (isRefresh) {
            top.setHasMoreData(true);
            top.setPageIndex(0);
        }
        vFailed.setVisibility(View.GONE);
        srlContainer.setRefreshing(true);
        // Null keywords list the whole folder. pageIndex moves on only when the page arrives, in
        // onNodesLoaded.
        requestList.add(ConnectionPolicy.getFolderFiles(top.getId(), null, top.getPageIndex(), top.getPageSize(),
                new FileNodesLoadCallback(this, isRefresh, false)));
    }

    /**
     * Loads the search results inside the open folder (see initData).
     */
    protected void initSearchData(boolean isRefresh) {
        if (isSearchUpdating || fileNodeSearchStack.isEmpty()) {
            return;
        }
        isSearchUpdating = true;
        FileNode top = fileNodeSearchStack.peek();
        if (isRefresh) {
            top.setHasMoreData(true);
            top.setPageIndex(0);
        }
        vFailed.setVisibility(View.GONE);
        srlContainer.setRefreshing(true);
        // The same request as browsing, but with keywords and against the search stack's top
        // folder.
        requestList.add(ConnectionPolicy.getFolderFiles(top.getId(), keywords, top.getPageIndex(), top.getPageSize(),
                new FileNodesLoadCallback(this, isRefresh, true)));
    }

    /**
     * A page of nodes has arrived for browsing or the search: the first page replaces the list,
     * later pages add to it; a short page ends the paging.
     */
    void onNodesLoaded(List<FileNode> loaded, boolean isRefresh, boolean search) {
        // The busy flag is cleared before the checks below, so even a discarded page frees its
        // loader.
        if (search) {
            isSearchUpdating = false;
        } else {
            isUpdating = false;
        }
        srlContainer.setRefreshing(false);
        Stack<FileNode> stack = search ? fileNodeSearchStack : fileNodeStack;
        // Drops a page whose mode no longer matches the screen, for example a browse page that
        // arrives after a search has begun.
        if (stack.isEmpty() || search != isSearch) {
            return;
        }
        FileNode top = stack.peek();
        if (isRefresh) {
            nodes.clear();
        }
        if (loaded != null) {
            nodes.addAll(loaded);
        }
        // A full page means more may follow: with pageSize 20, a page of 20 keeps paging on, while
        // 7 rows or a null list stop it.
        top.setHasMoreData(loaded != null && loaded.size() >= top.getPageSize());
        // Counts the pages received: after page 0 arrives, the next request asks for index 1.
        top.setPageIndex(top.getPageIndex() + 1);
        refreshView(isRefresh);
    }

    void onNodesFailed(boolean search) {
        if (search) {
            isSearchUpdating = false;
        } else {
            isUpdating = false;
        }
        srlContainer.setRefreshing(false);
        // The failure view shows only when the list is empty. A failed later page keeps the rows
        // already loaded and leaves hasMoreData set, so scrolling asks again.
        if (nodes.isEmpty()) {
            vFailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loaded nodes, the folder's name and the empty state.
     */
    protected void refreshView(boolean isRefresh) {
        adapter.setData(nodes);
        Stack<FileNode> stack = currentStack();
        // The title follows the current mode's stack; without a toolbar it is left unchanged.
        if (!stack.isEmpty() && mToolbar != null) {
            mToolbar.setTitle(stack.peek().getName());
        }
        vEmpty.setVisibility(nodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void openFolder(FileNode node) {
        // Cancelling also resets both busy flags, so the new folder's first page can start at
        // once.
        cancelRequests();
        currentStack().push(node);
        nodes.clear();
        // Empties the list and shows the new folder's name before its first page arrives.
        refreshView(true);
        if (isSearch) {
            initSearchData(true);
        } else {
            initData(true);
        }
    }

    /**
     * Starts (or, with empty keywords, ends) a search inside the open folder.
     */
    protected void search(String query) {
        cancelRequests();
        if (TextUtils.isEmpty(query)) {
            closeSearch();
            return;
        }
        keywords = query;
        // Only entering search seeds the search stack with the open browsing folder; a new query
        // while already searching keeps the folder the search has reached.
        if (!isSearch) {
            isSearch = true;
            fileNodeSearchStack.clear();
            // With no browsing folder, the search stack stays empty and initSearchData does
            // nothing.
            if (!fileNodeStack.isEmpty()) {
                fileNodeSearchStack.push(fileNodeStack.peek());
            }
        }
        nodes.clear();
        initSearchData(true);
    }

    protected void closeSearch() {
        cancelRequests();
        keywords = null;
        isSearch = false;
        nodes.clear();
        // Browsing resumes at page 0 of fileNodeStack's top, which the search left untouched.
        initData(true);
    }

    private void cancelRequests() {
        for (NetworkRequest request : requestList) {
            if (request != null) {
                request.cancel();
            }
        }
        requestList.clear();
        // Reset here so a new load can start at once, even if a cancelled request never calls
        // back.
        isUpdating = false;
        isSearchUpdating = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Retry from the failure view reloads the first page of the current mode.
        if (v.getId() == R.id.v_file_node_failed) {
            if (isSearch) {
                initSearchData(true);
            } else {
                initData(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // The searchView null check keeps the listeners from being attached again if the menu is
        // created a second time.
        if (searchItem != null && searchView == null) {
            searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        search(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
                searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        closeSearch();
                        // Returning false lets SearchView carry out its usual close handling as
                        // well.
                        return false;
                    }
                });
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Stack<FileNode> stack = currentStack();
        // Below the bottom of the current stack, back pops one level and reloads the parent from
        // page 0.
        if (stack.size() > 1) {
            cancelRequests();
            stack.pop();
            nodes.clear();
            if (isSearch) {
                initSearchData(true);
            } else {
                initData(true);
            }
        } else if (isSearch && !fileNodeStack.isEmpty() && this.getClass() != FileGlobalSearchActivity.class) {
            closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending loads are cancelled before the screen goes away.
        cancelRequests();
        super.onDestroy();
    }
}
