/*
 * Searches files across the whole store while reusing FileNodesActivity's list handling.
 * initTopNode seeds the search stack with a root node and turns on search mode, and initData
 * always routes to initSearchData. At the first level of that stack, it starts a paged keyword
 * search through ConnectionPolicy.searchAllFiles and passes the results to a callback. Deeper
 * levels fall back to the parent's search loading. The options menu holds a SearchView whose close
 * and query events go to listener classes.
 */
package com.lorbedor.app.ui.filecenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.ConnectionPolicy;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.lang.reflect.Field;

public class FileGlobalSearchActivity extends FileNodesActivity {
    /**
     * The SearchView's inner text field, looked up once and kept for later menu builds.
     */
    protected AutoCompleteTextView searchTextView;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, FileGlobalSearchActivity.class));
    }

    @Override
    protected void initTopNode() {
        // Clearing before the push leaves the root as the only entry, which is what initSearchData
        // tests for.
        fileNodeSearchStack.clear();
        fileNodeSearchStack.push(ConnectionPolicy.createRootFileNode());
        isSearch = true;
    }

    @Override
    public void initView() {
        super.initView();
        fam.setVisibility(View.GONE);
    }

    @Override
    public void initData(boolean isRefresh) {
        initSearchData(isRefresh);
    }

    @Override
    public void initSearchData(boolean isRefresh) {
        // Only the root level is fetched here. Once a folder has been pushed, the parent class
        // loads it.
        if (fileNodeSearchStack.size() == 1) {
            // A call made while this flag is set does nothing, so only one root search runs at a
            // time.
            if (!isSearchUpdating) {
                isSearchUpdating = true;
                // A refresh rewinds to page 0 and re-enables paging, so the request asks for the
                // first page. Otherwise it uses the node's current page index.
                if (isRefresh) {
                    fileNodeSearchStack.peek().setHasMoreData(true);
                    fileNodeSearchStack.peek().setPageIndex(0);
                }
                vFailed.setVisibility(View.GONE);
                FileGlobalSearchStartTask fileGlobalSearchStartTask = new FileGlobalSearchStartTask(this);

                // post runs the start task on the UI thread after the work already queued there.
                srlContainer.post(fileGlobalSearchStartTask);
                NetworkRequest fetchFileListTask =
                        ConnectionPolicy.searchAllFiles(keywords, fileNodeSearchStack.peek().getPageIndex(), fileNodeSearchStack.peek().getPageSize(), new FileGlobalSearchResultCallback(this, isRefresh));
                // The request is kept with the others that the parent class holds in requestList.
                requestList.add(fetchFileListTask);
            }
        } else {
            super.initSearchData(isRefresh);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_only_search, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // When the menu is rebuilt and the field already exists, the current keywords are appended
        // to whatever text it holds.
        if (searchTextView != null) {
            if (!TextUtils.isEmpty(keywords)) {
                searchTextView.append(keywords);
            }
        }

        // The SearchView is set up only once. Later menu builds skip this block.
        if (searchItem != null && searchView == null) {
            searchView = (SearchView) searchItem.getActionView();

            if (searchView != null) {
                // Removes the default width cap so the field can fill the toolbar.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                int ime = searchView.getImeOptions();
                // Keeps editing in the toolbar instead of the fullscreen extract editor in
                // landscape.
                ime |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;

                searchView.setImeOptions(ime);
                // Opens the search field expanded, not as an icon.
                searchView.setIconified(false);

                if (searchTextView == null) {
                    searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
                    // Swap in the app's cursor drawable through reflection
                    try {
                        // Any failure, such as the field missing on some platform builds, is
                        // swallowed and the default cursor stays.
                        Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                        mCursorDrawableRes.setAccessible(true);
                        mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
                    } catch (Exception ignored) {
                    }
                }

                searchView.setOnCloseListener(new FileGlobalSearchCloseListener(this));
                searchView.setOnQueryTextListener(new FileGlobalSearchQueryListener(this));
            }
        }
        return true;
    }
}
