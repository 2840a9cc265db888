/*
 * Runs one search screen whose behaviour is chosen by the launch type in mType: a combined search
 * (all results, contacts, app worksheets plus rows, or chats plus sessions) or a single category
 * such as groups, posts, tasks, knowledge, chat history, apps, worksheets, rows or sessions.
 * Keywords come from the search box, either after a one-second pause in typing or on the keyboard
 * search action, and go to the injected presenter. The presenter reports back through the
 * ISearchView callbacks, which fill SearchAllTypeAdapter for combined types or
 * SearchSingleTypeAdapter for single ones. Contacts, apps, worksheets and rows are kept in fields,
 * so each partial callback rebuilds a GlobalSearch from all of them. A right-hand drawer lets the
 * user filter by company and, for rows, by app. Taps on results open detail screens through
 * Bundler builders or H5StartConfigUtils.
 */
package com.lorbedor.presentation.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.RecyclerViewDivider;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionUser;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.SearchItemEnum.SearchItemType;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.search.GlobalSearch;
import com.lorbedor.data.model.net.search.SearchRow;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.search.adapter.SearchAllTypeAdapter;
import com.lorbedor.presentation.ui.search.adapter.SearchFilterAppAdapter;
import com.lorbedor.presentation.ui.search.adapter.SearchSingleTypeAdapter;
import com.lorbedor.presentation.ui.search.component.DaggerSearchComponent;
import com.lorbedor.presentation.ui.search.event.EventChangeOnlySearchRowTitle;
import com.lorbedor.presentation.ui.search.presenter.ISearchPresenter;
import com.lorbedor.presentation.ui.search.view.ISearchView;
import com.lorbedor.presentation.ui.search.view.SearchTypeView;
import com.lorbedor.presentation.ui.search.viewholder.ActionListener;
import com.lorbedor.presentation.ui.task.adapter.CompanyFilterListAdapter;
import com.lorbedor.presentation.ui.task.event.EventTaskSelectWorkingWithMe;
import com.lorbedor.presentation.ui.task.viewholder.CompanyFilterViewHolder;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * Implements ISearchView so the presenter can push results, loading state and filter lists back;
 * the activity itself only forwards user input and renders what it receives.
 */
public class SearchActivity extends BaseActivityV2 implements ISearchView {

    /**
     * Created in setView only for types outside the combined set, so it stays null for ALL,
     * CONTACT, APP_ITEM_ROWS and ChatSessionAndHistory; the null checks in the scroll and sync
     * callbacks rely on this.
     */
    private SearchSingleTypeAdapter mSingleTypeAdapter;
    /**
     * Holds the company rows of the drawer filter; its selection flags drive both the presenter's
     * company id and the filter icon colour.
     */
    private CompanyFilterListAdapter mCompanyFilterListAdapter;

