/*
 * Holds one worksheet's detail as Gson fills it from JSON, and lets the object travel between
 * Android components as a Parcelable. After deserialization, parseSwitch turns the raw
 * mWorkSheetSwitches list into the many mSwitch* booleans and their view-id lists. Until it runs,
 * those fields keep their declared defaults. The getters below answer UI questions from
 * mWorkSheetDetailAdvanceSetting and fall back to fixed defaults when it is missing. The parcel
 * constructor, writeToParcel and readFromParcel share one field order, and any change to that
 * order must be made in all three.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.ApkEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class WorkSheetDetail implements Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel; it just hands the parcel to the
     * protected constructor, so the field order that constructor reads is the one that matters.
     */
    public static final Creator<WorkSheetDetail> CREATOR = new Creator<WorkSheetDetail>() {
        @Override
        public WorkSheetDetail createFromParcel(Parcel in) {
            return new WorkSheetDetail(in);
        }

        @Override
        public WorkSheetDetail[] newArray(int size) {
            return new WorkSheetDetail[size];
        }
    };
    public int visibleType;
    @SerializedName("isPublic")
    public boolean mIsPublic;
    @SuppressWarnings("WeakerAccess")
    public ApkEntity apkEntity;
    public String groupId;
    public String appId;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("worksheetId")
    public String mWorksheetId;
    @SerializedName("templateId")
    public String mTemplateId;
    @SerializedName("name")
    public String mName;
    @SerializedName("pyName")
    public String mPyName;
    /**
     * Gson accepts either spelling of the key when reading JSON; when writing, it uses the primary
     * name "entityname".
     */
    @SerializedName(value = "entityname", alternate = "entityName")
    public String mEntityname;
    @SerializedName("desc")
    public String mDesc;
    @SerializedName("status")
    public int mStatus;
    @SerializedName("chargeAccount")
    public Contact mChargeAccount;
    @SerializedName("btnName")
    public String mBtnName;
    @SerializedName("sourceType")
    public int mSourceType;
    @SerializedName("projectId")
    public String mProjectId;
    @SerializedName("projectName")
    public String mProjectName;
    @SerializedName("createTime")
    public String mCreateTime;
    @SerializedName("createAccount")
    public Contact mCreateAccount;
    @SerializedName("updateTime")
    public String mUpdateTime;
    @SerializedName("browseNum")
    public int mBrowseNum;
    @SerializedName("downloadNum")
    public int mDownloadNum;
    @SerializedName("shareRange")
    public int mShareRange;
    @SerializedName("industryId")
    public String mIndustryId;
    @SerializedName("member")
    public ArrayList<WorksheetMember> member = new ArrayList<>();
    @SerializedName("publicShareUrl")
    public String publicShareUrl;
    @SerializedName("publicWorksheetName")
    public String publicWorksheetName;
    @SerializedName("publicDesc")
    public String publicDesc;
    @SerializedName("type")
    public int type;
    /**
     * Defaults to VISITOR (100) and keeps that value unless something assigns it. After a parcel
     * round trip it holds whatever value was written.
     */
    public int mPermissionType = WorksheetPermissionType.VISITOR;
    @SerializedName("template")
    public WorksheetTemplateEntity template;
    @SerializedName("resultCode")
    public int mResultCode;
    @SerializedName("apk")
    public ApkEntity mApk;
    @SerializedName("views")
    public ArrayList<WorkSheetView> mWorkSheetViews;
    @SerializedName("allowAdd")
    public boolean allowAdd;                    //权限（是否可新增）
    @SerializedName("roleType")
    public int mRoleType;
    /**
     * These two fields have no JSON key annotation, but both are written to and read back from the
     * parcel, so they survive passing between components.
     */
    public SunRowData sunRowData;
    public WorksheetTemplateControl parentSunRowControl;
    /**
     * Raw switch entries from the server. They are package-private and only become the boolean
     * flags below once parseSwitch runs; the list itself is also parcelled, so a receiver can call
     * parseSwitch again.
     */
    @SerializedName("switches")
    ArrayList<WorkSheetSwitch> mWorkSheetSwitches;
    @SerializedName("advancedSetting")
    public WorkSheetDetailAdvanceSetting mWorkSheetDetailAdvanceSetting;
    /**
     * The flags from here down are filled by parseSwitch unless noted, and each stays false until
     * a matching switch type sets it. A type that is absent from the list leaves the flag
     * untouched.
     */
    public boolean workflowChildTableSwitch; //  添加子表 单子表工作流开关
    public boolean mSwitchCreateRowOpen; //  新建行
    public boolean mSwitchWorkSheetCommentOpen; //  批注 (添加行添加批注)
    public boolean mSwitchWorkSheetLogOpen; //  行记录
    public boolean mSwitchViewShareOpen; //  视图 分享 导出 (添加行分享和导出)
    public boolean mSwitchRowShareOpen; //  行记录 分享
    /**
     * View-id lists like this one are copied by reference from the matching
     * WorkSheetSwitch.viewIds, so they can be null when the server sends no ids.
     */
    public ArrayList<String> mRowShareOpenViewIds;
    public boolean mSwitchRowSendInputOpen; //  行记录 发起填写
    public boolean mSwitchRowFileDownloadOpen; //  行记录 下载文件
    public ArrayList<String> mRowFileDownViewIds;
    public boolean mSwitchRowLogOpen; //  行记录 日志
    public ArrayList<String> mRowLogOpenViewIds;
    public boolean mSwitchRowCommentOpen; //  行记录 评论
    public ArrayList<String> mRowCommentOpenViewIds;
    public boolean mSwitchRowCopyOpen; //  行记录 复制行
    public ArrayList<String> mRowCopyOpenViewIds;
    public boolean mSwitchRowRecreateOpen; //  行记录 重新创建
    public ArrayList<String> mRowRecreateOpenViewIds;
    public ArrayList<String> mViewShareOpenViewIds;
    public boolean mSwitchWorkSheetPiliangEdit; //  批量编辑
    public ArrayList<String> mPiliangEditViewIds;
    public boolean mSwitchWorkSheetPiliangDelete; //  批量删除
    public ArrayList<String> mPiliangDeleteViewIds;
    public boolean mSwitchWorkSheetPiliangCustomBtn; //  批量自定义
    public ArrayList<String> mPiliangCustomBtnViewIds;
    /**
     * Private, and read only through isPiliangAllClose. It is set from the PiliangHasOpen switch.
     */
    private boolean mSwitchWorkSheetPiliangAllOpen; //  批量操作 总开关
    public boolean mSwitchShowWorkFlowOpen; //  显示 工作流
    public boolean mSwitchReportPublicOpen; //  统计 公共可见
    public boolean mSwitchReportPersonalOpen; //  统计 仅个人可见
    /**
     * Filter and statistics default to open, so a worksheet whose switch list lacks these types
     * keeps filtering and statistics enabled. The Statistics value also gates both report flags at
     * the end of parseSwitch.
     */
    public boolean mSwitchFilterOpen = true; //  过滤（控制结构）
    public boolean mSwitchStatisticsOpen = true; //  统计（控制结构）
    public ArrayList<String> mShowWorkFlowOpenOpenViewIds;
    public boolean mSwitchWorkSheetBatchOpen; //  批量创建
    public boolean mInWorksheet;                //是否在工作表内
    /**
     * Copied in parseSwitch from the ShowWorkFlow switch's displayFlowChart, not from its state.
     */
    public int mDisplayFlowChart;//展示流程评论

    /**
     * Also default to open, so they stay true unless an EmbeddedLink or RecordDelete switch says
     * otherwise.
     */
    public boolean mSwitchRowInnerShareOpen = true; //  页面内分享
    public boolean mSwitchRowDeleteOpen = true; //  删除行记录
    public ArrayList<String> mRowInnerViewIds;
    public ArrayList<String> mRowDeleteViewIds;
    public ArrayList<WorkSheetQuery> queries;

    /**
     * These member lists start empty and nothing in this class fills them. They are carried
     * through the parcel, so after unparcelling they may be null if null was written.
     */
    public ArrayList<Contact> mAllMembers = new ArrayList<>();
    public ArrayList<Contact> mAdminMembers = new ArrayList<>();
    public ArrayList<Contact> mAdminMembersFromApk = new ArrayList<>();
    public ArrayList<Contact> mNormalMembers = new ArrayList<>();
    public ArrayList<Contact> mNoticeMembers = new ArrayList<>();
    public ArrayList<Contact> mApplyMembers = new ArrayList<>();
    public ArrayList<Contact> mApkMembers = new ArrayList<>();
    public WorkSheetDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading one out of place shifts
     * every later read and yields wrong values or a crash. Field initializers run before this
     * body, so defaults such as mSwitchFilterOpen = true are overwritten by whatever the parcel
     * holds.
     */
    protected WorkSheetDetail(Parcel in) {
        apkEntity = in.readParcelable(ApkEntity.class.getClassLoader());
        mWorksheetId = in.readString();
        mTemplateId = in.readString();
        mName = in.readString();
        mPyName = in.readString();
        mEntityname = in.readString();
        mDesc = in.readString();
        mStatus = in.readInt();
        mChargeAccount = in.readParcelable(Contact.class.getClassLoader());
        mBtnName = in.readString();
        mSourceType = in.readInt();
        mProjectId = in.readString();
        mProjectName = in.readString();
        mCreateTime = in.readString();
        mCreateAccount = in.readParcelable(Contact.class.getClassLoader());
        mUpdateTime = in.readString();
        mBrowseNum = in.readInt();
        mDownloadNum = in.readInt();
        mShareRange = in.readInt();
        mIndustryId = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        mIsPublic = in.readByte() != 0;
        // Returns null when null was written, so member can lose its empty-list default here.
        member = in.createTypedArrayList(WorksheetMember.CREATOR);
        mPermissionType = in.readInt();
        template = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        mResultCode = in.readInt();
        mApk = in.readParcelable(ApkEntity.class.getClassLoader());
        mWorkSheetViews = in.createTypedArrayList(WorkSheetView.CREATOR);
        allowAdd = in.readByte() != 0;
        mRoleType = in.readInt();
        groupId = in.readString();
        appId = in.readString();
        visibleType = in.readInt();
        publicShareUrl = in.readString();
        publicWorksheetName = in.readString();
        publicDesc = in.readString();
        type = in.readInt();
        sunRowData = in.readParcelable(SunRowData.class.getClassLoader());
        parentSunRowControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        mWorkSheetSwitches = in.createTypedArrayList(WorkSheetSwitch.CREATOR);
        iconUrl = in.readString();
        mWorkSheetDetailAdvanceSetting = in.readParcelable(WorkSheetDetailAdvanceSetting.class.getClassLoader());
        workflowChildTableSwitch = in.readByte() != 0;
        mSwitchCreateRowOpen = in.readByte() != 0;
        mSwitchWorkSheetCommentOpen = in.readByte() != 0;
        mSwitchWorkSheetLogOpen = in.readByte() != 0;
        mSwitchViewShareOpen = in.readByte() != 0;
        mSwitchRowShareOpen = in.readByte() != 0;
        mRowShareOpenViewIds = in.createStringArrayList();
        mSwitchRowSendInputOpen = in.readByte() != 0;
        mSwitchRowFileDownloadOpen = in.readByte() != 0;
        mRowFileDownViewIds = in.createStringArrayList();
        mSwitchRowLogOpen = in.readByte() != 0;
        mRowLogOpenViewIds = in.createStringArrayList();
        mSwitchRowCommentOpen = in.readByte() != 0;
        mRowCommentOpenViewIds = in.createStringArrayList();
        mSwitchRowCopyOpen = in.readByte() != 0;
        mRowCopyOpenViewIds = in.createStringArrayList();
        mSwitchRowRecreateOpen = in.readByte() != 0;
        mRowRecreateOpenViewIds = in.createStringArrayList();
        mViewShareOpenViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangEdit = in.readByte() != 0;
        mPiliangEditViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangDelete = in.readByte() != 0;
        mPiliangDeleteViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangCustomBtn = in.readByte() != 0;
        mPiliangCustomBtnViewIds = in.createStringArrayList();
        // The private bulk-operation master flag is parcelled too, so isPiliangAllClose gives the
        // same answer on the receiving side.
        mSwitchWorkSheetPiliangAllOpen = in.readByte() != 0;
        mSwitchShowWorkFlowOpen = in.readByte() != 0;
        mSwitchReportPublicOpen = in.readByte() != 0;
        mSwitchReportPersonalOpen = in.readByte() != 0;
        mSwitchFilterOpen = in.readByte() != 0;
        mSwitchStatisticsOpen = in.readByte() != 0;
        mShowWorkFlowOpenOpenViewIds = in.createStringArrayList();
        mSwitchWorkSheetBatchOpen = in.readByte() != 0;
        mInWorksheet = in.readByte() != 0;
        mAllMembers = in.createTypedArrayList(Contact.CREATOR);
        mAdminMembers = in.createTypedArrayList(Contact.CREATOR);
        mAdminMembersFromApk = in.createTypedArrayList(Contact.CREATOR);
        mNormalMembers = in.createTypedArrayList(Contact.CREATOR);
        mNoticeMembers = in.createTypedArrayList(Contact.CREATOR);
        mApplyMembers = in.createTypedArrayList(Contact.CREATOR);
        mApkMembers = in.createTypedArrayList(Contact.CREATOR);
        mDisplayFlowChart = in.readInt();
        mSwitchRowInnerShareOpen = in.readByte() != 0;
        mSwitchRowDeleteOpen = in.readByte() != 0;
        mRowInnerViewIds = in.createStringArrayList();
        mRowDeleteViewIds = in.createStringArrayList();
        queries = in.createTypedArrayList(WorkSheetQuery.CREATOR);
    }

    /**
     * Inverts the master bulk flag. Before parseSwitch sees a PiliangHasOpen switch, the flag is
     * false, so this returns true.
     */
    public boolean isPiliangAllClose() {
        return !mSwitchWorkSheetPiliangAllOpen;
    }

    /**
     * Prefers the advanced setting's btnname over mEntityname. For example, btnname "Add order"
     * wins over entity name "Order", while an empty or null btnname falls back to "Order", which
     * may itself be null.
     */
    public String getCreateWorkSheetName() {
        String name = mEntityname;
        if (mWorkSheetDetailAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.btnname)) {
            name = mWorkSheetDetailAdvanceSetting.btnname;
        }

        return name;
    }

    /**
     * Must be called after Gson fills the object, because Gson writes only mWorkSheetSwitches and
     * not the flags. Calling it again re-applies the list over the current flags without resetting
     * any of them.
     */
    public void parseSwitch() {
        try {
            // With no switches, the method returns before the statistics rule below, so every flag
            // keeps its current value.
            if (mWorkSheetSwitches == null || mWorkSheetSwitches.size() <= 0) {
                return;
            }
            // The entries are applied in list order, so if a type appears twice, the last entry
            // wins. A null entry throws inside the loop; the catch below then leaves the entries
            // already applied in place and skips the rest.
            for (WorkSheetSwitch workSheetSwitch : mWorkSheetSwitches) {
                // Codes with no case here are ignored, such as WorkSheetImport, QuickAction,
                // QrCodePrint, PiliangeCopy, PiliangeExport, RowPrint, ViewExport and
                // InternalAccessLink.
                switch (workSheetSwitch.mSwitchType) {

                    case WorkSheetSwitchType.PiliangEdit:
                        mSwitchWorkSheetPiliangEdit = workSheetSwitch.mOpenState;
                        mPiliangEditViewIds = workSheetSwitch.viewIds;
                        break;
                    // The master bulk switch carries only a state; it has no view ids.
                    case WorkSheetSwitchType.PiliangHasOpen:
                        mSwitchWorkSheetPiliangAllOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.PiliangeDelete:
                        mSwitchWorkSheetPiliangDelete = workSheetSwitch.mOpenState;
                        mPiliangDeleteViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.PiliangeCustomBtn:
                        mSwitchWorkSheetPiliangCustomBtn = workSheetSwitch.mOpenState;
                        mPiliangCustomBtnViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.WorkSheetBatch:
                        mSwitchWorkSheetBatchOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.CreateRow:
                        mSwitchCreateRowOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.WorkSheetComment:
                        mSwitchWorkSheetCommentOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.WorkSheetLog:
                        mSwitchWorkSheetLogOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.ViewShare:
                        mSwitchViewShareOpen = workSheetSwitch.mOpenState;
                        mViewShareOpenViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.RowShare:
                        mSwitchRowShareOpen = workSheetSwitch.mOpenState;
                        mRowShareOpenViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.RowSendInput:
                        mSwitchRowSendInputOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.RowFileDownload:
                        mSwitchRowFileDownloadOpen = workSheetSwitch.mOpenState;
                        mRowFileDownViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.RowLog:
                        mSwitchRowLogOpen = workSheetSwitch.mOpenState;
                        mRowLogOpenViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.RowComment:
                        mSwitchRowCommentOpen = workSheetSwitch.mOpenState;
                        mRowCommentOpenViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.RowCopy:
                        mSwitchRowCopyOpen = workSheetSwitch.mOpenState;
                        mRowCopyOpenViewIds = workSheetSwitch.viewIds;
                        break;
                    case WorkSheetSwitchType.Recreate:
                        mSwitchRowRecreateOpen = workSheetSwitch.mOpenState;
                        mRowRecreateOpenViewIds = workSheetSwitch.viewIds;
                        break;
                    // This is the only switch that also carries displayFlowChart, which is copied
                    // along with the state and view ids.
                    case WorkSheetSwitchType.ShowWorkFlow:
                        mSwitchShowWorkFlowOpen = workSheetSwitch.mOpenState;
                        mShowWorkFlowOpenOpenViewIds = workSheetSwitch.viewIds;
                        mDisplayFlowChart = workSheetSwitch.displayFlowChart;
                        break;
                    case WorkSheetSwitchType.ReportPublic:
                        mSwitchReportPublicOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.ReportPersonal:
                        mSwitchReportPersonalOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.Filter:
                        mSwitchFilterOpen = workSheetSwitch.mOpenState;
                        break;
                    case WorkSheetSwitchType.Statistics:
                        mSwitchStatisticsOpen = workSheetSwitch.mOpenState;
                        break;

                    case WorkSheetSwitchType.RecordDelete:
                        mSwitchRowDeleteOpen = workSheetSwitch.mOpenState;
                        mRowDeleteViewIds = workSheetSwitch.viewIds;
                        break;

                    // The page-inner share flag is driven by EmbeddedLink (52), not by
                    // InternalAccessLink (38); 38 falls through unmatched.
                    case WorkSheetSwitchType.EmbeddedLink:
                        mSwitchRowInnerShareOpen = workSheetSwitch.mOpenState;
                        mRowInnerViewIds = workSheetSwitch.viewIds;
                        break;
                }
            }

            // Runs after the loop, so switch order does not matter. For example, with
            // [ReportPublic state=true, Statistics state=false], ReportPublic first sets the
            // public flag true, then this forces both report flags false.
            if (!mSwitchStatisticsOpen) {
                mSwitchReportPublicOpen = false;
                mSwitchReportPersonalOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the filter button whenever the filter switch is open. When it is closed, the button
     * shows only if the given view has at least one quick-filter item; a null view or a null or
     * empty list hides it.
     */
    public boolean shouldShowFilterButton(WorkSheetView workSheetView) {
        if (mSwitchFilterOpen) {
            return true;
        } else {
            if (workSheetView == null) {
                return false;
            }
            if (workSheetView.mFastFilterItems == null || workSheetView.mFastFilterItems.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * When this returns true, shouldShowFilterButton can still return true because of a view's
     * quick filters; the two answer different questions.
     */
    public boolean isAdvancedFilterDisabled() {
        return !mSwitchFilterOpen;
    }

    /**
     * Looks at the raw list, not the parsed flags, so the answer does not depend on whether
     * parseSwitch has run.
     */
    public boolean isSwitchEmpty() {
        if (mWorkSheetSwitches == null || mWorkSheetSwitches.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
    // 新建记录是否保存
    public boolean isAutoCreateSave() {
        // Only the exact string "1" turns auto-save on; "true", "01" or a missing setting all give
        // false.
        return mWorkSheetDetailAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.autoreserve) && "1".equals(mWorkSheetDetailAdvanceSetting.autoreserve);
    }

    /**
     * Returns true when there is no setting, when reservecontrols is null or empty, or when it
     * equals "all" in any letter case. Only otherwise does getSaveIds have a list to parse.
     */
    public boolean isSaveAll() {
        return mWorkSheetDetailAdvanceSetting == null ||
                TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.reservecontrols) ||
                "all".equalsIgnoreCase(mWorkSheetDetailAdvanceSetting.reservecontrols);
    }

    /**
     * Parses reservecontrols as a JSON string array, for example ["c1","c2"] becomes [c1, c2], and
     * never returns null.
     */
    public ArrayList<String> getSaveIds() {
        ArrayList<String> saveIds = new ArrayList<>();

        try {
            // A null setting throws a NullPointerException, which is caught, so the initial empty
            // list is returned. Gson returns null for a null input string, and the line below
            // turns that into an empty list. A value such as "all" does not parse as a list and
            // also gives an empty result.
            saveIds = new Gson().fromJson(mWorkSheetDetailAdvanceSetting.reservecontrols, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveIds == null ? new ArrayList<>() : saveIds;
    }

    /**
     * Drafts count as open when there is no advanced setting at all; otherwise the setting object
     * decides.
     */
    public boolean isOpenDrafts() {
        return mWorkSheetDetailAdvanceSetting == null || mWorkSheetDetailAdvanceSetting.getOpenDrafts();
    }

    // 顶部引导页
    public boolean isOpenBanner() {
        // The banner is on only when a cover id is present. This is the same field getCoverId
        // returns.
        return mWorkSheetDetailAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.coverid);
    }

    public String getCoverId(){
        // Returns "" only when the whole setting is missing. If the setting exists, its coverid
        // comes back as is, including null.
        return mWorkSheetDetailAdvanceSetting!=null?mWorkSheetDetailAdvanceSetting.coverid:"";
    }


    // 自动切换动画间隔
    public String getCoverLoopTime(){
        // Falls back to "3" when the setting is missing or autosecond is null or empty. The value
        // is returned as a string and is not checked as a number.
        return mWorkSheetDetailAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.autosecond)?mWorkSheetDetailAdvanceSetting.autosecond:"3";
    }
    // 自动切换动画样式
    public String getCoverAnimation(){
        // The "1" default applies only when the setting object is absent. A present setting with a
        // null or empty animation returns that value unchanged, unlike getCoverLoopTime.
        return mWorkSheetDetailAdvanceSetting!=null?mWorkSheetDetailAdvanceSetting.animation:"1";
    }

    // 字段分栏显示样式
    public int getSectionStyle(){
        // Parses sectionstyle as an int: "2" gives 2, while "abc" fails to parse, prints a stack
        // trace and falls through to 0. A missing or empty value also gives 0.
        if (mWorkSheetDetailAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.sectionstyle)) {
            try {
                return Integer.parseInt(mWorkSheetDetailAdvanceSetting.sectionstyle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Delegates to the setting object and maps both a missing setting and any exception it throws
     * to false.
     */
    public boolean isShowIcon(){
        if(mWorkSheetDetailAdvanceSetting!=null){
            try {
                return mWorkSheetDetailAdvanceSetting.isShowIcon();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getAdvDefaultSettingIcon() {
        // defaultTabIcon is a JSON object string with an iconUrl field. It starts as the raw
        // value, or null when missing or empty.
        String defaultTabIcon = mWorkSheetDetailAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.defaultTabIcon) ? mWorkSheetDetailAdvanceSetting.defaultTabIcon : null;
        try {
            // For a null input Gson returns null, so tabIcon.iconUrl throws and the catch returns
            // the null already held. For {"iconUrl":"u"} the result is "u", and for an object with
            // an empty or missing iconUrl the result is null.
            TabIcon tabIcon = new Gson().fromJson(defaultTabIcon, TabIcon.class);
            if (!TextUtils.isEmpty(tabIcon.iconUrl)) {
                defaultTabIcon = tabIcon.iconUrl;
            } else {
                defaultTabIcon = null;
            }
        } catch (Exception e) {
            // on a parse failure the raw setting value is returned as is
            e.printStackTrace();
        }
        return defaultTabIcon;
    }

    public String getAdvDefaultSettingName() {
        // 读取 [默认显示标签] 类型中，名称这里从高级设置属性中读取
        if (mWorkSheetDetailAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetDetailAdvanceSetting.deftabname)) {
            // Returns "" rather than null when no name is set, so callers can use the result
            // directly as text.
            return mWorkSheetDetailAdvanceSetting.deftabname;
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(apkEntity, flags);
        dest.writeString(mWorksheetId);
        dest.writeString(mTemplateId);
        dest.writeString(mName);
        dest.writeString(mPyName);
        dest.writeString(mEntityname);
        dest.writeString(mDesc);
        dest.writeInt(mStatus);
        dest.writeParcelable(mChargeAccount, flags);
        dest.writeString(mBtnName);
        dest.writeInt(mSourceType);
        dest.writeString(mProjectId);
        dest.writeString(mProjectName);
        dest.writeString(mCreateTime);
        dest.writeParcelable(mCreateAccount, flags);
        dest.writeString(mUpdateTime);
        dest.writeInt(mBrowseNum);
        dest.writeInt(mDownloadNum);
        dest.writeInt(mShareRange);
        dest.writeString(mIndustryId);
        dest.writeByte(mIsPublic ? (byte) 1 : (byte) 0);
        // writeTypedList accepts null and records it, so a null list comes back as null rather
        // than empty.
        dest.writeTypedList(member);
        dest.writeInt(mPermissionType);
        dest.writeParcelable(template, flags);
        dest.writeInt(mResultCode);
        dest.writeParcelable(mApk, flags);
        dest.writeTypedList(mWorkSheetViews);
        dest.writeByte(allowAdd ? (byte) 1 : (byte) 0);
        dest.writeInt(mRoleType);
        dest.writeString(groupId);
        dest.writeString(appId);
        dest.writeInt(visibleType);
        dest.writeString(publicShareUrl);
        dest.writeString(publicWorksheetName);
        dest.writeString(publicDesc);
        dest.writeInt(type);
        dest.writeParcelable(sunRowData, flags);
        dest.writeParcelable(parentSunRowControl, flags);
        dest.writeTypedList(mWorkSheetSwitches);
        dest.writeString(iconUrl);
        dest.writeParcelable(mWorkSheetDetailAdvanceSetting, flags);
        dest.writeByte(workflowChildTableSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchCreateRowOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchWorkSheetCommentOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchWorkSheetLogOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchViewShareOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchRowShareOpen ? (byte) 1 : (byte) 0);
        // writeStringList also records null, so unset view-id lists stay null after unparcelling.
        dest.writeStringList(mRowShareOpenViewIds);
        dest.writeByte(mSwitchRowSendInputOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchRowFileDownloadOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mRowFileDownViewIds);
        dest.writeByte(mSwitchRowLogOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mRowLogOpenViewIds);
        dest.writeByte(mSwitchRowCommentOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mRowCommentOpenViewIds);
        dest.writeByte(mSwitchRowCopyOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mRowCopyOpenViewIds);
        dest.writeByte(mSwitchRowRecreateOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mRowRecreateOpenViewIds);
        dest.writeStringList(mViewShareOpenViewIds);
        dest.writeByte(mSwitchWorkSheetPiliangEdit ? (byte) 1 : (byte) 0);
        dest.writeStringList(mPiliangEditViewIds);
        dest.writeByte(mSwitchWorkSheetPiliangDelete ? (byte) 1 : (byte) 0);
        dest.writeStringList(mPiliangDeleteViewIds);
        dest.writeByte(mSwitchWorkSheetPiliangCustomBtn ? (byte) 1 : (byte) 0);
        dest.writeStringList(mPiliangCustomBtnViewIds);
        // The private master bulk flag is written at the same position the readers expect it,
        // right after the custom-button view ids.
        dest.writeByte(mSwitchWorkSheetPiliangAllOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchShowWorkFlowOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchReportPublicOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchReportPersonalOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchFilterOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchStatisticsOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mShowWorkFlowOpenOpenViewIds);
        dest.writeByte(mSwitchWorkSheetBatchOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mInWorksheet ? (byte) 1 : (byte) 0);
        dest.writeTypedList(mAllMembers);
        dest.writeTypedList(mAdminMembers);
        dest.writeTypedList(mAdminMembersFromApk);
        dest.writeTypedList(mNormalMembers);
        dest.writeTypedList(mNoticeMembers);
        dest.writeTypedList(mApplyMembers);
        dest.writeTypedList(mApkMembers);
        dest.writeInt(mDisplayFlowChart);
        dest.writeByte(mSwitchRowInnerShareOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(mSwitchRowDeleteOpen ? (byte) 1 : (byte) 0);
        dest.writeStringList(mRowInnerViewIds);
        dest.writeStringList(mRowDeleteViewIds);
        dest.writeTypedList(queries);
    }

    /**
     * Repeats the parcel constructor read for read, so an existing instance can be refilled in
     * place. The order must stay identical to writeToParcel and to the constructor.
     */
    public void readFromParcel(Parcel in) {
        apkEntity = in.readParcelable(ApkEntity.class.getClassLoader());
        mWorksheetId = in.readString();
        mTemplateId = in.readString();
        mName = in.readString();
        mPyName = in.readString();
        mEntityname = in.readString();
        mDesc = in.readString();
        mStatus = in.readInt();
        mChargeAccount = in.readParcelable(Contact.class.getClassLoader());
        mBtnName = in.readString();
        mSourceType = in.readInt();
        mProjectId = in.readString();
        mProjectName = in.readString();
        mCreateTime = in.readString();
        mCreateAccount = in.readParcelable(Contact.class.getClassLoader());
        mUpdateTime = in.readString();
        mBrowseNum = in.readInt();
        mDownloadNum = in.readInt();
        mShareRange = in.readInt();
        mIndustryId = in.readString();
        mIsPublic = in.readByte() != 0;
        member = in.createTypedArrayList(WorksheetMember.CREATOR);
        mPermissionType = in.readInt();
        template = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        mResultCode = in.readInt();
        mApk = in.readParcelable(ApkEntity.class.getClassLoader());
        mWorkSheetViews = in.createTypedArrayList(WorkSheetView.CREATOR);
        allowAdd = in.readByte() != 0;
        mRoleType = in.readInt();
        groupId = in.readString();
        appId = in.readString();
        visibleType = in.readInt();
        publicShareUrl = in.readString();
        publicWorksheetName = in.readString();
        publicDesc = in.readString();
        type = in.readInt();
        sunRowData = in.readParcelable(SunRowData.class.getClassLoader());
        parentSunRowControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        // The raw switch list is restored as well, so calling parseSwitch again after unparcelling
        // re-applies the same entries over the restored flags.
        mWorkSheetSwitches = in.createTypedArrayList(WorkSheetSwitch.CREATOR);
        iconUrl = in.readString();
        mWorkSheetDetailAdvanceSetting = in.readParcelable(WorkSheetDetailAdvanceSetting.class.getClassLoader());
        workflowChildTableSwitch = in.readByte() != 0;
        mSwitchCreateRowOpen = in.readByte() != 0;
        mSwitchWorkSheetCommentOpen = in.readByte() != 0;
        mSwitchWorkSheetLogOpen = in.readByte() != 0;
        mSwitchViewShareOpen = in.readByte() != 0;
        mSwitchRowShareOpen = in.readByte() != 0;
        mRowShareOpenViewIds = in.createStringArrayList();
        mSwitchRowSendInputOpen = in.readByte() != 0;
        mSwitchRowFileDownloadOpen = in.readByte() != 0;
        mRowFileDownViewIds = in.createStringArrayList();
        mSwitchRowLogOpen = in.readByte() != 0;
        mRowLogOpenViewIds = in.createStringArrayList();
        mSwitchRowCommentOpen = in.readByte() != 0;
        mRowCommentOpenViewIds = in.createStringArrayList();
        mSwitchRowCopyOpen = in.readByte() != 0;
        mRowCopyOpenViewIds = in.createStringArrayList();
        mSwitchRowRecreateOpen = in.readByte() != 0;
        mRowRecreateOpenViewIds = in.createStringArrayList();
        mViewShareOpenViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangEdit = in.readByte() != 0;
        mPiliangEditViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangDelete = in.readByte() != 0;
        mPiliangDeleteViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangCustomBtn = in.readByte() != 0;
        mPiliangCustomBtnViewIds = in.createStringArrayList();
        mSwitchWorkSheetPiliangAllOpen = in.readByte() != 0;
        mSwitchShowWorkFlowOpen = in.readByte() != 0;
        mSwitchReportPublicOpen = in.readByte() != 0;
        mSwitchReportPersonalOpen = in.readByte() != 0;
        mSwitchFilterOpen = in.readByte() != 0;
        mSwitchStatisticsOpen = in.readByte() != 0;
        mShowWorkFlowOpenOpenViewIds = in.createStringArrayList();
        mSwitchWorkSheetBatchOpen = in.readByte() != 0;
        mInWorksheet = in.readByte() != 0;
        mAllMembers = in.createTypedArrayList(Contact.CREATOR);
        mAdminMembers = in.createTypedArrayList(Contact.CREATOR);
        mAdminMembersFromApk = in.createTypedArrayList(Contact.CREATOR);
        mNormalMembers = in.createTypedArrayList(Contact.CREATOR);
        mNoticeMembers = in.createTypedArrayList(Contact.CREATOR);
        mApplyMembers = in.createTypedArrayList(Contact.CREATOR);
        mApkMembers = in.createTypedArrayList(Contact.CREATOR);
        mDisplayFlowChart = in.readInt();
        mSwitchRowInnerShareOpen = in.readByte() != 0;
        mSwitchRowDeleteOpen = in.readByte() != 0;
        mRowInnerViewIds = in.createStringArrayList();
        mRowDeleteViewIds = in.createStringArrayList();
        queries = in.createTypedArrayList(WorkSheetQuery.CREATOR);
    }

    /**
     * A Gson bean for an account object whose JSON keys use snake_case, such as "company_name" and
     * "account_id", mapped onto camel-case fields. It is not Parcelable.
     */
    public static class CreateAccountBean {
        @SerializedName("avatar")
        public String mAvatar;
        @SerializedName("status")
        public int mStatus;
        @SerializedName("profession")
        public String mProfession;
        @SerializedName("company_name")
        public String mCompanyName;
        @SerializedName("mobile_phone")
        public String mMobilePhone;
        @SerializedName("email")
        public String mEmail;
        @SerializedName("en_full_name")
        public String mEnFullName;
        @SerializedName("full_name")
        public String mFullName;
        @SerializedName("account_id")
        public String mAccountId;

    }

    /**
     * Source-retention annotations like this one disappear after compilation; their int members
     * are compile-time constants used for reading and comparisons.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareRange {
        int CLOSE = 1;
        int OPEN = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkSheetType {
        int Normal = 1;
        int Empty = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorksheetPermissionType {
        /**
         * Code 4 is absent from these values, and VISITOR (100) is the default of mPermissionType.
         */
        int PRINCIPAL = 1;
        int ADMIN = 2;
        int MEMBER = 3;
        int NOTICE_USER = 5;
        int VISITOR = 100;
    }

    /**
     * Codes matched against WorkSheetSwitch.mSwitchType in parseSwitch. Because they are used as
     * case labels, the values must stay distinct: two equal constants in that switch would not
     * compile.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkSheetSwitchType {
        int WorkSheetBatch = 14;
        int WorkSheetImport = 13;
        int WorkSheetLog = 12;
        int WorkSheetComment = 11;
        int CreateRow = 10;
        int QuickAction = 22;
        int QrCodePrint = 23;
        int PiliangEdit = 24;
        int PiliangHasOpen = 25;
        int PiliangeCopy = 26;
        int PiliangeExport = 27;
        int PiliangeDelete = 28;
        int PiliangeCustomBtn = 29;
        int RowShare = 30;
        int RowSendInput = 31;
        int RowPrint = 32;
        int RowFileDownload = 33;
        int RowLog = 34;
        int RowComment = 35;
        int RowCopy = 36;
        int Recreate = 37;
        int ViewShare = 20;
        int ViewExport = 21;
        int ShowWorkFlow = 41;
        int ReportPublic = 50;
        int ReportPersonal = 51;
        int Filter = 1001;
        int Statistics = 1002;
        /**
         * Same comment text as EmbeddedLink, but only EmbeddedLink (52) is read by parseSwitch.
         */
        int InternalAccessLink = 38;//页面内分享
        int EmbeddedLink = 52;//页面内分享
        int RecordDelete = 39;//删除记录
    }

    /**
     * One server switch entry: a type code, an on/off state, optional view ids, and a display mode
     * used only by the ShowWorkFlow type.
     */
    public static class WorkSheetSwitch implements Parcelable {
        public static final Creator<WorkSheetSwitch> CREATOR = new Creator<WorkSheetSwitch>() {
            @Override
            public WorkSheetSwitch createFromParcel(Parcel in) {
                return new WorkSheetSwitch(in);
            }

            @Override
            public WorkSheetSwitch[] newArray(int size) {
                return new WorkSheetSwitch[size];
            }
        };
        @SerializedName("type")
        public int mSwitchType;
        @SerializedName("state")
        public boolean mOpenState;
        @SerializedName("viewIds")
        public ArrayList<String> viewIds;
        @SerializedName("displayFlowChart")
        public int displayFlowChart;

        public WorkSheetSwitch() {
        }

        /**
         * Reads type, displayFlowChart, state and then viewIds, which is not the field declaration
         * order but matches writeToParcel below. Changing one side alone would misread every
         * field.
         */
        protected WorkSheetSwitch(Parcel in) {
            mSwitchType = in.readInt();
            displayFlowChart = in.readInt();
            mOpenState = in.readByte() != 0;
            viewIds = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the same order as the parcel constructor above: int type, int
            // displayFlowChart, state byte, then the string list.
            dest.writeInt(mSwitchType);
            dest.writeInt(displayFlowChart);
            dest.writeByte(mOpenState ? (byte) 1 : (byte) 0);
            dest.writeStringList(viewIds);
        }
    }
}
