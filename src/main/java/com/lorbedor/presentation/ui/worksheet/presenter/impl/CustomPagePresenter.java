/*
 * Loads the custom page data of an app and the name of a single page, choosing the data call by
 * the build's OEM type. The page list request always includes the app language from LanguageUtil.
 * Both loads pass through the plain Rx helper and the destroy binding, then hand the result to the
 * view unchanged.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Observable;

public class CustomPagePresenter<T extends ICustomPageView> extends BasePresenter<T> implements ICustomPagePresenter {

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;
    private final KnowledgeViewData mKnowledgeViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public CustomPagePresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, KnowledgeViewData knowledgeViewData,
                               APKViewData apkViewData, APKViewData appViewData, CompanyViewData companyViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
        mKnowledgeViewData = knowledgeViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getPage(String appId) {
        // The language is read on every call, so a change takes effect on the next load.
        String lang = LanguageUtil.getAppLang();
        // The checks run in order: isGYJM wins over isLcp, and the default list is used only when
        // both are false. Every branch yields the same Observable type, so the chain below is
        // shared.
        Observable<CustomPageData> obs = OemTypeEnumBiz.isGYJM() ? mWorksheetViewData.getCustomPageListSGHL(appId, lang)
                : OemTypeEnumBiz.isLcp() ? mWorksheetViewData.getCustomPageListByLCP(appId, lang)
                : mWorksheetViewData.getCustomPageList(appId, lang);
        obs.compose(RxUtil.<CustomPageData>common(mView))
                .compose(this.<CustomPageData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<CustomPageData>() {
                    @Override
                    public void onNext(CustomPageData customPageData) {
                        mView.renderPageData(customPageData);
                    }
                });
    }

    @Override
    public void getPageName(String pageId) {
        // The name is rendered exactly as received.
        mWorksheetViewData.getPageName(pageId)
                .compose(RxUtil.<String>common(mView))
                .compose(this.<String>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String name) {
                        mView.renderPageName(name);
                    }
                });
    }
}
