/*
 * Requests upload token entries and company watermark data and passes the results to an
 * IRichTextView. Each asynchronous request is composed with RxUtil.common(mView) and
 * bindToDestroyEvent before it is subscribed. getUserWaterMark is the one synchronous call, and it
 * answers from the current user.
 */
package com.lorbedor.presentation.ui.other.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.model.net.app.QiniuUploadFile;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.other.presenter.IRichTextPresenter;
import com.lorbedor.presentation.ui.other.view.IRichTextView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class RichTextPresenter<T extends IRichTextView> extends BasePresenter<T> implements IRichTextPresenter {

    private final DispatchViewData mDispatchViewData;
    private final IQiNiuRepository mQiNiuRepository;
    private final CompanyViewData mCompanyViewData;

    public RichTextPresenter(DispatchViewData dispatchViewData,
                             IQiNiuRepository qiNiuRepository,
                             CompanyViewData companyViewData) {
        mDispatchViewData = dispatchViewData;
        mQiNiuRepository = qiNiuRepository;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getQiNiuToken() {
        // Stamps every returned entry with one shared time and serverType 1 before any entry is
        // rendered. It then renders each entry whose type is 1, so the view may get several calls
        // or none.
        mDispatchViewData.getQiniuInfos(1)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<QiNiuInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<QiNiuInfo> qiNiuInfos) {
                        Date date = Calendar.getInstance().getTime();
                        for (QiNiuInfo qiNiuInfo : qiNiuInfos) {
                            qiNiuInfo.mDate = date;
                            qiNiuInfo.serverType = 1;
                        }
                        for (QiNiuInfo qiNiuInfo : qiNiuInfos) {
                            if(qiNiuInfo.type==1){
                                mView.renderQiniuToken(qiNiuInfo);
                            }

                        }
                    }
                });
    }

    //获取七牛的token 上传
    @Override
    public void getTokenBatch(String body) {
        L.d("请求文件token:" + body);
        // The uuid is parsed from the JSON body only to be echoed back with the result. An empty
        // body or a parse failure leaves it empty, and the body is still sent unchanged as a UTF-8
        // JSON request.
        String uuId="";
        if(!TextUtils.isEmpty(body)){
            try {
                Gson gson = new Gson();
                QiniuUploadFile qiniuUpUserId;
                qiniuUpUserId = gson.fromJson(body, QiniuUploadFile.class);
                uuId= qiniuUpUserId.uuid;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        String finalUuId = uuId;
        mQiNiuRepository.getNewQiNiuInfo(requestBody)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<QiNiuInfo>>() {
                    // The view is called with null on completion and on error, so a successful
                    // list is followed by a second call with null; the same uuid goes with every
                    // call.
                    @Override
                    public void onCompleted() {
                        mView.renderNewToken(null, finalUuId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.renderNewToken(null, finalUuId);
                    }

                    @Override
                    public void onNext(List<QiNiuInfo> upQiniuList) {
                        mView.renderNewToken(upQiniuList, finalUuId);
                    }
                });
    }

    @Override
    public void checkProjectEanbledWaterMark(String projectId) {
        mCompanyViewData.getLocalCompanyById(projectId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Company company) {
                        // Only a non-null company is rendered; otherwise the view is not called.
                        if(company!=null){
                            mView.renderCompanyWaterMartShow(company);
                        }
                    }
                });
    }

    @Override
    public String getUserWaterMark() {
        // Returns an empty string when getCurUser yields no user; otherwise it returns the
        // watermark text that the company data builds for that user.
        CurUser curUser = getCurUser();
        if(curUser!=null){
            return mCompanyViewData.getUserWaterMark(curUser);
        }else{
            return "";
        }
    }
}
