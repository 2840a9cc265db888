/*
 * Presenter behind the app-description editor: it fetches upload tokens, saves the edited
 * description and looks up company watermark settings, handing each result to the view held in
 * mView by the base presenter. Each request is an Rx stream from one of the four injected data
 * sources, run through RxUtil's transformer with the view and through bindToDestroyEvent before
 * subscribing. Results come back asynchronously through the view's render methods. Upload tokens
 * have two entry points: getTokenInfo for the stored token list and getTokenBatch for fresh tokens
 * built from a JSON request. A successful description save is also broadcast on MDEventBus before
 * the view is closed.
 */
package com.lorbedor.presentation.ui.app.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.QiniuUploadFile;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventEditAppDesc;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDescriptionPresenter;
import com.lorbedor.presentation.ui.app.view.IEditAppDescriptionView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class EditAppDescriptionPresenter<T extends IEditAppDescriptionView> extends BasePresenter<T>
        implements IEditAppDescriptionPresenter {

    private final APKViewData mApkViewData;
    private final DispatchViewData mDispatchViewData;
    private final IQiNiuRepository mQiNiuRepository;
    private final CompanyViewData mCompanyViewData;

    /**
     * All four collaborators are injected and kept for the presenter's whole life; none of them is
     * checked for null.
     */
    public EditAppDescriptionPresenter(APKViewData apkViewData, DispatchViewData dispatchViewData, IQiNiuRepository qiNiuRepository, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mDispatchViewData = dispatchViewData;
        mQiNiuRepository = qiNiuRepository;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getTokenInfo() {
        // Requests the list with argument 1, then stamps every entry with the same current time
        // and serverType 1 before any is rendered, so all entries carry one shared timestamp.
        mDispatchViewData.getQiniuInfos(1)
                .compose(RxUtil.<List<QiNiuInfo>>common(mView))
                .compose(this.<List<QiNiuInfo>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<QiNiuInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error the view gets no token callback at all, which is also what happens
                    // for an empty list.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<QiNiuInfo> list) {
                        Date date = Calendar.getInstance().getTime();
                        for (QiNiuInfo qiNiuInfo : list) {
                            qiNiuInfo.mDate = date;
                            qiNiuInfo.serverType = 1;
                        }
                        // Only entries whose type is 1 reach the view, with one renderQiniuToken
                        // call per match; a list holding two such entries calls it twice, in list
                        // order.
                        for (QiNiuInfo qiNiuInfo : list) {
                            if (qiNiuInfo.type == 1) {
                                mView.renderQiniuToken(qiNiuInfo);
                            }
                        }
                    }
                });
    }

    @Override
    public void updateAppDesc(final String content,final AppDetailData appDetailData) {
        // The name, icon and hide-navigation flag are resent unchanged from appDetailData, and
        // only the description is replaced; the three null arguments are passed through as they
        // are.
        mApkViewData.editApp(appDetailData.projectId,
                appDetailData.appId,
                appDetailData.name,
                content,
                appDetailData.icon,
                null,
                null,
                null,
                appDetailData.mViewHideNavi)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // Only a true result changes anything. The caller's own appDetailData
                        // object gets the new description before it is posted, so listeners and
                        // the caller see the same updated instance. A false result leaves
                        // everything untouched, including the open view.
                        if (result) {
                            appDetailData.description = content;
                            MDEventBus.getBus().post(new EventEditAppDesc(appDetailData));
                            mView.finishView();
                        }
                    }
                });
    }

    @Override
    public void getTokenBatch(final String info) {
        L.d("请求文件token:" + info);
        // The uuid from the request JSON is captured up front so that every render callback can
        // report which upload the tokens belong to.
        final String finalUuId;
        if (!TextUtils.isEmpty(info)) {
            String uuid = "";
            // A parse failure is caught and falls back to an empty uuid, so a malformed request is
            // still sent; valid JSON without a uuid field leaves it null.
            try {
                QiniuUploadFile qiniuUploadFile = new Gson().fromJson(info, QiniuUploadFile.class);
                uuid = qiniuUploadFile.uuid;
            } catch (Exception e) {
                e.printStackTrace();
            }
            finalUuId = uuid;
        } else {
            finalUuId = "";
        }
        // The raw info string is sent as the JSON body, not the parsed object.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), info);
        mQiNiuRepository.getNewQiNiuInfo(requestBody)
                .compose(RxUtil.<List<QiNiuInfo>>common(mView))
                .compose(this.<List<QiNiuInfo>>bindToDestroyEvent())
                .subscribe(new Subscriber<List<QiNiuInfo>>() {
                    // The view must cope with repeated calls. A successful request calls
                    // renderNewToken with the list from onNext and then again with null from
                    // onCompleted, while a failure calls it once with null; every call carries the
                    // same uuid.
                    @Override
                    public void onCompleted() {
                        mView.renderNewToken(null, finalUuId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.renderNewToken(null, finalUuId);
                    }

                    @Override
                    public void onNext(List<QiNiuInfo> newQiNiuInfo) {
                        mView.renderNewToken(newQiNiuInfo, finalUuId);
                    }
                });
    }

    @Override
    public void checkProjectEanbledWaterMark(String networkId) {
        // The company is read by networkId. Only a non-null result reaches
        // renderCompanyWaterMartShow, and errors end without any view call.
        mCompanyViewData.getLocalCompanyById(networkId)
                .compose(RxUtil.<Company>common(mView))
                .compose(this.<Company>bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Company company) {
                        if (company != null)
                            mView.renderCompanyWaterMartShow(company);
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // Unlike the other methods this runs synchronously, passing the base presenter's current
        // user to the company data.
        return mCompanyViewData.getUserWaterMark(getCurUser());
    }

}
