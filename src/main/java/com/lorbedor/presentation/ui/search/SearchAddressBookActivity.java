/*
 * Contact and address-book search screen that forwards user input to an
 * ISearchAddressBookPresenter and shows what the presenter sends back through the
 * ISearchAddressBookView methods. Base-class hooks split the setup: initInjector fills the
 * presenter and the two optional launch arguments, setView wires the views and listeners, and
 * initData hands the launch company and keywords to the presenter. Typed text (debounced),
 * submitted queries, pull-to-refresh and the company filter drawer all call into the presenter.
 * The presenter answers through renderAllData, renderFilter, setLabel, the loading methods and
 * refreshFilterButton, and taps on results open other screens through Bundler.
 */
package com.lorbedor.presentation.ui.search;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.app.views.utils.DividerItemDecoration;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionUser;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.search.adapter.SearchAllTypeAdapter;
import com.lorbedor.presentation.ui.search.component.DaggerSearchComponent;
import com.lorbedor.presentation.ui.search.presenter.ISearchAddressBookPresenter;
import com.lorbedor.presentation.ui.search.view.ISearchAddressBookView;
import com.lorbedor.presentation.ui.task.adapter.CompanyFilterListAdapter;
import com.lorbedor.presentation.ui.task.viewholder.CompanyFilterViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@RequireBundler
public class SearchAddressBookActivity extends BaseActivityV2 implements ISearchAddressBookView {

