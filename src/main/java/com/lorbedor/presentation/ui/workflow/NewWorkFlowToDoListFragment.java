/*
 * Shows one paged workflow list and reacts to the callbacks of its presenter. initData gives the
 * presenter the type, filter and keywords and starts a refresh; renderData then fills mList, and
 * scrolling to the end asks for the next page when the presenter is a BaseLoadMorePresenter. mList
 * and mSelected are shared by the fragment, its adapter and NewWorkFlowToDoPagerActivity, which
 * hears selection changes through onBatchSelectChanged. A row action runs in order: onRowAction
 * fetches the detail, renderInfo stores it and calls getSignAndShowDialog, renderLastSign opens
 * the opinion sheet from that stored detail, and onSubmitClickHandle calls pass or vote. A
 * successful result posts EventFlowApprovalSubmit, and each registered list with a view then
 * refreshes.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.SelectBatchViewholder;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventEntityReadClear;
import com.lorbedor.presentation.ui.workflow.event.EventFlowApprovalSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventFlowInputSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventRefreshWorkFlowTodoCount;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * One workflow list (NewWorkFlowToDoLisPresenter): to-dos of a type (mToDoType 4 approve, 3 fill
 * in, 5 cc, 0 started by me), or the finished items (mIsFinished) of a type. A row opens the item;
 * on a step that allows batch approval its agree / refuse buttons act from the list, through the
 * opinion sheet. In batch mode (approval list) rows are picked and approved or refused together;
 * the cc list can mark everything read.
 */
public class NewWorkFlowToDoListFragment extends BaseFragmentV2 implements INewWorkFlowToDoListView {

    /**
     * Batch operation types sent with a batch: approve or refuse.
     */
    public static final int BATCH_PASS = 4;
    public static final int BATCH_REFUSE = 5;

    @Inject
    INewWorkFlowToDoLisPresenter mPresenter;

    int mToDoType;
    boolean mIsFinished;
    WorkFlowUnreadCount mWorkFlowUnreadCount;

    RefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvEmpty;

