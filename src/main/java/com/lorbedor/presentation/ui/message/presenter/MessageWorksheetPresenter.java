/*
 * Feeds the worksheet inbox list from three drawer filters: kind, ReplyMe and time. On each page
 * request, fetch reads their current values, turns the kind into an int (0 when none), splits the
 * time value through timeRange and passes the ReplyMe value on as a string. initMessageFilterNew
 * must build the filter set first for any filter to apply. resetNewFilter empties the values and
 * also clears the favorite flag.
 */
package com.lorbedor.presentation.ui.message.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.message.MessageFilterDatas;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.presentation.ui.message.view.IMessageBaseView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The worksheet inbox (replies and mentions on records, worksheet notices), filtered in the drawer
 * by kind, by sender and by time.
 */
public class MessageWorksheetPresenter extends MessageBasePresenter<MessageWorksheet, IMessageBaseView<MessageWorksheet>> {

    static final String MESSAGE_TYPE = "worksheet";

    /**
     * Null until initMessageFilterNew runs; while it is null, value() returns null for every kind.
     */
    private MessageFilterDatas mFilterDatas;

    public MessageWorksheetPresenter(MessageViewData messageViewData) {
        super(messageViewData);
    }

    /**
     * The drawer's filters: kind (system, mentions, replies), sender, time.
     */
    public void initMessageFilterNew() {
        // Each call builds a fresh set, so values picked in the previous one are lost.
        mFilterDatas = new MessageFilterDatas();
        mFilterDatas.setType(MESSAGE_TYPE);
        List<MessageFilterItem> items = new ArrayList<>();
        items.add(new MessageFilterItem(MessageFilterItem.FilterItemType.MessageType, MESSAGE_TYPE));
        items.add(new MessageFilterItem(MessageFilterItem.FilterItemType.ReplyMe, MESSAGE_TYPE));
        items.add(new MessageFilterItem(MessageFilterItem.FilterItemType.Time, MESSAGE_TYPE));
        mFilterDatas.setItems(items);
    }

    public MessageFilterDatas getMessageFilterDatas() {
        return mFilterDatas;
    }

    /**
     * Keeps the three items and only empties their values; it also leaves the starred view.
     */
    public void resetNewFilter() {
        if (mFilterDatas != null) {
            mFilterDatas.clearItemsValue();
        }
        setFavorite(false);
    }

    /**
     * Null stands alike for a missing set, a missing item or an empty value.
     */
    private String value(String itemType) {
        MessageFilterItem item = mFilterDatas != null ? mFilterDatas.getItemByType(itemType) : null;
        return item != null && !TextUtils.isEmpty(item.getFilterValue()) ? item.getFilterValue() : null;
    }

    @Override
    protected Observable<List<MessageWorksheet>> fetch(boolean favorite, int pageIndex, int pageSize) {
        // Integer.parseInt throws on a non-numeric kind value; with no kind chosen, 0 is sent.
        String type = value(MessageFilterItem.FilterItemType.MessageType);
        String[] time = timeRange(value(MessageFilterItem.FilterItemType.Time));
        // Unlike the kind, the ReplyMe value is sent as a string, or null when nothing is chosen.
        return mMessageViewData.getWorksheetMessages(type != null ? Integer.parseInt(type) : 0, favorite, pageIndex, pageSize,
                value(MessageFilterItem.FilterItemType.ReplyMe), time[0], time[1]);
    }
}
