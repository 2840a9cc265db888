/*
 * Requests an app's portal users page by page from the worksheet repository, passing the keywords
 * to the server, and collects successful pages in mLoaded while mPageIndex holds the last page
 * received. A call with loadMore false restarts at page 1 and replaces the collected list.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ISelectExternalPortalUserView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The portal users of an app (worksheet portal), page by page, matching the keywords.
 */
public class SelectExternalPortalUserPresenter extends BasePresenter<ISelectExternalPortalUserView> implements ISelectExternalPortalUserPresenter {

    private static final int PAGE_SIZE = 50;

    private final WorksheetViewData mWorksheetViewData;
    private final List<Contact> mLoaded = new ArrayList<>();
    private int mPageIndex;

    public SelectExternalPortalUserPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getPortalUsers(String appId, String keywords, final boolean loadMore) {
        // Page 1 on refresh, otherwise one past the last successful page. The keywords are sent
        // with each request, so a load-more call with new keywords appends their results to those
        // already loaded.
        final int pageIndex = loadMore ? mPageIndex + 1 : 1;
        // workStart 1: active portal users only.
        mWorksheetViewData.getRepository().getExternalPortalUser(null, PAGE_SIZE, pageIndex, appId, 1, keywords)
                .compose(this.<ArrayList<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<ArrayList<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<ArrayList<Contact>>() {
                    @Override
                    public void onNext(ArrayList<Contact> users) {
                        // Advanced only on success, so a failed request does not skip a page.
                        mPageIndex = pageIndex;
                        if (!loadMore) {
                            mLoaded.clear();
                        }
                        if (users != null) {
                            mLoaded.addAll(users);
                        }
                        // Passes a copy, so later appends do not change the list the view holds.
                        // hasMore is true only when this page held 50 or more users.
                        mView.renderPortalUsers(new ArrayList<>(mLoaded), users != null && users.size() >= PAGE_SIZE);
                    }
                });
    }
}
