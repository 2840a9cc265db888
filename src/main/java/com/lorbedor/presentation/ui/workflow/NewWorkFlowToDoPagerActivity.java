/*
 * Drives the three-page workflow screen and routes search text, filter panels and batch actions to
 * whichever list is shown. showPage hides all created pages and adds or shows the chosen one, then
 * refreshes the search box and menu. listKey names the shown list by page and tab; mKeyWords and
 * mFilters are kept per key, so switching lists restores that list's search text and filter. Child
 * fragments call back into this activity for tab changes and batch selection, and events from the
 * bus carry the filter confirmation and refreshed counts.
 */
package com.lorbedor.presentation.ui.workflow;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventConfirmWorkFlowFilter;
import com.lorbedor.presentation.ui.workflow.event.EventRegreshWorkFlowCount;
import com.lorbedor.presentation.ui.workflow.event.EventUpdateTodoCount;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoPagerPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoPagerView;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;

import in.workarounds.bundler.Bundler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The workflow screen, opened from home and from the workflow messages. Its bottom bar switches
 * between three pages: the to-dos (NewWorkFlowToDoFragment: approve, fill in, cc), the instances
 * the user started that are still running, and the finished ones (WorkFlowFinishedFragment).
 * parentIndex picks the page and childIndex the to-do tab it opens on.
 * <p>
 * The search box and the filter panel (the end drawer) work on the list shown; each list keeps
 * its own filter. Batch approval replaces the bottom bar by the batch bar (select all, refuse,
 * approve) and puts the approval list into selection mode.
 */
public class NewWorkFlowToDoPagerActivity extends BaseActivityV2 implements INewWorkFlowToDoPagerView {

    /**
     * showPage accepts only these three values; listKey, applyKeyWords and openFilter switch on
     * them.
     */
    public static final int PAGE_TODO = 0;
    public static final int PAGE_MY_CREATE = 1;
    public static final int PAGE_FINISHED = 2;

    @Inject
    INewWorkFlowToDoPagerPresenter mPresenter;

    /**
     * Latest counts from EventRegreshWorkFlowCount; they reach a page only when that page is
     * created in showPage.
     */
    WorkFlowUnreadCount mWorkFlowUnreadCount;
    int parentIndex = PAGE_TODO;
    int childIndex = 0;

    DrawerLayout mDrawerLayout;
    EditText mEtSearch;
    ImageView mIvFilter;
    TextView mTvDelegationTip;
    LinearLayout mLlBottomBtnGroup;
    TextView mTvTabTodo;
    TextView mTvTabMyCreate;
    TextView mTvTabFinished;
    LinearLayout mLlBatchBar;
    CheckBox mCbSelectAll;
    TextView mTvBatchRefuse;
    TextView mTvBatchPass;

    private NewWorkFlowToDoFragment mToDoFragment;
    private NewWorkFlowToDoListFragment mMyCreateFragment;
    private WorkFlowFinishedFragment mFinishedFragment;
    /**
     * Starts at -1 so that the first showPage call is never skipped by its "already shown" check.
     */
    private int mCurrentPage = -1;
    /**
     * Tab of the to-do page; starts at childIndex and follows onTodoPageChangeListener. It decides
     * the list key, the filter type and the batch menu item.
     */
    private int mTodoPosition;
    /**
     * One filter per list, by the key of listKey().
     */
    private final Map<String, WorkFlowFilter> mFilters = new HashMap<>();
    /**
     * Search text per list, keyed like mFilters.
     */
    private final Map<String, String> mKeyWords = new HashMap<>();
    /**
     * Key of the list whose filter panel was opened last; the confirm event is applied to that
     * list.
     */
    private String mFilterKey;
    /**
     * True while the search box is set to the keywords of the list shown (not typed).
     */
    private boolean mShowingKeyWords;

    @Override
    protected void initInjector() {
        // Registers on the event bus here; onDestroy unregisters, so the two subscribers below run
        // only while the activity lives.
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_workflow_todo_pager;
    }