    /**
     * Holds every loaded row across pages; mSelected holds a subset of these same objects, and
     * contains and remove match them by equals.
     */
    private final List<NewWorkflowDetailInfoEntityVM> mList = new ArrayList<>();
    private final List<NewWorkflowDetailInfoEntityVM> mSelected = new ArrayList<>();
    private TodoAdapter mAdapter;
    /**
     * Never null: setFilter swaps a null argument for a new empty filter.
     */
    private WorkFlowFilter mFilter = new WorkFlowFilter();
    /**
     * Kept so that keywords set before the presenter is injected still reach it in initData.
     */
    private String mKeyWords;
    private boolean mIsBatchSel;
    /**
     * While true, every page that arrives is added to the selection in renderData.
     */
    private boolean mIsSelectAll;
    /**
     * The action asked for from a row (0 pass, 5 refuse) while its detail and the last signature
     * are read, and the detail it acts on.
     */
    private int mRowAction;
    /**
     * The tapped row, kept until renderInfo copies its ids onto the fetched detail.
     */
    private NewWorkflowDetailInfoEntity mRowEntity;
    /**
     * The fetched detail used by the opinion sheet and by pass or vote; null before any row action
     * and after a successful one.
     */
    private NewWorkflowDetailInfoEntity mRowDetail;
    /**
     * The batch operation asked for (BATCH_PASS / BATCH_REFUSE), or 0 outside a batch.
     */
    private int mBatchOperationType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, also while no view exists.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_workflow_todo_list;
    }

    @Override
    protected void setView() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mAdapter = new TodoAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires on downward scrolls once the last item is visible; with 20 rows, a last
                // visible index of 19 meets 19 and asks for the next page.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    BaseLoadMorePresenter presenter = loadMorePresenter();
                    if (presenter != null && presenter.hasMorePage()) {
                        presenter.loadMore();
                    }
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Type, filter and keywords are set before the first refresh so the first page already
        // uses them.
        mPresenter.initType(mToDoType, mIsFinished);
        mPresenter.setFilter(mFilter);
        mPresenter.setKeyWords(mKeyWords);
        refresh();
    }

    private BaseLoadMorePresenter loadMorePresenter() {
        // null when the presenter does not page; then refresh and load-more do nothing.
        return mPresenter instanceof BaseLoadMorePresenter ? (BaseLoadMorePresenter) mPresenter : null;
    }

    @Override
    public void refresh() {
        BaseLoadMorePresenter presenter = loadMorePresenter();
        if (presenter != null) {
            // The spinner shows only when a load really starts, so it is not left on for a
            // presenter that does not page.
            showLoading();
            presenter.refresh();
        }
    }

    @Override
    public void renderData(List data, boolean isRefresh) {
        hideLoading();
        // A refresh replaces the rows and drops the selection, since the old row objects are gone;
        // a later page appends.
        if (isRefresh) {
            mList.clear();
            mSelected.clear();
        }
        if (data != null) {
            for (Object item : data) {
                // Each item must be a NewWorkflowDetailInfoEntityVM, or the cast fails.
                mList.add((NewWorkflowDetailInfoEntityVM) item);
            }
        }
        // Select-all carries over to new pages: 20 rows all picked plus a page of 10 leaves 30
        // picked.
        if (mIsSelectAll) {
            mSelected.clear();
            mSelected.addAll(mList);
        }
        mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
        // Reports the new count to the pager after each load, since select-all may have grown the
        // selection.
        notifySelectChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public void showLoading() {
        // Guarded because these can run before setView has found the refresh layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public List<NewWorkflowDetailInfoEntityVM> getList() {
        return mList;
    }

    public void setWorkFlowUnreadCount(WorkFlowUnreadCount workFlowUnreadCount) {
        mWorkFlowUnreadCount = workFlowUnreadCount;
    }

    /**
     * A new filter for this list (from the filter panel): the list reads its first page again.
     */
    public void setFilter(WorkFlowFilter filter) {
        mFilter = filter != null ? filter : new WorkFlowFilter();
        // Before injection the filter is only stored and initData passes it on; with a presenter
        // but no view yet, the presenter gets it and the first refresh waits for initData.
        if (mPresenter != null) {
            mPresenter.setFilter(mFilter);
            if (getView() != null) {
                refresh();
            }
        }
    }

    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
        if (mPresenter != null) {
            mPresenter.setKeyWords(keyWords);
            if (getView() != null) {
                refresh();
            }
        }
    }

    /**
     * Batch selection on or off; off drops the selection.
     */
    public void setIsBatchSel(boolean isBatchSel) {
        mIsBatchSel = isBatchSel;
        // Switching batch mode on or off always starts with nothing picked.
        mIsSelectAll = false;
        mSelected.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        notifySelectChanged();
    }

    public void setIsSelectAll(boolean isSelectAll) {
        mIsSelectAll = isSelectAll;
        mSelected.clear();
        if (isSelectAll) {
            // Picks only the rows loaded so far; later pages join through renderData.
            mSelected.addAll(mList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        notifySelectChanged();
    }

    private void notifySelectChanged() {
        // Reported only in batch mode and only to NewWorkFlowToDoPagerActivity; the second value
        // is true only when select-all is on and at least one row is picked, so an empty list
        // never shows as all selected.
        if (mIsBatchSel && getActivity() instanceof NewWorkFlowToDoPagerActivity) {
            ((NewWorkFlowToDoPagerActivity) getActivity()).onBatchSelectChanged(mSelected.size(), mIsSelectAll && !mSelected.isEmpty());
        }
    }

    /**
     * Approves (BATCH_PASS) or refuses (BATCH_REFUSE) the picked rows: the opinion sheet opens for
     * all of them (checking a password when one of their steps asks for it).
     */
    public void batchHandle(int batchOperationType) {
        // With nothing picked a message is shown and mBatchOperationType is left unchanged.
        if (mSelected.isEmpty()) {
            showMsg(R.string.please_select);
            return;
        }
        mBatchOperationType = batchOperationType;
        ArrayList<WorkflowFlowNodeEntity> nodes = new ArrayList<>();
        for (NewWorkflowDetailInfoEntityVM vm : mSelected) {
            // Rows without a flow node add nothing to the sheet's node list, yet sendBatch still
            // sends them because it reads mSelected.
            if (vm.getData().mFlowNode != null) {
                nodes.add(vm.getData().mFlowNode);
            }
        }
        new OpinionBottomDialog.Builder(getActivity())
                .setMoreActionType(batchOperationType == BATCH_PASS ? 0 : 5)
                .setEntityList(nodes)
                .setBtnNames(nodes.isEmpty() ? null : nodes.get(0).mBtnMap)
                .setSubmitClickListener(new OpinionBottomDialog.SubmitClickListener() {
                    @Override
                    public void onSubmitClick(int actionType, String accountId, String opinion, WorkflowFlowNodeEntity selectedEntity,
                                              AttachmentUploadInfo imageUploadInfo, boolean isAddSign, List<AttachmentUploadInfo> attachments, int countersignType) {
                        // Only the opinion and the signature from the sheet are used in a batch.
                        sendBatch(opinion, imageUploadInfo);
                    }
                })
                .show(getActivity());
    }

    private void sendBatch(String opinion, AttachmentUploadInfo signature) {
        // A copy, so the rows handed to the presenter stay fixed if the selection changes while
        // the request runs.
        ArrayList<NewWorkflowDetailInfoEntityVM> selected = new ArrayList<>(mSelected);
        // Select-all goes through batch and a partial pick through batchOfPart; both get the same
        // copied rows and the list's mToDoType.
        if (mIsSelectAll) {
            mPresenter.batch(mBatchOperationType, selected, opinion, signature, mToDoType);
        } else {
            mPresenter.batchOfPart(mBatchOperationType, selected, opinion, signature, mToDoType);
        }
    }

    @Override
    public void renderBatchResult(Boolean result) {
        afterBatch(result);
    }

    @Override
    public void renderBatchOfPartResult(Boolean result) {
        afterBatch(result);
    }

    private void afterBatch(Boolean result) {
        // Cleared whether the batch succeeded or not.
        mBatchOperationType = 0;
        if (result != null && result) {
            showMsg(R.string.execute_success);
            // Inside the pager the activity ends batch mode; anywhere else the fragment turns
            // batch selection off itself.
            if (getActivity() instanceof NewWorkFlowToDoPagerActivity) {
                ((NewWorkFlowToDoPagerActivity) getActivity()).onBatchFinished();
            } else {
                setIsBatchSel(false);
            }
            // The empty work id posts a general update, which makes each registered list refresh,
            // this one included.
            MDEventBus.getBus().post(new EventFlowApprovalSubmit(""));
        }
    }

    /**
     * Marks every cc item read.
     */
    public void readAll() {
        // true marks all, so there is no single entity and the position is -1.
        mPresenter.batchRead(true, null, -1);
    }

    @Override
    public void clearReadSuccess(boolean isAll, NewWorkflowDetailInfoEntity entity, int position) {
        // Posting the event makes this and every other subscribed list with a view refresh.
        MDEventBus.getBus().post(new EventEntityReadClear());
    }

    private void onRowClick(NewWorkflowDetailInfoEntity entity, int position) {
        // The detail screen is told the list is finished, and mIsMyCreated is true only for the
        // type-0 list.
        Bundler.workflowDetailActivity(entity.mId, entity.workId, entity.status, entity.currentWorkFlowNodes, entity)
                .mNodeType(entity.flowNodeType)
                .mIsFinished(mIsFinished)
                .mIsMyCreated(mToDoType == 0)
                .start(getActivity());
        // Opening an unfinished cc row marks just that row read.
        if (mToDoType == 5 && !mIsFinished) {
            mPresenter.batchRead(false, entity, position);
        }
    }

    /**
     * Agree (0) or refuse (5) from a row: the item's detail is read first.
     */
    private void onRowAction(NewWorkflowDetailInfoEntity entity, int position, int action) {
        // Kept in fields because the detail returns later through renderInfo; a second tap before
        // then overwrites them.
        mRowAction = action;
        mRowEntity = entity;
        mPresenter.getDetailInfo(entity.mId, entity.workId, position);
    }

    @Override
    public void renderInfo(NewWorkflowDetailInfoEntity entity, int position) {
        NewWorkflowDetailInfoEntity row = mRowEntity;
        if (row != null) {
            // The fetched detail gets the tapped row's ids, so pass and vote later act on that
            // row.
            entity.mId = row.mId;
            entity.workId = row.workId;
        }
        entity.parseOperationList();
        mRowDetail = entity;
        // The stored action goes with the request, and renderLastSign then needs the detail stored
        // just above.
        mPresenter.getSignAndShowDialog(null, mRowAction);
    }

    @Override
    public void renderLastSign(SignImage signImage, String accountId, int type) {
        // With no stored detail, for example after a successful action cleared it, no sheet opens.
        if (mRowDetail == null) {
            return;
        }
        new OpinionBottomDialog.Builder(getActivity())
                .setMoreActionType(type)
                .setFlowNode(mRowDetail.mFlowNode)
                .setAccountId(accountId)
                .setSignImage(signImage)
                .setBtnNames(mRowDetail.mBtnMap)
                .setBtnDescs(mRowDetail.btnDescMap)
                .setProjectId(mRowDetail.mCompanyId)
                .setDetailInfoEntity(mRowDetail)
                .setSubmitClickListener(new OpinionBottomDialog.SubmitClickListener() {
                    @Override
                    public void onSubmitClick(int actionType, String accountId, String opinion, WorkflowFlowNodeEntity selectedEntity,
                                              AttachmentUploadInfo imageUploadInfo, boolean isAddSign, List<AttachmentUploadInfo> attachments, int countersignType) {
                        // Without an added signature, or with no new image, the action is sent
                        // now; otherwise the new signature goes to the presenter together with the
                        // action.
                        if (!isAddSign || imageUploadInfo == null) {
                            onSubmitClickHandle(actionType, opinion, selectedEntity, imageUploadInfo, attachments);
                        } else {
                            mPresenter.updateSignAndSubmitHandle(actionType, opinion, selectedEntity, imageUploadInfo, attachments);
                        }
                    }
                })
                .show(getActivity());
    }

    @Override
    public void onSubmitClickHandle(int actionType, String opinion, WorkflowFlowNodeEntity selectedEntity, AttachmentUploadInfo signature, List<AttachmentUploadInfo> attachments) {
        if (mRowDetail == null) {
            return;
        }
        // Only 0 (pass) and 5 (vote) act here; any other action type sends nothing.
        if (actionType == 0) {
            mPresenter.pass(mRowDetail.mId, mRowDetail.workId, null, opinion, signature, attachments);
        } else if (actionType == 5) {
            mPresenter.vote(mRowDetail.mId, mRowDetail.workId, opinion, selectedEntity, signature, attachments);
        }
    }

    @Override
    public void showPassResult(Boolean result) {
        afterRowAction(result);
    }

    @Override
    public void showVoteResult(Boolean result) {
        afterRowAction(result);
    }

    private void afterRowAction(Boolean result) {
        if (result != null && result) {
            showMsg(R.string.execute_success);
            // The work id is read before the detail is cleared, and is empty when no detail is
            // left.
            String workId = mRowDetail != null ? mRowDetail.workId : "";
            // Cleared so a late sheet or a repeat submit for this detail does nothing.
            mRowDetail = null;
            MDEventBus.getBus().post(new EventFlowApprovalSubmit(workId));
        }
    }

    @Subscribe
    public void onEventFlowApprovalSubmit(EventFlowApprovalSubmit event) {
        refreshIfShown();
    }

    @Subscribe
    public void onEventFlowInputSubmit(EventFlowInputSubmit event) {
        refreshIfShown();
    }

    @Subscribe
    public void onEventEntityReadClear(EventEntityReadClear event) {
        refreshIfShown();
    }

    @Subscribe
    public void onEventRefreshWorkFlowTodoCount(EventRefreshWorkFlowTodoCount event) {
        refreshIfShown();
    }

    /**
     * Events can arrive after the view is destroyed, because registration lasts until onDestroy;
     * only a list with a view reloads.
     */
    private void refreshIfShown() {
        if (getView() != null) {
            refresh();
        }
    }

    /**
     * The rows (SelectBatchViewholder); in batch mode the select mark shows which rows are picked.
     */
    private class TodoAdapter extends RecyclerView.Adapter<SelectBatchViewholder> {

        @Override
        public SelectBatchViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            final SelectBatchViewholder holder = new SelectBatchViewholder(parent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder being removed or moved can report NO_POSITION, and such a tap is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NewWorkflowDetailInfoEntityVM vm = mList.get(position);
                    if (mIsBatchSel) {
                        // In batch mode a tap toggles the row in or out of the selection instead
                        // of opening it.
                        if (mSelected.contains(vm)) {
                            mSelected.remove(vm);
                        } else {
                            mSelected.add(vm);
                        }
                        // Select-all follows the picks: picking the third of 3 rows sets it, and
                        // dropping one clears it.
                        mIsSelectAll = mSelected.size() == mList.size();
                        // Only the tapped row is redrawn, to update its select mark.
                        notifyItemChanged(position);
                        notifySelectChanged();
                    } else {
                        onRowClick(vm.getData(), position);
                    }
                }
            });
            holder.itemView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Action 0 is agree, the same code onSubmitClickHandle sends to pass.
                        onRowAction(mList.get(position).getData(), position, 0);
                    }
                }
            });
            holder.itemView.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Action 5 is refuse, sent to vote by onSubmitClickHandle.
                        onRowAction(mList.get(position).getData(), position, 5);
                    }
                }
            });
            holder.itemView.findViewById(R.id.tv_handled).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Opens the item the same way a row tap does outside batch mode.
                        onRowClick(mList.get(position).getData(), position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(SelectBatchViewholder holder, int position) {
            NewWorkflowDetailInfoEntityVM vm = mList.get(position);
            holder.bind(vm);
            View select = holder.itemView.findViewById(R.id.iv_select);
            select.setVisibility(mIsBatchSel ? View.VISIBLE : View.GONE);
            select.setSelected(mSelected.contains(vm));
            // The row buttons are hidden in batch mode and on finished lists; otherwise they stay
            // as holder.bind left them.
            if (mIsBatchSel || mIsFinished) {
                holder.itemView.findViewById(R.id.tv_agree).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_refuse).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_handled).setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
