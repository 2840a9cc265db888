/*
 * Chooses which MessageViewData query feeds a paged message list, based on an int category code,
 * and passes the favorite flag, page index and page size through unchanged. setCategory stores the
 * code in a field that fetch reads on every call. A change therefore applies to the next page
 * requested, not to pages already shown. Any code other than the six constants falls through to
 * the system query.
 */
package com.lorbedor.presentation.ui.message.presenter;

import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.presentation.ui.message.view.IMessageBaseView;

import java.util.List;

import rx.Observable;

/**
 * The other inbox categories (posts, system, tasks, calendar, HR, knowledge): all of the category,
 * or its starred messages. The screen says which category it shows (setCategory) before the first
 * page.
 */
public class MessageListPresenter<T extends MessageBase> extends MessageBasePresenter<T, IMessageBaseView<T>> {

    /**
     * These are the category codes the switch in fetch matches; CATEGORY_SYSTEM and any unknown
     * value share the default branch.
     */
    public static final int CATEGORY_POST = 1;
    public static final int CATEGORY_SYSTEM = 2;
    public static final int CATEGORY_TASK = 3;
    public static final int CATEGORY_SCHEDULE = 4;
    public static final int CATEGORY_EXAMINE = 5;
    public static final int CATEGORY_KC = 6;

    /**
     * Starts as CATEGORY_SYSTEM, so a screen that never calls setCategory gets the system query.
     */
    private int mCategory = CATEGORY_SYSTEM;

    public MessageListPresenter(MessageViewData messageViewData) {
        super(messageViewData);
    }

    public void setCategory(int category) {
        mCategory = category;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Observable<List<T>> fetch(boolean favorite, int pageIndex, int pageSize) {
        // Kept raw because each branch returns an Observable of a different message type; the
        // unchecked cast at the end hands it back as List<T>, so the caller must choose T to match
        // the category it sets.
        Observable observable;
        switch (mCategory) {
            case CATEGORY_POST:
                observable = mMessageViewData.getPostMessages(MessageBase.LoadType.PostAll, favorite, pageIndex, pageSize);
                break;
            case CATEGORY_TASK:
                observable = mMessageViewData.getTaskMessages(MessageBase.LoadType.TaskAll, favorite, pageIndex, pageSize);
                break;
            case CATEGORY_SCHEDULE:
                observable = mMessageViewData.getScheduleMessages(MessageBase.LoadType.ScheduleAll, favorite, pageIndex, pageSize);
                break;
            case CATEGORY_EXAMINE:
                observable = mMessageViewData.getExamineMessages(MessageBase.LoadType.All, favorite, pageIndex, pageSize);
                break;
            case CATEGORY_KC:
                // CATEGORY_KC reuses the system query and is told apart from CATEGORY_SYSTEM only
                // by the KCSystem load type.
                observable = mMessageViewData.getSystemMessages(MessageBase.LoadType.KCSystem, favorite, pageIndex, pageSize);
                break;
            case CATEGORY_SYSTEM:
            default:
                observable = mMessageViewData.getSystemMessages(MessageBase.LoadType.All, favorite, pageIndex, pageSize);
                break;
        }
        return (Observable<List<T>>) observable;
    }
}
