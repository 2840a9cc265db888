/*
 * Renders a worksheet record's controls as a form in a RecyclerView, one row per
 * WorksheetTemplateControl. setDataList sorts the incoming controls and moves the control of type
 * 101, 102 or 103 to the top. It then applies a DiffUtil update and lets WorkSheetControlUtils
 * process line and section controls in the stored list. getItemViewType maps each control to a
 * TYPE_ constant, onCreateViewHolder builds the matching holder with the listeners and flags held
 * at that moment, and onBindViewHolder works out each row's editability and visibility before
 * calling that holder's bind. Record type, workflow origin, edit permission and OCR mode are
 * shared adapter state read on every bind, which is why most of their setters refresh the whole
 * list.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlSystemIdUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentCheckListActivityAdapter;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlAttachmentV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlLineViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlRelevanceV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlSeekBarV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlStarV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.WorkSheetApiBtnViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.WorkSheetApiDropdownViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.WorkSheetSectionDescViewHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.filed.WSControlDiffCallback;
import com.lorbedor.presentation.ui.worksheet.viewholder.DateTimeSoltV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectedDepartmentV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddRelevanceRowV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetAddSumRelevanceRowViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetBarQRCodeV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCheckboxControlV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlMembersViewholder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlNotSupportViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlRemarksV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlSignatureV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlTimeViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlTitleViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetDivEmbedV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetLocationFiledV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetMembersMultipleV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetMembersSingleV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetProjectRoleViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRecordDetailSunrowV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRecordNormalControlV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRecordOCRV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRelationFieldAttachmentlV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRelationFieldNormalViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkflowNotifyHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkflowTitleHolder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Heterogeneous adapter whose view types are the TYPE_ constants below. getTypeByControlType maps
 * a control type to a view type, onCreateViewHolder maps a view type to a holder class, and
 * onBindViewHolder has an instanceof branch per holder class. Adding a new kind of control
 * therefore means changing all three places.
 */
public class WorkSheetRecordDetailControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type visible outside the class; getTypeByControlType returns it as the
     * fallback for supported controls that have no dedicated holder.
     */
    public static final int TYPE_CONTROL_OTHER = 2;
    private static final int TYPE_ROW_TITLE = 0;
    private static final int TYPE_CONTROL_ATTACHMENT = 1;
    private static final int TYPE_CONTROL_LINE = 3;
    private static final int TYPE_STAR = 4;
    private static final int TYPE_SEEK_BAR = 5;
    private static final int TYPE_CONTROL_RELEVANCE = 6;
    private static final int TYPE_CONTROL_MEMBERS = 7;
    private static final int TYPE_DATETIMESLOT = 8;
    private static final int TYPE_RELEVANCE_ROW = 9;
    private static final int TYPE_RELEVANCE_ROW_FIELD = 10;
    private static final int TYPE_RELEVANCE_ROW_FIELD_ATTACHMENT = 11;
    private static final int TYPE_RELEVANCE_ROW_FIELD_RELEVANCE = 12;
    private static final int TYPE_WORKFLOW_TITLE = 13;
    private static final int TYPE_WORKFLOW_NOTIFY = 14;
    private static final int TYPE_NOT_SUPPORT = 15;
    private static final int TYPE_CONTROL_MEMBERS_MULTIPLE = 16;
    private static final int TYPE_DEPARTMENT_SELECT = 17;
    private static final int TYPE_CHECK_BOX_CONTROL = 18;
    private static final int TYPE_SIGNATURE = 19;
    private static final int TYPE_LOCATION = 20;
    private static final int TYPE_REMARKS = 21;
    private static final int TYPE_SUN_RELEVANCE_ROW = 22;
    private static final int TYPE_OCR_CONTROL = 23;
    private static final int TYPE_DIV_EMBED = 24;
    private static final int TYPE_BARCODE = 25;
    private static final int TYPE_TIME = 26;
    private static final int TYPE_PROJECT_ROLE = 27;
    private static final int TYPE_API_BTN = 28;
    private static final int TYPE_API_DROPDOWN_SEARCH = 29;
    /**
     * Negative so that it stays clear of the small positive range used by the other types;
     * RecyclerView accepts any int as a view type.
     */
    private static final int TYPE_SECTION_DESC = -10000;

    /**
     * Handed to the DateTimeSoltV2 and relation-field attachment holders when they are
     * constructed; the adapter does nothing else with it.
     */
    private final RecyclerView.RecycledViewPool viewPool;

    private final boolean mIsAddRecord;
    private final WorkSheetView mWorkSheetView;
    private final String mAppId;
    private final WorkSheetRowBtn mWorkSheetBtn;
    private final Window mWindow;

    private List<WorksheetTemplateControl> mDataList = new ArrayList<>();
    /**
     * Every row's final editability is ANDed with this flag in onBindViewHolder. Some holders also
     * receive its value in their constructors, and those holders keep that value after it changes.
     */
    private boolean mAllEdit = true;// 表单是否可编辑
    public ArrayList<WorkSheetControlPermission> controlPermissions = new ArrayList<>();
    /**
     * -1 marks no row. Otherwise the normal-control holder bound at this position receives true
     * for its "updated control" argument.
     */
    private int mUpdateControlPosition = -1;
    private boolean mIsFromWorkFlow;
    /**
     * Record mode read on every bind. 2 is treated as row update by mIsUpdateRow(). 7 makes each
     * control's own mCanEditable decide editability and is passed on to the normal holder as a
     * boolean.
     */
    private int mRecordType;
    private AttachmentCheckListActivityAdapter.OnUploadAction mOnUploadAction;
    private TaskControlAdapter.UpLoadEditAction mOnUpLoadEditAction;
    private TaskControlAdapter.RelevanceAction mRelevanceAction;
    private OnRelevanceRowActionListener mOnRelevanceRowActionListener;
    private WorkSheetControlMembersViewholder.OnItemClickListener mOnItemClickListener;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;
    private OnDateTimeSoltClickListener mOnDateTimeSoltClickListener;
    private WorkSheetDetail mWorkSheetDetail;
    private RowDetailData mRowDetailData;
    private OnHeadTitleClickListener mOnHeadTitleClickListener;
    private OnNormalOtherClickListener mOnNormalOtherClickListener;
    private ArrayList<CountryCode> mAllCountryCodes;
    private boolean mIsEditMode;
    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;
    private SignatureReUploadListener mSignatureReUploadListener;
    private OnLocationClickListener mOnLocationClickListener;
    private OnGradeControlValueChangeListener mOnGradeControlValueChangeListener;
    private OnSunRelevanceActionListener mOnSunRelevanceActionListener;
    private OnSunRowItemClickListener mOnSunRowItemClickListener;
    /**
     * Reaches the normal and relevance-row holders only ANDed with mIsAddRecord, so for them it
     * matters only while a record is being added.
     */
    public boolean mIsOcrBlackMode;
    private Lifecycle mLifeCycle;
    private String mEntityId;
    private String mEntityName;
    private boolean mIsFromDetail = false;
    private String mSectionId;

    /**
     * A single counter instance, starting at 1, passed to every relevance-row bind, so any change
     * one holder makes to it is seen by all the others.
     */
    private AtomicInteger currentPage = new AtomicInteger(1);
    private boolean hasMore = true;

    /**
     * Returns the live backing list rather than a copy; editing it without a matching notify call
     * leaves RecyclerView out of step with the data.
     */
    public List<WorksheetTemplateControl> getDataList() {
        return mDataList;
    }

    /**
     * Leaves mIsFromDetail false and mSectionId and mLifeCycle null. As a result, the attachment
     * holder gets false for its detail flag, location holders get a null lifecycle, and
     * WorkSheetControlUtils is given no section id.
     */
    public WorkSheetRecordDetailControlAdapter(RecyclerView.RecycledViewPool viewPool, boolean allEdit,
                                               boolean isAddRecord, WorkSheetView workSheetView, String appId,
                                               WorkSheetRowBtn workSheetBtn, Window window) {
        mAllEdit = allEdit;
        this.viewPool = viewPool;
        mIsAddRecord = isAddRecord;
        mWorkSheetView = workSheetView;
        mAppId = appId;
        mWorkSheetBtn = workSheetBtn;
        mWindow = window;
    }

    /**
     * Section-aware variant: sectionId goes to WorkSheetControlUtils for hiding and section
     * handling, lifecycle goes to location holders, and isFromDetail goes to attachment holders.
     */
    public WorkSheetRecordDetailControlAdapter(RecyclerView.RecycledViewPool pool, boolean allEdit,
                                               boolean isAddRecord, WorkSheetView workSheetView, String appId,
                                               WorkSheetRowBtn workSheetBtn, Window window, boolean isFromDetail,
                                               String sectionId, Lifecycle lifecycle) {
        mAllEdit = allEdit;
        this.viewPool = pool;
        mIsAddRecord = isAddRecord;
        mWorkSheetView = workSheetView;
        mAppId = appId;
        mWorkSheetBtn = workSheetBtn;
        mWindow = window;
        mIsFromDetail = isFromDetail;
        mSectionId = sectionId;
        mLifeCycle = lifecycle;
    }

    public boolean isAllEdit() {
        return mAllEdit;
    }

    /**
     * Rebinds every row because the flag feeds the bind calls of the normal, relevance-row and
     * sum-relevance holders.
     */
    public void setOcrBlackMode(boolean isOcrBlackMode) {
        mIsOcrBlackMode = isOcrBlackMode;
        notifyDataSetChanged();
    }

    /**
     * No refresh here. The values only reach TaskControlAttachmentV2ViewHolder instances created
     * after this call, because onCreateViewHolder is where they are read.
     */
    public void setEntityIdName(String entityId, String entityName) {
        mEntityId = entityId;
        mEntityName = entityName;
    }

    /**
     * Sorts the caller's list in place using the control class's natural ordering, so the passed
     * list itself is reordered before its contents are copied into mDataList.
     */
    public void setDataList(List<WorksheetTemplateControl> dataList) {
        WorksheetTemplateControl workFlowControl = null;
        // The loop does not stop at the first match. With several controls of type 101, 102 or
        // 103, the last one in the input order is the one pinned to the top.
        try {
            for (WorksheetTemplateControl templateControl : dataList) {
                if (templateControl.mType == 101
                        || templateControl.mType == 102
                        || templateControl.mType == 103) {
                    workFlowControl = templateControl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sort runs before the pinned control is moved, so the move is the only step that
        // breaks the sorted order. For example, sorted [A, B, W, C], with W of type 103, becomes
        // [W, A, B, C].
        Collections.sort(dataList);

        // 工作流控件是固定展示在最上面
        if (workFlowControl != null) {
            try {
                // The index is looked up after sorting because sorting changed the control's
                // position; remove and add(0) then shift every control before it down by one.
                int index = dataList.indexOf(workFlowControl);
                if (index > -1) {
                    WorksheetTemplateControl control = dataList.remove(index);
                    dataList.add(0, control);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 使用 diffUtil 增量更新列表
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new WSControlDiffCallback(mDataList, dataList));
        mDataList.clear();
        mDataList.addAll(dataList);
        // Dispatching fine-grained inserts, removes, moves and changes, instead of
        // notifyDataSetChanged, keeps rows that DiffUtil reports as unchanged bound to their
        // current holders.
        diffResult.dispatchUpdatesTo(WorkSheetRecordDetailControlAdapter.this);
        // 需要处理一下分段控件
        WorkSheetControlUtils.handleLineSectionControls((ArrayList<WorksheetTemplateControl>) mDataList, mWorkSheetBtn, mIsAddRecord, mIsFromWorkFlow, mRecordType, mSectionId);
    }

    /**
     * Workflow mode changes permission parsing (mode 4) and makes editability come from each
     * control's mCanEditable, so every row is rebound.
     */
    public void setIsFromWorkFlow(boolean isFromWorkFlow) {
        this.mIsFromWorkFlow = isFromWorkFlow;
        notifyDataSetChanged();
    }

    /**
     * Rebinding applies the new flag to each row's bind. The title, normal and relevance holders
     * created earlier still hold the value they were given in their constructors.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setHasPermission(boolean hasPermission) {
        mAllEdit = hasPermission;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag without redrawing. Rows pick it up only on their next bind, for example
     * after the caller notifies once for several changes.
     */
    public void setHasPermissionNoRefresh(boolean hasPermission) {
        mAllEdit = hasPermission;
    }

    /**
     * This setter and the listener setters below only store the reference. Holders receive
     * listeners in onCreateViewHolder, so a listener set after rows exist is seen only by holders
     * created afterwards.
     */
    public void setRelevanceAction(TaskControlAdapter.RelevanceAction relevanceAction) {
        mRelevanceAction = relevanceAction;
    }

    public void setOnRelevanceRowActionListener(OnRelevanceRowActionListener onRelevanceRowActionListener) {
        mOnRelevanceRowActionListener = onRelevanceRowActionListener;
    }

    public void setOnUploadAction(AttachmentCheckListActivityAdapter.OnUploadAction uploadAction) {
        mOnUploadAction = uploadAction;
    }

    public void setOnUpLoadEditAction(TaskControlAdapter.UpLoadEditAction upLoadEditAction) {
        mOnUpLoadEditAction = upLoadEditAction;
    }

    public void setOnItemClickListener(WorkSheetControlMembersViewholder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Builds a holder from the view type alone, reading the listeners, flags, entity id and name,
     * lifecycle and window at this moment and fixing them in the holder. An unknown view type gets
     * the not-supported holder, the same one used for TYPE_NOT_SUPPORT.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ROW_TITLE:
                return new WorkSheetControlTitleViewHolder(parent, mAllEdit, mOnHeadTitleClickListener);
            case TYPE_CONTROL_ATTACHMENT:
                return new TaskControlAttachmentV2ViewHolder(parent, mOnUpLoadEditAction, mOnRecyclerItemClickListener,
                        mEntityId, mEntityName, 9, mOnNormalOtherClickListener,
                        mIsFromDetail);
            case TYPE_CONTROL_OTHER:
                return new WorkSheetRecordNormalControlV2ViewHolder(parent, mAllEdit, mOnRecyclerItemClickListener, mOnRecyclerItemLongClickListener,
                        mOnNormalOtherClickListener);
            case TYPE_CONTROL_LINE:
                return new TaskControlLineViewHolder(parent, mOnRecyclerItemClickListener);
            case TYPE_STAR:
                return new TaskControlStarV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener,
                        mOnGradeControlValueChangeListener);
            case TYPE_SEEK_BAR:
                return new TaskControlSeekBarV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener,
                        mOnGradeControlValueChangeListener);
            case TYPE_CONTROL_RELEVANCE:
                // The same holder class serves relevance controls here and relevance fields of
                // related rows under TYPE_RELEVANCE_ROW_FIELD_RELEVANCE. Only the third
                // constructor argument differs: true here, false there.
                return new TaskControlRelevanceV2ViewHolder(parent, mRelevanceAction, true, mAllEdit,
                        mOnRecyclerItemClickListener, mOnNormalOtherClickListener, mOnNormalOtherClickListener);
            case TYPE_WORKFLOW_TITLE:
                return new WorkflowTitleHolder(parent, mOnRecyclerItemClickListener, mOnRecyclerItemLongClickListener);
            case TYPE_WORKFLOW_NOTIFY:
                return new WorkflowNotifyHolder(parent);
            case TYPE_DATETIMESLOT:
                return new DateTimeSoltV2ViewHolder(parent, viewPool, mOnDateTimeSoltClickListener, mOnRecyclerItemClickListener,
                        mOnNormalOtherClickListener);
            case TYPE_CONTROL_MEMBERS:
                return new WorkSheetMembersSingleV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_CONTROL_MEMBERS_MULTIPLE:
                return new WorkSheetMembersMultipleV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_RELEVANCE_ROW:
                return new WorkSheetAddRelevanceRowV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnRelevanceRowActionListener,
                        mOnNormalOtherClickListener);
            case TYPE_RELEVANCE_ROW_FIELD:
                return new WorkSheetRelationFieldNormalViewHolder(parent, mOnNormalOtherClickListener);
            case TYPE_RELEVANCE_ROW_FIELD_ATTACHMENT:
                return new WorkSheetRelationFieldAttachmentlV2ViewHolder(parent, viewPool, mOnUploadAction, mOnNormalOtherClickListener);
            case TYPE_RELEVANCE_ROW_FIELD_RELEVANCE:
                return new TaskControlRelevanceV2ViewHolder(parent, mRelevanceAction, false, mAllEdit,
                        mOnRecyclerItemClickListener, mOnNormalOtherClickListener, mOnNormalOtherClickListener);
            case TYPE_NOT_SUPPORT:
                return new WorkSheetControlNotSupportViewHolder(parent);
            case TYPE_DEPARTMENT_SELECT:
                return new SelectedDepartmentV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_CHECK_BOX_CONTROL:
                return new WorkSheetCheckboxControlV2ViewHolder(parent, mOnCheckBoxChangeListener, mOnNormalOtherClickListener);
            case TYPE_SIGNATURE:
                return new WorkSheetControlSignatureV2ViewHolder(parent, mOnRecyclerItemClickListener,
                        mSignatureReUploadListener, mOnNormalOtherClickListener);
            case TYPE_LOCATION:
                return new WorkSheetLocationFiledV2ViewHolder(parent, mOnLocationClickListener, mOnNormalOtherClickListener,
                        mLifeCycle, false);
            case TYPE_REMARKS:
                return new WorkSheetControlRemarksV2ViewHolder(parent, mOnRecyclerItemClickListener);
            case TYPE_SUN_RELEVANCE_ROW:
                return new WorkSheetRecordDetailSunrowV2ViewHolder(parent, mOnSunRowItemClickListener, mOnSunRelevanceActionListener,
                        mOnNormalOtherClickListener);
            case TYPE_OCR_CONTROL:
                return new WorkSheetRecordOCRV2ViewHolder(parent, mOnRecyclerItemClickListener);
            case TYPE_DIV_EMBED:
                return new WorkSheetDivEmbedV2ViewHolder(parent, mOnNormalOtherClickListener, mWindow);
            case TYPE_BARCODE:
                return new WorkSheetBarQRCodeV2ViewHolder(parent, mOnNormalOtherClickListener);
            case TYPE_TIME:
                return new WorkSheetControlTimeViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_PROJECT_ROLE:
                return new WorkSheetProjectRoleViewHolder(parent, mOnNormalOtherClickListener, mOnRecyclerItemClickListener);
            case TYPE_API_BTN:
                return new WorkSheetApiBtnViewHolder(parent, mOnNormalOtherClickListener, mOnRecyclerItemClickListener);
            case TYPE_API_DROPDOWN_SEARCH:
                return new WorkSheetApiDropdownViewHolder(parent, mOnNormalOtherClickListener, mOnRecyclerItemClickListener);
            case TYPE_SECTION_DESC:
                return new WorkSheetSectionDescViewHolder(parent, true);
            default:
                return new WorkSheetControlNotSupportViewHolder(parent);
        }
    }

    /**
     * 设置记录类型并刷新
     *
     * @param recordType 记录类型，2 为修改记录
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setIsUpdateRow(int recordType) {
        // Besides update mode (2), the value 7 changes the editability and hiding rules in
        // onBindViewHolder and is passed to the normal holder, so every row is rebound.
        this.mRecordType = recordType;
        notifyDataSetChanged();
    }

    /**
     * Works out editability in stages, then sets the row height to hide or show it, then calls
     * bind on whichever holder class the row was created with. Bind receives the final isAllEdit,
     * not the mAllEdit field.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean isAllEdit;
        WorksheetTemplateControl control = mDataList.get(position);
        boolean hideCreateControl;
        isAllEdit = mAllEdit;

        // Parses the control's permission string for the current mode, 4 in workflow and
        // mRecordType otherwise. This sets flags such as filedPermissionEdit, which the next step
        // reads.
        control.parseFiledPermission(mIsFromWorkFlow ? 4
                : mRecordType);
        // In update mode outside workflow, a control that has its own permission string replaces
        // the form-wide flag with its field edit permission. For example, mAllEdit true,
        // mRecordType 2 and filedPermissionEdit false make this row read-only.
        if (mIsUpdateRow() && !mIsFromWorkFlow && !TextUtils.isEmpty(control.controlPermissions)) {
            control.parseFiledPermission(!mIsFromWorkFlow ? mRecordType
                    : 4);
            isAllEdit = control.filedPermissionEdit;
        }

        // Workflow rows take editability from the control itself; other rows take the value chosen
        // in the previous step.
        boolean isEditable = mIsFromWorkFlow ? control.mCanEditable : isAllEdit;
        // Adding a record, and mode 7, also defer to the control's mCanEditable, overriding both
        // earlier choices.
        if (mIsAddRecord || mRecordType == 7) {
            isEditable = control.mCanEditable;
        }
        // This check comes after every override, so custom field types stay read-only in all
        // modes.
        if (control.isCustomFiledType()) { // 自定义控件的可编辑性设置为 false
            isEditable = false;
        }
        // Hiding is decided outside the adapter from the button, add/workflow flags, record type
        // and section id, after the permissions were parsed above.
        hideCreateControl = WorkSheetControlUtils.isHideCreateControl(control, mWorkSheetBtn,
                mIsAddRecord, mIsFromWorkFlow, mRecordType, mSectionId, false);
        if (hideCreateControl) {
            // Holders are recycled, so the height is set both ways on every bind. A hidden row at
            // position 0 keeps a height of 1 instead of 0. Every other hidden row collapses to
            // zero height but still counts as an item.
            holder.itemView.getLayoutParams().height = position == 0 ? 1 : 0;
        } else {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Type 30 controls, which getTypeByControlType sends to the relevance-row field types, are
        // always read-only. Every other row needs both the form-wide switch and the per-row
        // result; for example, mAllEdit true with isEditable false gives false.
        if (control.mType == 30) {
            isAllEdit = false;
        } else {
            isAllEdit = mAllEdit && isEditable;
        }
        if (holder instanceof WorkSheetRecordNormalControlV2ViewHolder) {
            ((WorkSheetRecordNormalControlV2ViewHolder) holder).bind(control, isAllEdit, mAllCountryCodes,
                    mIsOcrBlackMode && mIsAddRecord, mUpdateControlPosition == position, position, mDataList,
                    mIsAddRecord, mIsEditMode, this, mRecordType == 7);
        } else if (holder instanceof TaskControlAttachmentV2ViewHolder) {
            ((TaskControlAttachmentV2ViewHolder) holder).setData(control, isAllEdit, position);
        } else if (holder instanceof TaskControlStarV2ViewHolder) {
            ((TaskControlStarV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof TaskControlSeekBarV2ViewHolder) {
            ((TaskControlSeekBarV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof TaskControlLineViewHolder) {
            ((TaskControlLineViewHolder) holder).bind(control, mWorkSheetDetail);
        } else if (holder instanceof TaskControlRelevanceV2ViewHolder) {
            ((TaskControlRelevanceV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetMembersSingleV2ViewHolder) {
            ((WorkSheetMembersSingleV2ViewHolder) holder).bind(control, position, isAllEdit);
        } else if (holder instanceof WorkSheetMembersMultipleV2ViewHolder) {
            ((WorkSheetMembersMultipleV2ViewHolder) holder).bind(control, position, isAllEdit);
        } else if (holder instanceof DateTimeSoltV2ViewHolder) {
            ((DateTimeSoltV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetAddRelevanceRowV2ViewHolder) {
            ((WorkSheetAddRelevanceRowV2ViewHolder) holder).bind(control, isAllEdit, mIsOcrBlackMode && mIsAddRecord, mIsAddRecord, currentPage);
        } else if (holder instanceof WorkSheetRelationFieldNormalViewHolder) {
            ((WorkSheetRelationFieldNormalViewHolder) holder).bind(control);
        } else if (holder instanceof WorkSheetRelationFieldAttachmentlV2ViewHolder) {
            ((WorkSheetRelationFieldAttachmentlV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetControlNotSupportViewHolder) {
            ((WorkSheetControlNotSupportViewHolder) holder).bind(control);
        } else if (holder instanceof WorkflowTitleHolder) {
            ((WorkflowTitleHolder) holder).bind(control);
        } else if (holder instanceof WorkflowNotifyHolder) {
            ((WorkflowNotifyHolder) holder).bind(control.value);
        } else if (holder instanceof WorkSheetControlTitleViewHolder) {
            ((WorkSheetControlTitleViewHolder) holder).bind(control, mWorkSheetDetail, mRowDetailData);
        } else if (holder instanceof SelectedDepartmentV2ViewHolder) {
            ((SelectedDepartmentV2ViewHolder) holder).bind(control, isAllEdit, mRecordType);
        } else if (holder instanceof WorkSheetCheckboxControlV2ViewHolder) {
            ((WorkSheetCheckboxControlV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetControlSignatureV2ViewHolder) {
            ((WorkSheetControlSignatureV2ViewHolder) holder).bind(control, isAllEdit, mRecordType);
        } else if (holder instanceof WorkSheetLocationFiledV2ViewHolder) {
            ((WorkSheetLocationFiledV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetControlRemarksV2ViewHolder) {
            ((WorkSheetControlRemarksV2ViewHolder) holder).bind(control, hideCreateControl, isAllEdit);
        } else if (holder instanceof WorkSheetAddSumRelevanceRowViewHolder) {
            boolean isShowSum = false;
            try {
                // The sum flag depends on the next row in the list, so it is computed here from
                // neighbouring data rather than from the control alone; the bounds check keeps the
                // last row from reading past the end.
                if (mDataList != null) {
                    // 判断下一条是否为汇总关联记录（type 34）
                    if (position + 1 < mDataList.size()) {
                        if (mDataList.get(position + 1).mType == 34) {
                            isShowSum = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((WorkSheetAddSumRelevanceRowViewHolder) holder).bind(control, isAllEdit, mIsOcrBlackMode, isShowSum);
        } else if (holder instanceof WorkSheetRecordDetailSunrowV2ViewHolder) {
            ((WorkSheetRecordDetailSunrowV2ViewHolder) holder).bind(control, isAllEdit, position);
        } else if (holder instanceof WorkSheetRecordOCRV2ViewHolder) {
            ((WorkSheetRecordOCRV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetDivEmbedV2ViewHolder) {
            ((WorkSheetDivEmbedV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetBarQRCodeV2ViewHolder) {
            ((WorkSheetBarQRCodeV2ViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetControlTimeViewHolder) {
            ((WorkSheetControlTimeViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetProjectRoleViewHolder) {
            ((WorkSheetProjectRoleViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetApiBtnViewHolder) {
            ((WorkSheetApiBtnViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetApiDropdownViewHolder) {
            ((WorkSheetApiDropdownViewHolder) holder).bind(control, isAllEdit);
        } else if (holder instanceof WorkSheetSectionDescViewHolder) {
            ((WorkSheetSectionDescViewHolder) holder).bind(control);
        }
    }

    private boolean isHideCreateControl(WorksheetTemplateControl control) {
        boolean hideCreateControl = true;
        if (!(mWorkSheetBtn != null && mWorkSheetBtn.writeType == 1) && !control.filedPermissionView
                && control.mType != 103) {
            // 保持隐藏
        } else {
            if (mIsAddRecord && (mWorkSheetBtn == null || mWorkSheetBtn.writeType == 2) && !mIsFromWorkFlow) {
                hideCreateControl = !control.filedPermissionAdd;
            } else if (mIsAddRecord && mWorkSheetBtn != null && mWorkSheetBtn.writeType == 1 && !mIsFromWorkFlow) {
                hideCreateControl = !control.filedPermissionAdd;
            } else if (mRecordType == 7) {
                if (WorkSheetControlSystemIdUtils.isSystemControl(control.mControlId) ||
                        !control.filedPermissionAdd) {
                    hideCreateControl = true;
                } else {
                    hideCreateControl = false;
                }
            } else if (mIsFromWorkFlow) {
                if (control.filedPermissionView && !control.isReverseRelevanceFiled
                        && !WorkSheetControlSystemIdUtils.isSystemControl(control.mControlId)) {
                    hideCreateControl = false;
                } else {
                    hideCreateControl = true;
                }
            } else {
                hideCreateControl =
                        WorkSheetControlSystemIdUtils.isSystemControl(control.mControlId) || control.isReverseRelevanceFiled;
            }
        }

        boolean isFold = control.isLineFold() && !TextUtils.isEmpty(control.mBelongLineControlId);
        if (isFold) {
            hideCreateControl = true;
        }
        if (TextUtils.isEmpty(mSectionId)) {
            if (control.getType() == 52 || !TextUtils.isEmpty(control.sectionId)) {
                hideCreateControl = true;
            }
        } else {
            if (!mSectionId.equals(control.sectionId)) {
                hideCreateControl = true;
            }
        }
        return hideCreateControl;
    }

    /**
     * A method despite its field-like name: true only when the record type is 2.
     */
    private boolean mIsUpdateRow() {
        return mRecordType == 2;
    }

    @Override
    public int getItemCount() {
        // The count includes hidden controls, because hiding only sets a row's height and never
        // removes it from the list.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is recomputed from the control on each call. A change to a control's type,
        // mEnumDefault or mSourceControlType therefore needs a change notification before the row
        // gets a different holder.
        WorksheetTemplateControl control = mDataList.get(position);
        return getTypeByControlType(control.getType(), control);
    }

    /**
     * Maps the numeric control type to a TYPE_ constant. For types 26, 28 and 30 it also looks at
     * mEnumDefault or mSourceControlType.
     */
    public int getTypeByControlType(int type, WorksheetTemplateControl control) {
        switch (type) {
            case 14:
                return TYPE_CONTROL_ATTACHMENT;
            case 17:
            case 18:
                return TYPE_DATETIMESLOT;
            case 21:
                return TYPE_CONTROL_RELEVANCE;
            case 22:
                return TYPE_CONTROL_LINE;
            case 9:
            case 10:
            case 11:
            case 27:
                return TYPE_DEPARTMENT_SELECT;
            case 26:
                // Type 26 splits on mEnumDefault: 0 gives the single-member holder, 1 the
                // multiple-member holder, and any other value shares the date-time-slot holder.
                if (control.mEnumDefault == 0) {
                    return TYPE_CONTROL_MEMBERS;
                } else if (control.mEnumDefault == 1) {
                    return TYPE_CONTROL_MEMBERS_MULTIPLE;
                } else {
                    return TYPE_DATETIMESLOT;
                }
            case 28:
                // For example, mEnumDefault 1 shows stars, while 0 or 2 shows a seek bar.
                return control.mEnumDefault == 1 ? TYPE_STAR : TYPE_SEEK_BAR;
            case 29:
            case 51:
                return TYPE_RELEVANCE_ROW;
            case 30:
                // Type 30 takes its view from mSourceControlType. Attachments (14) and relevances
                // (21) get holders specific to related-row fields. Any other source type is
                // resolved again as if the control were of that type; for example, source 36
                // yields TYPE_CHECK_BOX_CONTROL.
                if (control.mSourceControlType == 14) {
                    return TYPE_RELEVANCE_ROW_FIELD_ATTACHMENT;
                } else if (control.mSourceControlType == 21) {
                    return TYPE_RELEVANCE_ROW_FIELD_RELEVANCE;
                } else {
                    return getTypeByControlType(control.mSourceControlType, control);
                }
            case 34:
                return TYPE_SUN_RELEVANCE_ROW;
            case 36:
                return TYPE_CHECK_BOX_CONTROL;
            case 40:
                return TYPE_LOCATION;
            case 42:
                return TYPE_SIGNATURE;
            case 43:
                return TYPE_OCR_CONTROL;
            case 45:
                return TYPE_DIV_EMBED;
            case 46:
                return TYPE_TIME;
            case 47:
                return TYPE_BARCODE;
            case 48:
                return TYPE_PROJECT_ROLE;
            case 49:
                return TYPE_API_BTN;
            case 50:
                return TYPE_API_DROPDOWN_SEARCH;
            case 52:
                return TYPE_SECTION_DESC;
            case 101:
                return TYPE_WORKFLOW_TITLE;
            case 102:
                return TYPE_WORKFLOW_NOTIFY;
            case 103:
                return TYPE_ROW_TITLE;
            case 10010:
                return TYPE_REMARKS;
            default:
                // Types without a case go to the generic normal holder when the control reports
                // isSupportFiled, and otherwise to the not-supported placeholder.
                return control.isSupportFiled() ? TYPE_CONTROL_OTHER : TYPE_NOT_SUPPORT;
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener itemLongClickListener) {
        mOnRecyclerItemLongClickListener = itemLongClickListener;
    }

    public void setOnDateTimeSoltClickListener(OnDateTimeSoltClickListener onDateTimeSoltClickListener) {
        mOnDateTimeSoltClickListener = onDateTimeSoltClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setWorkSheetDetail(WorkSheetDetail workSheetDetail) {
        // Detail data is read by the line and row-title holders' bind calls, so every row is
        // rebound to pick it up.
        mWorkSheetDetail = workSheetDetail;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRowDetailData(RowDetailData rowDetailData) {
        // Only the row-title holder's bind reads this data, but the whole list is rebound.
        mRowDetailData = rowDetailData;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCountryCodes(ArrayList<CountryCode> countryCodes) {
        // The country code list is passed only to the normal holder's bind; the reference is
        // stored without copying.
        mAllCountryCodes = countryCodes;
        notifyDataSetChanged();
    }

    public void setOnHeadTitleClickListener(OnHeadTitleClickListener onHeadTitleClickListener) {
        mOnHeadTitleClickListener = onHeadTitleClickListener;
    }

    public void setOnNormalOtherClickListener(OnNormalOtherClickListener onNormalOtherClickListener) {
        mOnNormalOtherClickListener = onNormalOtherClickListener;
    }

    public void setUpdateControlPosition(int updateControlPosition) {
        // No refresh here. The flag reaches the normal holder only on that row's next bind, so the
        // caller has to notify that position for it to show.
        mUpdateControlPosition = updateControlPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setIsEditMode(boolean isEditMode) {
        // The edit-mode flag goes only to the normal holder, but every row is rebound.
        mIsEditMode = isEditMode;
        notifyDataSetChanged();
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener onCheckBoxChangeListener) {
        mOnCheckBoxChangeListener = onCheckBoxChangeListener;
    }

    /**
     * Despite its on- prefix, this is the setter for the signature holder's re-upload callback,
     * read when signature holders are created.
     */
    public void onSignatureReUploadListener(SignatureReUploadListener reUploadListener) {
        this.mSignatureReUploadListener = reUploadListener;
    }

    public void setOnLocationClickListener(OnLocationClickListener locationClickListener) {
        mOnLocationClickListener = locationClickListener;
    }

    public void setOnGradeControlValueChangeListener(OnGradeControlValueChangeListener gradeControlValueChangeListener) {
        mOnGradeControlValueChangeListener = gradeControlValueChangeListener;
    }

    public void setOnSunRelevanceActionListener(OnSunRelevanceActionListener sunRelevanceActionListener) {
        mOnSunRelevanceActionListener = sunRelevanceActionListener;
    }

    public void setOnSunRowItemClickListener(OnSunRowItemClickListener rowItemClickListener) {
        mOnSunRowItemClickListener = rowItemClickListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Each time a row's view is attached, an EditText with id et_control_value anywhere in
        // that row is enabled again. This runs after bind, so whatever enabled state the holder
        // gave that view is reset to enabled when the row appears. Any exception is logged and
        // ignored.
        try {
            if (holder.itemView.findViewById(R.id.et_control_value) != null) {
                holder.itemView.findViewById(R.id.et_control_value).setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Callbacks from the row-title holder, given at creation; each receives the adapter position
     * of the title row.
     */
    public interface OnHeadTitleClickListener {
        void onTiitleClick(int position);

        void onRowOwnerClick(int position);

        void onWorkSheetTitleClick(int position);
    }

    /**
     * Callbacks from relevance-row holders, given at creation. The add callback also reports
     * whether OCR black mode was on.
     */
    public interface OnRelevanceRowActionListener {
        void onAddRelevanceRowClick(int position, boolean isOcrBlackMode);

        void onQrCodeClickListener(int mPosition, WorksheetTemplateControl control);

        void onDeleteRowListener(int mPosition, int deleteIndex, String rowId);

        void onItemClickListener(int position, String rowId, String recordTitle, int deleteIndex);

        void onItemLongClickListener(int position, String rowId, String entityId, int deleteIndex, String recordTitle, WorksheetRecordListEntity entity);
    }

    /**
     * Start and end taps from the date-time-slot holder, reported with the row's adapter position.
     */
    public interface OnDateTimeSoltClickListener {
        void onStartClick(int position);

        void onEndClick(int position);
    }

    /**
     * Shared callback passed to most holders. Besides event hooks, it lets holders pull data from
     * the host: the row id, the inner share row id and the full control list.
     */
    public interface OnNormalOtherClickListener {
        void onIvOtherClick(int parentPosition, int tag, View view);

        void onFocused(int position, EditText etValue, boolean hasFoucus, WorksheetTemplateControl control, long consumeTime);

        void onEditFocusChange(int position, EditText etValue);

        void onTextChangeConfirm(int position);

        void onMultSelectedListener(int position);

        void onOptionCheckChanged(int dataPosition, int currentIndex, boolean isSelected, String value);

        void onValueChangeAddUpdate(int position);

        void onOptionProgressChange(int position, String value);

        void onPermissionGet(int position);

        void onNumberProgressTextClick(int position);

        String getRowId();

        String getInnerShareRowId();

        // 点击国家码
        void onCountryCodeClick(int position);

        void onDescClick(View descTextView, int position, WorksheetTemplateControl control);

        ArrayList<WorksheetTemplateControl> getAllControls();

        void onDivEmbedOpen(String url);
    }

    /**
     * Reports a checkbox control's new state with its adapter position.
     */
    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(int position, boolean isSelected);
    }

    /**
     * Used by the signature holder to hand back upload info for a signature that needs to be sent
     * again.
     */
    public interface SignatureReUploadListener {
        void onReUpload(int position, AttachmentUploadInfo uploadInfo);
    }

    /**
     * Location holder actions to start picking a location or clear the stored one for a row.
     */
    public interface OnLocationClickListener {
        void onStartLocation(int position);

        void onDeleteLocation(int position);
    }

    /**
     * Called by the star and seek-bar holders with the new grade as a float.
     */
    public interface OnGradeControlValueChangeListener {
        void onValueChage(int currentPosition, float changedValue);
    }

    /**
     * Actions from the sun-row holder; the add callbacks carry the control itself rather than a
     * position.
     */
    public interface OnSunRelevanceActionListener {
        void onAddSunRelevanceRowClick(WorksheetTemplateControl control, boolean isOcrBlackMode);
        void onAddSunRelevanceRowClickBatch(WorksheetTemplateControl control, boolean isOcrBlackMode);
        void onFullClick(int position);
    }

    /**
     * Item callbacks from the sun-row holder. itemIndex selects an entry inside that row, and
     * sunRowData carries the entry's data.
     */
    public interface OnSunRowItemClickListener {
        void onSunRowControlClick(int position, int itemIndex, SunRowData sunRowData, WorksheetTemplateControl control);
        void onItemClickIntoDetail(int position, int itemIndex, SunRowData sunRowData);
        void onItemLongClickIntoDetail(int position, int itemIndex, SunRowData sunRowData);
    }
}
