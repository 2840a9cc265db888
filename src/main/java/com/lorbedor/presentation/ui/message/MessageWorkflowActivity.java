/*
 * Shows the list of workflow messages with a pending to-do count and a right-side drawer of
 * filters, on top of the list behaviour of MessageBaseActivity. initInjector fills the presenter
 * and registers on the event bus, which onDestroy undoes. setView wires the message adapter's
 * callbacks and fills the filter adapter from presenter data. Tapping a message opens a link
 * dialog, opens the workflow detail, or shows a "view on web" message, depending on links in the
 * text and on the event content. Filter changes update the presenter and the filter icon colour.
 * Reset, confirm and several bus events reload through initData, which also refreshes the pending
 * count.
 */
package com.lorbedor.presentation.ui.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageFilterDatas;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageFilterItemTextOrUserData;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.message.adapter.MessageWorkflowAdapter;
import com.lorbedor.presentation.ui.message.adapter.NewMessageFilterAdapter;
import com.lorbedor.presentation.ui.message.component.DaggerMessageComponent;
import com.lorbedor.presentation.ui.message.presenter.IMessageBasePresenter;
import com.lorbedor.presentation.ui.message.presenter.MessageWorkflowPresenter;
import com.lorbedor.presentation.ui.message.view.IMessageWorkflowView;
import com.lorbedor.presentation.ui.workflow.event.EventEntityReadClear;
import com.lorbedor.presentation.ui.workflow.event.EventFlowApprovalSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventFlowInputSubmit;
import com.lorbedor.presentation.ui.workflow.event.EventRefreshWorkFlowTodoCount;
import com.lorbedor.presentation.ui.workflow.event.EventUpdateTodoCount;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.message.MessageWorkflowMessageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MessageWorkflowActivity extends MessageBaseActivity<MessageWorkflow> implements IMessageWorkflowView {

    /**
     * Filled by the Dagger inject call in initInjector; every presenter call below needs that to
     * have run first.
     */
    @Inject
    public MessageWorkflowPresenter mPresenter;

    /**
     * These view fields stay package-private so the generated ViewBinder can assign them when
     * ButterKnife.bind runs in onCreate.
     */
    TextView mTvReset;
    TextView mTvConfirm;
    private MessageWorkflowAdapter mAdapter = new MessageWorkflowAdapter();
    LinearLayout mLlBottom;
    RecyclerView mRecyclerViewFilter;
    /**
     * Last pending count, set through updateTodoCount from either the presenter result or the
     * update event.
     */
    private int mTodoCount = 0;
    /**
     * Created in setView; initClick and the filter callbacks use it, so they work only after
     * setView.
     */
    private NewMessageFilterAdapter mFilterAdater;

    @Override
    protected void setEmptyView(CommonEmptyLayout commonEmptyLayout) {
        commonEmptyLayout.setIconDrawableId(R.drawable.ic_btn_workflow_gray);
        commonEmptyLayout.setTitle(util().res().getString(R.string.message_workflow_empty));
    }

    @Override
    protected IMessageBasePresenter bindMessagePresenter() {
        return mPresenter;
    }

    @Override
    protected MessageBaseAdapter<MessageWorkflow, RecyclerView.ViewHolder> bindAdapter() {
        return mAdapter;
    }

    @Override
    protected void initInjector() {
        DaggerMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registration lasts until onDestroy, and the @Subscribe methods below receive events only
        // in between.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(R.string.message_workflow);

        mAdapter.setActionListener(new MessageWorkflowAdapter.ActionListener() {
            @Override
            public void todoClick() {
                // When the app was entered through the H5 start path, the to-do list opens through
                // H5StartConfigUtils; otherwise the native pager starts with no arguments.
                if (H5StartConfigUtils.getInstance().isFromAppStart()) {
                    H5StartConfigUtils.getInstance().intoWorkFlowToDoActivity(MessageWorkflowActivity.this,0);
                } else {
                    Bundler.newWorkFlowToDoPagerActivity(null).start(MessageWorkflowActivity.this);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Any exception while reading the item or parsing its event content is logged, and
                // the tap does nothing further.
                try {
                    MessageWorkflow messageWorkflow = mAdapter.getItem(position);
                    ArrayList<String> urls = PatternUtils.getHttpUrlStringList(messageWorkflow.msg);
                    boolean canHandleOnMobile = MessageWorkflowMessageUtil.canHandleOnMobile(messageWorkflow.eventContent);
                    // Links in msg take priority: with at least one URL the more-action dialog
                    // opens in both branches. With no URL, a mobile-handleable event opens the
                    // detail by entityId and workId, and any other event shows the view-on-web
                    // message.
                    if (canHandleOnMobile) {//可以在手机端处理的操作
                        MessageWorkflowMessageUtil.WorkflowEventIds eventIds = MessageWorkflowMessageUtil.parseEventContent(messageWorkflow.eventContent);
                        if (!urls.isEmpty()) {
                            newMoreActionBottomSheet(messageWorkflow);
                        } else {
                            trueMsgClick(eventIds.entityId, eventIds.workId);
                        }
                    } else {
                        if (!urls.isEmpty()) {
                            newMoreActionBottomSheet(messageWorkflow);
                        } else {
                            showMsg(R.string.message_workflow_view_on_web);
                        }
                    }
                } catch (Exception e) {
                    L.e(e);
                }
            }

            @Override
            public void onItemLongClick(int position, String msg) {
                // Passes both the item and the pressed text so the presenter can copy the content.
                mPresenter.copyContent(mAdapter.getItem(position), msg);
            }

            @Override
            public void onStarClick(int position) {
                mPresenter.toggleStar(mAdapter.getItem(position));
            }
        });


        mRecyclerViewFilter.setLayoutManager(new LinearLayoutManager(this));
        mFilterAdater = new NewMessageFilterAdapter();
        mRecyclerViewFilter.setAdapter(mFilterAdater);
        // initMessageFilterNew must run before getMessageFilterDatas, so the adapter receives the
        // initialised filter data together with the current favourite flag.
        mPresenter.initMessageFilterNew();
        mFilterAdater.setDatas(mPresenter.getMessageFilterDatas(), mPresenter.isFavorite());
        initClick();

    }

    /**
     * Opens the dialog that lists the message's links and, when the event content names an entity,
     * a row to open its detail.
     */
    private void newMoreActionBottomSheet(MessageWorkflow messageWorkflow) {

        new MessageWorkflowMoreActionDialog(this, messageWorkflow).show();

    }


    /**
     * Opens the workflow detail for entityId and workId: through the H5 route when started from
     * the app-start path, otherwise the native detail activity with 0 and two nulls for its other
     * arguments.
     */
    private void trueMsgClick(String entityId, String workId) {
        if (H5StartConfigUtils.getInstance().isFromAppStart()) {
            H5StartConfigUtils.getInstance().intoH5WorkFlowDetailActivity(this, entityId, workId);
        } else {
            Bundler.workflowDetailActivity(entityId, workId, 0, null, null)
                    .start(MessageWorkflowActivity.this);
        }
    }

    /**
     * Builds a bottom sheet with one entry per URL, using its index as the item id, plus a detail
     * entry when entityId is non-empty.
     */
    private void showMoreActionBottomSheet(ArrayList<String> urls, String entityId, String workId) {
        BottomSheet.Builder builder = new BottomSheet.Builder(MessageWorkflowActivity.this);
        for (int i = 0; i < urls.size(); i++) {
            builder.sheet(i, urls.get(i));
        }
        if (!TextUtils.isEmpty(entityId)) {
            // The detail entry uses the string resource as both item id and title, and the
            // listener tests that id to tell it from the URL entries, whose ids are 0 to size-1.
            builder.sheet(R.string.look_row_detail, R.string.look_row_detail);
        }

        builder.listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.string.look_row_detail) {
                    trueMsgClick(entityId, workId);
                } else {
                    // For a URL entry the title is the URL itself, which opens in the web view
                    // with its options hidden; a failure to start is only printed.
                    try {
                        Bundler.webViewActivity(menuItem.getTitle().toString(), null, null)
                                .mHideOption(true)
                                .start(MessageWorkflowActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }).show();
    }

    /**
     * Must run after setView has created mFilterAdater, because the listener is attached to it.
     */
    private void initClick() {

        mFilterAdater.setOnMessageFilterOnDataChangeListener(new NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener() {
            @Override
            public void onFilterAddVlueClick(int parentPosition) {

            }

            @Override
            public void onTextSelectChange(int parentPosition, int innerPosition) {

                // Single choice within a group: the tapped option toggles and every other option
                // is cleared. The group's filter value becomes the tapped option's content when it
                // ends up selected, else empty. Example: options A and B with A selected; tapping
                // B (innerPosition 1) leaves A off, B on and the value "B". Tapping B again turns
                // all options off and empties the value.
                MessageFilterItem filterItem = mFilterAdater.getItemByPos(parentPosition);
                for (MessageFilterItemTextOrUserData filterItemData : filterItem.getInnerDatas()) {
                    if (filterItem.getInnerDatas().indexOf(filterItemData) == innerPosition) {
                        filterItem.getInnerDatas().get(innerPosition).setSelected(!filterItem.getInnerDatas().get(innerPosition).isSelected());
                        filterItem.setFilterValue(filterItem.getInnerDatas().get(innerPosition).isSelected() ? filterItemData.getContent() : "");
                    } else {
                        filterItemData.setSelected(false);
                    }
                }

                // The icon is recoloured before the list redraws so both reflect the new
                // selection.
                checkIsDefaultFilter();

                mFilterAdater.notifyDataSetChanged();
            }

            @Override
            public void onFavoriteChanged() {
                // Flips the presenter's flag and then hands the new value to the adapter, so the
                // display follows the presenter.
                mPresenter.setFavorite(!mPresenter.isFavorite());
                mFilterAdater.setFavorite(mPresenter.isFavorite());
            }

            @Override
            public void onDeleteClick(int parentPosition, int innerPosition) {

            }
        });

        // Reset clears the presenter's filters, shows the default icon, redraws, closes the drawer
        // and reloads the list.
        RxViewUtil.clicks(mTvReset)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.resetNewFilter();
                        updateFilterIconColor(false);
                        mFilterAdater.notifyDataSetChanged();
                        mDl.closeDrawer(Gravity.RIGHT);
                        initData();
                    }
                });
        RxViewUtil.clicks(mTvConfirm)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Confirm keeps the current selection, closes the drawer, reloads with it
                        // and recolours the icon.
                        mDl.closeDrawer(Gravity.RIGHT);
                        initData();
                        checkIsDefaultFilter();
                    }
                });

    }


    /**
     * The icon shows the active state when any filter item has a non-empty value. With no items,
     * or only empty values, it shows the default state, and null filter data leaves the icon
     * unchanged.
     */
    private void checkIsDefaultFilter() {
        MessageFilterDatas filterDatas = mPresenter.getMessageFilterDatas();
        if (filterDatas != null) {
            boolean isValueNotNull = false;
            for (MessageFilterItem item : filterDatas.getItems()) {
                if (!TextUtils.isEmpty(item.getFilterValue())) {
                    isValueNotNull = true;
                }
            }
            updateFilterIconColor(isValueNotNull);
        }
    }

    @Override
    public void onWindowInitialized() {
        super.onWindowInitialized();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getPendingCount();
    }

    @Override
    protected int getFilterLayoutId() {
        return R.layout.layout_filter_message_workflow;
    }


    @Override
    public void loadPendingCountResult(boolean success, int count) {
        updateTodoCount(count);
    }

    private void updateTodoCount(int count) {
        mTodoCount = count;
        mAdapter.setPendingCount(count);
    }

    @Subscribe
    public void eventUpdateTodoCount (EventUpdateTodoCount event) {
        updateTodoCount(event.mTodoCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventEntityReadClear(EventEntityReadClear event) {
        initData();
    }

    @Subscribe
    public void onEventRefreshWorkFlowTodoCount(EventRefreshWorkFlowTodoCount event) {
        initData();
    }

    @Subscribe
    public void onEventFlowApprovalSubmit(EventFlowApprovalSubmit event) {
        initData();
    }

    @Subscribe
    public void onEventFlowInputSubmit(EventFlowInputSubmit event) {
        initData();
    }

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        ButterKnife.bind(this);
    }

}