    /**
     * Filled by the Dagger component in initInjector and handed to the base class through
     * bindPresenter.
     */
    @Inject
    ISearchPresenter mPresenter;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.dl)
    DrawerLayout mDl;

    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;

    @BindView(R.id.iv_file)
    ImageView mIvFile;

    @BindView(R.id.iv_group)
    ImageView mIvGroup;

    @BindView(R.id.iv_pic)
    ImageView mIvPic;

    @BindView(R.id.iv_task)
    ImageView mIvTask;

    @BindView(R.id.iv_post)
    ImageView mIvPost;

    @BindView(R.id.iv_knowledge)
    ImageView mIvKnowledge;

    @BindView(R.id.iv_addressbook)
    ImageView mIvAddressBook;

    @BindView(R.id.iv_chat_histroy)
    ImageView mIvChatHistroy;

    @BindView(R.id.iv_filter)
    ImageView mIvFilter;

    @BindView(R.id.shadow_view)
    View mShadowView;

    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @BindView(R.id.ll_data)
    LinearLayout mLlData;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.tab_shadow)
    View mTabShadow;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * 0 全部
     * 1 通讯录
     */
    int mType = 0;

    /**
     * Read from WeakDataHolder in setView and stays null when nothing is stored under that appId;
     * the worksheet navigation and the APP_ITEMS hint dereference it.
     */
    private AppDetailData mAppDetailData;
    /**
     * When non-empty, initData makes it the presenter's app filter and renderFilterApps preselects
     * the matching app.
     */
    String appId;
    /**
     * Company chosen by the launching screen; initData passes it to the presenter before the first
     * search.
     */
    String mSelectedCompanyId;
    /**
     * Last keywords sent to the presenter; the refresh, re-search and render calls reuse it so
     * highlighting matches the query.
     */
    String mKeywords;
    /**
     * Forwarded to the presenter in setView; the task icon launches a TASK search with it set to
     * true.
     */
    boolean mUserRelateTaskApi;
    /**
     * Kept as a field because the scroll handler compares its last visible position with the
     * adapter size.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Cached results per category, so a callback for one category can rebuild a GlobalSearch that
     * still holds the others.
     */
    private List<Contact> mContactList = new ArrayList<>();
    private List<HomeApp> mAppsList = new ArrayList<>();
    private List<SearchRow> mRowsList = new ArrayList<>();
    private List<HomeApp> mFilterAppsList = new ArrayList<>();
    private List<AppWorkSheet> mAppItems = new ArrayList<>();
    /**
     * Total row count reported by the presenter, which can exceed mRowsList.size() when only one
     * page of rows is loaded.
     */
    private int totalRowCount = 0;
    /**
     * Used only for the combined types; it shows every category in one list and reports clicks
     * through its own ActionListener.
     */
    private SearchAllTypeAdapter mAllTypeAdapter;
    private SearchFilterAppAdapter mFilterAppsAdapter;
    private int mTotalAppItems;//app工作表总数量
    /**
     * The app currently selected in the app filter, so a tap on another app can clear its flag and
     * keep at most one selected.
     */
    private HomeApp mLastClickFilterApp;
    /**
     * When true, the keyboard search action syncs the address book instead of searching;
     * gotoContactPage launches a contact search with it set.
     */
    boolean mSyncFirst;//通讯录相关参数
    /**
     * Together with mType == TASK, decides whether the task shortcut panel is shown at start.
     */
    boolean mShowTaskInitView;//任务相关
    @BindView(R.id.ll_rows_label)
    LinearLayout mLlRowsLabel;
    @BindView(R.id.tv_only_search_title)
    DrawableBoundsTextView mTvOnlySearchTitle;//只在多行文本查找标签过滤
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_init)
    LinearLayout mLlInit;
    @BindView(R.id.ll_pic_file)
    LinearLayout mLlInitPicFile;
    @BindView(R.id.gl_more)
    GridLayout glMore;
    @BindView(R.id.ll_app)
    LinearLayout llApp;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.tv_app)
    TextView mTvApp;
    @BindView(R.id.rv_app)
    RecyclerView mRvApp;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_post)
    LinearLayout llPost;
    @BindView(R.id.ll_row)
    LinearLayout llRow;
    @BindView(R.id.ll_chat_group)
    LinearLayout llChatGroup;
    @BindView(R.id.ll_chat_history)
    LinearLayout llChatHistory;
    @BindView(R.id.ll_addressbook)
    LinearLayout llAddressbook;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;

    @BindView(R.id.iv_rows)
    ImageView mIvRow;

    @BindView(R.id.iv_apps)
    ImageView mIvApp;

    @BindView(R.id.ll_init_task)
    LinearLayout mLlInitTask;

    @BindView(R.id.rl_task_star)
    RelativeLayout mRlTaskStar;

    @BindView(R.id.iv_task_star)
    ImageView mIvTaskStar;

    @BindView(R.id.rl_task_colleague)
    RelativeLayout mRlTaskColleague;

    @BindView(R.id.iv_task_colleague)
    ImageView mIvTaskColleague;

    @BindView(R.id.tv_company)
    TextView mTvCompany;

    @BindView(R.id.ll_rows)
    LinearLayout mLayoutRow;

    @BindView(R.id.cl_free_company_tip)
    ConstraintLayout mLayoutFreeCompanyTip;

    @BindView(R.id.tv_not_support_title)
    TextView mTvNotSupportTitle;

    @BindView(R.id.tv_not_support_subtitle)
    TextView mTvNotSupportSubTitle;

    @Override
    protected void initInjector() {
        DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        // Fills the launch fields from the intent extras; the builders in this class set these
        // extras through methods named after the fields.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches a half-destroyed activity.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; any code that touches views must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected final boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_v2;
    }

    @Override
    protected final void setStatusBar() {
        // Colours the status bar white through the drawer layout, so it also stays correct while
        // the filter drawer slides over the content.
        StatusBarUtils.setColorForDrawerLayout(this, mDl, util().res().getColor(R.color.white));
    }

    @Override
    protected void setView() {
        // The key joins a fixed prefix with appId; a stored object of another type would throw on
        // the cast, which the catch swallows and leaves mAppDetailData null.
        try {
            Object data = WeakDataHolder.getInstance().getData("AppDetailData" + appId);
            if (data != null) {
                mAppDetailData = (AppDetailData) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEtSearch.requestFocus();
        // Posted so the keyboard opens after the search box is attached and focused; calling it
        // directly during setup may find no window to attach the keyboard to.
        mEtSearch.post(() -> KeyBoardUtils.showKeyboard(mEtSearch));
        mPresenter.setUserRelateTaskApi(mUserRelateTaskApi);
        // The filter icon starts visible for every type except ALL, and the checks below hide it
        // again for CHAT, APP_ITEMS, APP_ITEM_ROWS, ChatSessionAndHistory and Session.
        mIvFilter.setVisibility(mType == SearchType.ALL ? View.GONE : View.VISIBLE);

        if (mType == SearchType.CHAT) {
            mIvFilter.setVisibility(View.GONE);
        } else if (mType == SearchType.APP_ITEMS || mType == SearchType.APP_ITEM_ROWS || mType == SearchType.ChatSessionAndHistory
                || mType == SearchType.Session) {
            mIvFilter.setVisibility(View.GONE);
        }

        // Pull-to-refresh stays off until showDataView enables it, so an empty screen cannot be
        // refreshed by swiping.
        mRefreshLayout.setEnabled(false);
        initFilterView();
        //初始化侧滑筛选按钮状态
        refreshFilterButton();
        initSearchView();
        // The app filter list in the drawer is only meaningful when filtering rows, so it is shown
        // for ROWS alone.
        mTvApp.setVisibility(mType == SearchType.ROWS ? View.VISIBLE : View.GONE);
        mRvApp.setVisibility(mType == SearchType.ROWS ? View.VISIBLE : View.GONE);
        // The shortcut panel shows before any result for these three types; hideInitView removes
        // it once data arrives.
        mLlInit.setVisibility(mType == SearchType.ALL || mType == SearchType.ChatSessionAndHistory || mType == SearchType.APP_ITEM_ROWS ?
                View.VISIBLE : View.GONE);
        initSearchItemView();
        mLlInitPicFile.setVisibility(View.GONE);
        mLlInitTask.setVisibility(mType == SearchType.TASK && mShowTaskInitView ? View.VISIBLE : View.GONE);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRvApp.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same list object as mFilterAppsList, so renderFilterApps only has
        // to mutate that list and notify.
        mFilterAppsAdapter = new SearchFilterAppAdapter((ArrayList<HomeApp>) mFilterAppsList);
        mRvApp.setAdapter(mFilterAppsAdapter);
        // These four types use the combined adapter; every other type uses the single-type adapter
        // in the else branch.
        if (mType == SearchType.ALL || mType == SearchType.CONTACT ||
                mType == SearchType.APP_ITEM_ROWS || mType == SearchType.ChatSessionAndHistory) {
            mAllTypeAdapter = new SearchAllTypeAdapter();
            mAllTypeAdapter.setSearchType(mType);
            mRecyclerView.setAdapter(mAllTypeAdapter);
            mAllTypeAdapter.setActionListener(new SearchAllTypeAdapter.ActionListener() {
                @Override
                public void onRowClick(SearchRow searchRow) {
                    goToRowDetail(searchRow);
                }

                @Override
                public void onAppClick(HomeApp homeApp) {
                    goToAppDetail(homeApp);
                }

                @Override
                public void onAppItemsClick(AppWorkSheet homeApp) {
                    goToAppItemsDetail(homeApp);
                }

                @Override
                public void onUserClick(Contact contact) {
                    gotoContact(contact);
                }

                @Override
                public void onGroupClick(GlobalSearch.GroupsWrapperEntity.GroupsEntity groupsEntity) {
                    gotoGroup(groupsEntity);
                }

                @Override
                public void onPostClick(GlobalSearch.PostsWrapperEntity.PostsEntity postsEntity) {
                    gotoPost(postsEntity);
                }

                @Override
                public void onTaskClick(GlobalSearch.TasksWrapperEntity.TasksEntity tasksEntity) {
                    gotoTask(tasksEntity);
                }

                @Override
                public void onKCClick(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity kcnodesEntity) {
                    gotoKC(kcnodesEntity);
                }

                @Override
                public void onChatClick(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity chatEntity) {
                    goToChat(chatEntity);
                }

                @Override
                public void onLoadMore(int searchType) {
                    // A requested type of 1 is replaced by -2 before launching; for example
                    // onLoadMore(1) starts a new search screen of type -2 that keeps the current
                    // company, keywords and appId.
                    if (searchType == 1) searchType = -2;
                    Bundler.searchActivity(searchType)
                            .mSelectedCompanyId(mPresenter.getCompanyId())
                            .mKeywords(mPresenter.getKeywords())
                            .appId(mAppDetailData != null ? mAppDetailData.appId : "")
                            .start(SearchActivity.this);
                }

                @Override
                public void onReSearch() {
                    // WAITING is set before a network search starts; setAllSearchEnded sets NORMAL and
                    // searchNewDataError sets ERROR.
                    mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.WAITING);
                    mAllTypeAdapter.notifyDataSetChanged();
                    mPresenter.searchNetData();
                    // Stops the swipe indicator, since progress for this retry is shown through
                    // the WAITING status in the list.
                    mRefreshLayout.postRefreshing(false);
                }

                @Override
                public void onSyncAddressBook() {
                    // In ALL or CONTACT mode this opens a separate contact search that syncs
                    // first; in the other combined types the sync runs on this screen.
                    if (mType == SearchType.ALL || mType == SearchType.CONTACT) {
                        gotoContactPage();
                    } else
                        mPresenter.syncAddressBook();
                }

                @Override
                public void onChangeSearchOnlyTitleClick() {
                    showSelectOnlySearchTitleBottomSheet();
                }

                @Override
                public void onSessionClick(Session session) {
                    Bundler.chatActivity(session).start(SearchActivity.this);
                }
            });
        } else {
            // The adapter receives mType so it can lay out items of that single category.
            mSingleTypeAdapter = new SearchSingleTypeAdapter(mType);
            mRecyclerView.setAdapter(mSingleTypeAdapter);
            mSingleTypeAdapter.setActionListener(new ActionListener() {
                @Override
                public void onChangeSearchOnlyTitleClick() {

                }

                @Override
                public void onItemClick(int position) {
                    // 跳转点击的详情页
                    switch (mType) {
                        case SearchType.ONLY_CONTACT:
                        case SearchType.CONTACT:
                            // An item of view type 1 starts an address book sync instead of
                            // opening a contact; every other position holds a Contact.
                            if (mSingleTypeAdapter.getItemViewType(position) == 1) {
                                mPresenter.syncAddressBook();
                            } else
                                gotoContact((Contact) mSingleTypeAdapter.getItem(position));

                            break;
                        case SearchType.GROUP: {
                            // Each case casts the item to the entity matching mType, so the
                            // adapter's data must always be of that type or the cast throws.
                            GlobalSearch.GroupsWrapperEntity.GroupsEntity data = (GlobalSearch.GroupsWrapperEntity.GroupsEntity)
                                    mSingleTypeAdapter.getItem(position);
                            gotoGroup(data);
                        }
                        break;
                        case SearchType.POST: {
                            GlobalSearch.PostsWrapperEntity.PostsEntity data = (GlobalSearch.PostsWrapperEntity.PostsEntity)
                                    mSingleTypeAdapter.getItem(position);
                            gotoPost(data);
                        }
                        break;
                        case SearchType.TASK: {
                            GlobalSearch.TasksWrapperEntity.TasksEntity data = (GlobalSearch.TasksWrapperEntity.TasksEntity)
                                    mSingleTypeAdapter.getItem(position);
                            gotoTask(data);
                        }
                        break;
                        case SearchType.KNOWLEDGE: {
                            GlobalSearch.KcnodesWrapperEntity.KcnodesEntity data = (GlobalSearch.KcnodesWrapperEntity.KcnodesEntity)
                                    mSingleTypeAdapter.getItem(position);
                            gotoKC(data);
                        }
                        break;
                        case SearchType.CHAT: {
                            GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity entity = (GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity)
                                    mSingleTypeAdapter.getItem(position);
                            goToChat(entity);
                        }
                        break;
                        case SearchType.APPS: {
                            HomeApp homeApp = (HomeApp) mSingleTypeAdapter.getItem(position);
                            goToAppDetail(homeApp);
                            break;
                        }
                        case SearchType.APP_ITEMS: {
                            AppWorkSheet appWorkSheet = (AppWorkSheet) mSingleTypeAdapter.getItem(position);
                            goToAppItemsDetail(appWorkSheet);
                        }
                        break;
                        case SearchType.ROWS: {
                            SearchRow row = (SearchRow) mSingleTypeAdapter.getItem(position);
                            goToRowDetail(row);
                        }
                        break;
                        // Sessions open the chat screen directly with the session object from the
                        // list.
                        case SearchType.Session:
                            Bundler.chatActivity((Session) mSingleTypeAdapter.getItem(position))
                                    .start(SearchActivity.this);
                            break;
                    }
                }
            });
            // The label holding the title-only switch and the company name is only shown for ROWS.
            mLlRowsLabel.setVisibility(mType != SearchType.ROWS ? View.GONE : View.VISIBLE);
            refreshSingleOnlySearchTitle();
            //初始化要显示的工作网的名称
            refreshSingleRowCompanyName(null);
        }
        initClick();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下“搜索key”
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = mEtSearch.getText().toString();
                    // An empty box starts nothing from the keyboard, though clearing the text
                    // still triggers the debounced search in initClick.
                    if (keywords.length() < 1) return false;
                    mKeywords = keywords.toString();
                    if (mSyncFirst) {
                        mPresenter.syncAddressBook();
                    } else {
                        mPresenter.search(mKeywords);
                    }
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box holds text, so it cannot clear an
                // already empty box.
                if (TextUtils.isEmpty(editable.toString())) {
                    mIvClearSearch.setVisibility(View.GONE);
                } else {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        mDl.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //打开抽屉列表，如果是搜索工作表筛选，需要根据当前列表数据筛选可筛选的工作网
                if (mType == SearchType.ROWS) {
                    if (mSingleTypeAdapter.getData() != null && !mSingleTypeAdapter.getData().isEmpty()) {
                        mPresenter.getAppByLocalRows(mSingleTypeAdapter.getData());
                    }
                }
                // Hides the keyboard so it does not cover the drawer.
                KeyBoardUtils.hideKeyboard(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //关闭抽屉列表后，如果选择了工作网，重新获取数据或网络请求
                mPresenter.refreshDataByFilter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        RxSwipeRefreshLayout.refreshes(mRefreshLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A pull-down repeats the last keyword search rather than reading the box again.
                mPresenter.search(mKeywords);
            }
        });
        scrollStateChanges(mRecyclerView).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // Paging applies only to single-type lists; for example with 20 items and the last
                // visible position 19, the next page is requested.
                if (mType != SearchType.ALL && mType != SearchType.CONTACT
                        && mType != SearchType.APP_ITEM_ROWS && mType != SearchType.ChatSessionAndHistory) {
                    if (mSingleTypeAdapter != null) {
                        // The check runs on each scroll-state change, so one gesture that passes
                        // through several states can call getMoreData more than once.
                        if (mLayoutManager.findLastVisibleItemPosition() == mSingleTypeAdapter.getItemCount() - 1) {
                            mPresenter.getMoreData();
                        }
                    }
                }
                // Any scroll state change hides the keyboard so the user can see the results.
                KeyBoardUtils.hideKeyboard(mRecyclerView);

            }
        });

        mRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the refresh layout still handles the touch after the keyboard
                // is hidden.
                KeyBoardUtils.hideKeyboard(view);
                return false;
            }
        });
    }


    private void initSearchItemView() {
        // For the two grouped types the static shortcuts are hidden and replaced by SearchTypeView
        // tiles in row 0, one per column; each tile starts a search of its own type through
        // searchTypeClickListener.
        if (mType == SearchType.ChatSessionAndHistory) {
            setAllChildrenGone();
            GridLayout.LayoutParams layoutParams;
            layoutParams = createGridLayoutParams(0, 0);
            GridLayout.LayoutParams layoutParams1 = createGridLayoutParams(0, 1);
            GridLayout.LayoutParams layoutParams2 = createGridLayoutParams(0, 2);
            SearchTypeView view1 = new SearchTypeView(SearchActivity.this, null, 0, R.style.Layout_Search_Empty_Item, SearchType.CONTACT);
            SearchTypeView view2 = new SearchTypeView(SearchActivity.this, null, 0, R.style.Layout_Search_Empty_Item, SearchType.Session);
            SearchTypeView view3 = new SearchTypeView(SearchActivity.this, null, 0, R.style.Layout_Search_Empty_Item, SearchType.CHAT);
            view1.setLayoutParams(layoutParams);
            view2.setLayoutParams(layoutParams1);
            view3.setLayoutParams(layoutParams2);
            glMore.addView(view1);
            glMore.addView(view2);
            glMore.addView(view3);
            view1.setOnClickListener(searchTypeClickListener);
            view2.setOnClickListener(searchTypeClickListener);
            view3.setOnClickListener(searchTypeClickListener);
            glMore.requestLayout();
        } else if (mType == SearchType.APP_ITEM_ROWS) {
            setAllChildrenGone();
            GridLayout.LayoutParams layoutParams;
            layoutParams = createGridLayoutParams(0, 0);
            GridLayout.LayoutParams layoutParams1 = createGridLayoutParams(0, 1);
            SearchTypeView view1 = new SearchTypeView(SearchActivity.this, null, 0, R.style.Layout_Search_Empty_Item, SearchType.APP_ITEMS);
            SearchTypeView view2 = new SearchTypeView(SearchActivity.this, null, 0, R.style.Layout_Search_Empty_Item, SearchType.ROWS);
            view1.setLayoutParams(layoutParams);
            view2.setLayoutParams(layoutParams1);
            glMore.addView(view1);
            glMore.addView(view2);
            view1.setOnClickListener(searchTypeClickListener);
            view2.setOnClickListener(searchTypeClickListener);
            glMore.requestLayout();
        }
    }

    /**
     * Walks backwards because removeViewAt shifts later children down; with children [A, T1, T2]
     * it removes T2, then T1, then hides A, so tiles from an earlier call never pile up.
     */
    private void setAllChildrenGone() {
        if (glMore.getChildCount() != 0) {
            for (int i = glMore.getChildCount() - 1; i >= 0; i--) {
                View child = glMore.getChildAt(i);
                if (child instanceof SearchTypeView)
                    glMore.removeViewAt(i);
                else
                    child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A width of 0 with column weight 1.0 makes the columns share the row equally; with three
     * tiles each gets a third of the width.
     */
    private GridLayout.LayoutParams createGridLayoutParams(final int row, final int column) {
        // 初始化一个GridLayout.LayoutParams
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        params.setGravity(Gravity.CENTER_HORIZONTAL);
        // 指定item在GridLayout里的行与列
        params.rowSpec = GridLayout.spec(row);
        // 使用权重，若不采用权重，item在每列的对齐由GridLayout = parent来管理
        params.columnSpec = GridLayout.spec(column, 1.0f);
        return params;
    }

    // 隐藏glMore的子view并返回按权重均分列宽的参数
    private GridLayout.LayoutParams getGlMoreLayoutParams() {
        // Hides every child rather than removing it, so the static shortcuts stay in the grid.
        if (glMore.getChildCount() != 0) {
            for (int i = 0; i < glMore.getChildCount(); i++) {
                View child = glMore.getChildAt(i);
                child.setVisibility(View.GONE);
            }
        }

        // 初始化一个GridLayout.LayoutParams
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        //设置高度为自己适应大小
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        params.setGravity(Gravity.CENTER_HORIZONTAL);
        // UNDEFINED leaves the column to GridLayout, which places the view in the next free cell
        // while the weight still equalises widths.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.0f);
        return params;
    }

    /**
     * Routes on the page type: worksheets open in the H5 view or the native tab screen, custom
     * pages in a web view or the native page, AI bots through the H5 helper; any other page type
     * does nothing. mAppDetailData must be non-null on every branch.
     */
    private void goToAppItemsDetail(AppWorkSheet appItem) {
        if (appItem.mPageType == AppWorkSheet.PageType.WorkSheet) {
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5WSViewUrl(mAppDetailData.appId, "", appItem.workSheetId,
                        null, null, false, this);
            } else
                Bundler.newWorkSheetViewTabActivity(mAppDetailData.appId, appItem, "").start(this);
        } else if (appItem.mPageType == AppWorkSheet.PageType.CustomPage) {
            // createType 1 opens the page's URL template in a web view, filled with the app's
            // project, app id, the worksheet's group and its id; other create types use the native
            // custom page screen.
            if (appItem.createType == 1) {
                Bundler.webViewActivity(
                        WorkSheetControlUtils.getHomeAppUrlTemplate(
                                appItem.urlTemplate,
                                mAppDetailData.projectId,
                                mAppDetailData.appId,
                                WorkSheetControlUtils.getGroupId(mAppDetailData, appItem.workSheetId),
                                appItem.workSheetId
                        ),
                        AppWorkSheetListFragment.class,
                        ""
                )
                        .mNoParseUrlLoad(H5StartConfigUtils.getInstance().isFromAppStart())
                        .mHideOption(true)
                        .start(context());
            } else {
                Bundler.customPageActivity(appItem)
                        .mAppId(mAppDetailData.appId)
                        .mGroupId("")
                        .mCreateType(appItem.createType)
                        .mUrlTemplate(null)
                        .start(SearchActivity.this);
            }

        } else if (appItem.mPageType == AppWorkSheet.PageType.AI_BOT) {
            H5StartConfigUtils.getInstance().intoAIBot(this, appItem, mAppDetailData.appId, "");
        }
    }

    /**
     * 筛选多行文本任务是搜索全部还是只搜索标题
     */
    private void showSelectOnlySearchTitleBottomSheet() {
        // The string resource ids double as menu item ids, so the switch below can match them
        // directly.
        new BottomSheet.Builder(this)
                .sheet(R.string.only_search_row_title, R.string.only_search_row_title)
                .sheet(R.string.search_row_all_field, R.string.search_row_all_field)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.only_search_row_title:
                                mPresenter.setOnlySearchRowTitle(true);
                                break;
                            case R.string.search_row_all_field:
                                mPresenter.setOnlySearchRowTitle(false);
                                break;
                        }
                        // For worksheet and row searches the label is refreshed and the search
                        // repeated here; the bus event then lets any ALL-type search screen still
                        // open repeat its own search with the new scope.
                        if (mType == SearchType.ROWS || mType == SearchType.APP_ITEM_ROWS ||
                                mType == SearchType.APP_ITEMS) {
                            //搜索多行文本，刷新页面搜索
                            refreshSingleOnlySearchTitle();
                            mPresenter.search(mKeywords);
                            //告知 第一次搜索全部的多行文本，刷新样式和接口搜索
                            MDEventBus.getBus().post(new EventChangeOnlySearchRowTitle());
                            return false;
                        }
                        // 刷新全部搜索列表
                        mAllTypeAdapter.setOnlySearchRowTitle(mPresenter.getOnlySearchTitle());
                        mPresenter.searchContactAndNetData();
                        return false;
                    }
                })
                .show();
    }

    /**
     * 全部搜索页在搜索范围切换后重新搜索
     *
     * @param eventChangeOnlySearchRowTitle
     */
    @Subscribe
    public void onEventChangeOnlySearchRowTitle(EventChangeOnlySearchRowTitle eventChangeOnlySearchRowTitle) {
        // Every open SearchActivity receives this event, but only the ALL instance reacts by
        // repeating its search.
        if (mType == SearchType.ALL) {
            mPresenter.search(mKeywords);
        }
    }

    private void refreshSingleOnlySearchTitle() {
        // The label reads from the presenter so it always matches the scope actually used in the
        // next search.
        mTvOnlySearchTitle.setText(mPresenter.getOnlySearchTitle() ? R.string.only_search_row_title : R.string.search_row_all_field);
    }

    private void goToRowDetail(SearchRow searchRow) {
        // When the app was started from H5, the record opens in the H5 detail page; otherwise the
        // native record detail screen opens with the row and app ids.
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(searchRow.getAppId(),
                    searchRow.getItemId(), null, searchRow.getRowId(), false, this);
        } else {
            Bundler.workSheetRecordDetailFragmentActivity(searchRow.getItemId(),
                    1, 2)
                    .mRowId(searchRow.getRowId()).mAppId(searchRow.getAppId()).start(SearchActivity.this);
        }
    }

    private void goToAppDetail(HomeApp homeApp) {
        // Routes on the item type: apps, worksheets, custom pages and AI bots each have their own
        // target, and link-type apps and pages open their URL in a web view instead of a native
        // screen.
        if (homeApp.getItemType() == SearchItemType.APP) {
            if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {
                Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(homeApp), SearchActivity.class, "").mHideOption(true).start(this);
            } else {
                Bundler.appDetailActivity(homeApp).start(SearchActivity.this);
            }
        } else if (homeApp.getItemType() == SearchItemType.WORKSHEET) {
            if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                H5StartConfigUtils.getInstance().intoH5WSViewUrl(homeApp.appId, "",
                        homeApp.mItemId, null, null, false, this);
            } else
                Bundler.newWorkSheetViewTabActivity(homeApp.appId, new AppWorkSheet(homeApp.mItemId), "").start(this);
        } else if (homeApp.getItemType() == SearchItemType.Custom_Page) {
            if (homeApp.createType == HomeApp.HomeAppCreateType.Link) {
                Bundler.webViewActivity(
                        WorkSheetControlUtils.getHomeAppUrlTemplate(
                                homeApp.urlTemplate,
                                homeApp.projectId,
                                homeApp.appId,
                                homeApp.mSectionId,
                                homeApp.mItemId
                        ),
                        AppWorkSheetListFragment.class,
                        ""
                )
                        .mNoParseUrlLoad(H5StartConfigUtils.getInstance().isFromAppStart())
                        .mHideOption(true)
                        .start(context());
            } else {
                Bundler.customPageActivity(new AppWorkSheet(homeApp.mItemId))
                        .mAppId(homeApp.appId)
                        .mGroupId("")
                        .mCreateType(homeApp.createType)
                        .mUrlTemplate(null)
                        .start(SearchActivity.this);
            }
        }
        else if(homeApp.getItemType() == SearchItemType.AI_BOT) {
            H5StartConfigUtils.getInstance().intoAIBot(this, homeApp);
        }
    }

    @Override
    public void gotoKC(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity data) {
        // Type 1 opens a node list rooted at the found node with its edit permission; type 2
        // previews it as an image or a file; any other type does nothing.
        Node node = Node.fromSearch(data);
        switch (data.type) {
            case 1:
                Bundler.nodeListActivity(0).rootNode(node).editable(node.can_edit).start(SearchActivity.this);
                break;
            case 2:
                if (node.isPicture()) {
                    PreviewUtil.previewImageForKC(SearchActivity.this, node);
                } else {
                    PreviewUtil.previewFileForKC(SearchActivity.this, node);
                }
                break;
        }
    }

    /**
     * Chooses the party other than the current user: if from is someone else it becomes the
     * sender, and a missing to is filled with the current user; if to then exists and is someone
     * else, it replaces the sender. Example: current user C, from C, to X gives X; from X, to none
     * gives to C and sender X.
     */
    private void goToChat(GlobalSearch.ChatWrapperEntity.SearchChatMsgEntity entity) {
        SessionUser from = entity.from;
        SessionUser to = entity.to;
        //from to中不为自己的
        SessionUser sender = null;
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
        // For message type 1 the session and its message are keyed by the counterpart found above;
        // type 2 keys them by from instead; for any other type only session.type is set before
        // opening the timeline.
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
        // Opens the history timeline at the found message, marked as coming from search.
        Bundler.chatHistoryTimelineActivity(session, sessionMsgEntity).mIsFromSearch(true).start(this);
    }

    private void initClick() {
        // Clicks on the title-only label open the same scope chooser as the combined list's
        // callback.
        RxViewUtil.clicks(mTvOnlySearchTitle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showSelectOnlySearchTitleBottomSheet();
            }
        });
        mFilterAppsAdapter.setOnClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: tapping a new app clears the previous one, and tapping the
                // selected app again deselects it and sets the filter to "". Example: tap A
                // selects A; tap B clears A and selects B; tap B again leaves none.
                if (mLastClickFilterApp != null && mLastClickFilterApp != mFilterAppsList.get(position))
                    mLastClickFilterApp.isSelected = false;
                mFilterAppsList.get(position).isSelected = !mFilterAppsList.get(position).isSelected;
                mPresenter.setFilterAppId(mFilterAppsList.get(position).isSelected ? mFilterAppsList.get(position).appId : "");
                setFilterImageColor();
                // Closing the drawer fires onDrawerClosed, which makes the presenter reload with
                // the new app filter.
                mDl.closeDrawer(Gravity.RIGHT);
                mFilterAppsAdapter.notifyDataSetChanged();
                mLastClickFilterApp = mFilterAppsList.get(position);
            }
        });
        RxViewUtil.clicks(mIvFilter).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mDl.openDrawer(Gravity.RIGHT);
            }
        });
        // Each shortcut icon starts a new search screen of one type, carrying the current company;
        // the task shortcut also sets mUserRelateTaskApi, and the file and picture icons both open
        // a knowledge search.
        RxViewUtil.clicks(mIvAddressBook).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.CONTACT)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvPost).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.POST)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));

        RxViewUtil.clicks(mIvTask).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.TASK)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .mUserRelateTaskApi(true)
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvKnowledge).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.KNOWLEDGE)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvChatHistroy).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.CHAT)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));

        RxViewUtil.clicks(mRlTaskStar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The starred task list replaces this screen, so it is finished after launching.
                Bundler.starTaskListActivity().start(SearchActivity.this);
                finishView();
            }
        });
        RxViewUtil.clicks(mRlTaskColleague).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes this class as the origin so the selection comes back as
                // EventTaskSelectWorkingWithMe and is accepted by the check in
                // onEventTaskSelectWorkingWithMe.
                Bundler.selectWorkingMemberActivity(SearchActivity.class).start(SearchActivity.this);
            }
        });
        RxViewUtil.clicks(mIvFile).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.KNOWLEDGE)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvPic).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.KNOWLEDGE)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvApp).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.APPS)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvRow).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.ROWS)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));

        RxViewUtil.clicks(mIvGroup).subscribe(aVoid ->
                Bundler.searchActivity(SearchType.GROUP)
                        .mSelectedCompanyId(mPresenter.getCompanyId())
                        .start(SearchActivity.this));
        RxViewUtil.clicks(mIvClearSearch).subscribe(aVoid -> {
            // Clearing the text also produces a text change, so the debounced search below runs
            // with an empty keyword.
            mEtSearch.setText("");
        });
        // RxBinding emits the current text on subscribe and on each change; debounce keeps only
        // the last change in any one-second pause, bindToDestroyEvent ends the stream with the
        // activity, and observeOn returns to the main thread because debounce emits on a
        // background scheduler.
        RxTextView.textChangeEvents(mEtSearch)
                .compose(bindToDestroyEvent())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if (textViewTextChangeEvent.text().length() >= 0) {
                            mKeywords = textViewTextChangeEvent.text().toString();
                            mPresenter.search(mKeywords);
                        }
                    }
                });

        // Back closes the screen through the base class's finishView.
        RxViewUtil.clicks(mIvBack).subscribe(aVoid -> finishView());
    }

    @Override
    public void gotoContactPage() {
        // Used when a combined screen must sync the address book; the new contact screen gets
        // mSyncFirst so its keyboard search syncs before searching.
        Bundler.searchActivity(SearchType.CONTACT)
                .mSelectedCompanyId(mPresenter.getCompanyId())
                .mKeywords(mPresenter.getKeywords())
                .mSyncFirst(true)
                .start(SearchActivity.this);
    }

    private void initFilterView() {
        mCompanyFilterListAdapter = new CompanyFilterListAdapter();
        mRvFilter.setLayoutManager(new LinearLayoutManager(this));
        mRvFilter.setAdapter(mCompanyFilterListAdapter);
        // The shared default divider separates the company rows of the filter.
        mRvFilter.addItemDecoration(RecyclerViewDivider.getDefaultDivider(this));

        mCompanyFilterListAdapter.setOnCheckedListener(new CompanyFilterViewHolder.OnCheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                //搜索记录时始终选中点击的项目
                isChecked = mType == SearchType.ROWS ? true : isChecked;
                if (isChecked) {
                    // Keeps at most one company selected: the tapped position is marked and passed
                    // to the presenter, all others are unmarked.
                    for (int i = 0; i < mCompanyFilterListAdapter.getItemCount(); i++) {
                        CompanyVM vm = mCompanyFilterListAdapter.getItem(i);
                        if (position == i) {
                            vm.setSelected(true);
                            mPresenter.setCompanyId(vm.getData().companyId);
                            refreshSingleRowCompanyName(vm.getData());
                        } else {
                            vm.setSelected(false);
                        }
                    }
                } else {
                    mCompanyFilterListAdapter.getItem(position).setSelected(false);
                    mPresenter.setCompanyId("");
                    refreshSingleRowCompanyName(null);
                }
                mCompanyFilterListAdapter.notifyDataSetChanged();
                //多行文本需要刷新app列表，否则关闭抽屉再检查重新加载
                if (mType != SearchType.ROWS) {
                    mDl.closeDrawer(Gravity.RIGHT);
                } else {
                    mPresenter.getAppByProject(mPresenter.getCompanyId());
                    //单行选中项目后，清空选中的应用
                    mPresenter.setFilterAppId("");
                }
                // The filter icon colour is recomputed after every change so it reflects the new
                // selection.
                setFilterImageColor();
            }
        });
    }

    /**
     * 根据单行文本选中的项目名称，设置页面显示的名称
     *
     * @param company
     */
    private void refreshSingleRowCompanyName(Company company) {
        // Only ROWS shows a company name; a null company falls back to the presenter's home
        // company, and an empty text if that is null too.
        if (mType == SearchType.ROWS) {
            if (company != null) {
                mTvCompany.setText(company.getCompanyName());
            } else {
                Company domainCompany = mPresenter.getHomeSelectedCompany();
                mTvCompany.setText(domainCompany != null ? domainCompany.getCompanyName() : "");
            }
        }
    }

    private void setFilterImageColor() {
        // Counts selected companies only: any selection turns the icon blue, none turns it grey,
        // and the app filter does not affect the colour.
        int selectCount = 0;
        for (CompanyVM vm : mCompanyFilterListAdapter.getData()) {
            if (vm.isSelected()) selectCount++;
        }
        ImageUtil.changeImageColor(mIvFilter, selectCount > 0 ? getResources().getColor(R.color.blue_lorbedor) :
                getResources().getColor(R.color.text_gray_3));
    }

    private void initSearchView() {
        try {
            // Picks a hint per type; the worksheet hints read the app name from mAppDetailData,
            // and any exception is logged and leaves the layout's default hint.
            switch (mType) {
                case SearchType.CONTACT:
                    mEtSearch.setHint(R.string.search_address_book);
                    break;
                case SearchType.GROUP:
                    mEtSearch.setHint(R.string.search_group);
                    break;
                case SearchType.POST:
                    mEtSearch.setHint(R.string.search_post);
                    break;
                case SearchType.TASK:
                    mEtSearch.setHint(R.string.search_task);
                    break;
                case SearchType.KNOWLEDGE:
                    mEtSearch.setHint(R.string.search_knowledge);
                    break;
                case SearchType.CHAT:
                    mEtSearch.setHint(R.string.search_chat_histroy);
                    break;
                case SearchType.APPS:
                    mEtSearch.setHint(R.string.search_apps);
                    break;
                case SearchType.APP_ITEMS:
                    mEtSearch.setHint(res().getString(R.string.search_relevance_name, " " + mAppDetailData.name));
                    break;
                case SearchType.APP_ITEM_ROWS:
                    mEtSearch.setHint(res().getString(R.string.search_relevance_name, " " + mAppDetailData.name));
                    break;
                case SearchType.Session:
                    mEtSearch.setHint(R.string.search_chat);
                    break;
                case SearchType.ChatSessionAndHistory:
                    mEtSearch.setHint(R.string.search_contact_and_chat);
                    break;
                default:
                    mEtSearch.setHint(R.string.global_search);
                    break;
            }
        } catch (Exception e) {
            L.e(e);
        }
    }

    @Override
    protected void initData() {
        // Order matters: the app filter, setting, company and type are given to the presenter
        // before the filter lists are built and before setText below starts the debounced search.
        if (!TextUtils.isEmpty(appId)) {
            mPresenter.setFilterAppId(appId);
        }
        mPresenter.getSetting();
        mPresenter.setCompanyId(mSelectedCompanyId);
        mPresenter.setType(mType);
        mPresenter.initFilter();

        mEtSearch.setText(mKeywords);
        // Moves the cursor behind preset keywords so typing continues at the end.
        if (!TextUtils.isEmpty(mKeywords))
            mEtSearch.setSelection(mKeywords.length());
        mPresenter.setAppDetailData(mAppDetailData);
    }


    @Override
    public void renderAppSetting(AppSetting setting) {
        // Removing a disabled feature's shortcut from the grid hides it for the rest of this
        // screen's life.
        if (setting.isTaskDisabled())
            glMore.removeView(llTask);
        if (setting.isPostDisabled())
            glMore.removeView(llPost);
        if (setting.isKnowledgeDisabled())
            glMore.removeView(llKnowledge);
    }

    @Override
    public void renderFilterApps(ArrayList<HomeApp> list) {
        mFilterAppsList.clear();
        // Marks the app matching the launch appId as selected and records it as the last tap, so a
        // later tap on another app clears it; this mutates the HomeApp objects passed in.
        if (list != null) {
            if (!TextUtils.isEmpty(appId)) {
                for (HomeApp app : list) {
                    if (app.appId.equals(appId)) {
                        app.isSelected = true;
                        mLastClickFilterApp = app;
                    }
                }
            }
            mFilterAppsList.addAll(list);
        }
        mFilterAppsAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索回来 更新项目状态
     *
     * @param company
     */
    @Override
    public void refreshCompanyFreeShow(Company company) {
        // The tip shows when the company is null or cannot search rows; the empty view is hidden
        // then so the tip is not stacked over it.
        boolean canSearchRow = company != null && company.canSearchRow();
        mLayoutFreeCompanyTip.setVisibility(canSearchRow ? View.GONE : View.VISIBLE);
        if (company == null || !company.canSearchRow()) {
            hideEmptyView();
        }
    }

    @Override
    public final void showLoading() {
        // Both loading calls post to the refresh layout rather than setting it directly, so the
        // spinner is updated on a later pass of the UI thread.
        mRefreshLayout.postRefreshing(true);
    }

    @Override
    public final void hideLoading() {
        mRefreshLayout.postRefreshing(false);
    }

    private void showDataView() {
        mLlData.setVisibility(View.VISIBLE);
        // Pull-to-refresh is enabled only while results are showing and turned off again by
        // showEmptyView.
        mRefreshLayout.setEnabled(true);
    }

    private void hideDataView() {
        mLlData.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mLlNoData.setVisibility(View.VISIBLE);
        mRefreshLayout.setEnabled(false);
    }

    private void hideEmptyView() {
        mLlNoData.setVisibility(View.GONE);
    }

    @Override
    public void renderFilter(List<CompanyVM> data) {
        // Replaces the company rows; selection flags live on each CompanyVM and are read back by
        // setFilterImageColor.
        mCompanyFilterListAdapter.setData(data);
    }

    @Override
    public void updateContactData(List<Contact> contactList) {
        mContactList.clear();
        mContactList.addAll(contactList);
        if (mContactList.size() <= 0 && mType != SearchType.ALL) {
            showEmptyView();
            hideDataView();
        } else {
            hideInitView();
            hideEmptyView();
            showDataView();
            GlobalSearch globalSearch = new GlobalSearch();
            globalSearch.mContacts = mContactList;
            globalSearch.mApps = mAppsList;
            globalSearch.mAppItems = mAppItems;
            globalSearch.mRows = mRowsList;
            globalSearch.mRowsTotalCount = totalRowCount;
            globalSearch.mOnlySearchRowTitle = mPresenter.getOnlySearchTitle();
            // ONLY_CONTACT gets the single-type list; the combined types get a rebuilt
            // GlobalSearch marked WAITING because network results are still expected. For other
            // types, CONTACT included, only the visibility changes here.
            if (mType == SearchType.ONLY_CONTACT) {
                mSingleTypeAdapter.setData(mContactList, mKeywords);
            } else if (mType == SearchType.ALL || mType == SearchType.ChatSessionAndHistory) {
                mAllTypeAdapter.setData(globalSearch, mKeywords);
                mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.WAITING);
            }
        }
    }

    @Override
    public void updateAppsData(List<HomeApp> homeApps, boolean isLoadMore) {
        // A null list is treated as empty; for APPS a load-more page is appended to the adapter
        // while mAppsList holds only the latest page.
        mRefreshLayout.postRefreshing(false);
        if (homeApps == null) {
            homeApps = new ArrayList<>();
        }
        mAppsList.clear();
        mAppsList.addAll(homeApps);
        if (mAppsList.size() <= 0 && mType != SearchType.ALL) {
            showEmptyView();
            hideDataView();
        } else {
            hideInitView();
            hideEmptyView();
            showDataView();
            GlobalSearch globalSearch = new GlobalSearch();
            globalSearch.mApps = mAppsList;
            globalSearch.mAppItems = mAppItems;
            globalSearch.mContacts = mContactList;
            globalSearch.mRows = mRowsList;
            globalSearch.mRowsTotalCount = totalRowCount;
            globalSearch.totalAppItems = mTotalAppItems;
            globalSearch.mOnlySearchRowTitle = mPresenter.getOnlySearchTitle();
            if (mType == SearchType.APPS) {
                if (isLoadMore)
                    mSingleTypeAdapter.addData(mAppsList, mKeywords);
                else
                    mSingleTypeAdapter.setData(mAppsList, mKeywords);
            } else {
                // Any non-APPS type here feeds the combined adapter, which must therefore exist
                // for the types that reach this branch.
                mAllTypeAdapter.setData(globalSearch, mKeywords);
                mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.WAITING);
            }
        }
    }

    /**
     * 主页工作表
     *
     * @param appItems
     * @param totalCount
     * @param isLoadMore 是否加载更多
     */
    @Override
    public void renderAppItems(List<AppWorkSheet> appItems, int totalCount, boolean isLoadMore) {
        mRefreshLayout.postRefreshing(false);
        if (appItems == null) {
            appItems = new ArrayList<>();
        }
        mAppItems.clear();
        mAppItems.addAll(appItems);
        mTotalAppItems = totalCount;
        // The start panel is hidden even when the result is empty, so an empty worksheet result
        // shows the empty state rather than the shortcuts.
        hideInitView();
        if (mAppItems.size() <= 0 && mType != SearchType.ALL) {
            showEmptyView();
            hideDataView();
        } else {
            hideInitView();
            hideEmptyView();
            showDataView();
            GlobalSearch globalSearch = new GlobalSearch();
            globalSearch.mApps = mAppsList;
            globalSearch.mAppItems = mAppItems;
            globalSearch.mContacts = mContactList;
            globalSearch.mRows = mRowsList;
            globalSearch.mRowsTotalCount = totalRowCount;
            globalSearch.totalAppItems = mTotalAppItems;
            globalSearch.mOnlySearchRowTitle = mPresenter.getOnlySearchTitle();
            if (mType == SearchType.APP_ITEMS) {
                if (isLoadMore)
                    mSingleTypeAdapter.addData(mAppItems, mKeywords);
                else
                    mSingleTypeAdapter.setData(mAppItems, mKeywords);
            } else {
                mAllTypeAdapter.setData(globalSearch, mKeywords);
                // NORMAL is the same value setAllSearchEnded sets.
                mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.NORMAL);
            }
        }
    }

    /**
     * 结束网络搜索
     */
    @Override
    public void setAllSearchEnded() {
        // Single-type screens have no combined adapter and ignore this call.
        if (mAllTypeAdapter != null)
            mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.NORMAL);
    }


    @Override
    public void renderSearchRowsData(List<SearchRow> searchRows, boolean isLoadMore, Integer totalCount) {
        // APP_ITEM_ROWS merges rows into the combined list with their total; other types append on
        // load-more or replace the single list.
        if (mType == SearchType.APP_ITEM_ROWS) {
            updateRowsData(searchRows, totalCount);
        } else if (isLoadMore) {
            addSingleData(searchRows);
        } else {
            renderSingleData(searchRows);
        }
    }

    /**
     * @param searchRows
     * @param totalCount 总数
     */
    @Override
    public void updateRowsData(List<SearchRow> searchRows, Integer totalCount) {
        // totalCount is unboxed into an int field, so it must be non-null; an empty result shows
        // the empty state for ROWS and otherwise only marks the combined list NORMAL.
        mRefreshLayout.postRefreshing(false);
        if (searchRows == null) {
            searchRows = new ArrayList<>();
        }
        mRowsList.clear();
        mRowsList.addAll(searchRows);
        totalRowCount = totalCount;
        if (mRowsList.size() <= 0 && mType != SearchType.ALL) {
            if (mType == SearchType.ROWS) {
                showEmptyView();
                hideDataView();
            } else {
                mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.NORMAL);
            }
        } else {
            hideInitView();
            hideEmptyView();
            showDataView();
            GlobalSearch globalSearch = new GlobalSearch();
            globalSearch.mApps = mAppsList;
            globalSearch.mAppItems = mAppItems;
            globalSearch.mContacts = mContactList;
            globalSearch.mRows = mRowsList;
            globalSearch.mRowsTotalCount = totalRowCount;
            globalSearch.mOnlySearchRowTitle = mPresenter.getOnlySearchTitle();
            // ROWS shows the raw rows in the single list; combined types set NORMAL before the
            // rebuilt data so it renders in its final state.
            if (mType == SearchType.ROWS) {
                mSingleTypeAdapter.setData(searchRows, mKeywords);
            } else {
                mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.NORMAL);
                mAllTypeAdapter.setData(globalSearch, mKeywords);
            }
        }
    }

    @Override
    public void searchNewDataError() {
        // Only combined screens show a network error; the keyword is passed so the error row can
        // refer to it.
        if (mAllTypeAdapter == null)
            return;
        mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.ERROR);
        mAllTypeAdapter.setSearchKeyword(mKeywords);
        mAllTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideKeyboard() {
        // Clearing focus from the box is the only step taken here.
        mEtSearch.clearFocus();
    }

    @Override
    public void syncSuccess() {
        // Hides the sync prompt row and repeats the last search so freshly synced contacts appear.
        if (mSingleTypeAdapter != null)
            mSingleTypeAdapter.setShowSyncAddressBook(false);
        mPresenter.search(mKeywords);
    }

    @Override
    public void gotoContact(Contact contact) {
        // Each of these opens a detail screen keyed by the single id carried in the result entity.
        Bundler.contactDetailActivity(contact.contactId).start(SearchActivity.this);
    }

    @Override
    public void gotoGroup(GlobalSearch.GroupsWrapperEntity.GroupsEntity data) {
        Bundler.groupDetailActivity(data.groupId).start(SearchActivity.this);
    }

    @Override
    public void gotoPost(GlobalSearch.PostsWrapperEntity.PostsEntity data) {
        Bundler.postDetailActivity(data.postId).start(SearchActivity.this);
    }

    @Override
    public void gotoTask(GlobalSearch.TasksWrapperEntity.TasksEntity data) {
        Bundler.newTaskDetailCheckListActivity(data.taskId).start(SearchActivity.this);
    }

    @Override
    @Subscribe
    public void onEventTaskSelectWorkingWithMe(EventTaskSelectWorkingWithMe event) {
        // The event is ignored unless it was started from SearchActivity, so selections meant for
        // other screens do not open a task list here.
        if (!event.check(SearchActivity.class)) return;
        Bundler.colleagueTaskListActivity(event.mCompany, event.mContact)
                .isSubordinate(event.isSubordinate).start(SearchActivity.this);
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshLayout.isRefreshing();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Posted like showLoading, so the indicator changes on a later pass of the UI thread.
        mRefreshLayout.postRefreshing(isRefreshing);
    }

    /**
     * 刷新筛选器和侧滑重置入口状态
     */
    @Override
    public void refreshFilterButton() {
        // 根据有无数据，打开或关闭侧滑重置的入口
        boolean enabled = mPresenter != null && mPresenter.hasRequestData();
        mIvFilter.setEnabled(enabled);
        // 根据有无数据，打开或关闭侧滑的交互
        mDl.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void renderAllData(GlobalSearch globalSearch) {
        hideInitView();
        if (mContactList != null)
            globalSearch.mContacts = mContactList;
        if (mAppsList != null)
            globalSearch.mApps = mAppsList;
        if (mAppItems != null)
            globalSearch.mAppItems = mAppItems;
        if (mType == SearchType.CONTACT) {
            globalSearch.mRows = null;
        }
        globalSearch.mOnlySearchRowTitle = mPresenter.getOnlySearchTitle();
        if (globalSearch.isEmpty()) {
            showEmptyView();
            hideDataView();
        } else {
            hideEmptyView();
            showDataView();
            mAllTypeAdapter.setSearchType(mType);
            mAllTypeAdapter.setNetDataStatus(SearchAllTypeAdapter.NetDataStatus.NORMAL);
            mAllTypeAdapter.setData(globalSearch, mKeywords);
        }
    }

    @Override
    public void renderSingleData(List data) {
        hideInitView();
        if (data.size() == 0) {
            showEmptyView();
            hideDataView();
        } else {
            hideEmptyView();
            showDataView();
            mSingleTypeAdapter.setData(data, mKeywords);
        }
    }

    private void hideInitView() {
        // Both start panels are hidden once any result arrives.
        mLlInit.setVisibility(View.GONE);
        mLlInitTask.setVisibility(View.GONE);
    }

    @Override
    public void addSingleData(List data) {
        // Appends a page without touching visibility, since the list is already showing when
        // paging happens.
        mSingleTypeAdapter.addData(data, mKeywords);
    }


    private View.OnClickListener searchTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only SearchTypeView tiles carry a search type; the worksheet search uses the app's
            // project as company when app details are known, and the launch appId is passed on in
            // every case.
            if (v instanceof SearchTypeView) {
                int searchType = ((SearchTypeView) v).getSearchType();
                String companyId = mPresenter.getCompanyId();
                if (searchType == SearchType.APP_ITEMS && mAppDetailData != null) {
                    companyId = mAppDetailData.projectId;
                }
                Bundler.searchActivity(searchType)
                        .appId(appId)
                        .mSelectedCompanyId(companyId)
                        .start(SearchActivity.this);
            }
        }
    };


    /**
     * Scroll state changes of an androidx RecyclerView (RxBinding 1.x's RxRecyclerView only takes
     * the support-library RecyclerView).
     */
    private static Observable<Integer> scrollStateChanges(final RecyclerView recyclerView) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView rv, int newState) {
                        // States arriving after unsubscription are dropped rather than delivered.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(newState);
                        }
                    }
                };
                recyclerView.addOnScrollListener(listener);
                // Ties removal of the listener to unsubscription so the RecyclerView no longer
                // holds this subscriber.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        recyclerView.removeOnScrollListener(listener);
                    }
                }));
            }
        });
    }
}
