/*
 * Builds and holds the grouped data behind the knowledge home. getCompaniesFromNet asks
 * CompanyViewData for companies, and on a result or a failure setCompanies rebuilds mCompanies
 * (personal group at index 0), one empty folder list per companyId in mExpandableData and an
 * all-false mChildLoaded array, then calls loadCompanies. The view reads these same objects
 * through the getters and calls getRootList per group; each answer fills that group's list, sets
 * its flag and calls refresh. Until companies are set, mCompanies is empty and getRootList sends
 * no request.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.IKcHomeView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Companies come from the server (the cached list when that fails); the personal group
 * (Company.MY_FRIEND_COMPANY) always comes first. A company without shared folders gets one
 * "empty_flag" placeholder so its group shows as loaded.
 */
public class KcActivityPresenter<T extends IKcHomeView> extends BasePresenter<T> implements IKcActivityPresenter {

    /**
     * Root id of the placeholder entry in a group whose folder list came back empty.
     */
    static final String EMPTY_FLAG = "empty_flag";

    private final KnowledgeViewData mKnowledgeViewData;
    private final CompanyViewData mCompanyViewData;

    /**
     * When all company ids differ, position i in mCompanies, mChildLoaded[i] and the i-th key of
     * mExpandableData describe the same group, since the map is filled in list order.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    private final LinkedHashMap<String, List<ShareFolder>> mExpandableData = new LinkedHashMap<>();
    /**
     * Empty until the first setCompanies; each rebuild replaces the array, so flags from an
     * earlier list do not carry over.
     */
    private Boolean[] mChildLoaded = new Boolean[0];

    public KcActivityPresenter(KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData) {
        mKnowledgeViewData = knowledgeViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompaniesFromNet(boolean showBlock, final String myCompanyName) {
        mCompanyViewData.refreshCompanies(showBlock)
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .compose(RxUtil.<List<Company>>loadingView(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh still rebuilds the groups, with only the personal
                        // group, and still calls loadCompanies.
                        setCompanies(null, myCompanyName);
                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        setCompanies(companies, myCompanyName);
                    }
                });
    }

    private void setCompanies(List<Company> companies, String myCompanyName) {
        mCompanies.clear();
        mExpandableData.clear();
        // A null title falls back to the kc_personal_share_folder string resource, which needs a
        // live context.
        String mineName = myCompanyName != null ? myCompanyName : context().getString(R.string.kc_personal_share_folder);
        mCompanies.add(new Company(mineName));
        if (companies != null) {
            for (Company company : companies) {
                // Drops entries with an empty id and any entry carrying MY_FRIEND_COMPANY, so the
                // personal group appears once. Example: [MY_FRIEND_COMPANY, A, B with empty id]
                // gives [personal, A], size 2.
                if (!TextUtils.isEmpty(company.companyId) && !Company.MY_FRIEND_COMPANY.equals(company.companyId)) {
                    mCompanies.add(company);
                }
            }
        }
        mChildLoaded = new Boolean[mCompanies.size()];
        for (int i = 0; i < mCompanies.size(); i++) {
            mChildLoaded[i] = false;
            // Map keys are unique, so two companies with the same id would share one list.
            mExpandableData.put(mCompanies.get(i).companyId, new ArrayList<ShareFolder>());
        }
        mView.loadCompanies();
    }

    @Override
    public List<Company> getLocalCompaniesData() {
        return mCompanies;
    }

    @Override
    public LinkedHashMap<String, List<ShareFolder>> getExpandableData() {
        return mExpandableData;
    }

    @Override
    public Boolean[] getChildLoaded() {
        return mChildLoaded;
    }

    @Override
    public void getRootList(String companyId, final int groupPosition) {
        // Before any companies load the size is 0, so every position returns here.
        if (groupPosition < 0 || groupPosition >= mCompanies.size()) {
            return;
        }
        // The map key comes from the stored company at groupPosition, while the request uses the
        // companyId argument; MY_FRIEND_COMPANY is sent as "" and any other id as given.
        final String key = mCompanies.get(groupPosition).companyId;
        String projectId = Company.MY_FRIEND_COMPANY.equals(companyId) ? "" : companyId;
        mKnowledgeViewData.getRootList(projectId)
                .compose(RxUtil.<List<ShareFolder>>applyAsySchedulers())
                .compose(this.<List<ShareFolder>>bindToDestroyEvent())
                .compose(RxUtil.<List<ShareFolder>>error(mView))
                .subscribe(new SimpleSubscriber<List<ShareFolder>>() {
                    @Override
                    public void onNext(List<ShareFolder> folders) {
                        List<ShareFolder> list = mExpandableData.get(key);
                        if (list == null) {
                            list = new ArrayList<>();
                            mExpandableData.put(key, list);
                        }
                        // Clearing first makes a repeated load replace the group's folders rather
                        // than append to them.
                        list.clear();
                        if (folders != null) {
                            for (ShareFolder folder : folders) {
                                // The home files a folder under the key of its group.
                                folder.project_id = key;
                                list.add(folder);
                            }
                        }
                        // Covers both a null and an empty answer.
                        if (list.isEmpty()) {
                            ShareFolder placeholder = new ShareFolder();
                            placeholder.root_id = EMPTY_FLAG;
                            placeholder.project_id = key;
                            list.add(placeholder);
                        }
                        // Set only on success; an error goes to RxUtil.error and leaves the flag
                        // false.
                        mChildLoaded[groupPosition] = true;
                        mView.refresh();
                    }
                });
    }

    @Override
    public void starShareFolder(String rootId, final boolean star, final int groupPosition, final int childPosition) {
        mKnowledgeViewData.starNode(rootId, star)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Nothing local changes; the view gets back the positions it passed in and
                        // the requested star value.
                        mView.handleStarActionSuccess(groupPosition, childPosition, star);
                    }
                });
    }

    @Override
    public boolean getHasOneCompany() {
        // 2 means the personal group plus exactly one company.
        return mCompanies.size() == 2;
    }

    @Override
    public boolean getOnlyMine() {
        // Also true after a failed refresh, since setCompanies then keeps only the personal group.
        return mCompanies.size() == 1;
    }
}
