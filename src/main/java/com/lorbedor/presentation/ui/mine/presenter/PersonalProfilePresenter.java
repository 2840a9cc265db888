/*
 * Presenter for the personal profile screen. It uploads a new avatar file, saves edited profile
 * fields to the server and copies them into the locally stored current user. For the private OEM
 * type it also reads a local app setting that decides whether account info may be changed. Each
 * request chain is bound to the presenter's destroy event and composed with RxUtil transformers
 * that take mView. saveProfile does not use the upload result; it takes the avatar URL as its own
 * argument and derives the file id from it.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadResult;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.event.UserProfileUpdateEvent;
import com.lorbedor.presentation.ui.mine.view.IPersonalProfileView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;

import java.io.File;

import rx.Subscriber;
import rx.functions.Action1;

public class PersonalProfilePresenter<T extends IPersonalProfileView> extends BasePresenter<T> implements IPersonalProfilePresenter {


    PassportViewData mPassportViewData;
    private final CompanyViewData mCompanyViewData;

    public PersonalProfilePresenter(PassportViewData passportViewData, CompanyViewData companyViewData) {
        mPassportViewData = passportViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void initData() {

        mView.renderView();
    }

    //向上传服务器传入头像文件
    @Override
    public void uploadAvatar(final QiNiuUploadInfo info) {

        // The view learns of success only in onCompleted, using the caller's info rather than the
        // upload result, because onNext does nothing here.
        util().qiNiuUploadManage().upload(info, null , false)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<QiNiuUploadResult>() {

                    @Override
                    public void onNext(QiNiuUploadResult qiNiuUploadResult) {
                    }

                    @Override
                    public void onCompleted() {
                        // The view is told first, so a failure while deleting the local file below
                        // cannot turn a finished upload into a reported failure.
                        mView.uploadAvatarFinished(info);
                        try {
                            // The local copy at info.filePath is removed only after a completed
                            // upload; a throw here is caught and logged.
                            new File(info.filePath).delete();
                        } catch (Exception e) {

                            L.d("file delete error", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the local file is left in place.
                        mView.uploadAvatarFailed();
                    }

                });
    }

    @Override
    public void saveProfile(final String avatarUrl,
                            final String name,
                            final String company,
                            final String profession,
                            final String birthday,
                            final int gender) {

        // A null or empty avatarUrl sends a null file id; otherwise only the file name that
        // FileUtil.getFileName takes from the URL is sent.
        final String fileId = TextUtils.isEmpty(avatarUrl)? null : FileUtil.getFileName(avatarUrl);
        mPassportViewData.updatePersonalProfile(
                fileId,
                name,
                company,
                profession,
                birthday,
                gender
                ).doOnNext(new Action1<Void>() {
            // doOnNext runs before the subscriber's onNext, so the cached user is saved before
            // UserProfileUpdateEvent is posted, and listeners read the new values.
            @Override
            public void call(Void aVoid) {
                CurUser curUser = getCurUser();
                curUser.fullName = name;
                // The cached avatar is only replaced when a new URL was given, matching the null
                // file id above; every other field is always overwritten.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    curUser.avatar = avatarUrl;
                }
                curUser.company = company;
                curUser.profession = profession;
                curUser.birth = birthday;
                curUser.gender = gender;
                curUser.save();
            }
        })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.onSaveProfileFailed();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Other screens are told of the change before this view reports success.
                        MDEventBus.getBus().post(new UserProfileUpdateEvent());
                        mView.onSaveProfileSuccess();
                    }

                });

    }

    @Override
    public void getSetting() {
        // For any other OEM type nothing is requested, and the view keeps whatever default it has
        // for changing the account.
        if(OemTypeEnumBiz.isPrivate()) {
            mCompanyViewData.getAppSettingFromLocal(getCurUserAccountId())
                    .compose(bindToDestroyEvent())
                    .compose(RxUtil.common(mView))
                    .subscribe(new Subscriber<AppSetting>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AppSetting appSetting) {
                            mView.renderEnabledChangeAccount(appSetting.enableEditAccountInfo);
                        }
                    });
        }
    }
}
