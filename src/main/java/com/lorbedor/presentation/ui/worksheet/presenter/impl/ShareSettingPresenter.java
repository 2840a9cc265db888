/*
 * Manages sharing of a whole worksheet or a single row. Setters fill in the name, ids,
 * description, image and share URL. Share-range calls switch public sharing on or off and post bus
 * events so other screens can update. share and shareWorkSheetViewWxProgram first turn sharing on
 * when it is off, then share through chat selection, ShareUtil, copying or the system text share.
 * getShareUrl, or setShareUrl, must run before sharing, because every target reads mShareUrl.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeRowShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.event.share.EventChangeViewShareRangeStatus;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IShareSettingView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.share.ShareUtil;
import com.dalteza.assist.Toastor;

import rx.Observable;
import rx.functions.Action1;

public class ShareSettingPresenter<T extends IShareSettingView> extends BasePresenter<T> implements IShareSettingPresenter {
    private WorksheetViewData mViewData;
    /**
     * Filled by getShareUrl or setShareUrl. It stays null until one of them succeeds.
     */
    private String mShareUrl;
    private String mShareRowImageUrl;
    private String mWorksheetName;
    private String mWorksheetId;
    /**
     * Set only by setWorksheetRowName. When empty, the presenter treats the share as
     * worksheet-level: image choice and view events depend on it.
     */
    private String mRowId;
    private String mDesc;

    @Override
    public String getShareUrl() {
        return mShareUrl;
    }

    @Override
    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public ShareSettingPresenter(WorksheetViewData mViewData) {
        this.mViewData = mViewData;
    }

    @Override
    public void setShareRowImageUrl(String imageUrl) {
        mShareRowImageUrl = imageUrl;
    }


    @Override
    public void setWorksheetName(String workSheetName, String workSheetId, String desc) {
        mWorksheetName = workSheetName;
        mWorksheetId = workSheetId;
        mDesc = desc;
    }

    @Override
    public void setWorksheetRowName(String workSheetId, String rowId, String rowName) {
        mWorksheetName = rowName;
        mWorksheetId = workSheetId;
        mRowId = rowId;
    }

    @Override
    public void editShareRange(final String workSheetId, final boolean isSelected, String viewId) {
        // Range codes: selected sends 2, unselected sends 1.
        editWorksheetShareRange(workSheetId, isSelected ? 2 : 1, viewId)
                .subscribe(new SimpleSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean bool) {
                        mView.showEditShareRangeSuccess(isSelected);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        // On failure the switch is set back to the state before the user's change.
                        mView.restoreShareStatus(!isSelected);
                    }
                });
    }

    @Override
    public void editWorksheetRowShareRange(final String workSheetId, final String rowId, final boolean selected) {
        // onNext is empty because editRowShareRange already shows success and posts the bus event
        // in doOnNext.
        editRowShareRange(workSheetId, rowId, selected ? 2 : 1).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.restoreShareStatus(!selected);
            }
        });
    }

    /**
     * Shared request chain for row share status. It runs off the main thread, reports errors to
     * the view, and on each value shows success for status 2 and posts
     * EventChangeRowShareRangeStatus.
     */
    private Observable<Boolean> editRowShareRange(final String workSheetId, final String rowId, final int status) {
        return mViewData.editWorksheetRowShareRange(workSheetId, rowId, status)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bool) {
                        mView.showEditShareRangeSuccess(status == 2);
                        MDEventBus.getBus().post(new EventChangeRowShareRangeStatus(workSheetId, rowId, status));
                    }
                });
    }

    /**
     * Worksheet counterpart of editRowShareRange. On each value it always posts
     * EventChangeShareRangeStatus.
     */
    private Observable<Boolean> editWorksheetShareRange(final String workSheetId, final int shareRange, final String viewId) {
        return mViewData.editWorksheetShareRange(workSheetId, shareRange, viewId)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bool) {
                        MDEventBus.getBus().post(new EventChangeShareRangeStatus(workSheetId, shareRange));
                        // The view-level event goes out only for worksheet (not row) sharing and
                        // only when a view id is known.
                        if (TextUtils.isEmpty(mRowId) && !TextUtils.isEmpty(viewId)) {
                            MDEventBus.getBus().post(new EventChangeViewShareRangeStatus(viewId, shareRange));
                        }
                    }
                });
    }

    @Override
    public void getShareUrl(String workSheetId, String rowId, String appId, String viewId) {
        // Link type is 1 for a worksheet (rowId empty) and 2 for a row.
        mViewData.getWorksheetShareUrl(workSheetId, rowId, TextUtils.isEmpty(rowId) ? 1 : 2, appId, viewId)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        StringBuilder builder = new StringBuilder(url);
                        mShareUrl = builder.toString();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        mView.showGetShareUrlError(exception);
                    }
                });
    }

    /**
     * When not yet shared, sharing is first switched on with status 2, and the chosen share runs
     * inside onNext after the request succeeds. If the request fails, nothing is shared. When
     * already shared, it runs at once.
     */
    @Override
    public void share(int shareType, boolean isShared, boolean isRow) {
        if (!isShared) {
            if (isRow){
                editRowShareRange(mWorksheetId, mRowId, 2).subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The switch is turned on only when the server returned true. The toast
                        // and share still follow for false.
                        if (aBoolean) {
                            mView.restoreShareStatus(true);
                        }
                        // isRow is true in this branch, so the row hint is shown.
                        util().toastor().showToast(getString(isRow ?
                                R.string.worksheet_row_share_hint : R.string.worksheet_share_url_hint));
                        share(shareType);
                    }
                });
            }else{
                editWorksheetShareRange(mWorksheetId, 2, mView.getViewId()).subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.restoreShareStatus(true);
                        }
                        // isRow is false in this branch, so the worksheet link hint is always
                        // shown.
                        util().toastor().showToast(getString(isRow ?
                                R.string.worksheet_row_share_hint : R.string.worksheet_share_url_hint));
                        share(shareType);
                    }
                });
            }
        } else {
            share(shareType);
        }
    }

    @Override
    public void share(int shareType, boolean isShared) {
        // Treated as a worksheet-level share.
        share(shareType, isShared, false);
    }

    @Override
    public void shareWorkSheetViewWxProgram(int shareType, boolean isShared, String rowId, final String appId, final String selectionId, final String worksheetId, final String viewId, final String bitmap, final int drawableId) {
        // Row or worksheet is decided by the rowId argument, but the range request below uses the
        // mWorksheetId and mRowId fields.
        boolean isRow = !TextUtils.isEmpty(rowId);
        if (!isShared) {
            if (isRow){
                editRowShareRange(mWorksheetId, mRowId, 2).subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.restoreShareStatus(true);
                        }
                        util().toastor().showToast(getString(isRow ?
                                R.string.worksheet_row_share_hint : R.string.worksheet_share_url_hint));
                        // mShareUrl is read when the callback runs, after the range change
                        // succeeds.
                        shareWorkSheetProgram(rowId, appId, selectionId, worksheetId, viewId, mShareUrl, bitmap, drawableId);
                    }
                });
            }else{
                editWorksheetShareRange(mWorksheetId, 2, mView.getViewId()).subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.restoreShareStatus(true);
                        }
                        util().toastor().showToast(getString(isRow ?
                                R.string.worksheet_row_share_hint : R.string.worksheet_share_url_hint));
                        shareWorkSheetProgram(rowId, appId, selectionId, worksheetId, viewId, mShareUrl, bitmap, drawableId);
                    }
                });
            }
        }else{
            shareWorkSheetProgram(rowId, appId, selectionId, worksheetId, viewId, mShareUrl, bitmap, drawableId);
        }
    }

    /**
     * Builds ShareUtil from the current fields and passes the explicit ids and url through to
     * shareWxProgram.
     */
    private void shareWorkSheetProgram(String rowId, String appId, String selectionId, String worksheetId, String viewId, String url, String bitmap, int drawableId) {
        ShareUtil build = getShareBuilder().build();
        build.shareWxProgram(rowId, appId, selectionId, worksheetId, viewId, url, bitmap, drawableId);
    }

    /**
     * Maps share types to targets: 0 chat selection, 3, 4 and 5 ShareUtil.share with 1, 2 and 8, 6
     * copy link, 7 system text share. Any other value does nothing. Only copy and text share close
     * the view.
     */
    private void share(int shareType) {
        switch (shareType) {
            case 0:
                mView.jumpToChatSelect(mShareUrl);
                break;
            case 3:
                getShareBuilder().build().share(1);
                break;
            case 4:
                getShareBuilder().build().share(2);
                break;
            case 5:
                getShareBuilder().build().share(8);
                break;
            case 6:
                AppUtil.copy(getCopyText());
                Toastor.showToast(mView.context(), getString(R.string.copy_result));
                mView.finishView();
                break;
            case 7:
                AppOpenUtil.shareText(mView.context(), mWorksheetName, mShareUrl);
                mView.finishView();
                break;
        }
    }

    /**
     * Title, text and URL come from the fields, so the setters and getShareUrl must have run
     * first.
     */
    private ShareUtil.Builder getShareBuilder() {
        ShareUtil.Builder builder = new ShareUtil.Builder((Activity) mView.context())
                .mTitle(mWorksheetName)
                .mText(mDesc)
                .mUrl(mShareUrl);
        // A custom image is used only for a row share that has an image URL. Otherwise the
        // worksheet icon is used.
        if (!TextUtils.isEmpty(mRowId) && !TextUtils.isEmpty(mShareRowImageUrl)) {
            builder.mImageUrl(mShareRowImageUrl);
        } else {
            builder.mImageId(R.drawable.ic_worksheet);
        }
        return builder;
    }

    /**
     * If mShareUrl is null, StringBuilder.append writes the text "null".
     */
    private String getCopyText() {
        StringBuilder builder = new StringBuilder();
        builder.append(mShareUrl);
        return builder.toString();
    }
}
