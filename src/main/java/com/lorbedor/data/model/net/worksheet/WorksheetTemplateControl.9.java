package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Control model that Gson fills from the worksheet API and that passes between components as a
 * Parcelable. The write order in writeToParcel and the read order in readFromParcel must stay
 * identical field for field.
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {
    //当前字段权限
    @SerializedName("userPermission")
    public int userPermission;
    //文件上传完成数量
    public int mFileUploadCompleteNum;
    //    角色权限
    @SerializedName("controlPermissions")
    public String controlPermissions;
    //字段权限，默认 "111"
    @SerializedName("fieldPermission")
    public String fieldPermission = "111";
    //校验关联字段之间勾选联动的标记 isAllOver
    public boolean isSunRowAllOver;
    //规则新版本修改的标记 isNewConfig
    public boolean isNewConfig;
    //规则权限判断基础判断 ，ispermission
    public boolean isPermission;
    //控件id
    @SerializedName(alternate = {"ControlId", "mControlId"}, value = "controlId")
    public String mControlId = UUID.randomUUID().toString();

    //控件名称
    @SerializedName(alternate = {"ControlName", "mControlName"}, value = "controlName")
    public String mControlName = "";

    //字段属性
    @SerializedName(alternate = "Attribute", value = "attribute")
    public int mAttribute;//0:非标题 1:标题

    //原始类型
    public int mOrginType;

    //列
    @SerializedName(alternate = "Col", value = "col")
    public int mCol;

    //行
    @SerializedName(alternate = "Row", value = "row")
    public int mRow;

    //控件提示
    @SerializedName(alternate = {"Hint", "mHint"}, value = "hint")
    public String mHint = "";

    //默认值
    @SerializedName(alternate = {"Default", "mDefault"}, value = "default")
    public String mDefault = "";

    //高级设置中默认值
    @SerializedName("strDefault")
    public String strDefault;

    /**
     * As with the other annotated fields, Gson also accepts the listed alternate keys when reading
     * but always writes the value key, here "default2".
     */
    @SerializedName(alternate = {"Default2", "mDefault2"}, value = "default2")
    public String mDefault2 = "";

    //是否验证
    @SerializedName(alternate = "Validate", value = "validate")
    public boolean mValidate;

    @SerializedName(alternate = "Dot", value = "dot")
    public int mDot;

    //控件单位
    @SerializedName(alternate = "Unit", value = "unit")
    public String mUnit = "";

    @SerializedName(alternate = {"EnumDefault", "mEnumDefault"}, value = "enumDefault")
    public int mEnumDefault;

    @SerializedName(alternate = {"EnumDefault2", "mEnumDefault2"}, value = "enumDefault2")
    public int mEnumDefault2;

    //数据源
    @SerializedName(alternate = {"DataSource", "mDataSource"}, value = "dataSource")
    public String mDataSource;

    //是否打印隐藏
    @SerializedName(alternate = {"PrintHide", "mPrintHide"}, value = "printHide")
    public boolean mPrintHide;

    //真正的表单ID
    @SerializedName(alternate = "FormId", value = "formId")
    public String mFormId = "";

    //是否必填
    @SerializedName(alternate = "Required", value = "required")
    public boolean mRequired;

    @SerializedName(alternate = "TempId", value = "tempId")
    public int mTempId;

    @SerializedName(alternate = "InnerRow", value = "innerRow")
    public int mInnerRow;

    @SerializedName(alternate = "NeedEvaluate", value = "needEvaluate")
    public boolean mNeedEvaluate = false;

    //选项或者键值对
    @SerializedName(alternate = "Options", value = "options")
    public ArrayList<TaskProjectOption> mOptions;

    //控件值
    @SerializedName(alternate = "Value", value = "value")
    public String value = "";

    //关联控件类型
    @SerializedName("sourceControlType")
    public int mSourceControlType;

    @SerializedName(alternate = "Display", value = "display")
    public boolean mDisplay;

    @SerializedName(alternate = "Half", value = "half")
    public boolean mHalf;

    @SerializedName("coverCid")
    public String coverCid = "";
    /**
     * 用户控件过滤筛选
     */
    @SerializedName(alternate = "IsFilter", value = "isFilter")
    public boolean mIsFilter;

    @SerializedName("disable")
    public boolean mDisable;
    /**
     * 关联控件id
     */
    @SerializedName("sourceControlId")
    public String mSourceContrilId;

    @SerializedName("sourceTitleControlId")
    public String sourceTitleControlId;

    /**
     * Nested control of this same type. It is parcelled recursively through writeParcelable, and a
     * null is written as a marker that reads back as null.
     */
    @SerializedName("sourceControl")
    public WorksheetTemplateControl mSourceControl;

    public String cityId;

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("relationControls")
    public ArrayList<WorksheetTemplateControl> relationControls = new ArrayList<>();

    @SerializedName("sourceEntityName")
    public String sourceEntityName;
    /**
     * 附件是否禁用拍照
     */
    public boolean attachmentPhotoDisabled;

    @SerializedName("noticeItem")
    public int noticeItem;
    /**
     * 是否为反向关联字段
     */
    public boolean isReverseRelevanceFiled;

    public boolean attachmentOnlyMobile;

    @SerializedName("appId")
    public String appId;

    @SerializedName("viewId")
    public String viewId;

    @SerializedName("showControls")
    public ArrayList<String> showControls;

    public String divEmbledUrl;


    @SerializedName("defaultMen")
    public ArrayList<String> mDefaultMen;

    @SerializedName("unique")
    public boolean isUnique;

    @SerializedName("titleName")
    public String titleName;

    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    public boolean needRefreshDivReportShow;
    @SerializedName("sectionId")
    public String sectionId;
    //字段说明
    @SerializedName("desc")
    public String mDesc;
    @SerializedName("encryId")
    public String encryId;
    public WorkSheetControlQueryConfig mControlQueryConfig;
    public WorkSheetDetail relationSourceDetail;

    /**
     * Open unless scanlink is exactly "0". A missing advanced setting, or a null or empty
     * scanlink, counts as open. For example null gives true, "1" gives true and "0" gives false.
     */
    public boolean isScanRelevanceLinkOpen() {
        return !(mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scanlink) && "0".equals(mWorkSheetRowAdvanceSetting.scanlink));
    }

    /**
     * True only when scanning is switched on and a target control id is also set.
     */
    public boolean isScanRelevanceControlOpenAndIdNotEmpty() {
        return isScanRelevanceControlOpen() && !TextUtils.isEmpty(getScanRelevanceControlId());
    }

    /**
     * Closed by default. Only a scancontrol of exactly "1" switches it on.
     */
    public boolean isScanRelevanceControlOpen() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scancontrol)
                && "1".equals(mWorkSheetRowAdvanceSetting.scancontrol);
    }

    /**
     * Never returns null. A missing setting or an empty id gives "", so callers can test with
     * TextUtils.isEmpty.
     */
    public String getScanRelevanceControlId() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scancontrolid) ? mWorkSheetRowAdvanceSetting.scancontrolid : "";
    }

    /**
     * Numbers stay shown unless hidenumber is exactly "1".
     */
    public boolean isHideSunRowNum() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.hidenumber)
                && "1".equals(mWorkSheetRowAdvanceSetting.hidenumber);
    }

    /**
     * 手机拍照权限
     */
    public boolean photoDisabledRelte;
    /**
     * 是否只允许扫码添加
     */
    public boolean onlyQrCodeRelate;

    /**
     * 是否进行校验，true为根据配置进行
     */
    public boolean validateRelate;
    /**
     * Written and read as typed lists. A null list goes out as a length of -1 and comes back null,
     * not empty.
     */
    public ArrayList<WorkSheetRelevanceRowData> relevanceList;
    public ArrayList<WorkSheetRelevanceRowData> reverseRelevanceList;

    /**
     * Static whitelist of field types, tested by exact value. Any type not listed, including new
     * ones, is treated as unsupported.
     */
    public static boolean isSupportFiled(int fieldType) {
        return fieldType == 19 || fieldType == 23 || fieldType == 24 || fieldType == 14
                || fieldType == 7 || fieldType == 10 || fieldType == 25 || fieldType == 17
                || fieldType == 18 || fieldType == 16 || fieldType == 15 || fieldType == 27
                || fieldType == 11 || fieldType == 5 || fieldType == 31 || fieldType == 38
                || fieldType == 28 || fieldType == 4 || fieldType == 22 || fieldType == 8
                || fieldType == 6 || fieldType == 3 || fieldType == 9 || fieldType == 30
                || fieldType == 29 || fieldType == 21 || fieldType == 10010 || fieldType == 26
                || fieldType == 2 || fieldType == 1 || fieldType == 32 || fieldType == 101
                || fieldType == 102 || fieldType == 103 || fieldType == 33 || fieldType == 37
                || fieldType == 41 || fieldType == 40 || fieldType == 42 || fieldType == 35
                || fieldType == 34 || fieldType == 46 || fieldType == 50 || fieldType == 53;
    }

    /**
     * Depends only on the argument, not on this control. Only types 9, 10 and 11 pass.
     */
    public boolean canFilter(int fieldType) {
        return fieldType == 9 || fieldType == 10 || fieldType == 11;
    }

    /**
     * Also independent of instance state. The list is matched by value, so its order does not
     * matter.
     */
    public boolean canSort(int controlType) {
        boolean canSort = controlType == 1 ||
                controlType == 2 ||
                controlType == 3 ||
                controlType == 4 ||
                controlType == 6 ||
                controlType == 8 ||
                controlType == 5 ||
                controlType == 15 ||
                controlType == 16 ||
                controlType == 25 ||
                controlType == 7 ||
                controlType == 28 ||
                controlType == 29 ||
                controlType == 31 ||
                controlType == 32 ||
                controlType == 36 ||
                controlType == 37 ||
                controlType == 11 ||
                controlType == 9 ||
                controlType == 10 ||
                controlType == 26 ||
                controlType == 42 ||
                controlType == 34 ||
                controlType == 27 ||
                controlType == 48 ||
                controlType == 46 ||
                controlType == 50 ||
                controlType == 38
                ;
        return canSort;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags stay 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below is the parcel layout. Inserting, removing or reordering one write
        // shifts every later read in readFromParcel and corrupts the values that follow. Add new
        // fields at the end of both methods.
        dest.writeString(this.mControlId);
        dest.writeString(this.mControlName);
        // Booleans go out as one byte, 1 or 0. The reader turns any non-zero byte back into true.
        dest.writeByte(this.mIsFilter ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mType);
        dest.writeInt(this.mOrginType);
        dest.writeInt(this.mRow);
        dest.writeInt(this.mAttribute);
        dest.writeInt(this.mCol);
        dest.writeString(this.mHint);
        dest.writeString(this.mDefault);
        dest.writeString(this.mDefault2);
        dest.writeByte(this.mValidate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mDot);
        dest.writeString(this.mUnit);
        dest.writeInt(this.mEnumDefault);
        dest.writeInt(this.mEnumDefault2);
        dest.writeString(this.mDataSource);
        dest.writeByte(this.mPrintHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mRequired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mTempId);
        dest.writeString(this.mFormId);
        dest.writeInt(this.mInnerRow);
        dest.writeByte(this.mNeedEvaluate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHalf ? (byte) 1 : (byte) 0);
        // A null list is written as -1 and comes back null from createTypedArrayList.
        dest.writeTypedList(this.mOptions);
        dest.writeString(this.value);
        dest.writeString(this.coverCid);
        dest.writeByte(this.mDisable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSourceContrilId);

        dest.writeString(this.sourceTitleControlId);
        dest.writeInt(this.mSourceControlType);
        // The flags are passed on so nested parcelables see the same write context.
        dest.writeParcelable(this.mSourceControl, flags);
        dest.writeString(this.cityId);
        dest.writeTypedList(this.relationControls);

        dest.writeString(this.sourceEntityName);
        dest.writeInt(this.noticeItem);
        dest.writeInt(this.userPermission);
        dest.writeString(this.appId);
        dest.writeString(this.viewId);
        dest.writeStringList(this.showControls);
        dest.writeStringList(this.mDefaultMen);
        dest.writeByte(this.isUnique ? (byte) 1 : (byte) 0);
        dest.writeString(this.titleName);
        dest.writeParcelable(this.mWorkSheetRowAdvanceSetting, flags);

        dest.writeString(this.controlPermissions);
        dest.writeString(this.fieldPermission);

        dest.writeString(this.ruleFieldPermission);

        dest.writeTypedList(this.relevanceList);
        dest.writeTypedList(this.reverseRelevanceList);
        dest.writeByte(this.isReverseRelevanceFiled ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.mRuleIds);
        dest.writeByte(this.isSunRowAllOver ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPermission ? (byte) 1 : (byte) 0);
        dest.writeString(this.ruleErrMsg);
        dest.writeTypedList(this.rules);
        dest.writeParcelable(this.mControlQueryConfig, flags);
        // Elements are of this same class, so the reader uses this class's own CREATOR.
        dest.writeTypedList(this.mBatchControls);
        dest.writeParcelable(this.relationSourceDetail, flags);
        dest.writeString(this.divEmbledUrl);
        dest.writeByte(this.needRefreshDivReportShow ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.filterContactIds);
        dest.writeStringList(this.filterDrpartmentIds);
        dest.writeStringList(this.filterRoleIds);
        dest.writeTypedList(this.mRelevanceSearchItems);
        dest.writeString(this.mDesc);
        dest.writeString(this.strDefault);
        dest.writeString(this.encryId);
        dest.writeString(this.sectionId);
        dest.writeByte(this.mCanEditable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mFileUploadCompleteNum);
        dest.writeByte(this.validateRelate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.photoDisabledRelte ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlyQrCodeRelate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.attachmentPhotoDisabled ? (byte) 1 : (byte) 0);
        // Last field written. It must stay matched by the last read below.
        dest.writeByte(this.attachmentOnlyMobile ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirror of writeToParcel. Each read must use the same type and position as its write, because
     * a byte read where an int was written misaligns everything after it.
     */
    public void readFromParcel(Parcel source) {
        this.mControlId = source.readString();
        this.mControlName = source.readString();
        this.mIsFilter = source.readByte() != 0;
        this.mType = source.readInt();
        this.mOrginType = source.readInt();
        this.mRow = source.readInt();
        this.mAttribute = source.readInt();
        this.mCol = source.readInt();
        this.mHint = source.readString();
        this.mDefault = source.readString();
        this.mDefault2 = source.readString();
        this.mValidate = source.readByte() != 0;
        this.mDot = source.readInt();
        this.mUnit = source.readString();
        this.mEnumDefault = source.readInt();
        this.mEnumDefault2 = source.readInt();
        this.mDataSource = source.readString();
        this.mPrintHide = source.readByte() != 0;
        this.mRequired = source.readByte() != 0;
        this.mTempId = source.readInt();
        this.mFormId = source.readString();
        this.mInnerRow = source.readInt();
        this.mNeedEvaluate = source.readByte() != 0;
        this.mDisplay = source.readByte() != 0;
        this.mHalf = source.readByte() != 0;
        this.mOptions = source.createTypedArrayList(TaskProjectOption.CREATOR);
        this.value = source.readString();
        this.coverCid = source.readString();
        this.mDisable = source.readByte() != 0;
        this.mSourceContrilId = source.readString();
        this.sourceTitleControlId = source.readString();
        this.mSourceControlType = source.readInt();
        // A class loader is needed so the nested parcelable's class can be found when it is
        // unmarshalled.
        this.mSourceControl = source.readParcelable(WorksheetTemplateControl.class.getClassLoader());
        this.cityId = source.readString();
        this.relationControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.sourceEntityName = source.readString();
        this.noticeItem = source.readInt();
        this.userPermission = source.readInt();
        this.appId = source.readString();
        this.viewId = source.readString();
        this.showControls = source.createStringArrayList();
        this.mDefaultMen = source.createStringArrayList();
        this.isUnique = source.readByte() != 0;
        this.titleName = source.readString();
        this.mWorkSheetRowAdvanceSetting = source.readParcelable(WorkSheetRowAdvanceSetting.class.getClassLoader());

        this.controlPermissions = source.readString();
        // This overwrites the "111" initial value with whatever was written, including null.
        this.fieldPermission = source.readString();


        this.ruleFieldPermission = source.readString();

        this.relevanceList = source.createTypedArrayList(WorkSheetRelevanceRowData.CREATOR);
        this.reverseRelevanceList = source.createTypedArrayList(WorkSheetRelevanceRowData.CREATOR);
        this.isReverseRelevanceFiled = source.readByte() != 0;
        this.mRuleIds = source.createStringArrayList();
        this.isSunRowAllOver = source.readByte() != 0;
        this.isNewConfig = source.readByte() != 0;
        this.isPermission = source.readByte() != 0;
        this.ruleErrMsg = source.readString();
        this.rules = source.createTypedArrayList(WorkSheetControlRule.CREATOR);
        this.mControlQueryConfig = source.readParcelable(WorkSheetControlQueryConfig.class.getClassLoader());
        // The unqualified CREATOR is this class's own, matching the list of controls written
        // above.
        this.mBatchControls = source.createTypedArrayList(CREATOR);
        this.relationSourceDetail = source.readParcelable(WorkSheetDetail.class.getClassLoader());
        this.divEmbledUrl = source.readString();
        this.needRefreshDivReportShow = source.readByte() != 0;
        this.filterContactIds = source.createStringArrayList();
        this.filterDrpartmentIds = source.createStringArrayList();
        this.filterRoleIds = source.createStringArrayList();
        this.mRelevanceSearchItems = source.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.mDesc = source.readString();
        this.strDefault = source.readString();
        this.encryId = source.readString();
        this.sectionId = source.readString();
        this.mCanEditable = source.readByte() != 0;
        this.mFileUploadCompleteNum = source.readInt();
        this.validateRelate = source.readByte() != 0;
        this.photoDisabledRelte = source.readByte() != 0;
        this.onlyQrCodeRelate = source.readByte() != 0;
        this.attachmentPhotoDisabled = source.readByte() != 0;
        this.attachmentOnlyMobile = source.readByte() != 0;
    }

    /**
     * These annotations are kept in source only. They group constants and are absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressBarColorType {
        /**
         * 灰色
         */
        int Default = 1;
        /**
         * 自定义
         */
        int Custom = 2;
    }

    /**
     * String constants, compared as strings, not parsed to numbers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ControlTitleTextSizeEnum {
        String TEXTSIZE_DEFAULT = "0";
        String TEXTSIZE_1 = "1";
        String TEXTSIZE_2 = "2";
        String TEXTSIZE_3 = "3";
        String TEXTSIZE_4 = "4";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Attribute {
        int NORMAL = 0;
        int TITLE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserSelectEnumDefault2 {
        int NO_FILTER = 0;
        int FILTER = 1;
        int ProjectMember = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextAreaEnumDefault {
        int Single = 0;
        int MultipleLine = 1;
        int TrueSingle = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneNumberEnumdefault {
        int DefaultSelectAll = 0;
        int ChinaNumber = 1;
        int InternationalNumber = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkSheetFilterRuleType {
        int TEXT = 1;
        int NUMBER = 2;
        int OPTION = 3;
        int BOOLEAN = 4;
        int DATE = 5;
        int RelevanceRow = 6;
        int RelevanceMutipleLevel = 7;
        int SunRelevanceRow = 8;
        int RichText = 9;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RelevanceRowEnumDefault2 {
        int All_CAN = 0;
        int NOT_ADD = 1;
        /**
         * The values are not contiguous. ALL_NOT (11) is the value whose decimal digits combine
         * NOT_ADD (1) and NOT_RELEVANCE_EXIST (10).
         */
        int NOT_RELEVANCE_EXIST = 10;
        int ALL_NOT = 11;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RelevanceEnumdefault {
        int Single = 1;
        int Multiple = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationDefault2 {
        int NotLimit = 0;
        int CurrentLocation = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemColorType {
        /**
         * String-valued, unlike most of the other groups here, so compare with equals.
         */
        String VERTICAL_BAR = "0";
        String VERTICAL_BAR_AND_BG = "1";
        String BG = "2";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface GatherType {
        /**
         * 求平均数
         */
        int cavg = 1;
        /**
         * 求最大值
         */
        int cmax = 2;
        /**
         * 求最小值
         */
        int cmin = 3;
        /**
         * 连乘积
         */
        int cproduct = 4;
        /**
         * 求和
         */
        int csum = 5;
        /**
         * 非空单元格计数
         */
        int ccounta = 6;
        /**
         * 求绝对值
         */
        int cabs = 7;
        /**
         * 取整
         */
        int cint = 8;
        /**
         * 求余数
         */
        int cmod = 9;
        /**
         * 四舍五入
         */
        int cround = 10;
        /**
         * 向上取整
         */
        int croundup = 11;
        /**
         * 向下取整
         */
        int crounddown = 12;
        /**
         * 1 的个数
         */
        int ccounty = 13;
        /**
         * 0 的个数
         */
        int ccountn = 14;
        /**
         * Numbering jumps from 14 to 21. Keep the exact values rather than renumbering, since they
         * are matched against stored numbers.
         */
        int uniquecount = 21;
        int valueuniquecount = 22;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationEnumDefault {
        int NotSet = 0;
        //      当前位置
        int CurrentLocation = 1;
        //        自定义位置
        int CustomLocation = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LineSectionEnumDefault2 {
        int DefaultNoExpand = 0;
        int Expand = 1;
        int Fold = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OCRControlEnumDefault {
        int TextOcr = 1;
        int IDCardOcr = 2;
        int InvoiceOcr = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DateTimeShowFormat {
        //        默认格式：2018-11-09
        int ISO = 0;
        //        中文格式：2018年11月09
        int CN = 1;
        //        美国格式：11/09/2018
        int US = 2;
        //        欧洲格式：09/11/2018
        int EU = 3;

        /**
         * Continues the integer sequence after EU. Existing values must not shift when adding a
         * format.
         */
        int ISOLINE = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AttachmentShowType {
        /**
         * String-valued display modes, so compare with equals and not ==.
         */
        String THUMB = "1";
        String LIST = "2";
        String CARD = "3";
        String BIGIMAGE = "4";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface APIBtnStatus {
        int Default = 0; //默认状态
        int Loading = 1; //请求中
        int Finished = 2; //请求结束
    }
}