    @BindView(R.id.toolbar_base)
    Toolbar mToolbarBase;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    @BindView(R.id.dl)
    DrawerLayout mDl;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.iv_address_book)
    ImageView mIvAddressBook;
    @BindView(R.id.iv_post)
    ImageView mIvPost;
    @BindView(R.id.iv_task)
    ImageView mIvTask;
    @BindView(R.id.iv_knowledge)
    ImageView mIvKnowledge;
    @BindView(R.id.ll_init)
    LinearLayout mLlInit;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;

    /**
     * Adapter for the company list in the right-hand drawer; the listener set in initFilterView
     * changes the selection state of its items.
     */
    private CompanyFilterListAdapter mCompanyFilterListAdapter;
    @Inject
    ISearchAddressBookPresenter mPresenter;
    private SearchAllTypeAdapter mAllTypeAdapter;

    /**
     * Optional launch argument; it is null when the caller leaves it out and goes to the presenter
     * unchanged in initData.
     */
    @Arg
    @Required(false)
    String mSelectedCompanyId;

    /**
     * Optional starting query; initData puts it into the search view and submits it.
     */
    @Arg
    @Required(false)
    String mKeywords;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_v2;
    }

    @Override
    protected void initInjector() {
        DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Runs after the Dagger injection and fills mSelectedCompanyId and mKeywords from the
        // launch extras.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // Returns null if called before initInjector has set mPresenter.
        return mPresenter;
    }

    @Override
    protected void setView() {
        initFilterView();
        // Sets the starting state of the filter icon and drawer; refreshFilterButton checks
        // mPresenter for null because it is also a view method the presenter can call.
        refreshFilterButton();
        // Keeps the SearchView's inner text field, which feeds the debounced text stream below.
        AutoCompleteTextView searchTextView = initSearchView();
        mLlInit.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAllTypeAdapter = new SearchAllTypeAdapter();
        mRecyclerView.setAdapter(mAllTypeAdapter);
        // Each callback maps one kind of result to the screen it opens; callbacks with empty
        // bodies make those taps do nothing.
        mAllTypeAdapter.setActionListener(new SearchAllTypeAdapter.ActionListener() {
            @Override
            public void onUserClick(Contact t) {
                Bundler.contactDetailActivity(t.contactId).start(SearchAddressBookActivity.this);
            }

            @Override
            public void onGroupClick(GlobalSearch.GroupsWrapperEntity.GroupsEntity t) {
                Bundler.groupDetailActivity(t.groupId).start(SearchAddressBookActivity.this);
            }

            @Override
            public void onPostClick(GlobalSearch.PostsWrapperEntity.PostsEntity t) {

            }

            @Override
            public void onTaskClick(GlobalSearch.TasksWrapperEntity.TasksEntity t) {
                Bundler.taskDetailActivity(t.taskId).start(SearchAddressBookActivity.this);
            }

            @Override
            public void onKCClick(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity t) {

            }

            @Override
            public void onLoadMore(int type) {
                // Opens the search screen for the tapped result type with the presenter's current
                // company and keywords, so it starts on the same query.
                Bundler.searchActivity(type)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .mKeywords(mPresenter.getKeywords())
                        .start(SearchAddressBookActivity.this);
            }

            // The address-book results carry no apps, worksheets, rows or row-title scope, so
            // these callbacks never fire here.
            @Override
            public void onAppItemsClick(AppWorkSheet appWorkSheet) {

            }

            @Override
            public void onAppClick(HomeApp app) {

            }

            @Override
            public void onRowClick(SearchRow row) {

            }

            @Override
            public void onChangeSearchOnlyTitleClick() {

            }

            @Override
            public void onChatClick(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity m) {
                // A chat hit becomes a Session and a message entity in goToChat before its history
                // screen opens.
                goToChat(m);
            }

            @Override
            public void onReSearch() {
                mPresenter.refreshData();
            }

            @Override
            public void onSyncAddressBook() {
                // As in SearchActivity for the address-book page: a contact search page that
                // syncs first.
                Bundler.searchActivity(SearchType.CONTACT)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .mKeywords(mPresenter.getKeywords())
                        .mSyncFirst(true)
                        .start(SearchAddressBookActivity.this);
            }

            @Override
            public void onSessionClick(Session session) {
                Bundler.chatActivity(session).start(SearchAddressBookActivity.this);
            }
        });

        // 设置事件
        RxViewUtil.clicks(mIvFilter).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mDl.openDrawer(Gravity.RIGHT); // 打开侧滑栏!
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search view ends the screen; returning true tells SearchView the
                // close was handled, so its default clearing and collapsing is skipped.
                finishView();
                return true;
            }
        });
        // Live search: bound to the activity lifecycle so the subscription ends with it, and
        // debounce waits for a 1000 ms pause in typing; observeOn moves delivery back to the main
        // thread because debounce emits on its own scheduler.
        RxTextView.textChangeEvents(searchTextView)
                .compose(this.<TextViewTextChangeEvent>bindToLifecycle())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        // Short text is dropped without a message: "a" does nothing and "ab"
                        // starts a search. This also drops the empty starting value.
                        if (event.text().length() >= 2) {
                            mPresenter.search(event.text().toString());
                        }
                    }
                });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit uses the same 2-character minimum as live search but shows a toast when
                // the query is shorter; returning true marks the submit as handled.
                if (query.length() < 2) {
                    util().toastor().showToast(R.string.keywords_must_be_more_than_two_character);
                } else {
                    mPresenter.search(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling; live
                // search comes from the debounced stream above.
                return false;
            }
        });

        mDl.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The filter takes effect here: the checked listener only sets the company id and
                // closes the drawer, and closing the drawer triggers the reload.
                mPresenter.refreshDataByFilter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        RxSwipeRefreshLayout.refreshes(mRefreshLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Pull-to-refresh reruns the current search through the presenter.
                mPresenter.refreshData();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Any change in scroll state, including the start of a drag, hides the
                        // keyboard.
                        KeyBoardUtils.hideKeyboard(mRecyclerView);
                    }
                });

        mRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtils.hideKeyboard(v);
                // Returning false lets the touch go on to the refresh layout, so pull-to-refresh
                // still works after the keyboard is hidden.
                return false;
            }
        });
    }

    // Same as SearchActivity.goToChat.
    private void goToChat(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity entity) {
        SessionUser from = entity.from;
        SessionUser to = entity.to;
        //from to中不为自己的
        SessionUser sender = null;
        // The sender is whichever side is not the current user, and when both sides are other
        // people `to` wins. For example, from=A and to=null fills `to` with the current user and
        // picks A; from=me and to=B picks B; from=A and to=B picks B.
        if (!from.id.equals(mPresenter.getCurUser().contactId)) {
            if (to == null) {
                to = new SessionUser();
                to.avatar = mPresenter.getCurUser().avatar;
                to.name = mPresenter.getCurUser().fullName;
                to.id = mPresenter.getCurUser().contactId;
            }
            sender = from;
        }
        if (to != null && !to.id.equals(mPresenter.getCurUser().contactId)) {
            sender = to;
        }
        Session session = new Session();
        SessionMsgEntity sessionMsgEntity = new SessionMsgEntity();
        session.type = entity.messageType;
        // Type 1 keys the session on the chosen sender; type 2 keys it on `from`. For any other
        // type only session.type is set and the message entity stays empty.
        if (entity.messageType == 1) {
            session.avatar = sender.avatar;
            session.id = sender.id;
            session.name = sender.name;
            SessionInnerMsgEntity innerMsgEntity = new SessionInnerMsgEntity();
            innerMsgEntity.from = from;
            innerMsgEntity.to = to;
            innerMsgEntity.time = entity.time;
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.con = entity.message;
            msgEntity.id = entity.id;
            sessionMsgEntity.id = entity.id;
            sessionMsgEntity.autoId = entity.id;
            sessionMsgEntity.msg = msgEntity;
            sessionMsgEntity.sessionId = sender.id;
            sessionMsgEntity.time = entity.time;
        } else if (entity.messageType == 2) {
            session.id = from.id;
            session.name = from.name;
            session.avatar = from.avatar;
            SessionInnerMsgEntity innerMsgEntity = new SessionInnerMsgEntity();
            innerMsgEntity.from = from;
            innerMsgEntity.to = to;
            innerMsgEntity.time = entity.time;
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.con = entity.message;
            msgEntity.id = entity.id;
            sessionMsgEntity.id = entity.id;
            sessionMsgEntity.autoId = entity.id;
            sessionMsgEntity.msg = msgEntity;
            sessionMsgEntity.sessionId = from.id;
            sessionMsgEntity.time = entity.time;
        }
        // Opens the chat history at this message, flagged as opened from search.
        Bundler.chatHistoryTimelineActivity(session, sessionMsgEntity).mIsFromSearch(true).start(this);
    }

    private void initFilterView() {
        mCompanyFilterListAdapter = new CompanyFilterListAdapter();
        mRvFilter.setLayoutManager(new LinearLayoutManager(this));
        mRvFilter.setAdapter(mCompanyFilterListAdapter);
        mRvFilter.addItemDecoration(new DividerItemDecoration(this, 1));
        mCompanyFilterListAdapter.setOnCheckedListener(new CompanyFilterViewHolder.OnCheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                // Single choice: checking row i selects it, unselects every other row and sets the
                // presenter's company id to that row's company. Unchecking clears that row and
                // sets the id to "". For example, with B selected, checking C leaves only C
                // selected with C's company id.
                if(isChecked) {
                    for (int i = 0; i < mCompanyFilterListAdapter.getItemCount(); i++) {
                        CompanyVM viewData = mCompanyFilterListAdapter.getItem(i);
                        if(position == i) {
                            viewData.setSelected(true);
                            mPresenter.setCompanyId(viewData.getData().companyId);
                        } else {
                            viewData.setSelected(false);
                        }
                    }
                } else {
                    CompanyVM viewData = mCompanyFilterListAdapter.getItem(position);
                    viewData.setSelected(false);
                    mPresenter.setCompanyId("");
                }
                // All rows are redrawn because several selection states can change at once;
                // closing the drawer then runs refreshDataByFilter through onDrawerClosed.
                mCompanyFilterListAdapter.notifyDataSetChanged();
                mDl.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    private AutoCompleteTextView initSearchView() {
        // Lifts SearchView's default width cap so the field fills the toolbar. NO_EXTRACT_UI stops
        // the full-screen extract editor in landscape, and setIconified(false) shows the field
        // expanded.
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mSearchView.setIconified(false);
        // search_src_text is the AppCompat SearchView's inner text field.
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearchView.findViewById(R.id.search_src_text);
        try {
            searchTextView.setHint(R.string.search_address_book);
            // Sets the cursor drawable through TextView's private field by reflection; any failure
            // is only logged, and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
            L.e(e);
        }
        return searchTextView;
    }

    @Override
    protected final boolean hasToolbar() {
        // No separate toolbar from the base class; initToolbar hands the layout's mToolbarBase to
        // the base setup instead.
        return false;
    }

    @Override
    protected final void initToolbar() {
        mToolbar = mToolbarBase;
        super.initToolbar();
    }

    @Override
    protected final void setStatusBar() {
        // Colors the status bar through the DrawerLayout so the color shows correctly while the
        // drawer is in use.
        StatusBarUtils.setColorForDrawerLayout(this, mDl, util().res().getColor(R.color.blue_lorbedor));
    }

    @Override
    protected void initData() {
        // The company id may be null here. When mKeywords has text, submit=true sends it through
        // onQueryTextSubmit and its 2-character check, so "a" shows the toast and "ab" searches.
        mPresenter.setCompanyId(mSelectedCompanyId);
        mPresenter.initFilter();
        mSearchView.setQuery(mKeywords, true);
    }

    @Override
    public final void showLoading() {
        mRefreshLayout.postRefreshing(true);
    }

    @Override
    public final void hideLoading() {
        mRefreshLayout.postRefreshing(false);
    }

    private void showDataView() {
        mLlData.setVisibility(View.VISIBLE);
    }

    private void hideDataView() {
        mLlData.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mLlNoData.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        mLlNoData.setVisibility(View.GONE);
    }

    @Override
    public void renderFilter(List<CompanyVM> companyList) {
        mCompanyFilterListAdapter.setData(companyList);
    }

    @Override
    public void renderAllData(GlobalSearch globalSearch) {
        mLlInit.setVisibility(View.GONE);
        // Every result hides the initial layout. An empty result shows the no-data layout and
        // leaves the adapter's earlier data in place, only hidden.
        if(globalSearch.isEmpty()) {
            showEmptyView();
            hideDataView();
        } else {
            hideEmptyView();
            showDataView();
            mAllTypeAdapter.setData(globalSearch, mPresenter.getKeywords());
        }
    }

    @Override
    public void setLabel(String description) {
        mTvDescription.setText(description);
    }

    @Override
    public void refreshFilterButton() {
        // With no presenter, or no request data yet, the filter icon is disabled and the drawer is
        // locked closed so it can't be swiped open.
        boolean enable = mPresenter != null && mPresenter.hasRequestData();
        mIvFilter.setEnabled(enable);
        mDl.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
