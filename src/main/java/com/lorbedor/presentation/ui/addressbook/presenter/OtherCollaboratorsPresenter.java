/*
 * Pages through external collaborators, keeping every page loaded so far in mLoaded and the last
 * page number in mPageIndex. Each successful response replaces or extends that list, and the view
 * is given a newly filtered and sorted copy. companyId() reads the stored organisation again on
 * every request. Keyword narrowing happens locally in filter(), so it also applies to pages loaded
 * earlier under other keywords.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IOtherCollaboratorsPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IOtherCollaboratorsView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The external collaborators of the organisation chosen on the home screen (the stored
 * "my_home_app_company_json"; every organisation when none is chosen), page by page. The view
 * gets the whole list loaded so far, narrowed to the keywords.
 */
public class OtherCollaboratorsPresenter<T extends IOtherCollaboratorsView> extends BasePresenter<T> implements IOtherCollaboratorsPresenter {

    /**
     * Also the threshold for more pages: a page of at least 50 means another may follow.
     */
    private static final int PAGE_SIZE = 50;

    private final ContactViewData mContactViewData;
    /**
     * Unfiltered and in load order; only the success callback changes it, and filter() builds a
     * separate list from it.
     */
    private final List<Contact> mLoaded = new ArrayList<>();
    /**
     * Last page received successfully; 0 until the first success.
     */
    private int mPageIndex;

    public OtherCollaboratorsPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    private String companyId() {
        // An empty stored value, an unparsable one, or one that parses to null all yield null.
        String json = util().preferenceManager().uGet("my_home_app_company_json", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Company company = new Gson().fromJson(json, Company.class);
            return company != null ? company.companyId : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void getOtherCollaborators(final String keyWords, final boolean loadMore) {
        // Example: after pages 1 and 2 have loaded, load-more asks for page 3, while a refresh
        // asks for page 1 again. The index only advances in onNext, so a failed page is requested
        // again next time.
        final int pageIndex = loadMore ? mPageIndex + 1 : 1;
        // The id of the last loaded contact is sent with load-more requests alongside the page
        // number; a refresh, or load-more on an empty list, sends null.
        String lastId = loadMore && !mLoaded.isEmpty() ? mLoaded.get(mLoaded.size() - 1).contactId : null;
        mContactViewData.getOtherCollaborators(companyId(), lastId, pageIndex, PAGE_SIZE)
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> contacts) {
                        mPageIndex = pageIndex;
                        if (!loadMore) {
                            // The list is cleared only when the new first page arrives, so the old
                            // list stays shown if a refresh fails.
                            mLoaded.clear();
                        }
                        if (contacts != null) {
                            mLoaded.addAll(contacts);
                        }
                        // Example: 50 results give true and 37 give false; a last page of exactly
                        // 50 leads to one more request that returns fewer.
                        boolean hasMore = contacts != null && contacts.size() >= PAGE_SIZE;
                        mView.renderData(filter(keyWords), hasMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only load-more failures are reported to the view here; mLoaded and
                        // mPageIndex stay as they were.
                        if (loadMore) {
                            mView.showLoadMoreError();
                        }
                    }
                });
    }

    private List<Contact> filter(String keyWords) {
        List<Contact> result = new ArrayList<>();
        for (Contact contact : mLoaded) {
            // Case-insensitive substring match on fullName. Contacts without a fullName are kept
            // only when the keywords are empty. Example: "an" matches "Anna" and "Joan".
            if (TextUtils.isEmpty(keyWords) || contact.fullName != null && contact.fullName.toLowerCase().contains(keyWords.toLowerCase())) {
                result.add(contact);
            }
        }
        // Sorts the filtered copy and leaves mLoaded in load order.
        Collections.sort(result);
        return result;
    }
}
