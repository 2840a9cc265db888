/*
 * Shows a list of worksheet template controls in a RecyclerView, one row per control.
 * getItemViewType turns each control's numeric type, and for some types a sub-setting, into a
 * view-type id through getTypeByControlType. onCreateViewHolder builds the matching holder and
 * hands it the listener fields. onBindViewHolder first decides visibility through the static
 * isHideCreateControl, then combines the adapter-wide permission with per-field flags before
 * binding. Listener setters should run before rows are first created, because holders only receive
 * listener values at construction; setDataList, setHasPermission and setUpdateControlPosition
 * change state that every later bind reads.
 */
package com.lorbedor.presentation.ui.worksheet.adapter.offline;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlSystemIdUtils;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlAttachmentV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlLineViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlRelevanceV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlSeekBarV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.TaskControlStarV2ViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.WorkSheetApiBtnViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.WorkSheetApiDropdownViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.WorkSheetSectionDescViewHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.DateTimeSoltV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectedDepartmentV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetBarQRCodeV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCheckboxControlV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlNotSupportViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlRemarksV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlSignatureV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlTimeViewHolder;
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
import com.lorbedor.presentation.util.other.PhoneNumUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;

public class OfflineControlsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of controls, indexed by adapter position. It starts empty so the adapter can be
     * attached before data arrives, and setDataList replaces it by reference.
     */
    private ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();

    /**
     * Passed only to normal-control holders when they are created; nothing in this class changes
     * it from true.
     */
    private boolean mAllEdit = true;
    /**
     * The listener fields below are read only in onCreateViewHolder, so each holder keeps the
     * value, possibly null, that the field had when the holder was built. A listener set later
     * does not reach holders that already exist.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;
    private WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener mOnNormalOtherClickListener;
    private WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener mOnGradeControlValueChangeListener;
    private TaskControlAdapter.UpLoadEditAction mOnUpLoadEditAction;
    private WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener mOnCheckBoxChangeListener;
    private WorkSheetRecordDetailControlAdapter.SignatureReUploadListener mSignatureReUploadListener;
    private WorkSheetRecordDetailControlAdapter.OnLocationClickListener mOnLocationClickListener;

    /**
     * View-type ids returned by getTypeByControlType. They only need to be distinct, and
     * onCreateViewHolder switches on them, so any id without a case there gets the placeholder
     * holder.
     */
    private static final int TYPE_ROW_TITLE = 0;
    public static final int TYPE_CONTROL_OTHER = 2;
    private static final int TYPE_CONTROL_ATTACHMENT = 1;
    private static final int TYPE_CONTROL_LINE = 3;
    private static final int TYPE_STAR = 4;
    private static final int TYPE_SEEK_BAR = 5;
    private static final int TYPE_CONTROL_RELEVANCE = 6; //使用关联表组件
    private static final int TYPE_CONTROL_MEMBERS = 7;//使用成员表的成员组件
    private static final int TYPE_DATETIMESLOT = 8;//日期的占用区间
    private static final int TYPE_RELEVANCE_ROW = 9; //关联表
    private static final int TYPE_RELEVANCE_ROW_FIELD = 10; //公式-从其他表
    private static final int TYPE_RELEVANCE_ROW_FIELD_ATTACHMENT = 11; //公式-从其他表-附件
    private static final int TYPE_RELEVANCE_ROW_FIELD_RELEVANCE = 12;//公式-从其他表-关联表
    private static final int TYPE_WORKFLOW_TITLE = 13;//审批节点的标题
    private static final int TYPE_WORKFLOW_NOTIFY = 14;//审批节点的描述
    private static final int TYPE_NOT_SUPPORT = 15;
    private static final int TYPE_CONTROL_MEMBERS_MULTIPLE = 16;//成员多选
    private static final int TYPE_DEPARTMENT_SELECT = 17;//使用部门的单组件
    private static final int TYPE_CHECK_BOX_CONTROL = 18;
    private static final int TYPE_SIGNATURE = 19;//手写签名
    private static final int TYPE_LOCATION = 20;//定位
    private static final int TYPE_REMARKS = 21;//备注
    private static final int TYPE_SUN_RELEVANCE_ROW = 22;//单选子表
    private static final int TYPE_OCR_CONTROL = 23;
    private static final int TYPE_DIV_EMBED = 24;//嵌入
    private static final int TYPE_BARCODE = 25;//条形码
    private static final int TYPE_TIME = 26;
    private static final int TYPE_PROJECT_ROLE = 27;//项目角色
    private static final int TYPE_API_BTN = 28;
    private static final int TYPE_API_DROPDOWN_SEARCH = 29;

    /**
     * Adapter-wide edit switch: when false, no row is editable whatever its field flags say. It is
     * read only during bind, which is why setHasPermission triggers a full rebind.
     */
    private boolean mHasPermission;
    /**
     * Handed to location holders at creation.
     */
    private final Lifecycle mLifecycle;

    private final boolean mIsAddRecord;
    /**
     * Record mode given to the constructor; it feeds the hide rules and the department holder's
     * bind.
     */
    private final int mSheetRecordType;
    /**
     * Loaded once in the constructor and shared by every normal-control bind, so rows do not
     * reload it.
     */
    private final ArrayList<CountryCode> mAllCountryCodes;
    /**
     * -1 means no row is marked. The normal-control holder whose position equals this value is
     * bound with a true flag. Changing the value triggers no notify, so the caller must refresh
     * the affected row itself.
     */
    private int mUpdateControlPosition = -1;
    /**
     * Negative, so it cannot clash with the other view-type ids, which run from 0 to 29.
     */
    private static final int TYPE_SECTION_DESC = -10000;

    /**
     * currentSour is stored as the record type, and the add-record flag is derived from it once.
     * Both values are final, so an adapter serves a single record mode for its whole life.
     */
    public OfflineControlsAdapter(Lifecycle lifecycle, int currentSour, boolean hasPermission) {
        this.mLifecycle = lifecycle;
        this.mSheetRecordType = currentSour;
        // record type 1 means a new record is being added
        this.mIsAddRecord = mSheetRecordType == 1;
        // Reads the country codes through the application context, on the thread that builds the
        // adapter.
        this.mAllCountryCodes = PhoneNumUtils.getCountryCodes(LorbedorApp.getContext());
        this.mHasPermission = hasPermission;
    }

    /**
     * Takes effect only on the next bind of the matching row; see the field for the notify rule.
     */
    public void setUpdateControlPosition(int position) {
        this.mUpdateControlPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the listener fields as they stand right now. Any view type with no
        // case here, for example TYPE_ROW_TITLE or TYPE_DATETIMESLOT, falls through to the
        // placeholder holder after the switch.
        switch (viewType) {
            case TYPE_CONTROL_MEMBERS:
                return new WorkSheetMembersSingleV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_CONTROL_ATTACHMENT:
                return new TaskControlAttachmentV2ViewHolder(parent, mOnUpLoadEditAction, mOnRecyclerItemClickListener, null, null, 9, mOnNormalOtherClickListener, true);
            case TYPE_CONTROL_LINE:
                return new TaskControlLineViewHolder(parent, mOnRecyclerItemClickListener);
            case TYPE_STAR:
                return new TaskControlStarV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener, mOnGradeControlValueChangeListener);
            case TYPE_SEEK_BAR:
                return new TaskControlSeekBarV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener, mOnGradeControlValueChangeListener);
            case TYPE_CONTROL_MEMBERS_MULTIPLE:
                return new WorkSheetMembersMultipleV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_DEPARTMENT_SELECT:
                return new SelectedDepartmentV2ViewHolder(parent, mOnRecyclerItemClickListener, mOnNormalOtherClickListener);
            case TYPE_CHECK_BOX_CONTROL:
                return new WorkSheetCheckboxControlV2ViewHolder(parent, mOnCheckBoxChangeListener, mOnNormalOtherClickListener);
            case TYPE_OCR_CONTROL:
                return new WorkSheetRecordOCRV2ViewHolder(parent, mOnRecyclerItemClickListener);
            case TYPE_SIGNATURE:
                return new WorkSheetControlSignatureV2ViewHolder(parent, mOnRecyclerItemClickListener, mSignatureReUploadListener, mOnNormalOtherClickListener);
            case TYPE_LOCATION:
                // The location holder is the only one here that receives the lifecycle.
                return new WorkSheetLocationFiledV2ViewHolder(parent, mOnLocationClickListener, mOnNormalOtherClickListener, mLifecycle, true);
            case TYPE_REMARKS:
                return new WorkSheetControlRemarksV2ViewHolder(parent, mOnRecyclerItemClickListener);
            case TYPE_WORKFLOW_TITLE:
                return new WorkflowTitleHolder(parent, mOnRecyclerItemClickListener, mOnRecyclerItemLongClickListener);
            case TYPE_WORKFLOW_NOTIFY:
                return new WorkflowNotifyHolder(parent);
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
            case TYPE_CONTROL_OTHER:
                // mAllEdit is passed at creation time, so this holder keeps the value even if it
                // is rebound later.
                return new WorkSheetRecordNormalControlV2ViewHolder(parent, mAllEdit, mOnRecyclerItemClickListener, mOnRecyclerItemLongClickListener, mOnNormalOtherClickListener);
        }
        return new WorkSheetControlNotSupportViewHolder(parent);//对于一些暂时无法支持的控件，先创建一个默认的ViewHolder
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs a timestamp for every bind, so it fires once per row as rows scroll in.
        L.d("开始渲染页面:" + System.currentTimeMillis());
        WorksheetTemplateControl data = mDataList.get(position);
        // The row button is null and row-record mode is off, so inside isHideCreateControl only
        // the first, third or last inner branch can apply. Which one depends on the add flag and
        // the record type.
        final boolean isHide = isHideCreateControl(data, null, mIsAddRecord, false, mSheetRecordType, "", false);
        if (isHide) {
            // Hidden rows shrink to height 0, except position 0, which keeps 1 pixel. Holders are
            // recycled, so the else branch must reset the height to WRAP_CONTENT; without it, a
            // reused holder would keep a hidden row's zero height.
            holder.itemView.getLayoutParams().height = (position == 0 ? 1 : 0);
        } else {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // When adding a record (record type 1), mCanEditable decides; for every other record type,
        // filedPermissionEdit decides.
        final boolean cantEdit = mIsAddRecord ? data.mCanEditable : data.filedPermissionEdit;
        boolean hasEditPermission = true;
        // Both conditions must hold. For example, with mHasPermission true but the field flag
        // false, the row is bound read-only.
        if (!mHasPermission || !cantEdit) {
            hasEditPermission = false;
        }
        // Each holder class takes different bind arguments. The normal-control holder also
        // receives the whole list, its position, the mark flag from mUpdateControlPosition and
        // this adapter.
        if (holder instanceof WorkSheetRecordNormalControlV2ViewHolder) {
            ((WorkSheetRecordNormalControlV2ViewHolder) holder).bind(data, hasEditPermission, mAllCountryCodes, false, mUpdateControlPosition == position, position, mDataList, mIsAddRecord, false, this, false);
        } else if (holder instanceof TaskControlAttachmentV2ViewHolder) {
            ((TaskControlAttachmentV2ViewHolder) holder).setData(data, hasEditPermission, position);
        } else if (holder instanceof TaskControlStarV2ViewHolder) {
            ((TaskControlStarV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof TaskControlSeekBarV2ViewHolder) {
            ((TaskControlSeekBarV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof TaskControlRelevanceV2ViewHolder) {
            ((TaskControlRelevanceV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetMembersSingleV2ViewHolder) {
            ((WorkSheetMembersSingleV2ViewHolder) holder).bind(data, position, hasEditPermission);
        } else if (holder instanceof WorkSheetMembersMultipleV2ViewHolder) {
            ((WorkSheetMembersMultipleV2ViewHolder) holder).bind(data, position, hasEditPermission);
        } else if (holder instanceof DateTimeSoltV2ViewHolder) {
            ((DateTimeSoltV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetRelationFieldNormalViewHolder) {
            ((WorkSheetRelationFieldNormalViewHolder) holder).bind(data);
        } else if (holder instanceof WorkSheetRelationFieldAttachmentlV2ViewHolder) {
            ((WorkSheetRelationFieldAttachmentlV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetControlNotSupportViewHolder) {
            ((WorkSheetControlNotSupportViewHolder) holder).bind(data);
        } else if (holder instanceof WorkflowTitleHolder) {
            ((WorkflowTitleHolder) holder).bind(data);
        } else if (holder instanceof WorkflowNotifyHolder) {
            ((WorkflowNotifyHolder) holder).bind(data.value);
        } else if (holder instanceof WorkSheetCheckboxControlV2ViewHolder) {
            ((WorkSheetCheckboxControlV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetControlSignatureV2ViewHolder) {
            ((WorkSheetControlSignatureV2ViewHolder) holder).bind(data, hasEditPermission, 1);
        } else if (holder instanceof WorkSheetLocationFiledV2ViewHolder) {
            ((WorkSheetLocationFiledV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetRecordDetailSunrowV2ViewHolder) {
            ((WorkSheetRecordDetailSunrowV2ViewHolder) holder).bind(data, hasEditPermission, position);
        } else if (holder instanceof WorkSheetRecordOCRV2ViewHolder) {
            ((WorkSheetRecordOCRV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetDivEmbedV2ViewHolder) {
            ((WorkSheetDivEmbedV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetBarQRCodeV2ViewHolder) {
            ((WorkSheetBarQRCodeV2ViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetControlTimeViewHolder) {
            ((WorkSheetControlTimeViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetProjectRoleViewHolder) {
            ((WorkSheetProjectRoleViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetApiBtnViewHolder) {
            ((WorkSheetApiBtnViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetApiDropdownViewHolder) {
            ((WorkSheetApiDropdownViewHolder) holder).bind(data, hasEditPermission);
        } else if (holder instanceof WorkSheetSectionDescViewHolder) {
            ((WorkSheetSectionDescViewHolder) holder).bind(data);
        } else if (holder instanceof SelectedDepartmentV2ViewHolder) {
            ((SelectedDepartmentV2ViewHolder) holder).bind(data, hasEditPermission, mSheetRecordType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same list entry that onBindViewHolder later binds, so the view type and the
        // data always come from one control.
        WorksheetTemplateControl typeCondition = mDataList.get(position);
        return getTypeByControlType(typeCondition.getType(), typeCondition);
    }

    /**
     * Maps a control type number to a view-type id. For types 26, 28 and 30 the result also
     * depends on fields of data, so the same type number can yield different rows.
     */
    public int getTypeByControlType(int type, WorksheetTemplateControl data) {
        switch (type) {
            // Attachment controls get the attachment holder, which onCreateViewHolder builds with
            // the upload action.
            case 14:
                return TYPE_CONTROL_ATTACHMENT;
            case 34:
                return TYPE_SUN_RELEVANCE_ROW;
            case 36:
                return TYPE_CHECK_BOX_CONTROL;
            case 40:
                return TYPE_LOCATION;
            case 10010:
                return TYPE_REMARKS;
            case 17:
            case 18:
                return TYPE_DATETIMESLOT;
            case 21:
                return TYPE_CONTROL_RELEVANCE;
            case 22:
                //多行的tv
                return TYPE_CONTROL_LINE;
            case 42:
                return TYPE_SIGNATURE;
            case 43:
                return TYPE_OCR_CONTROL;
            // Types 9, 10 and 11 share the department holder with type 27.
            case 9:
            case 10:
            case 11:
                return TYPE_DEPARTMENT_SELECT;
            // mEnumDefault picks the layout: 0 gives the single member picker, 1 gives the
            // multiple picker, and any other value falls to TYPE_DATETIMESLOT.
            case 26:
                if (data.mEnumDefault == 0) {
                    return TYPE_CONTROL_MEMBERS;
                }
                if (data.mEnumDefault == 1) {
                    return TYPE_CONTROL_MEMBERS_MULTIPLE;
                }
                return TYPE_DATETIMESLOT;
            case 27:
                return TYPE_DEPARTMENT_SELECT;
            // mEnumDefault 1 gives stars; every other value gives the seek bar.
            case 28:
                if (data.mEnumDefault == 1) {
                    return TYPE_STAR;
                }
                return TYPE_SEEK_BAR;
            case 29:
                return TYPE_RELEVANCE_ROW;
            // Source types 14 and 21 get their own ids. Any other source type recurses with the
            // same data object, so its sub-settings still apply. Example: source type 28 with
            // mEnumDefault 1 recurses into case 28 and returns TYPE_STAR.
            case 30:
                // a field taken from another sheet is laid out by its source control's type
                if (data.mSourceControlType == 14) {
                    return TYPE_RELEVANCE_ROW_FIELD_ATTACHMENT;
                }
                if (data.mSourceControlType == 21) {
                    return TYPE_RELEVANCE_ROW_FIELD_RELEVANCE;
                }
                return getTypeByControlType(data.mSourceControlType, data);
            case 45:
                return TYPE_DIV_EMBED;
            case 46:
                return TYPE_TIME;
            case 47:
                return TYPE_BARCODE;
            case 48:  // 项目角色
                return TYPE_PROJECT_ROLE;
            // Types 49 and 50 map to the button and dropdown holders; both receive the
            // normal-other and item click listeners.
            case 49:
                return TYPE_API_BTN;
            case 50:
                return TYPE_API_DROPDOWN_SEARCH;
            // Type 51 shares the view type of type 29.
            case 51:
                return TYPE_RELEVANCE_ROW;
            case 52:
                return TYPE_SECTION_DESC;
            case 101://审批节点的标题
                return TYPE_WORKFLOW_TITLE;
            case 102://审批节点的描述
                return TYPE_WORKFLOW_NOTIFY;
            // 103 maps to id 0, which has no case in onCreateViewHolder.
            case 103:
                return TYPE_ROW_TITLE;
            // Unlisted types become the generic editable row, unless the control reports itself
            // unsupported through isSupportFiled, in which case they get the placeholder.
            default:
                if (!data.isSupportFiled()) {
                    return TYPE_NOT_SUPPORT;
                }
                return TYPE_CONTROL_OTHER;
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Passed to normal-control and workflow-title holders at creation.
     */
    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.mOnRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    public void setOnNormalOtherClickListener(WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener) {
        mOnNormalOtherClickListener = onNormalOtherClickListener;
    }

    /**
     * Used by the star and seek-bar holders.
     */
    public void setOnGradeControlValueChangeListener(WorkSheetRecordDetailControlAdapter.OnGradeControlValueChangeListener onGradeControlValueChangeListener) {
        this.mOnGradeControlValueChangeListener = onGradeControlValueChangeListener;
    }

    public void setOnUpLoadEditAction(TaskControlAdapter.UpLoadEditAction onUpLoadEditAction) {
        this.mOnUpLoadEditAction = onUpLoadEditAction;
    }

    /**
     * Used only by checkbox holders.
     */
    public void setOnCheckBoxChangeListener(WorkSheetRecordDetailControlAdapter.OnCheckBoxChangeListener onCheckBoxChangeListener) {
        this.mOnCheckBoxChangeListener = onCheckBoxChangeListener;
    }

    /**
     * Acts as a setter: it stores the listener that signature holders receive when they are
     * created.
     */
    public void onSignatureReUploadListener(WorkSheetRecordDetailControlAdapter.SignatureReUploadListener signatureReUploadListener) {
        this.mSignatureReUploadListener = signatureReUploadListener;
    }

    public void setOnLocationClickListener(WorkSheetRecordDetailControlAdapter.OnLocationClickListener onLocationClickListener) {
        this.mOnLocationClickListener = onLocationClickListener;
    }

    @Override
    public int getItemCount() {
        // The null guard matters because setDataList accepts null. With a count of 0, RecyclerView
        // never asks for view types or binds.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list only show up
     * after the caller notifies. The whole list is rebound each time.
     */
    public void setDataList(ArrayList<WorksheetTemplateControl> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 获取是否隐藏控件
     */
    public static boolean isHideCreateControl(WorksheetTemplateControl createControl, WorkSheetRowBtn rowBtn, boolean isAddRecord,
                                              boolean isAddRowRecord, int sheetRecordType, String appLicationTypeStr, boolean isAllHidden) {

        // Returns true to hide the control. rowBtn may be null; createControl must not be null.
        boolean hide;

        // Entry gate: the control is a candidate for display only if the row button has writeType
        // 1, the field has view permission, or the control is type 103. Everything else is hidden
        // outright.
        if ((rowBtn != null && rowBtn.writeType == 1) || createControl.filedPermissionView || createControl.mType == 103) {
            // New record without a writeType-1 button, outside row-record mode: shown only with
            // add permission, and never for a system field.
            if (isAddRecord && (rowBtn == null || rowBtn.writeType == 2) && !isAddRowRecord) {
                hide = !(createControl.filedPermissionAdd && !WorkSheetControlUtils.checkIsSystemFiled(createControl.mControlId));
            } else if (isAddRecord && (rowBtn != null && rowBtn.writeType == 1) && !isAddRowRecord) {
                hide = !createControl.filedPermissionAdd;
            } else if (sheetRecordType == 7) {
                hide = WorkSheetControlSystemIdUtils.isSystemControl(createControl.mControlId) || !createControl.filedPermissionAdd;
            } else if (isAddRowRecord) {
                hide = !createControl.filedPermissionView || createControl.isReverseRelevanceFiled || WorkSheetControlSystemIdUtils.isSystemControl(createControl.mControlId);
            } else {//工作表详情，工作表添加都走到这里
                // Detail and add screens hide system controls and reverse-relevance fields.
                hide = WorkSheetControlSystemIdUtils.isSystemControl(createControl.mControlId) || createControl.isReverseRelevanceFiled;
            }
        } else {
            hide = true;
        }

        // a control folded into a line control is always hidden
        boolean isTrue = !createControl.isLineFold() || TextUtils.isEmpty(createControl.mBelongLineControlId);
        // The line-fold check overrides every branch above. For example, with isLineFold true and
        // mBelongLineControlId "x", isTrue is false and the method returns true even if hide was
        // false.
        return isTrue ? hide : true;
    }

    /**
     * Only binds read the flag, so a full rebind is enough and no holders need rebuilding.
     */
    public void setHasPermission(boolean hasPermission) {
        this.mHasPermission = hasPermission;
        notifyDataSetChanged();
    }
}
