/*
 * Runs the actions for one worksheet record shown in the fragment: sharing the record, and the
 * custom buttons that start a workflow or edit fields of this record or of a related record. A
 * button click first passes a security check, then startBtn routes it by clickType, writeObject
 * and writeType to the presenter or to the start…Edit methods. Presenter results come back through
 * the render… callbacks, which check the target relation field again before asking for more
 * detail. The fields holding the clicked button, the control being updated and its position, and
 * the remark entered during the check tie these steps together across the asynchronous calls.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.util.PixelShot;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailFragmentView;
import com.lorbedor.presentation.util.app.SafetyCertifyUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkSheetRecordDetailFragment extends BaseFragmentV2 implements IWorkSheetRecordDetailFragmentView, ITaskCommentView.OnTaskCommentDeletedListener {

    /**
     * Holds the text returned by the security check in handleCustomBtnClick; it is then passed to
     * every presenter call the button triggers.
     */
    public String mRemarkString;
    private boolean mIsFromWorkFlow;
    String mWorkSheetId, mRowId, mAppId;
    private String mTitleStr;
    WorkSheetView mWorkSheetView;
    private WorksheetTemplateControl mControl;
    private ArrayList<WorksheetTemplateControl> mControls;
    private RowDetailData mRowDetailData;
    @Inject
    IWorkSheetRecordDetailFragmentPresenter mPresenter;
    /**
     * Passed unchanged to every presenter and utility call that loads or edits a row.
     */
    int mGetType = 1;
    /**
     * Sheet detail and view used when a button acts on a record other than the one on screen
     * (isCurrentRow false).
     */
    private WorkSheetDetail mLongClickWorkSheetDetail;
    private WorkSheetView mLongClickWorkSheetView;
    private String mUpdateRelevanceRowId;
    private WorksheetTemplateControl mUpdateRelevanceRelevanceControl;
    private String mUpdateRelevanceRelevanceRowId;
    /**
     * Position of the control being updated, found by its id; -1 until a relation edit starts.
     */
    private int mUpdateControlPos = -1;
    /**
     * Controls hidden by rules; they are appended to the editable controls so a field-writing
     * button can also reach them.
     */
    private ArrayList<WorksheetTemplateControl> mRuleHideControls = new ArrayList<>();
    WorkSheetDetail mWorkSheetDetail;
    RelativeLayout mRlRoot;
    private WorkSheetRowBtn mClickBtn;


    /**
     * Shares the record's cover image if one is found, otherwise a snapshot of the root layout;
     * the share screen gets shareRange == 2 as its flag and isInnerOrPublic as given.
     */
    private void shareRow(boolean isInnerOrPublic) {
        String mImgUrl = "";
        try {
            if (mRowDetailData != null && mRowDetailData != null) {
                // If the lookup throws, the URL stays empty and the snapshot path below is taken
                // instead.
                mImgUrl = WorkSheetControlUtils.getCoverImageUrlByControlId(mRowDetailData, mWorkSheetView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mImgUrl)) {
            // Gives the drawing cache a gray background before the layout is captured to a bitmap.
            mRlRoot.setDrawingCacheBackgroundColor(res().getColor(R.color.bg_gray));
            AppUtil.saveViewToBimapCallBack(mRlRoot, getActivity(), new PixelShot.PixelShotListener() {
                @Override
                public void onPixelShotSuccess(String path) {
                    if (mRowDetailData != null)
                        Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, mRowDetailData.shareRange == 2, "", "", "")
                                .mRowId(mRowId).mWorksheetName(mTitleStr)
                                .mAppId(mAppId).mViewId(getWorkSheetViewId()).mSelectionId(mRowDetailData.groupId).enterAnimRes(R.anim.window_enter_from_bottom).exitAnimRes(R.anim.window_exit_to_bottom)
                                .mImageUrl(path).isInnerOrPublic(isInnerOrPublic)
                                .start(getActivity());
                }

                // A failed snapshot does nothing, so the share screen does not open.
                @Override
                public void onPixelShotFailed() {

                }
            });
        } else {
            if (mRowDetailData != null)
                Bundler.worksheetShareActivity(WorkSheetRecordDetailFragment.class, null, mWorkSheetId, mRowDetailData.shareRange == 2, "", "", "")
                        .mRowId(mRowId).mWorksheetName(mTitleStr)
                        .mAppId(mAppId).mViewId(getWorkSheetViewId()).mSelectionId(mRowDetailData.groupId).enterAnimRes(R.anim.window_enter_from_bottom).exitAnimRes(R.anim.window_exit_to_bottom)
                        .mImageUrl(mImgUrl).isInnerOrPublic(isInnerOrPublic)
                        .start(getActivity());
        }
    }

    /**
     * Shortcut that applies the button to the record currently shown.
     */
    private void handleCustomBtnClick(WorkSheetRowBtn btn) {
        handleCustomBtnClick(btn, mRowDetailData, true);
    }

    private void handleCustomBtnClick(WorkSheetRowBtn btn, RowDetailData rowDetailData, boolean isCurrentRow) {
        if (btn == null) return;
        // Only result 1 from the check continues; its data becomes mRemarkString before the button
        // runs, so later presenter calls see the remark.
        SafetyCertifyUtils.getInstance().showWorkSheetBtnCertifyDialog(getActivity(), btn, false,
                getProjectId(), new SafetyCertifyUtils.OnSafetyPwdValidateListener() {
                    @Override
                    public void validateResult(int result, String data) {
                        if (result == 1) {
                            mRemarkString = data;
                            startBtn(btn, rowDetailData, isCurrentRow);
                        }
                    }
                });
    }

    /**
     * clickType 1 runs the workflow at once, 2 runs it only after the user confirms in a dialog, 3
     * writes fields; writeObject 1 targets the record itself and 2 a record it relates to, while
     * writeType 1 edits fields and 2 adds a relation.
     */
    private void startBtn(WorkSheetRowBtn btn, RowDetailData rowDetailData, boolean isCurrentRow) {
        mClickBtn = btn;
        if (btn.clickType == 1) {
            doWorkFlowBtn(btn, rowDetailData);
        } else if (btn.clickType == 2) {
            new DialogBuilder(getActivity()).title(btn.confirmMsg).positiveText(btn.sureName)
                    .negativeText(btn.cancelName).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    doWorkFlowBtn(btn, rowDetailData);
                }
            }).show();
        } else if (btn.clickType == 3) {
            if (btn.writeObject == 1) {
                if (btn.writeType == 1) {
                    // For the current row the editable list comes from mControls, otherwise from
                    // the other row's receiveControls; rule-hidden controls are added in both
                    // cases.
                    ArrayList<WorksheetTemplateControl> editControls = new ArrayList<>();
                    if (isCurrentRow && mControls != null) {
                        editControls.addAll(mControls);
                    } else if (rowDetailData != null && rowDetailData.receiveControls != null) {
                        editControls.addAll(rowDetailData.receiveControls);
                    }
                    if (mRuleHideControls != null) {
                        editControls.addAll(mRuleHideControls);
                    }
                    if (isCurrentRow) {
                        mPresenter.getOrginDetailAndEditFiled(getRowDetailData(), btn, editControls, mWorkSheetDetail, mAppId, mWorkSheetId, mRowId, mGetType, mWorkSheetView, WorkSheetRecordDetailFragment.class, getActivity(), mRemarkString, isCurrentRow, mWorkSheetView == null ? "" : mWorkSheetView.viewId, null);
                    } else {
                        if (rowDetailData != null) {
                            // For another row the call uses that row's own controls, sheet id and
                            // row id, the long-press sheet detail, and its own view if set, else
                            // the long-press view; the current mRowId goes in the slot where the
                            // current row passes its view id.
                            mPresenter.getOrginDetailAndEditFiled(rowDetailData, btn, rowDetailData.receiveControls, mLongClickWorkSheetDetail, mAppId, rowDetailData.worksheetId, rowDetailData.rowId, mGetType, rowDetailData.mWorkSheetView != null ? rowDetailData.mWorkSheetView : mLongClickWorkSheetView, WorkSheetRecordDetailFragment.class, getActivity(), mRemarkString, isCurrentRow, mRowId, null);
                        }
                    }
                } else if (btn.writeType == 2) {
                    // Returns with no message when isExpire() is true.
                    if (isExpire()) return;
                    if (isCurrentRow) {
                        WorksheetTemplateControl control = getControlById(btn.addRelationControl);
                        // 先从当前对象中取值
                        if (control == null && getmRelevanceControls() != null && getmRelevanceControls().size() > 0) {
                            for (WorksheetTemplateControl relevanceControl : getmRelevanceControls()) {
                                if (relevanceControl.mControlId.equals(btn.addRelationControl)) {
                                    control = relevanceControl;
                                }
                            }
                        }
                        if (control == null) {
                            // With no local control the presenter loads the current row again; the
                            // final true separates this add-relation case from the writeObject 2
                            // call below, which passes false.
                            mPresenter.getBtnRelevanceEditCurrentRowDetail(mWorkSheetId, mRowId, mGetType, mAppId, "", mIsFromWorkFlow, null, btn, true);
                        } else {
                            startHnaldeCurrentRelevanceBtnEdit(btn, control, null);
                        }
                    } else {
                        // For another row the relation control is looked up only in that row's
                        // receiveControls and may be null, which leads to the hidden-or-deleted
                        // dialog.
                        startHnaldeCurrentRelevanceBtnEdit(btn, WorkSheetControlUtils.getControlById(rowDetailData.receiveControls, btn.addRelationControl), rowDetailData);
                    }

                }
            } else if (btn.writeObject == 2) {
                if (isCurrentRow) {
                    // The current row is loaded fresh through the presenter rather than read from
                    // the controls held here.
                    mPresenter.getBtnRelevanceEditCurrentRowDetail(mWorkSheetId, mRowId, mGetType, mAppId, "", mIsFromWorkFlow, null, btn, false);
                    getControlById(btn.relationControl);
                } else {
                    startHnaldeRelevanceBtnEdit(btn, WorkSheetControlUtils.getControlById(rowDetailData.receiveControls, btn.relationControl));
                }

            }
        }
    }

    @Override
    public void startHnaldeCurrentRelevanceBtnEdit(WorkSheetRowBtn btn, WorksheetTemplateControl control, RowDetailData rowDetailData) {
        if (control != null) {
            if (control.mEnumDefault == 1) {
                if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value) && !"[{}]".equals(control.value)) {
                    new DialogBuilder(getActivity())
                            .showNegativeButton(false)
                            .showPositiveButton(true)
                            .titleColor(res().getColor(R.color.red))
                            .title(getString(R.string.cannot_excute_btn_name, btn.name))
                            .content(getString(R.string.control_has_already_relevance, control.mControlName)).show();
                } else {
                    getRelevanceWorkSheetDetailInfo(control.mDataSource, control, btn, rowDetailData);
                }
            } else {
                getRelevanceWorkSheetDetailInfo(control.mDataSource, control, btn, rowDetailData);
            }
        } else {
            showFiledHideOrDeleted(btn);
        }
    }

    @Override
    public void startHnaldeRelevanceBtnEdit(WorkSheetRowBtn btn, WorksheetTemplateControl control) {
        if (control != null) {
            if (!TextUtils.isEmpty(control.value) && !"[]".equals(control.value) && !"[{}]".equals(control.value)) {
                if (btn.writeType == 1) {
                    String rowData = control.value;
                    ArrayList<WorkSheetRelevanceRowData> rowArray = new ArrayList<>();
                    try {
                        rowArray = new Gson().fromJson(rowData, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                        }.getType());
                        if (rowArray != null && !rowArray.isEmpty()) {
                            // 编辑关联记录
                            WorkSheetRelevanceRowData relevanceRow = rowArray.get(0);
                            // writeType 1 opens the first related row for editing through the
                            // presenter.
                            mPresenter.getRelevanceRowAndEdit(control, relevanceRow, btn, mGetType);
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and the button does nothing further.
                        L.e(e);
                    }
                } else if (btn.writeType == 2) {
                    // When isExpire() is true the button does nothing, without a dialog.
                    if (!isExpire()) {
                        String rowData = control.value;
                        ArrayList<WorkSheetRelevanceRowData> rowArray = new ArrayList<>();
                        try {
                            rowArray = new Gson().fromJson(rowData, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                            }.getType());
                            if (rowArray != null && !rowArray.isEmpty()) {
                                WorkSheetRelevanceRowData relevanceRow = rowArray.get(0);
                                mControl = control;
                                // The control and its position are stored before the async call so
                                // the result can be applied to the right field.
                                mUpdateControlPos = getPositionByControlId(control.mControlId);
                                mPresenter.getRelevanceMultipleWorkSheetDetailInfo(control.mDataSource, control, btn, relevanceRow);
                            }
                        } catch (Exception e) {
                            L.e(e);
                        }
                    }
                }
            } else {
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .showPositiveButton(true)
                        .titleColor(res().getColor(R.color.red))
                        .title(getString(R.string.cannot_excute_btn_name, btn.name))
                        .content(getString(R.string.btn_control_has_no_relevance_tips, control.mControlName)).show();
            }
        } else {
            showFiledHideOrDeleted(btn);
        }
    }

    /**
     * Error dialog, with no cancel button, shown when the button's relation field cannot be found.
     */
    private void showFiledHideOrDeleted(WorkSheetRowBtn btn) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .titleColor(res().getColor(R.color.red))
                .title(getString(R.string.cannot_excute_btn_name, btn.name))
                .content(getString(R.string.relevance_filed_hide_or_deleted)).show();
    }

    @Override
    public void renderRelevanceRowAndEdit(RowDetailData rowDetailData, WorksheetTemplateControl control, WorkSheetRelevanceRowData relevanceRow, WorkSheetRowBtn btn) {
        // Keeps the related row's id; the entity passed on carries only the current row id.
        mUpdateRelevanceRowId = relevanceRow.sid;
        WorksheetRecordListEntity recordListEntity = new WorksheetRecordListEntity();
        recordListEntity.mRowId = mRowId;
        WorkSheetControlUtils.renderRelevanceRowAndEdit(rowDetailData, control, relevanceRow, btn, mGetType, mWorkSheetView, recordListEntity, getActivity(), WorkSheetRecordDetailFragment.class, mRemarkString);
    }

    /**
     * Stores the target control and its position, then asks the presenter for the related sheet;
     * true marks a relation added directly on a field of the record the button was started from.
     */
    private void getRelevanceWorkSheetDetailInfo(String workSheetId, WorksheetTemplateControl control, WorkSheetRowBtn btn, RowDetailData rowDetailData) {
        mControl = control;
        mUpdateControlPos = getPositionByControlId(control.mControlId);
        mPresenter.getRelevanceWorkSheetDetailInfo(control.mDataSource, control, btn, true, rowDetailData);
    }

    /**
     * Called with the related record loaded; it finds, in that record's controls, the field named
     * by btn.addRelationControl and applies the same emptiness rule as
     * startHnaldeCurrentRelevanceBtnEdit before loading that field's sheet.
     */
    @Override
    public void renderMultipleRelevanceWorkSheetDetail(RowDetailData rowDetailData, WorksheetTemplateControl control, WorkSheetRowBtn btn, WorkSheetRelevanceRowData relevanceRow) {
        try {
            if (rowDetailData != null && rowDetailData.receiveControls != null && !rowDetailData.receiveControls.isEmpty()) {
                boolean isFindRelevanceControl = false;
                for (WorksheetTemplateControl relevanceControl : rowDetailData.receiveControls) {
                    // The loop does not break, so a duplicate control id would start the load once
                    // per match.
                    if (relevanceControl.mControlId.equals(btn.addRelationControl)) {
                        // 找到需要编辑的关联记录的关联的字段
                        isFindRelevanceControl = true;
                        if (relevanceControl.mEnumDefault == 1) {
                            String value = relevanceControl.value;
                            if (TextUtils.isEmpty(value) || "[]".equals(value) || "[{}]".equals(value)) {
                                mUpdateRelevanceRelevanceRowId = relevanceRow.sid;
                                // The control is cloned and stored with the related row id, so
                                // these values stay fixed even if the loaded row data changes
                                // later.
                                mUpdateRelevanceRelevanceControl = relevanceControl.clone();
                                // false here, unlike the direct case, marks that the relation is
                                // added on a record one level away.
                                mPresenter.getRelevanceWorkSheetDetailInfo(relevanceControl.mDataSource, relevanceControl, btn, false, rowDetailData);
                            } else {
                                new DialogBuilder(getActivity())
                                        .showNegativeButton(false)
                                        .showPositiveButton(true)
                                        .titleColor(res().getColor(R.color.red))
                                        .title(getString(R.string.cannot_excute_btn_name, btn.name))
                                        .content(getString(R.string.control_has_already_relevance, relevanceControl.mControlName)).show();
                            }
                        } else {
                            mUpdateRelevanceRelevanceRowId = relevanceRow.sid;
                            mUpdateRelevanceRelevanceControl = relevanceControl.clone();
                            mPresenter.getRelevanceWorkSheetDetailInfo(relevanceControl.mDataSource, relevanceControl, btn, false, rowDetailData);
                        }
                    }
                }
                // No match among the loaded controls means the field is hidden or deleted on the
                // related sheet.
                if (!isFindRelevanceControl) {
                    showFiledHideOrDeleted(btn);
                }
            } else {
                showFiledHideOrDeleted(btn);
            }
        } catch (Exception e) {
            // Any exception during the search is printed and the button stops without a dialog.
            e.printStackTrace();
        }
    }
}