    @Override
    protected void setView() {
        setTitle(R.string.work_flow_todo_tab);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mEtSearch = findViewById(R.id.et_search);
        mIvFilter = findViewById(R.id.iv_filter);
        mTvDelegationTip = findViewById(R.id.tv_delegation_tip);
        mLlBottomBtnGroup = findViewById(R.id.ll_bottom_btn_group);
        mTvTabTodo = findViewById(R.id.tv_tab_todo);
        mTvTabMyCreate = findViewById(R.id.tv_tab_my_create);
        mTvTabFinished = findViewById(R.id.tv_tab_finished);
        mLlBatchBar = findViewById(R.id.ll_batch_bar);
        mCbSelectAll = findViewById(R.id.cb_select_all);
        mTvBatchRefuse = findViewById(R.id.tv_batch_refuse);
        mTvBatchPass = findViewById(R.id.tv_batch_pass);

        // Locked closed so the filter drawer cannot be swiped open; openFilter unlocks it, and
        // every path that closes it locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mTvTabTodo.setOnClickListener(v -> showPage(PAGE_TODO));
        mTvTabMyCreate.setOnClickListener(v -> showPage(PAGE_MY_CREATE));
        mTvTabFinished.setOnClickListener(v -> showPage(PAGE_FINISHED));
        mIvFilter.setOnClickListener(v -> openFilter());
        mTvDelegationTip.setOnClickListener(v -> Bundler.delegateListActivity().start(this));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "abc " stores and applies "abc"; adding another trailing space
                // trims to the same "abc", so the list is not reloaded. A null stored value counts
                // as "".
                String keyWords = s.toString().trim();
                String current = mKeyWords.get(listKey());
                if (!mShowingKeyWords && !TextUtils.equals(keyWords, current == null ? "" : current)) {
                    mKeyWords.put(listKey(), keyWords);
                    applyKeyWords(keyWords);
                }
            }
        });
        mCbSelectAll.setOnClickListener(v -> {
            if (mToDoFragment != null) {
                mToDoFragment.setSelectAllStatue(mCbSelectAll.isChecked());
            }
        });
        // The pass button sends 4 and the refuse button sends 5 to the approval list's
        // batchHandle.
        mTvBatchPass.setOnClickListener(v -> batchHandle(4));
        mTvBatchRefuse.setOnClickListener(v -> batchHandle(5));

        // Set before showPage so a newly created to-do page gets childIndex as its selectIndex.
        mTodoPosition = childIndex;
        showPage(parentIndex);
    }

    @Override
    protected void initData() {
        // The answer arrives in renderDelegations.
        mPresenter.getDelegationList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    /**
     * Shows one of the three pages, creating it the first time.
     */
    void showPage(int page) {
        // Out-of-range pages and the page already shown are ignored.
        if (page < PAGE_TODO || page > PAGE_FINISHED || page == mCurrentPage) {
            return;
        }
        // Any page switch leaves batch selection and brings the page bar back.
        if (!getBottomBtnGroupState()) {
            showOrCloseBottomBtnGroup(true);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created page is hidden first, so only the one added or shown below stays visible.
        for (Fragment fragment : new Fragment[]{mToDoFragment, mMyCreateFragment, mFinishedFragment}) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        switch (page) {
            case PAGE_TODO:
                if (mToDoFragment == null) {
                    // selectIndex and the container are set before the transaction commits.
                    mToDoFragment = Bundler.newWorkFlowToDoFragment(mWorkFlowUnreadCount).create();
                    mToDoFragment.selectIndex = mTodoPosition;
                    mToDoFragment.setContainerView(this);
                    transaction.add(R.id.fl_pager_container, mToDoFragment);
                } else {
                    transaction.show(mToDoFragment);
                }
                break;
            case PAGE_MY_CREATE:
                if (mMyCreateFragment == null) {
                    // The "my created" list reuses the list fragment with to-do type 0 and
                    // finished false.
                    mMyCreateFragment = Bundler.newWorkFlowToDoListFragment(0, false).mWorkFlowUnreadCount(mWorkFlowUnreadCount).create();
                    transaction.add(R.id.fl_pager_container, mMyCreateFragment);
                } else {
                    transaction.show(mMyCreateFragment);
                }
                break;
            case PAGE_FINISHED:
                if (mFinishedFragment == null) {
                    mFinishedFragment = Bundler.workFlowFinishedFragment().create();
                    mFinishedFragment.setContainerView(this);
                    transaction.add(R.id.fl_pager_container, mFinishedFragment);
                } else {
                    transaction.show(mFinishedFragment);
                }
                break;
        }
        // Unlike commit, this does not throw once the activity state has been saved; the switch
        // may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        mCurrentPage = page;
        mTvTabTodo.setSelected(page == PAGE_TODO);
        mTvTabMyCreate.setSelected(page == PAGE_MY_CREATE);
        mTvTabFinished.setSelected(page == PAGE_FINISHED);
        // The search box now shows the new list's keywords, and the menu is rebuilt so the batch
        // item follows the page.
        refreshSearchText();
        invalidateOptionsMenu();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Called by the to-do page when its tab changes.
     */
    public void onTodoPageChangeListener(int position) {
        mTodoPosition = position;
        // Leaving the approval tab ends batch selection; on tab 0 the current mode stays.
        if (position != 0 && !getBottomBtnGroupState()) {
            showOrCloseBottomBtnGroup(true);
        }
        refreshSearchText();
        invalidateOptionsMenu();
    }

    /**
     * Called by the finished page when its tab changes.
     */
    public void onFinishedPageChangeListener(int position) {
        // Only the search text depends on the finished tab; the menu does not, so it is not
        // rebuilt.
        refreshSearchText();
    }

    /**
     * True while the bottom bar (the page switch) shows, false while the batch bar replaces it.
     */
    public boolean getBottomBtnGroupState() {
        return mLlBottomBtnGroup.getVisibility() == View.VISIBLE;
    }

    /**
     * show true brings the page switch back and ends batch selection; false puts the approval
     * list into batch selection with the batch bar.
     */
    public void showOrCloseBottomBtnGroup(boolean show) {
        mLlBottomBtnGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBatchBar.setVisibility(show ? View.GONE : View.VISIBLE);
        // Select all is cleared both when entering and when leaving batch mode.
        mCbSelectAll.setChecked(false);
        // Skipped while the to-do page does not exist or has no view yet.
        if (mToDoFragment != null && mToDoFragment.getView() != null) {
            mToDoFragment.setIsTaskAll(!show);
        }
    }

    /**
     * Called by the approval list when its selection changes in batch mode.
     */
    public void onBatchSelectChanged(int selectedCount, boolean allSelected) {
        mCbSelectAll.setChecked(allSelected);
        // Both batch buttons are disabled while nothing is selected.
        mTvBatchPass.setEnabled(selectedCount > 0);
        mTvBatchRefuse.setEnabled(selectedCount > 0);
    }

    /**
     * Called by the approval list once a batch went through.
     */
    public void onBatchFinished() {
        showOrCloseBottomBtnGroup(true);
    }

    private void batchHandle(int batchOperationType) {
        // Batch actions always go to the approval list, to-do type 4.
        NewWorkFlowToDoListFragment list = findTodoList(4);
        if (list != null) {
            list.batchHandle(batchOperationType);
        }
    }

    /**
     * The list of the to-do page with the given to-do type (4 approve, 3 fill in, 5 cc).
     */
    private NewWorkFlowToDoListFragment findTodoList(int toDoType) {
        if (mToDoFragment == null || mToDoFragment.getView() == null) {
            return null;
        }
        // Returns the first child list with that type. Example: findTodoList(5) gives the cc list,
        // or null when that tab's fragment is not among the child fragments.
        for (Fragment fragment : mToDoFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewWorkFlowToDoListFragment && ((NewWorkFlowToDoListFragment) fragment).mToDoType == toDoType) {
                return (NewWorkFlowToDoListFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workflow_todo_pager, menu);
        // The batch item shows only on the to-do page, on tab 0 or tab 2; each
        // invalidateOptionsMenu call runs this check again.
        menu.findItem(R.id.menu_batch).setVisible(mCurrentPage == PAGE_TODO && (mTodoPosition == 0 || mTodoPosition == 2));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_batch) {
            SelectBatchBottomDialog dialog = Bundler.selectBatchBottomDialog().create();
            // Tab 0 offers batch approval and tab 2 offers mark all read; each option reaches its
            // own list (batch mode, or findTodoList(5)).
            dialog.setCanBatchApproval(mTodoPosition == 0);
            dialog.setCanAllRead(mTodoPosition == 2);
            dialog.setOnBatchSelectListener(new SelectBatchBottomDialog.OnBatchSelectListener() {
                @Override
                public void onBatchApproval() {
                    showOrCloseBottomBtnGroup(false);
                }

                @Override
                public void onAllRead() {
                    NewWorkFlowToDoListFragment list = findTodoList(5);
                    if (list != null) {
                        list.readAll();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "");
            return true;
        } else if (item.getItemId() == R.id.menu_delegate) {
            Bundler.delegateListActivity().start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void renderDelegations(List<DelegationListEntity> delegations) {
        // Null or empty hides the tip. Otherwise only the first delegation is shown, with an empty
        // name when it has no trustee.
        if (delegations == null || delegations.isEmpty()) {
            mTvDelegationTip.setVisibility(View.GONE);
            return;
        }
        DelegationListEntity delegation = delegations.get(0);
        String trustee = delegation.getTrustee() != null ? delegation.getTrustee().getFullName() : "";
        mTvDelegationTip.setText(getString(R.string.workflow_delegating_to, trustee));
        mTvDelegationTip.setVisibility(View.VISIBLE);
    }

    /**
     * The list the search and the filter act on: page, and the tab within it.
     */
    private String listKey() {
        switch (mCurrentPage) {
            case PAGE_TODO:
                return "todo" + mTodoPosition;
            case PAGE_MY_CREATE:
                return "mine";
            default:
                return "finished" + (mFinishedFragment != null ? mFinishedFragment.getCurrentPosition() : 0);
        }
    }

    private void refreshSearchText() {
        String keyWords = mKeyWords.get(listKey());
        // The flag is raised around setText so the watcher does not treat the restored text as a
        // new search.
        mShowingKeyWords = true;
        mEtSearch.setText(keyWords == null ? "" : keyWords);
        mShowingKeyWords = false;
    }

    private void applyKeyWords(String keyWords) {
        switch (mCurrentPage) {
            case PAGE_TODO:
                // Relies on the current page's fragment existing, which holds once showPage has
                // set mCurrentPage.
                mToDoFragment.setKeyWords(mTodoPosition, keyWords);
                break;
            case PAGE_MY_CREATE:
                mMyCreateFragment.setKeyWords(keyWords);
                break;
            case PAGE_FINISHED:
                mFinishedFragment.setKeyWords(mFinishedFragment.getCurrentPosition(), keyWords);
                break;
        }
    }

    /**
     * Opens the filter panel of the list shown, on that list's filter.
     */
    void openFilter() {
        // On first opening, a filter is created and stored, so the same object is given to the
        // panel and later read back on confirm.
        mFilterKey = listKey();
        WorkFlowFilter filter = mFilters.get(mFilterKey);
        if (filter == null) {
            filter = new WorkFlowFilter();
            mFilters.put(mFilterKey, filter);
        }
        Fragment panel;
        if (mCurrentPage == PAGE_FINISHED) {
            // The finished page takes its filter type from its current tab. Elsewhere "my created"
            // maps to My_Create, to-do tab 0 to Wait_approval, tab 1 to Wait_Input and any other
            // tab to Wait_look.
            panel = Bundler.workFlowCompleteFilterContainerFragment(mFinishedFragment.getCurrentFilterType(), filter).create();
        } else {
            int filterType;
            if (mCurrentPage == PAGE_MY_CREATE) {
                filterType = WorkFlowFilter.FilterType.My_Create;
            } else if (mTodoPosition == 0) {
                filterType = WorkFlowFilter.FilterType.Wait_approval;
            } else if (mTodoPosition == 1) {
                filterType = WorkFlowFilter.FilterType.Wait_Input;
            } else {
                filterType = WorkFlowFilter.FilterType.Wait_look;
            }
            panel = Bundler.workFlowToDoFilterContainerFragment(filterType, filter).create();
        }
        // replace keeps a single panel in the drawer container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_filter_container, panel).commitAllowingStateLoss();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * The filter panel was confirmed or reset: the list it was opened for reloads with it.
     */
    @Subscribe
    public void onEventConfirmWorkFlowFilter(EventConfirmWorkFlowFilter event) {
        // Ignored when no panel has been opened.
        if (mFilterKey == null) {
            return;
        }
        WorkFlowFilter filter = mFilters.get(mFilterKey);
        if (mFilterKey.startsWith("todo")) {
            mToDoFragment.setFragmentFilterByPosition(Integer.parseInt(mFilterKey.substring(4)), filter);
        } else if (mFilterKey.equals("mine")) {
            mMyCreateFragment.setFilter(filter);
        } else {
            mFinishedFragment.setFilter(Integer.parseInt(mFilterKey.substring(8)), filter);
        }
        // Closed and locked again, as in onBackPressed.
        mDrawerLayout.closeDrawer(Gravity.END);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Tells the workflow message screen how many items wait for the user.
     */
    @Subscribe
    public void onEventRegreshWorkFlowCount(EventRegreshWorkFlowCount event) {
        // A null count is stored as is, and the tab text and message count are then left
        // unchanged.
        mWorkFlowUnreadCount = event.mWorkFlowUnreadCount;
        if (mWorkFlowUnreadCount != null) {
            // A count of 0 shows the plain label; any other count is shown inside the label.
            mTvTabMyCreate.setText(mWorkFlowUnreadCount.mMyCreateCount == 0 ? getString(R.string.work_flow_my_create_tab)
                    : getString(R.string.work_flow_my_create_num_tab, mWorkFlowUnreadCount.mMyCreateCount));
            MDEventBus.getBus().post(new EventUpdateTodoCount(mWorkFlowUnreadCount.getMessageToDoCount(false)));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter drawer first, then leaves batch mode, and only then closes the
        // screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else if (!getBottomBtnGroupState()) {
            showOrCloseBottomBtnGroup(true);
        } else {
            super.onBackPressed();
        }
    }
}
