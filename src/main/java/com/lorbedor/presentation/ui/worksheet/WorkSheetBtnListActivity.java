/*
 * Presents the action sheet for one worksheet row or a batch of rows: a two-column grid of row
 * buttons, a list of relevance controls that hold values, and entries for share, log, delete,
 * copy, recreate, favourite, lock and printing. initInjector supplies the presenter and launch
 * arguments. setView reads cached controls and batch rows from WeakDataHolder and wires the
 * adapters and clicks, and initData renders cached data or asks the presenter to load it.
 * Presenter results arrive through the IWorkSheetBtnListView callbacks, which store data and
 * recompute visibility. Most actions post an MDEventBus event or start another screen, then call
 * finishView.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetBtnListAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetBtnRelevanceListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventBtnBatchActionClick;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyRowsSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteRow;
import com.lorbedor.presentation.ui.worksheet.event.EventRowLockChanged;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetBtnClick;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowReCreate;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRowShare;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetBtnListView;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WorkSheetBtnListActivity extends BaseActivityV2 implements IWorkSheetBtnListView {
    /**
     * Key prefixes for WeakDataHolder lookups in initData, each joined with an id, as in
     * RowDetailDataId + mRowId. App data is looked up with the WorkSheetDataId prefix plus mAppId.
     */
    public static final String WorkSheetDataId = "WorkSheetDataId";
    public static final String AppDataId = "AppDataId";
    public static final String RowDetailDataId = "RowDetailDataId";
    public static final String RowBtnsDataId = "RowBtnsDataId";

    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    String mRowId;
    @Arg
    String mRowName;

    /**
     * When true, share and recreate only post events, row buttons are ignored and the relevance
     * list is hidden. A successful copy also opens the new row's detail.
     */
    @Arg
    boolean isFromRowDetail;

    /**
     * When true, initData renders worksheet, app, row and button data cached in WeakDataHolder
     * instead of calling the presenter.
     */
    @Arg
    boolean noNeedLoadData;

    /**
     * Forces the delete entry hidden in refreshBottomShow, unless the isEmptySunWorkSheet step
     * that follows overrides it.
     */
    @Arg
    boolean hideRelevanceDelete;

    /**
     * Hides the log entry in refreshBottomShow and the relevance list in hideRefresh.
     */
    @Arg
    boolean isFromBin;

    @Arg
    String mProjectId;

    /**
     * Passed to the relevance row list screen; renderRowDetailData replaces it with the row's
     * allowEdit.
     */
    @Arg
    boolean mAllowEditRow;

    /**
     * Source controls for the relevance lists. setView may replace it with a cached list, and
     * renderRowDetailData replaces it with the row's controls.
     */
    @Arg
    ArrayList<WorksheetTemplateControl> mAllControls;

    /**
     * Adds an explanatory message to the delete confirmation.
     */
    @Arg
    boolean mIsLongClick;

    /**
     * mEventBusId and mClass are carried unchanged into posted events and print/export launches.
     */
    @Arg
    String mEventBusId;

    @Arg
    Class mClass;

    @Arg
    WorkSheetView mWorkSheetView;

    /**
     * Hides the share entry and makes delete visibility depend only on mHasEditSunRowPermission.
     */
    @Arg
    boolean isEmptySunWorkSheet;

    @Arg
    boolean mHasEditSunRowPermission;

    /**
     * Key prefix, joined with mRowId, under which setView looks for cached controls.
     */
    public static String LongClickControls = "LongClickControls";

    /**
     * Hides the mLlPiLiang batch entry in setView.
     */
    @Arg
    boolean mHidePiliang;

    /**
     * Batch mode shows the batch print entry and hides the bottom action bar. It also shows the
     * no-buttons text when the grid is empty, opens the batch export screen, and is passed to
     * getButtonInfo.
     */
    @Arg
    boolean isMoreEntityClick;

    @Inject
    IWorkSheetBtnListPresenter mPresenter;

    @BindView(R.id.file_share_empty)
    View mFileShareEmpty;
    @BindView(R.id.tv_row_name)
    TextView mTvRowName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_log)
    LinearLayout mLlLog;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.ll_bottom_action)
    LinearLayout mLlBottomAction;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.progressBar2)
    ProgressBar mProgressBar2;
    @BindView(R.id.top_empty)
    View mTopEmpty;
    @BindView(R.id.ll_share_container)
    LinearLayout mLlShareContainer;
    @BindView(R.id.recycler_view_relevance)
    RecyclerView mRecyclerViewRelevance;
    @BindView(R.id.iv_divider)
    View mIvDivider;
    @BindView(R.id.iv_divider2)
    View mIvDivider2;
    @BindView(R.id.ll_piliang)
    LinearLayout mLlPiLiang;
    @BindView(R.id.ll_print_output)
    LinearLayout mLlPrintOutput;
    @BindView(R.id.ll_copy)
    LinearLayout mLlCopy;
    @BindView(R.id.ll_print_qrcode)
    LinearLayout mLlPrintQrcode;
    @BindView(R.id.ll_recreate)
    LinearLayout mLlRecreate;
    @BindView(R.id.tv_no_btn_list)
    TextView mTvNoBtnList;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.iv_favourite)
    ImageView mIvFavourite;
    @BindView(R.id.tv_favourite)
    TextView mTvFavourite;
    @BindView(R.id.ll_favourite)
    LinearLayout mLlFavourite;
    @BindView(R.id.ll_lock)
    LinearLayout mLlLock;
    @BindView(R.id.iv_row_lock)
    ImageView mIvRowLock;
    @BindView(R.id.tv_row_lock)
    TextView mTvRowLock;

    @BindView(R.id.ll_piliang_print)
    LinearLayout mLlPiliangPrint;

    /**
     * Upper bound on batch rows for print/export: 101 rows are refused with a toast, while 100 are
     * accepted.
     */
    private static final int MAX_PRINT_COUNT = 100;
    private WorkSheetBtnListAdapter mAdapter;
    private WorkSheetBtnRelevanceListAdapter mRelevanceAdapter;

    /**
     * Buttons shown in the grid. renderRowBtns appends to it, the batch event carries the whole
     * list, and the button-click event carries one item.
     */
    private ArrayList<WorkSheetRowBtn> mDataList = new ArrayList<>();
    private AppDetailData mAppDetailData;
    private WorkSheetDetail mWorkSheetDetail;
    private RowDetailData mRowDetailData;
    /**
     * Boxed and null until refreshFavouriteShow reports the row's favourite state; the favourite
     * click passes it to the presenter as it is.
     */
    private Boolean mIsRowFavourite;
    /**
     * Passed as the second argument when a row detail screen is opened.
     */
    private int mGetType = 1;
    /**
     * The view id, or an empty string when no view was passed. It is used for presenter calls and
     * switch checks.
     */
    private String mViewId;

    /**
     * mAllRelevanceRowControls holds every eligible relevance control; mRelevanceRowControls is
     * the subset that has a value and is what the relevance adapter displays.
     * handleRelevanceControls refills both in place.
     */
    ArrayList<WorksheetTemplateControl> mRelevanceRowControls = new ArrayList<>();
    ArrayList<WorksheetTemplateControl> mAllRelevanceRowControls = new ArrayList<>();
    /**
     * Row controls set by renderRowDetailData. They are cloned for the relevance screen and
     * searched by getControlById.
     */
    private ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();

    /**
     * Rows selected in batch mode, read in setView. Only its size is used here, checked against
     * MAX_PRINT_COUNT.
     */
    private ArrayList<WorksheetRecordListEntity> mBatchEntities = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Injection must come before any use of mPresenter, which bindPresenter hands to the base
        // class.
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Fills the @Arg fields, so later steps see the launch arguments.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void setView() {
        // Cached controls replace the launch list when present. The unchecked cast and any lookup
        // failure are only logged, which leaves mAllControls as it was at launch.
        try {
            Object obj = WeakDataHolder.getInstance().getData(LongClickControls + mRowId);
            if (obj != null) {
                mAllControls = (ArrayList<WorksheetTemplateControl>) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Batch rows are keyed by worksheet id plus view id. Any exception here is logged, and
            // mBatchEntities keeps its empty list.
            Object obj = WeakDataHolder.getInstance().getData("BATCH_ENTITIES" + mWorkSheetId + mWorkSheetView.viewId);
            if (obj != null) {
                mBatchEntities = (ArrayList<WorksheetRecordListEntity>) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty rather than null when no view was passed; the share checks in startShare use the
        // same fallback.
        mViewId = mWorkSheetView != null ? mWorkSheetView.viewId : "";
        mTvRowName.setText(mRowName);
        if (isEmptySunWorkSheet) {
            mLlShare.setVisibility(View.GONE);
        }
        // Row buttons sit in a two-column grid with 8dp gaps.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(8f), 2));
        mAdapter = new WorkSheetBtnListAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);

        // Fills both relevance lists from mAllControls before the relevance adapter is attached,
        // so its first layout already shows them.
        handleRelevanceControls();
        mRecyclerViewRelevance.setLayoutManager(new LinearLayoutManager(this));
        mRelevanceAdapter = new WorkSheetBtnRelevanceListAdapter(mRelevanceRowControls);
        mRecyclerViewRelevance.setAdapter(mRelevanceAdapter);

        // Must run after both adapters exist, because it registers item click listeners on them.
        initClick();

        if (mHidePiliang) {
            mLlPiLiang.setVisibility(View.GONE);
        }
        // The batch print entry appears only in batch mode and when the OEM version check returns
        // false.
        mLlPiliangPrint.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "6.5.0") || !isMoreEntityClick ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds both relevance lists from mAllControls. A control is skipped when the view hides
     * its id or parseFiledPermission(2) leaves filedPermissionView false, and only type 29
     * controls with mEnumDefault 2 go further. With an advance setting, showtype 2 or 6 adds the
     * control, 1 or 3 only marks it loaded, and other values skip it. Without an advance setting,
     * the control is added. Example: a type 29 control with showtype "6" and value "[]" goes only
     * into the full list. An exception stops the rebuild and is logged.
     */
    private void handleRelevanceControls() {
        try {
            // Cleared in place rather than replaced, because the relevance adapter was constructed
            // with mRelevanceRowControls and renderRowDetailData only notifies it.
            if (mAllRelevanceRowControls != null && mAllRelevanceRowControls.size() > 0) {
                mAllRelevanceRowControls.clear();
            }
            if (mRelevanceRowControls != null && mRelevanceRowControls.size() > 0) {
                mRelevanceRowControls.clear();
            }

            if (mAllControls != null) {
                for (WorksheetTemplateControl control : mAllControls) {
                    if (mWorkSheetView != null && mWorkSheetView.mHideControlIds != null
                            && !mWorkSheetView.mHideControlIds.isEmpty()
                            && mWorkSheetView.mHideControlIds.contains(control.mControlId)) {
                        continue;
                    }
                    // Must run before the check below, since it sets filedPermissionView.
                    control.parseFiledPermission(2);
                    if (control.filedPermissionView) {
                        if (control.mType == 29 && control.mEnumDefault == 2) {
                            if (control.mType == 34) {
                                mAllRelevanceRowControls.add(control);
                                if (!TextUtils.isEmpty(control.value)
                                        && !"[]".equals(control.value)
                                        && !"0".equals(control.value)) {
                                    mRelevanceRowControls.add(control);
                                }
                                continue;
                            }
                            if (control.mWorkSheetRowAdvanceSetting != null) {
                                String showtype = control.mWorkSheetRowAdvanceSetting.showtype;
                                if ("3".equals(showtype)) {
                                    control.mRelevanceLoaded = true;
                                } else if ("1".equals(showtype)) {
                                    control.mRelevanceLoaded = true;
                                } else if ("2".equals(showtype) || "6".equals(showtype)) {
                                    mAllRelevanceRowControls.add(control);
                                    // A value that is empty, "[]" or "0" keeps the control out of
                                    // the displayed list, though it stays in the full one.
                                    if (!TextUtils.isEmpty(control.value)
                                            && !"[]".equals(control.value)
                                            && !"0".equals(control.value)) {
                                        mRelevanceRowControls.add(control);
                                    }
                                }
                            } else {
                                // Without an advance setting, the control is handled like showtype
                                // 2 or 6.
                                mAllRelevanceRowControls.add(control);
                                if (!TextUtils.isEmpty(control.value)
                                        && !"[]".equals(control.value)
                                        && !"0".equals(control.value)) {
                                    mRelevanceRowControls.add(control);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void renderCompany(Company company) {
        if (company == null) {
            if (isMoreEntityClick) {
                Bundler.batchSelectRowPrintExportModelActivity(mAppId, mWorkSheetId, mWorkSheetView, mClass, mEventBusId, mProjectId).start(this);
            } else {
                Bundler.selectRowPrintExportModelActivity(mAppId, mWorkSheetId, mWorkSheetView, mRowId, mRowName, mClass, mEventBusId, mProjectId).start(this);
            }
        } else {
            if (isMoreEntityClick) {
                Bundler.batchSelectRowPrintExportModelActivity(mAppId, mWorkSheetId, mWorkSheetView, mClass, mEventBusId, mProjectId).start(this);
            } else {
                Bundler.selectRowPrintExportModelActivity(mAppId, mWorkSheetId, mWorkSheetView, mRowId, mRowName, mClass, mEventBusId, mProjectId).start(this);
            }
        }
    }

    private void initClick() {
        // 导出与打印
        RxViewUtil.clicks(mLlPiliangPrint)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A null batch list passes this check. With 101 rows, the toast shows the
                        // limit of 100 and nothing is requested.
                        if (mBatchEntities != null && mBatchEntities.size() > MAX_PRINT_COUNT) {
                            util().toastor().showToast(res().getString(R.string.batch_row_print_max_count, MAX_PRINT_COUNT));
                            return;
                        }
                        // Without a project id the tap does nothing; renderCompany is the callback
                        // that opens the template screen.
                        if (!TextUtils.isEmpty(mProjectId)) {
                            mPresenter.getCurrentCompany(mProjectId);
                        }
                    }
                });
        // 行锁
        RxViewUtil.clicks(mLlLock)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Success comes back through updateRowLockStatusSuccess, which flips the
                        // local lock flag.
                        mPresenter.updateRowLockStatus(mRowDetailData);
                    }
                });
        RxViewUtil.clicks(mLlFavourite)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends the current favourite state, which refreshFavouriteShow sets when
                        // it shows this entry, together with the row's ids.
                        mPresenter.addOrCancelFavorite(mIsRowFavourite, mWorkSheetId, mViewId, mRowId
                                , mProjectId);
                    }
                });
        RxViewUtil.clicks(mLlPrintQrcode)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens a bundled web page in print-code mode; this sheet stays open
                        // underneath.
                        Bundler.webViewActivity("file:///android_asset/app-qr/index.html", WorkSheetBtnListActivity.class, null).mIsPrintCode(true).start(WorkSheetBtnListActivity.this);
                    }
                });
        RxViewUtil.clicks(mLlPrintOutput)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Single-row print/export uses the same company lookup as the batch entry,
                        // but without the row limit.
                        if (!TextUtils.isEmpty(mProjectId)) {
                            mPresenter.getCurrentCompany(mProjectId);
                        }
                    }
                });
        RxViewUtil.clicks(mLlPiLiang)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Hands the batch selection off with the current buttons and view id, then
                        // closes.
                        MDEventBus.getBus().post(new EventBtnBatchActionClick(mWorkSheetView.viewId, mDataList));
                        finishView();
                    }
                });
        // Taps on the empty areas around the sheet close it.
        RxViewUtil.clicks(mFileShareEmpty)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishView();
                    }
                });
        RxViewUtil.clicks(mTopEmpty)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishView();
                    }
                });
        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chosen button and the row context go out in the event for another screen to
                // act on, and this sheet closes.
                MDEventBus.getBus().post(new EventWorkSheetBtnClick(mRowId, mDataList.get(position), mClass, mEventBusId, mRowDetailData));
                finishView();
            }
        });
        mRelevanceAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the full relevance list and a fresh RowDetailData holding a shallow copy
                // of mControls. It then opens the relevance row list at the tapped control's index
                // in the full list. Example: with a full list of [A, B, C] and a displayed list of
                // [A, C], tapping position 1 opens index 2.
                WeakDataHolder.getInstance().saveData("mRelevanceControls", mAllRelevanceRowControls);
                WeakDataHolder.getInstance().saveData("ROW_DETAIL_KEY" + (TextUtils.isEmpty(mRowId) ? "" : mRowId), getRowDetailDataDymanic());
                Bundler.workSheetRelevanceRowListActivity(mWorkSheetId,
                        mRowId,
                        new ArrayList<>(),
                        mAllowEditRow, mProjectId, mAllRelevanceRowControls.indexOf(mRelevanceRowControls.get(position)), mAppId, mViewId)
                        .start(WorkSheetBtnListActivity.this);
            }
        });
        RxViewUtil.clicks(mLlShare)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Sharing first requests the storage permission. A grant calls startShare,
                        // a refusal shows a message, and errors are ignored.
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Permission>() {
                                    @Override
                                    public void onNext(Permission permission) {
                                        if (permission.granted) {
                                            startShare();
                                        } else {
                                            showMsg(R.string.please_grant_permission);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                });
        RxViewUtil.clicks(mLlLog)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the row's log and closes the sheet.
                        Bundler.workSheetRowLogActivity(mWorkSheetId, mRowId).start(WorkSheetBtnListActivity.this);
                        finishView();
                    }
                });
        RxViewUtil.clicks(mLlDelete)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only the long-click path adds an explanation under the delete title.
                        String msg = mIsLongClick ? res().getString(R.string.longclikc_delete_row_tips) : "";
                        new DialogBuilder(WorkSheetBtnListActivity.this)
                                .title(R.string.delete_row_title)
                                .content(msg)
                                .positiveColor(res().getColor(R.color.red))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The result returns through deletesSuccess.
                                        mPresenter.deleteRow(mWorkSheetId, mRowId, mViewId, mAppId);
                                    }
                                })
                                .show();
                    }
                });
        RxViewUtil.clicks(mLlCopy)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        new DialogBuilder(WorkSheetBtnListActivity.this)
                                .positiveText(R.string.copy)
                                .title(R.string.ask_copy_row)
                                .positiveColor(res().getColor(R.color.blue_lorbedor))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The result returns through copyRowSuccess.
                                        mPresenter.copyRow(mWorkSheetId, mRowId);
                                    }
                                })
                                .show();
                    }
                });
        RxViewUtil.clicks(mLlRecreate)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // From row detail, the recreate request is posted as an event and the
                        // sheet closes. Otherwise the presenter checks the row first;
                        // reCreateRowTrue is the callback that opens the new-row form.
                        if (isFromRowDetail) {
                            MDEventBus.getBus().post(new EventWorkSheetRowReCreate(mRowId, mClass, mEventBusId, mRowDetailData));
                            finishView();
                        } else {
                            mPresenter.checkHasSunRowNeedLoaded(mRowDetailData, mWorkSheetId);
                        }
                    }
                });
    }

    /**
     * From row detail, the share request is only posted as an event. Otherwise the worksheet's
     * switches for the current view decide. With both inner and public sharing open, a bottom
     * sheet offers both; with one open, that one runs directly; with neither open, nothing happens
     * and the sheet stays open.
     */
    private void startShare() {
        if (isFromRowDetail) {
            MDEventBus.getBus().post(new EventWorkSheetRowShare(mRowId, mClass, mEventBusId));
            finishView();
        } else {
            BottomSheet.Builder builder = new BottomSheet.Builder(this);
            builder.title(R.string.share);
            boolean isRowShareOpen = WorkSheetControlUtils.isRowShareOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "");
            boolean isRowSharInnerOpen = false;
            boolean isRowShareOutOpen = false;
            if (isRowShareOpen) {
                isRowShareOutOpen = WorkSheetControlUtils.isRowShareOutOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "");
                isRowSharInnerOpen = WorkSheetControlUtils.isRowSharInnerOpen(mWorkSheetDetail, mWorkSheetView != null ? mWorkSheetView.viewId : "");
                if (isRowSharInnerOpen) {
                    // Each sheet item uses its string resource id as its item id, which the
                    // listener's switch then matches.
                    builder.sheet(R.string.member_visite, R.string.member_visite);
                }
                if (isRowShareOutOpen) {
                    builder.sheet(R.string.public_share, R.string.public_share);
                }
            }
            if (isRowShareOutOpen && isRowSharInnerOpen) {
                builder.listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.member_visite:
                                shareRow(true);
                                break;
                            case R.string.public_share:
                                shareRow(false);
                                break;
                        }
                        return false;
                    }
                }).show();
            } else if (isRowShareOutOpen) {
                shareRow(false);
            } else if (isRowSharInnerOpen) {
                shareRow(true);
            }
        }
    }

    @Override
    public void copyRowSuccess(ArrayList<WorksheetRecordListEntity> list, WorkSheetRecordHistoryEntity kucunData) {
        //跳转到详情
        if (isFromRowDetail) {
            WorksheetRecordListEntity worksheetRecordListEntity = list.get(0);
            Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType, 2)
                    .mRowId(worksheetRecordListEntity.mRowId)
                    .mSourceId(mWorkSheetId)
                    .isFromHistoryList(true)
                    .mClass(WorkSheetRecordHistoryListActivity.class)
                    .mAppId(mAppId)
                    .mWorkSheetView(mWorkSheetView)
                    .start(this);
        }
        MDEventBus.getBus().post(new EventCopyRowsSuccess(mWorkSheetId, mRowId, list.get(0), kucunData));
        util().toastor().showToast(R.string.copy_success);
        finishView();
    }

    /**
     * Builds a RowDetailData that carries only a list of controls. That list is a shallow clone of
     * mControls, so the control objects are shared, or an empty list when mControls is null.
     */
    private RowDetailData getRowDetailDataDymanic() {
        RowDetailData rowDetailData = new RowDetailData();
        if (mControls != null) {
            rowDetailData.receiveControls = (ArrayList<WorksheetTemplateControl>) mControls.clone();
        } else {
            rowDetailData.receiveControls = new ArrayList<>();
        }
        return rowDetailData;
    }

    /**
     * Opens the share screen for this row; the member_visite item passes true and public_share
     * passes false. With a cover image, its URL goes straight through. Without one, a card with
     * the worksheet name, app colour and app icon is drawn into mLlShareContainer and captured as
     * an image, which is shared instead. That path closes the sheet itself once icon loading or
     * capture finishes, on success or failure. Without row data, nothing is shared and the sheet
     * just closes.
     */
    private void shareRow(boolean isInnerOrPublic) {
        String imageUrl = "";
        try {
            // Cover lookup errors are logged and treated as having no cover.
            imageUrl = mRowDetailData != null ? WorkSheetControlUtils.getCoverImageUrlByControlId(mRowDetailData, mWorkSheetView) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imageUrl)) {
            if (mRowDetailData != null) {
                // attachToRoot true makes inflate return the container itself, so the lookups
                // below search the whole container.
                View rootView = LayoutInflater.from(this).inflate(R.layout.layout_no_cover_detail_row_share, mLlShareContainer, true);
                final LinearLayout mLlBg = (LinearLayout) rootView.findViewById(R.id.ll_bg);
                final ImageView mIvIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
                final TextView mTvWorkSheetName = (TextView) rootView.findViewById(R.id.tv_worksheet_name);
                mTvWorkSheetName.setText(mWorkSheetDetail.mName);
                ImageUtil.changeDrawableColor(mLlBg.getBackground(), Color.parseColor(mAppDetailData.getIconColor()));
                ImageLoader.displayImageWithGlide(this, mAppDetailData.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(final Bitmap resource) {
                        mIvIcon.setImageBitmap(resource);
                        // The capture is posted to the container's queue, so it runs after the
                        // icon bitmap has been applied.
                        mLlShareContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                final String colorStr = "#ffffff";
                                AppUtil.saveViewToBimapCallBack(mLlShareContainer, WorkSheetBtnListActivity.this, colorStr, new PixelShot.PixelShotListener() {
                                    @Override
                                    public void onPixelShotSuccess(String imgUrl) {
                                        Bundler.worksheetShareActivity(
                                                WorkSheetRecordDetailFragment.class
                                                , null
                                                , mWorkSheetId
                                                , mRowDetailData.shareRange == 2
                                                , ""
                                                , ""
                                                , "")
                                                .mRowId(mRowId)
                                                .mWorksheetName(mRowName)
                                                .mAppId(mAppId)
                                                .mViewId(mViewId)
                                                .mSelectionId(mRowDetailData.groupId)
                                                .enterAnimRes(R.anim.window_enter_from_bottom)
                                                .exitAnimRes(R.anim.window_exit_to_bottom)
                                                .mImageUrl(imgUrl)
                                                .isInnerOrPublic(isInnerOrPublic)
                                                .start(WorkSheetBtnListActivity.this);
                                        finishView();
                                    }

                                    @Override
                                    public void onPixelShotFailed() {
                                        finishView();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        finishView();
                    }
                });
                // Returns early, so finishView waits for the asynchronous callbacks above.
                return;
            }
        } else {
            if (mRowDetailData != null) {
                Bundler.worksheetShareActivity(
                        WorkSheetRecordDetailFragment.class
                        , null
                        , mWorkSheetId
                        , mRowDetailData.shareRange == 2
                        , ""
                        , ""
                        , "")
                        .mRowId(mRowId)
                        .mWorksheetName(mRowName)
                        .mAppId(mAppId)
                        .mViewId(mViewId)
                        .mSelectionId(mRowDetailData.groupId)
                        .enterAnimRes(R.anim.window_enter_from_bottom)
                        .exitAnimRes(R.anim.window_exit_to_bottom)
                        .mImageUrl(imageUrl)
                        .isInnerOrPublic(isInnerOrPublic)
                        .start(this);
            }
        }
        // Reached on the cover path and when there is no row data.
        finishView();
    }

    @Override
    public void deletesSuccess(String rowId) {
        MDEventBus.getBus().post(new EventDeleteRow(rowId));
        finishView();
    }

    @Override
    protected void initData() {
        if (noNeedLoadData) {
            try {
                // Called first, since no load is in progress on this path.
                hideRefresh();
                try {
                    mWorkSheetDetail = (WorkSheetDetail) WeakDataHolder.getInstance().getData(WorkSheetDataId + mWorkSheetId);
                    mAppDetailData = (AppDetailData) WeakDataHolder.getInstance().getData(WorkSheetDataId + mAppId);
                    mRowDetailData = (RowDetailData) WeakDataHolder.getInstance().getData(RowDetailDataId + mRowId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Read outside the inner try, so a failed cast here skips all remaining rendering
                // through the outer catch.
                ArrayList<WorkSheetRowBtn> ebtns = (ArrayList<WorkSheetRowBtn>) WeakDataHolder.getInstance().getData(RowBtnsDataId + mRowId);
                if (ebtns != null) {
                    renderRowBtns(ebtns);
                }
                if (mRowDetailData != null) {
                    mLlPiLiang.setVisibility(View.GONE);
                    renderRowDetailData(mRowDetailData);
                }
                refreshBottomShow();
                refreshSwitchShow();
                refreshCopyShow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mPresenter.getButtonInfo(mAppId, mWorkSheetId, mViewId, mRowId, isMoreEntityClick);
        }
        if (!OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "5.2.0")) {
            mPresenter.checkShowFavourite(mProjectId, mWorkSheetId, mViewId, mRowId);
        }
    }

    /**
     * The copy switch is consulted only when there is a row id, the worksheet allows adding and
     * the row allows editing. Otherwise the entry keeps whatever visibility it already has.
     */
    private void refreshCopyShow() {
        if (!TextUtils.isEmpty(mRowId)
                && mWorkSheetDetail != null && mWorkSheetDetail.allowAdd
                && mRowDetailData != null && mRowDetailData.allowEdit) {
            mLlCopy.setVisibility(View.VISIBLE);
            if (mWorkSheetDetail != null) {
                if (WorkSheetControlUtils.isRowCopyOpen(mWorkSheetDetail, mViewId)) {
                    mLlCopy.setVisibility(View.VISIBLE);
                } else {
                    mLlCopy.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Uses the same guard as refreshCopyShow plus a non-empty switch set, and parseSwitch runs
     * before any switch query. Recreate additionally needs a view that supports it.
     */
    private void refreshSwitchShow() {
        if (!TextUtils.isEmpty(mRowId)
                && mWorkSheetDetail != null && mWorkSheetDetail.allowAdd
                && mRowDetailData != null && mRowDetailData.allowEdit
                && !mWorkSheetDetail.isSwitchEmpty()) {
            mWorkSheetDetail.parseSwitch();
            if (WorkSheetControlUtils.isRowShareOpen(mWorkSheetDetail, mViewId)) {
                mLlShare.setVisibility(View.VISIBLE);
            } else {
                mLlShare.setVisibility(View.GONE);
            }
            if (WorkSheetControlUtils.isRowLogOpen(mWorkSheetDetail, mViewId)) {
                mLlLog.setVisibility(View.VISIBLE);
            } else {
                mLlLog.setVisibility(View.GONE);
            }
            mLlLog.setVisibility(View.GONE);
            boolean isNeCreateSupport = mWorkSheetView != null && !mWorkSheetView.isReCreateNotSupport();
            mLlRecreate.setVisibility(isNeCreateSupport && WorkSheetControlUtils.isRowRecreateOpen(mWorkSheetDetail, mViewId) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, AppDetailData appDetailData) {
        mWorkSheetDetail = workSheetDetail;
        mAppDetailData = appDetailData;
        refreshSwitchShow();
        refreshCopyShow();
        refresLockStatus();
    }

    @Override
    public void refreshBottomShow() {
        mLlBottomAction.setVisibility(View.VISIBLE);
        mLlLog.setVisibility(isFromBin ? View.GONE : View.VISIBLE);
        mLlDelete.setVisibility(WorkSheetControlUtils.isRowDeleteOpen(mWorkSheetDetail, mViewId)
                && mRowDetailData != null && mRowDetailData.allowDelete ? View.VISIBLE : View.GONE);
        if (hideRelevanceDelete) {
            mLlDelete.setVisibility(View.GONE);
        }
        if (isEmptySunWorkSheet) {
            mLlDelete.setVisibility(mHasEditSunRowPermission ? View.VISIBLE : View.GONE);
        }
        if (isFromRowDetail) {
            mLlLog.setVisibility(View.VISIBLE);
        } else {
            mLlLog.setVisibility(View.GONE);
        }
        if (isMoreEntityClick) {
            mLlBottomAction.setVisibility(View.GONE);
        }
        mLlLog.setVisibility(View.GONE);
    }

    @Override
    public void renderRowBtns(ArrayList<WorkSheetRowBtn> list) {
        if (isFromRowDetail) {
            return;
        }
        if (list != null) {
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        if (mDataList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoBtnList.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            if (isMoreEntityClick) {
                mTvNoBtnList.setVisibility(View.VISIBLE);
            } else {
                mTvNoBtnList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void renderRowDetailData(RowDetailData rowDetailData) {
        mRowDetailData = rowDetailData;
        mAllowEditRow = rowDetailData.allowEdit;
        mProjectId = rowDetailData.mProjectId;
        mControls = rowDetailData.receiveControls;
        mAllControls = mControls;
        handleRelevanceControls();
        mRelevanceAdapter.notifyDataSetChanged();
        refresLockStatus();
    }

    private void refresLockStatus() {
        // The lock entry appears only for mRoleType 2 and when the OEM version check returns
        // false.
        boolean isManagePermission = mWorkSheetDetail != null && mWorkSheetDetail.mRoleType == 2;
        mLlLock.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "6.5.0") || !isManagePermission ? View.GONE : View.VISIBLE);
        updateLockStatus();
    }

    /**
     * The labels show the action available, so a locked row shows the unlock text and icon.
     * Nothing changes without row data.
     */
    private void updateLockStatus() {
        if (mRowDetailData != null) {
            boolean isLock = mRowDetailData.isLock;
            mTvRowLock.setText(isLock ? R.string.row_unlock : R.string.row_lock);
            mIvRowLock.setImageResource(isLock ? R.drawable.ic_row_unlock : R.drawable.ic_row_lock);
        }
    }

    @Override
    public void updateRowLockStatusSuccess() {
        // Flips the local flag to mirror the successful change instead of reloading, which
        // requires a non-null mRowDetailData. The new state is posted and the sheet closes.
        mRowDetailData.isLock = !mRowDetailData.isLock;
        updateLockStatus();
        MDEventBus.getBus().post(new EventRowLockChanged(mRowDetailData.isLock, mRowDetailData.rowId));
        finishView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Fills the @BindView fields through WorkSheetBtnListActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void hideRefresh() {
        mProgressBar2.setVisibility(View.GONE);

        if (isFromRowDetail || isFromBin) {
            mRecyclerViewRelevance.setVisibility(View.GONE);
        } else {
            mRecyclerViewRelevance.setVisibility(View.VISIBLE);
            if (mDataList != null && mDataList.size() > 0) {
                mIvDivider.setVisibility(View.VISIBLE);
            }
            if (mRelevanceRowControls != null && mRelevanceRowControls.size() > 0) {
                mIvDivider2.setVisibility(View.VISIBLE);
            }
        }
        if (isFromRowDetail) {
            mLlLog.setVisibility(View.VISIBLE);
        } else {
            mLlLog.setVisibility(View.GONE);
        }
        mLlLog.setVisibility(View.GONE);
    }

    @Override
    public void startProcessResult(Boolean result, WorkSheetRowBtn workSheetRowBtn) {
    }

    /**
     * Starts the workflow for this single row; the button is marked disabled before the request
     * goes out.
     */
    private void doWorkFlowBtn(WorkSheetRowBtn btn) {
        ArrayList<String> rowIds = new ArrayList<>();
        rowIds.add(mRowId);
        btn.disable = true;
        mPresenter.startProcess(mWorkSheetId, rowIds, btn);
    }

    private void handleCustomBtnClick(WorkSheetRowBtn btn) {
    }

    /**
     * Linear search of mControls by id; returns null when no control matches.
     */
    private WorksheetTemplateControl getControlById(String controlId) {
        for (WorksheetTemplateControl worksheetTemplateControl : mControls) {
            if (worksheetTemplateControl.mControlId.equals(controlId)) {
                return worksheetTemplateControl;
            }
        }
        return null;
    }

    /**
     * A missing app detail counts as not expired.
     */
    private boolean isExpire() {
        if (mAppDetailData != null) {
            return mAppDetailData.isExpire();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back also stores an empty string under the plain RowBtnsDataId key, then closes with the
        // same slide-down exit as finishView.
        WeakDataHolder.getInstance().saveData("RowBtnsDataId", "");
        super.onBackPressed();
        overridePendingTransition(0, R.anim.window_exit_to_bottom);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_btn_list_dialog;
    }

    @Override
    public void reCreateRowTrue(RowDetailData rowDetailData) {
        ArrayList<WorksheetTemplateControl> mControls = rowDetailData.receiveControls;
        WorkSheetControlUtils.handleReCreateRowControlsValue(mControls);
        createNextSaveOr(true, mControls, rowDetailData);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public void refreshFavouriteShow(Boolean isRowFavourite) {
        mIsRowFavourite = isRowFavourite;
        mLlFavourite.setVisibility(View.VISIBLE);
        mIvFavourite.setImageResource(isRowFavourite ? R.drawable.btn_star_border_yellow : R.drawable.btn_star_fill_gray);
        mTvFavourite.setText(isRowFavourite ? R.string.cancel_row_favorite : R.string.row_favorite);
    }

    /**
     * Opens a new-row detail form. With b true, the type is 1 and the controls are kept as given.
     * With b false, the type is 0 and values are cleared as the loop below notes. In both cases
     * the template entity and worksheet detail travel through WeakDataHolder under keys built from
     * the worksheet id, while the launch passes null for the entity. Requires mWorkSheetDetail.
     * The source id is the view id, or the worksheet id when there is no view.
     */
    private void createNextSaveOr(boolean b, ArrayList<WorksheetTemplateControl> mControls, RowDetailData rowDetailData) {
        int type = 0;
        if (b) {
            type = 1;
            WorksheetTemplateEntity worksheetTemplateEntity = new WorksheetTemplateEntity();
            worksheetTemplateEntity.mControls = mControls;
            worksheetTemplateEntity.mTemplateId = mWorkSheetDetail.mTemplateId;

            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, worksheetTemplateEntity);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId, mWorkSheetDetail);
        } else {
            WorksheetTemplateEntity worksheetTemplateEntity = new WorksheetTemplateEntity();
            worksheetTemplateEntity.mControls = mControls;
            worksheetTemplateEntity.mTemplateId = mWorkSheetDetail.mTemplateId;

            // 清空除类型 30 与反向关联字段以外的控件值
            for (WorksheetTemplateControl worksheetTemplateControl : worksheetTemplateEntity.mControls) {
                if (worksheetTemplateControl.mType != 30 && !worksheetTemplateControl.isReverseRelevanceFiled) {
                    worksheetTemplateControl.value = "";
                    worksheetTemplateControl.relevanceList = null;
                    worksheetTemplateControl.clearRuleMap();
                }
            }

            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorkSheetId, worksheetTemplateEntity);
            WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId, mWorkSheetDetail);
        }

        Bundler.workSheetRecordDetailFragmentActivity(mWorkSheetId, mGetType, 1)
                .mWorksheetTemplateEntity(null)
                .mRowId(rowDetailData.rowId)
                .mSourceId(mWorkSheetView != null ? mWorkSheetView.viewId : mWorkSheetId)
                .isFromHistoryList(true)
                .mClass(getClass())
                .mProjectId(mWorkSheetDetail.mProjectId)
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .mUseLastContent(b)
                .mNeedHandleCreateSetting(true)
                .mUseLastContentType(type)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start(mContext);
        finishView();
    }

    @Override
    public void finishView() {
        super.finishView();
        overridePendingTransition(0, R.anim.window_exit_to_bottom);
    }
}
