/*
 * Feeds the workflow inbox list and reports the pending-approval count to the view. On each page
 * request, fetch reads the drawer's current filter values, turns the kind into an int and the time
 * value into a start and end pair, and asks MessageViewData for that page. initMessageFilterNew
 * must run for any filter to apply. Until then, or after resetNewFilter empties the values, fetch
 * sends kind 0 and whatever timeRange returns for null. getPendingCount is a separate request
 * whose outcome reaches the view through loadPendingCountResult.
 */
package com.lorbedor.presentation.ui.message.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.message.MessageFilterDatas;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.message.view.IMessageWorkflowView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The workflow inbox (approve, fill in, copied to), filtered in the drawer by kind and time, with
 * the count of approvals waiting for the user.
 */
public class MessageWorkflowPresenter extends MessageBasePresenter<MessageWorkflow, IMessageWorkflowView> {

    /**
     * Passed both to the filter set and to each item initMessageFilterNew builds.
     */
    static final String MESSAGE_TYPE = "workflow";

    private final WorkflowViewData mWorkflowViewData;
    /**
     * Null until initMessageFilterNew runs; value() and resetNewFilter both check for null, so
     * fetch works before the drawer is set up.
     */
    private MessageFilterDatas mFilterDatas;

    public MessageWorkflowPresenter(MessageViewData messageViewData, WorkflowViewData workflowViewData) {
        super(messageViewData);
        mWorkflowViewData = workflowViewData;
    }

    /**
     * Each call replaces any earlier filter set, dropping the values chosen in it; the items are
     * added in the order kind, then time.
     */
    public void initMessageFilterNew() {
        mFilterDatas = new MessageFilterDatas();
        mFilterDatas.setType(MESSAGE_TYPE);
        List<MessageFilterItem> items = new ArrayList<>();
        items.add(new MessageFilterItem(MessageFilterItem.FilterItemType.MessageType, MESSAGE_TYPE));
        items.add(new MessageFilterItem(MessageFilterItem.FilterItemType.Time, MESSAGE_TYPE));
        mFilterDatas.setItems(items);
    }

    public MessageFilterDatas getMessageFilterDatas() {
        return mFilterDatas;
    }

    /**
     * Empties the chosen values but keeps the items, and also turns the favorite flag off, so a
     * reset drawer leaves the starred view too.
     */
    public void resetNewFilter() {
        if (mFilterDatas != null) {
            mFilterDatas.clearItemsValue();
        }
        setFavorite(false);
    }

    /**
     * Returns the chosen value for one filter kind, or null when there is no filter set, no such
     * item, or an empty value; fetch treats null as no filter.
     */
    private String value(String itemType) {
        MessageFilterItem item = mFilterDatas != null ? mFilterDatas.getItemByType(itemType) : null;
        return item != null && !TextUtils.isEmpty(item.getFilterValue()) ? item.getFilterValue() : null;
    }

    @Override
    protected Observable<List<MessageWorkflow>> fetch(boolean favorite, int pageIndex, int pageSize) {
        // A chosen kind must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise; for example kind "2" sends 2, and nothing chosen sends
        // 0.
        String type = value(MessageFilterItem.FilterItemType.MessageType);
        // Both indexes are read below, so timeRange must return at least two entries, even when
        // given null.
        String[] time = timeRange(value(MessageFilterItem.FilterItemType.Time));
        return mMessageViewData.getWorkflowMessages(type != null ? Integer.parseInt(type) : 0, favorite, pageIndex, pageSize,
                time[0], time[1]);
    }

    public void getPendingCount() {
        // Errors pass through commonNoShowError and reach the onError below; the subscription is
        // tied to the screen's destroy event.
        mWorkflowViewData.getPendingCount()
                .compose(RxUtil.<Integer>commonNoShowError(mView))
                .compose(this.<Integer>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // A null count is reported as 0, still with success true.
                        mView.loadPendingCountResult(true, count != null ? count : 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported with count 0, so the view gets a number in both
                        // cases.
                        mView.loadPendingCountResult(false, 0);
                    }
                });
    }
}
