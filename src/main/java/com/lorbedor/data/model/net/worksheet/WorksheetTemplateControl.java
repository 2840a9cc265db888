/*
 * Holds one worksheet field definition together with its runtime form state, and turns the raw
 * strings in mWorkSheetRowAdvanceSetting into typed answers for the form, list, sort and filter
 * screens. Gson fills the annotated and non-transient fields from JSON, while writeToParcel and
 * readFromParcel carry a fixed subset between Android components in one matching order. Most
 * queries re-read or re-parse the advanced setting on each call, and a few parse-once helpers
 * cache results in transient fields behind private flags. Rule maps keyed by rule id are combined
 * by getShowOrHide, getEditOrRead, getRrquiredOrNot and parseFiledPermission into visibility,
 * editability and required state, and clearRuleMap resets most of them.
 */
package com.lorbedor.data.model.net.worksheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.MDBeanColorUtils;
import com.dalteza.assist.L;
import java.math.BigDecimal;
import java.util.Iterator;
import com.dalteza.utils.StringUtil;
import java.util.Map;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.dalteza.utils.DateUtil;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import com.google.gson.JsonElement;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Comparable orders controls by layout position (see compareTo). Cloneable gives a copy whose
 * options, advance setting and rule maps are new objects while several lists stay shared.
 * Parcelable restores only the fields that writeToParcel writes.
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    /**
     * Android rebuilds instances through this creator. The field initializers run first and
     * readFromParcel then overwrites the parcelled fields, so transient fields come back with
     * their initial values, not their values at write time.
     */
    public static final Creator<WorksheetTemplateControl> CREATOR = new Creator<WorksheetTemplateControl>() {

        @Override
        public WorksheetTemplateControl createFromParcel(Parcel parcel) {
            return new WorksheetTemplateControl(parcel);
        }

        @Override
        public WorksheetTemplateControl[] newArray(int size) {
            return new WorksheetTemplateControl[size];
        }
    };

    /**
     * Each newly constructed instance starts with a random id.
     */
    //控件id
    @SerializedName(value = "controlId", alternate = {"ControlId", "mControlId"})
    public String mControlId = UUID.randomUUID().toString();
    /**
     * A non-empty encryId is the whole test in isConfigEncryReule.
     */
    @SerializedName("encryId")
    public String encryId;
    /**
     * Raw type code. Many queries go through getType instead, which reports mOrginType for 103 and
     * mSourceControlType for 30. Others, such as canOcr, canDelete and canNotShow, read mType
     * directly, so for codes 30 and 103 the two kinds of check can answer differently.
     */
    @SerializedName(value = "type", alternate = {"Type", "mType"})
    public int mType;

    /**
     * Parcelled right after value and copied to the copy only through super.clone.
     */
    @SerializedName(value = "coverCid")
    public String coverCid = "";

    /**
     * Fallback for getOpenViewId when the advanced setting has no openview.
     */
    @SerializedName("viewId")
    public String viewId;

    //    角色权限
    @SerializedName("controlPermissions")
    public String controlPermissions;          //控件权限

    /**
     * Several JSON key spellings map to the same field.
     */
    //控件名称
    @SerializedName(value = "controlName", alternate = {"ControlName", "mControlName"})
    public String mControlName = "";
    //控件提示
    @SerializedName(value = "hint", alternate = {"mHint", "Hint"})
    public String mHint = "";
    //默认值
    @SerializedName(value = "default", alternate = {"Default", "mDefault"})
    public String mDefault = "";
    @SerializedName(value = "default2", alternate = {"Default2", "mDefault2"})
    public String mDefault2 = "";
    /**
     * Gson writes "unit" and also accepts "Unit" when reading.
     */
    //控件单位
    @SerializedName(alternate = "Unit", value = "unit")
    public String mUnit = "";//单位
    //真正的表单ID
    @SerializedName(value = "formId", alternate = "FormId")
    public String mFormId = "";
    @SerializedName(value = "needEvaluate", alternate = "NeedEvaluate")
    public boolean mNeedEvaluate = false;
    /**
     * This starts as "" rather than null, so JSON without the key leaves an empty string.
     */
    //值
    //控件值
    @SerializedName(value = "value", alternate = "Value")
    public String value = "";
    //字段说明
    @SerializedName(value = "desc")
    public String mDesc;
    //行
    @SerializedName(value = "row", alternate = "Row")
    public int mRow;
    //列
    @SerializedName(value = "col", alternate = "Col")
    public int mCol;
    @SerializedName(value = "innerRow", alternate = "InnerRow")
    public int mInnerRow;
    //是否必填
    @SerializedName(value = "required", alternate = "Required")
    public boolean mRequired;
    @SerializedName(value = "half", alternate = "Half")
    public boolean mHalf;
    @SerializedName(value = "display", alternate = "Display")
    public boolean mDisplay;
    @SerializedName("disable")
    public boolean mDisable;
    //是否验证
    @SerializedName(value = "validate", alternate = "Validate")
    public boolean mValidate;
    //是否打印隐藏
    @SerializedName(value = "printHide", alternate = {"PrintHide", "mPrintHide"})
    public boolean mPrintHide;

    @SerializedName("noticeItem")
    public int noticeItem;

    public transient boolean cantCalculate;

    /**
     * Decimal places. parseNumberOrOptionProgressSetting may overwrite it from numinterval for
     * progress-style number fields, and getPercentDot adds two while percent display is on.
     */
    @SerializedName(value = "dot", alternate = "Dot")
    public int mDot;
    @SerializedName(value = "tempId", alternate = "TempId")
    public int mTempId;
    /**
     * Its meaning depends on the type: for 26, 27 and 48 the value 1 means multiple; for 29 the
     * value 1 means single and 2 multiple; for 38 it selects the formula mode checked by getUnit,
     * getTimeControlShowType and the sort labels; for 2 and 3 it selects the text and phone
     * variants named by the annotation types at the end of this class.
     */
    @SerializedName(value = "enumDefault", alternate = {"EnumDefault", "mEnumDefault"})
    /**单选、下拉：0 单选；1 下拉*/
    public int mEnumDefault;
    /**
     * Besides the icon styles, it also holds the member-select range for 26 and 27, the summary
     * value type for 37, the restriction mode for relevance 29 (see RelevanceRowEnumDefault2), and
     * the real type when mType is 53 in getFilterRuleTypeByType.
     */
    @SerializedName(value = "enumDefault2", alternate = {"EnumDefault2", "mEnumDefault2"})
    /**单选图标: 0 圆形；1 方形；2 下拉框；3 打勾；4 星星；5 点赞；6 旗子；7 小红花，拖动条滑块样式，1：默认；2：表情*/
    public int mEnumDefault2;
    /**
     * Nullable. Nearly every query below checks it for null and falls back to a default, and
     * several parse JSON kept in its string fields on each call, so repeated calls repeat the
     * parse.
     */
    @SerializedName(value = "advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;
    /**
     * 用户控件过滤筛选
     */
    @SerializedName(value = "isFilter", alternate = "IsFilter")
    public boolean mIsFilter;
    /**
     * 关联控件id
     */
    @SerializedName(value = "sourceControlId")
    public String mSourceContrilId;
    //关联控件类型
    @SerializedName(value = "sourceControlType")
    public int mSourceControlType;
    /**
     * Definition of the field this one takes its value from; isHavePrefix, isHaveSuffix and
     * getUnit fall back to its prefix and suffix.
     */
    @SerializedName(value = "sourceControl")
    public WorksheetTemplateControl mSourceControl;
    //字段权限，默认 "111"
    @SerializedName("fieldPermission")           //字段权限(100查看 010编辑 001新建)
    public String fieldPermission ="111";
    /**
     * When non-empty, parseFiledPermission uses it in place of fieldPermission; clearRuleMap
     * resets it to the empty string. It is not annotated, so Gson reads and writes it under its
     * own name.
     */
    public String ruleFieldPermission="";// 规则字段权限
    @SerializedName(value = "sourceTitleControlId")
    public String sourceTitleControlId;
    @SerializedName(value = "sourceEntityName")
    public String sourceEntityName;
    //高级设置中默认值
    @SerializedName(value = "strDefault")
    public String strDefault;
    //字段属性
    @SerializedName(alternate = "Attribute", value = "attribute")
    public int mAttribute;//0:非标题 1:标题
    //数据源
    @SerializedName(value = "dataSource", alternate = {"DataSource", "mDataSource"})
    public String mDataSource;
    @SerializedName("appId")
    public String appId;
    //选项或者键值对
    @SerializedName(value = "options", alternate = "Options")
    public ArrayList<TaskProjectOption> mOptions;
    @SerializedName(value = "defaultMen")
    public ArrayList<String> mDefaultMen;
    @SerializedName(value = "showControls")
    public ArrayList<String> showControls;
    @SerializedName(value = "titleName")
    public String titleName;
    @SerializedName(value = "unique")
    public boolean isUnique;
    // serialized properties
    //规则新版本修改的标记 isNewConfig
    public boolean isNewConfig;
    public transient boolean showUnique;
    public String cityId;
    public boolean needRefreshDivReportShow;
    //当前字段权限
    @SerializedName(value = "userPermission")
    public int userPermission;
    //规则权限判断基础判断 ，ispermission
    public boolean isPermission;

    public transient boolean isNewControl = false;
    /**
     * When set, getRegexErrorMsg returns it before looking at the configured regex.
     */
    public String errRegex;

    /**
     * getSectionId turns null into the empty string.
     */
    @SerializedName("sectionId")
    public String sectionId;

    /**
     * Guard for parseCheckBoxSetting. Once true the check-box settings are not read again for this
     * instance, even if the advanced setting changes.
     */
    private transient boolean checkBoxSettingParsed;

    /**
     * Holds one of the APIBtnStatus values.
     */
    public transient int apiBtnStatus;

    public transient boolean defaultFormated;

    public transient boolean formatChina;

    public transient boolean isTemplateControl;

    /**
     * Set as a side effect of hasWorkSheetQuery when dynamicsrc parses with a non-empty sourceId;
     * it is also parcelled.
     */
    public WorkSheetControlQueryConfig mControlQueryConfig;

    /**
     * Either this flag or a system id makes checkIsSystemFiled true, which moves the control to
     * the end in compareTo and blocks canBeSetTitle.
     */
    public transient boolean isSystemFiled;

    // 复选框的showtype 属性及选中/未选中文字
    public transient int mCheckBoxShowType;

    public String divEmbledUrl;

    public transient String lastControlId;

    public transient boolean isViewHideControl; // 是否是视图隐藏得控件

    public transient boolean isHide;

    public transient boolean isHideControl;

    public transient boolean ruleHide;

    public transient boolean needRemove;

    public transient String mFieldBg;

    //校验关联字段之间勾选联动的标记 isAllOver
    public boolean isSunRowAllOver;

    //排序
    public transient boolean mIsAsc;//排序

    /**
     * Add, edit and view flags written by parseFiledPermission from the first three permission
     * characters; view alone starts true, so a control counts as visible before any parse.
     */
    public transient boolean filedPermissionAdd;
    public transient boolean filedPermissionEdit;
    public transient boolean filedPermissionView = true;

    //关联的数据
    public ArrayList<WorkSheetRelevanceRowData> relevanceList;
    public ArrayList<WorkSheetRelevanceRowData> reverseRelevanceList;
    public transient WorkSheetDetail relevanceWorkSheetDetail;
    public transient WorkSheetDetail sunRelevanceDetail;

    public transient WorkSheetDetail divSourceWorkSheetDetail;

    public transient String mBelongLineControlId;

    public transient String mSortValue; // 显示给用户看的排序结果

    /**
     * Replaced by hasDynamicFilter with the parsed filters list; if that parse throws, the
     * previous list stays.
     */
    public transient ArrayList<WorkSheetFilterItem> dynmicFilterItems = new ArrayList<>();

    public transient ArrayList<WorkSheetFilterItem> ruleFilters = new ArrayList<>();

    /**
     * 是否为反向关联字段
     */
    public boolean isReverseRelevanceFiled;//是否关联表中的反向关联字段

    /**
     * 手机拍照权限
     */
    public boolean photoDisabledRelte;
    /**
     * 是否只允许扫码添加
     */
    public boolean onlyQrCodeRelate;

    //strDefault access
    /**
     * 是否进行校验，true为根据配置进行
     */
    public boolean validateRelate;
    /**
     * Private but parcelled; reached through setRelevanceSearchItems and getRelevanceSearchItems.
     */
    private ArrayList<WorkSheetFilterItem> mRelevanceSearchItems = new ArrayList<>();

    public WorkSheetDetail relationSourceDetail;

    /**
     * clone gives the copy this same outer list.
     */
    public transient ArrayList<ArrayList<WorkSheetControlUploadBean>> controlBeans = new ArrayList<>(); // 草稿箱上传附件的id列表
    public transient String oneToMoreControlName;
    public transient boolean valueByQueryMoved;

    // 6(数字) 的showtype 属性
    public transient int mNumberShowType;

    public transient boolean isBtnHideControl;

    public transient boolean mShowMustInputError; //强制显示必填项的错误信息
    public transient boolean mShowRangeError;
    public transient boolean mShowRegexError;
    /**
     * parseNumberOrOptionProgressSetting only ever sets this to true; nothing in this class sets
     * it back.
     */
    public transient boolean mShowInput;
    // 检查数据合法性所用字段
    public transient boolean mShowErrorInput; //激活第一个错误键盘
    /**
     * Exposed through isMaskDecrtypt and setMaskDecrtypt; being transient and not parcelled, it
     * returns to false on every rebuild.
     */
    private transient boolean isMaskDecrtypt;
    //是否已经显示了进度值
    public transient boolean mShowProgressValue;// 28(等级) 的showvalue 属性
    /**
     * Set by parseSeekBarSetting from the max setting, or 10 when that does not parse;
     * generateGradeGroupNames uses it as the number of groups for slider grades.
     */
    public transient int mMaxProgress;// 28(等级) 的max 属性
    /**
     * Lower bound from the min setting, 0 when it does not parse; the upper bound below defaults
     * to 100 the same way.
     */
    public transient double mMinNumberProgress;
    // max / min 属性
    public transient double mMaxNumberProgress;
    public transient long mLocalLastUpdateTime;
    public transient String mProgressIconUrl;// 28(等级) 的itemicon属性
    /**
     * This field is not transient, so Gson writes it under the key "mFileUploadCompleteNum".
     */
    //文件上传完成数量
    public int mFileUploadCompleteNum;  //文件上传完成的次数

    public transient double mFileUploadPercent;
    public transient boolean hasUploadFileError;
    public transient boolean uploading;
    public transient boolean mOnlyRead;
    // 6(数字) 的numinterval 属性
    public transient double mProgressBuchang;
    // itemcolor 属性
    public transient CustomProgressItemColorData mProgressColorItemData;


    /**
     * One-time guards. isNumberProgressShow and isOptionProgressShow each set their own flag, so
     * their shared parse can run once per flag; parseSeekBarSetting uses the third.
     */
    private transient boolean mNumberProgressParsed;
    private transient boolean mOptionProgressParsed;
    private transient boolean mIsSeekBarSeetingParse;
    // 选项控件的showtype 属性
    public transient int mOptionShowType;


    /**
     * Guard for parseControlTitleValeStryleSetting; style changes made after the first call are
     * not picked up.
     */
    private transient boolean mIsParsedControlTitleValueStyle;

    public transient boolean mIsChanged; //是否有跟服务器数据变化

    /**
     * Rule ids, parcelled and, being non-transient, also written by Gson under the key mRuleIds.
     */
    public ArrayList<String> mRuleIds = new ArrayList<>();

    /**
     * Transient, so Gson skips these rule maps and they start empty after deserialization.
     * Insertion order matters because the last value is the one used.
     */
    // 添加隐藏之后的数据
    public transient LinkedHashMap<String, Boolean> mShowOrHideHasMap = new LinkedHashMap<>();//需要响应的权限
    // 添加只读可写之后的数据
    public transient LinkedHashMap<String, Boolean> mEditOrReadHasMap = new LinkedHashMap<>();//需要响应的权限
    // 添加必填非必填之后的数据
    public transient LinkedHashMap<String, Boolean> mRequiredOrNotHasMap = new LinkedHashMap<>();//需要响应的权限

    // 添加显示文字之后的数据
    public transient LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();//需要响应的权限

    // 事件触发
    public transient LinkedHashMap<String, Boolean> mEventShowOrHideHasMap = new LinkedHashMap<>();//需要响应的事件

    /**
     * Checked first by getEditOrRead; a false value from these event rules overrides every other
     * source.
     */
    public transient LinkedHashMap<String, Boolean> mEventEditOrReadHasMap = new LinkedHashMap<>();//需要响应的事件

    /**
     * Only the last inserted value counts, through isRuleRelevanceCanSelect, for isSunRowCanAdd
     * and isEnableSingleAdd.
     */
    public transient LinkedHashMap<String, Boolean> mRelvanceCanSelect = new LinkedHashMap<>();

    //解除级联
    public transient LinkedHashMap<String, Boolean> mRelvanceCanDelete = new LinkedHashMap<>();

    /**
     * isSunRowEdit reads the last inserted value.
     */
    public transient LinkedHashMap<String, Boolean> mRelvanceCanEdit = new LinkedHashMap<>();



    /**
     * Parcelled as a typed list; the copy made by clone points at the same list.
     */
    @SerializedName("relationControls")
    public ArrayList<WorksheetTemplateControl> relationControls = new ArrayList<>();


    public String ruleErrMsg = "";

    /**
     * clone leaves this list shared between the original and the copy.
     */
    public List<WorkSheetControlRule> rules = new ArrayList<>();

    /**
     * Parcelled and read back with this class's own CREATOR, so nested controls follow the same
     * write and read order.
     */
    public ArrayList<WorksheetTemplateControl> mBatchControls = new ArrayList<>();

    // itemnames 属性
    public transient ArrayList<CustomProgressItemKeyValue> mProgressItemValues = new ArrayList<>();

    public transient Set<String> mDeleteRelevanceRowIds = new HashSet<>();
    /**
     * clone passes this reference to the copy.
     */
    public transient List<WorkSheetQuery> sunRowQueries = null;

    /**
     * Filled from itemnames key 1 by parseCheckBoxSetting, or from a string resource by
     * getPositiveText; mNegitiveText works the same with key 0.
     */
    public transient String mPositiveText;
    public transient String mNegitiveText;
    /**
     * Starts at TEXTSIZE_DEFAULT from ControlTitleTextSizeEnum; parseControlTitleValeStryleSetting
     * replaces it with the setting's title size.
     */
    public transient String mTitleTextSize = "0";
    /**
     * 控件标题和文本样式
     */
    public transient boolean mTitleTextIsBold;
    public transient boolean mTitleTextIsStrikethrough;//删除线
    public transient boolean mTitleTextIsItalic;
    public transient boolean mTitleTextIsUnderline;//下划线

    /**
     * Starts at TEXTSIZE_DEFAULT; parseControlTitleValeStryleSetting replaces it with the
     * setting's value size.
     */
    public transient String mValueTextSize = "0";
    public transient boolean mValueTextIsBold;
    public transient boolean mValueTextIsItalic;
    public transient boolean mValueTextIsStrikethrough;//删除线
    public transient boolean mValueTextIsUnderline;//下划线
    /**
     * These three id lists are parcelled in this order: contacts, departments, roles.
     */
    public List<String>  filterContactIds= new ArrayList<>();
    public List<String>  filterDrpartmentIds = new ArrayList<>();
    public List<String>  filterRoleIds = new ArrayList<>();

    // 原始type
    //原始类型
    public int mOrginType;

    /**
     * 附件是否禁用拍照
     */
    public boolean attachmentPhotoDisabled;
    /**
     * Set from the second strDefault character by parseAttachmentStrDefault; the first character
     * sets attachmentPhotoDisabled.
     */
    public boolean attachmentOnlyMobile;

    /**
     * parseTextStrDefault sets this true whenever the setting has a non-empty scantype.
     */
    public transient boolean mTextOpenScanInput;

    /**
     * Set only when strDefault is exactly two characters long.
     */
    public transient boolean textScanPhotoDisabled;
    //文本输入只能扫码
    public transient boolean textOnlyScan;

    /**
     * Read with a debug log by isSunRowsDataGetting and written by setSunRowDatasGetting.
     */
    private transient boolean mSunRowsDataGetting;

    public transient ArrayList<SunRowData> mSunRows = new ArrayList<>();//子表数据

    private transient boolean mIsAttachmentExpand;

    public transient int selectedCount = 0;

    public transient boolean mIsSelected = false; // 多选模式下，是否已经选中

    public transient boolean mIsCardShow = false;

    //能否编辑此字段，后续可能覆盖filedpermissionEdit
    public boolean mCanEditable = true;

    public transient int mTitleColor = Color.parseColor(getType() == 34 ? "#202020" : "#9e9e9e");

    /**
     * 规则-必填
     */
    public transient boolean mRuleRequired;

    /**
     * Starts true, while the two sub-list loaded flags below start false; clone copies the first
     * two.
     */
    public transient boolean mRelevanceLoaded = true;

    public transient boolean mSunRowRelevanceLoaded = false;

    public transient boolean mRelevanceRowIdsLoaded = false;

    public transient boolean isLoading = false;

    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers above, such
     * as the random id and the empty strings, apply before JSON values are written.
     */
    public WorksheetTemplateControl() {
    }

    /**
     * Only sets mType; every other field keeps its initializer, including a fresh random id.
     */
    public WorksheetTemplateControl(int type) {
        mType = type;
    }

    /**
     * Used by CREATOR; readFromParcel must read in exactly the order writeToParcel writes.
     */
    protected WorksheetTemplateControl(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Keeps the given list itself, without copying it.
     */
    public void setRelevanceSearchItems(ArrayList<WorkSheetFilterItem> relevanceSearchItems) {
        this.mRelevanceSearchItems = relevanceSearchItems;
    }

    public ArrayList<WorkSheetFilterItem> getRelevanceSearchItems() {
        return mRelevanceSearchItems;
    }

    /**
     * 获查询获取默认视图或者开放视图
     */
    public String getOpenViewId() {
        // A non-empty openview in the advanced setting wins; otherwise the plain viewId is
        // returned, which may be null.
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.openview)) {
            return mWorkSheetRowAdvanceSetting.openview;
        }
        return viewId;
    }

    public boolean isLineFold() {
        return mIsLineFold;
    }

    public void setLineFold(boolean mIsLineFold) {
        this.mIsLineFold = mIsLineFold;
    }

    public boolean isMaskDecrtypt() {
        return isMaskDecrtypt;
    }

    /**
     * True only when showcount is exactly "1"; a missing setting counts as false.
     */
    public boolean hideRelevanceCount() {
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.showcount);
    }

    public void setMaskDecrtypt(boolean maskDecrtypt) {
        this.isMaskDecrtypt = maskDecrtypt;
    }

    public boolean isAPIQuickSearch() {
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.clicksearch);
    }

    public boolean isApiSearchFirst() {
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.searchfirst);
    }

    public boolean isVerticalDirection() {
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.direction);
    }

    /**
     * Returns null when the setting exists but otherhint is unset, and the empty string only when
     * there is no setting.
     */
    public String getOtherInfoHint() {
       return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.otherhint : "";
    }

    /**
     * Uses getType, so a type-30 field qualifies when its source type is one of these; the
     * single-line text case also needs mEnumDefault 2.
     */
    public boolean canMaskType() {
        return isTrueSingleTextArea() || getType() == 6 ||
                getType() == 8 ||
                getType() == 3 ||
                getType() == 5 ||
                getType() == 7;
    }

    /**
     * Relevance type 29 with mEnumDefault 1, the Single value of RelevanceEnumdefault.
     */
    public boolean isSingleRelevanceRow() {
        return getType() == 29 && mEnumDefault == 1;
    }

    /**
     * 关联表中的时间
     */
    public boolean isSummaryDateOrTime() {
        // Type 37 whose summary value type in mEnumDefault2 is 15, 16 or 46, the same codes that
        // isDateControl, isDateTimeControl and isTimeControl test.
        return getType() == 37 && (mEnumDefault2 == 15 || mEnumDefault2 == 16 || mEnumDefault2 == 46);
    }

    public void setAttachmentExpand(boolean attachmentExpand) {
        this.mIsAttachmentExpand = attachmentExpand;
    }

    public boolean isAttachmentExpand() {
        return mIsAttachmentExpand;
    }

    private transient boolean mIsLineFold;

    public boolean isCheckboxChooseothertypeOpen() {
        return mWorkSheetRowAdvanceSetting != null ? "1".equals(mWorkSheetRowAdvanceSetting.chooseothertype) : false;
    }

    /**
     * Falls back to "0" only when the setting object is missing; an unset coverType inside it
     * comes back null.
     */
    public String getCoverType() {
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.coverType : "0";

    }

    public boolean isDepartmentShowAllPath() {
        return mWorkSheetRowAdvanceSetting != null && mWorkSheetRowAdvanceSetting.isShowAllPath();
    }

    /**
     * Falls back to the upload_attachment string resource when btnname is empty or the setting is
     * missing.
     */
    public String getASBtnName(Context context) {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.btnname)?
                        mWorkSheetRowAdvanceSetting.btnname :
                        context.getString(R.string.upload_attachment) ;
    }

    public String getCapMoneyCurrencyType() {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencytype)?
                mWorkSheetRowAdvanceSetting.currencytype : "" ;
    }

    /**
     * currencynames is JSON parsed on each call. An empty currencyType, a missing setting, or any
     * exception, including a null parse result, ends in the empty string.
     */
    public String getFormatCurrentCurrencyByType(String currencyType) {
        if (!TextUtils.isEmpty(currencyType) && mWorkSheetRowAdvanceSetting != null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencynames)) {
            try {
                CurrencyNames currencyNames = new Gson().fromJson(mWorkSheetRowAdvanceSetting.currencynames, CurrencyNames.class);
                return currencyNames.getCurrencyByType(currencyType);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }


    public boolean isCustomFiledType() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.customtype);
    }


    /** 附件是排序 **/
    public boolean canAttachmentSort() {
        // Attachment sorting depends on mEnumDefault 3 alone.
        return mEnumDefault == 3;
    }





    /**
     * Callers should use this on date, date-time or time controls unless showtype holds a number,
     * because for other types an empty showtype reaches Integer.parseInt unchanged.
     */
    public int getDateTimeShowType() {
        String showType = mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) ?
                mWorkSheetRowAdvanceSetting.showtype : "";
        // An empty or "0" showtype becomes 3 for date controls (15) and 1 for date-time (16) and
        // time (46) controls. Example: a date control with showtype "0" returns 3, one with
        // showtype "4" returns 4.
        if (TextUtils.isEmpty(showType) || "0".equals(showType)) {
            if (isDateControl()) {
                showType = String.valueOf(3);
            } else if (isDateTimeControl() || isTimeControl()) {
                showType = String.valueOf(1);
            }
        }
        return Integer.parseInt(showType);
    }


    public boolean isOcrApi() {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.ocrapitype)
                && "1".equals(mWorkSheetRowAdvanceSetting.ocrapitype);
    }

    public boolean isAutoDot() {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.dotformat)
                && "1".equals(mWorkSheetRowAdvanceSetting.dotformat);
    }

    /**
     * Example: mDot 1 with percent display on gives 3; with it off, 1.
     */
    public int getPercentDot() {
        if (isPercentShow()) {
            return mDot + 2;
        } else {
            return mDot;
        }
    }

    /**
     * Gson returns null for a JSON null and the last line turns that into an empty list; a
     * malformed uniquecontrols string throws out of this method.
     */
    public ArrayList<String> getSunRowUniqueControlIds() {
        ArrayList<String> uniqueControlIds = new ArrayList<>();
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.uniquecontrols)) {
            uniqueControlIds = new Gson().fromJson(mWorkSheetRowAdvanceSetting.uniquecontrols, new TypeToken<List<String>>(){}.getType());
        }

        return uniqueControlIds == null ? new ArrayList<>() : uniqueControlIds;
    }

    public boolean isRelationSearch() {
        return getType() == 51;
    }

    public String getAreaChooseRange() {
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.getChooserange() : "";
    }

    /**
     * Either a non-empty chooserange or mEnumDefault 1 marks the newer area control.
     */
    public boolean isNewAreaControl() {
        return !TextUtils.isEmpty(getAreaChooseRange()) || mEnumDefault == 1;
    }

    /**
     * Parses searchfilters on each call and reports whether it holds at least one item; malformed
     * JSON is logged and reported as false.
     */
    public boolean hasSearchFilters() {
        //是否有需要过滤的配置规则
        try {
            if (mWorkSheetRowAdvanceSetting != null) {
                if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.searchfilters)) {
                    Gson gson = new Gson();
                    ArrayList<WorkSheetFilterItem> workSheetFilterItems = gson.fromJson(mWorkSheetRowAdvanceSetting.searchfilters, new TypeToken<List<WorkSheetFilterItem>>() {
                    }.getType());
                    return workSheetFilterItems != null && workSheetFilterItems.size() > 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isOcrTypeBatch() {
        //是否是批量识别
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.ocrmaptype) && "2".equals(mWorkSheetRowAdvanceSetting.ocrmaptype);
    }

    /**
     * Example: with enablelimit "1" and max "50" the result is 50; without the limit the caller's
     * defaultSize comes back unchanged. A non-numeric max throws NumberFormatException.
     */
    public int getMaxSunRowSize(int defaultSize) {
        //子表最大行数，未开启限制时返回传入值
        if (isSunRowEnablelimit()) {
            if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.max)) {
                defaultSize = Integer.parseInt(mWorkSheetRowAdvanceSetting.max);
            }
        }
        return defaultSize;
    }

    public boolean isSunRowEnablelimit() {
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.enablelimit);
    }

    /**
     * Same limit switch as getMaxSunRowSize; with it on and min "2" the result is 2, and a
     * non-numeric min throws.
     */
    public int getMinSunRowSize() {
        //子表最小行数，未开启限制时为0
        if (isSunRowEnablelimit()) {
            if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.min)) {
                return Integer.parseInt(mWorkSheetRowAdvanceSetting.min);
            }
        }
        return 0;
    }

    /**
     * Logs the flag on every read.
     */
    public boolean isSunRowsDataGetting() {
        L.d("子表数量提交判断是否正在获取：" + mSunRowsDataGetting);
        return mSunRowsDataGetting;
    }

    public void setSunRowDatasGetting(boolean mSunRowsDataGetting) {
        this.mSunRowsDataGetting = mSunRowsDataGetting;
    }

    /**
     * A missing setting, an empty createnext, or any value other than "0" all count as on.
     */
    public boolean isAutoCreateNext() {
        //仅当 createnext 为 "0" 时关闭
        return !(mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.createnext) && "0".equals(mWorkSheetRowAdvanceSetting.createnext));
    }

    public String getUniqueFormatValue() {
        //单选成员取联系人id，单条关联记录取记录id，其余类型原样返回
        String formatValue = value;
        // Worked case: a single member value holding a JSON list with one contact yields that
        // contact's contactId; if parsing fails or the list is empty, the raw JSON string is
        // returned unchanged.
        if (!TextUtils.isEmpty(formatValue) && getType() != 2 && getType() != 1 && getType() != 3 && getType() != 4 && getType() != 5) {
            if (getType() == 26 && mEnumDefault == 0) {
                Gson gson = new Gson();
                try {
                    ArrayList<Contact> contacts = gson.fromJson(formatValue, new TypeToken<List<Contact>>() {
                    }.getType());
                    if (contacts != null && contacts.size() > 0) {
                        formatValue = contacts.get(0).contactId;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (getType() == 29 && mEnumDefault == 1) {
                Gson gson = new Gson();
                try {
                    ArrayList<WorkSheetRelevanceRowData> rows = gson.fromJson(formatValue, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                    if (rows != null && rows.size() > 0) {
                        formatValue = rows.get(0).sid;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return formatValue;
    }

    public boolean allCustomLocation() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowcustom) && "1".equals(mWorkSheetRowAdvanceSetting.allowcustom);
    }

    /**
     * Example: numinterval "0.5" gives 0.5; empty or missing gives 0; a non-numeric value is
     * logged and also gives 0.
     */
    public BigDecimal getNumInterval() {
        String numinterval = mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.numinterval) ? mWorkSheetRowAdvanceSetting.numinterval : "0";
        try {
            return new BigDecimal(numinterval);
        } catch (Exception e) {
            e.printStackTrace();
            return new BigDecimal("0");
        }
    }

    /**
     * Applies to types 29 and 51 only, and needs showtype "6".
     */
    public boolean isRelevanceTabTableShow() {
        if (getType() == 29 || getType() == 51) {
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "6".equals(mWorkSheetRowAdvanceSetting.showtype);
        }
        return false;
    }

    /**
     * Type 34 always needs loading; any other control needs it when showtype is "2" or "6",
     * whatever its type.
     */
    public boolean isNeedLoadRelevance() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : null;
        return getType() == 34 || "2".equals(showtype) || "6".equals(showtype);
    }

    public boolean isRelevanceTableShow() {
        if (getType() == 29) {
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "5".equals(mWorkSheetRowAdvanceSetting.showtype);
        }
        return false;
    }

    public boolean isRelevanceOldListShow() {
        if (getType() == 29) {
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "2".equals(mWorkSheetRowAdvanceSetting.showtype);
        }
        return false;
    }

    public void clearIsNewAdd() {
        //清除关联记录的新增标记，包括 value 中序列化的记录
        if (getType() == 29) {
            if (relevanceList != null) {
                Iterator<WorkSheetRelevanceRowData> iterator = relevanceList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isNewAdd = false;
                }
            }
            // value keeps the same rows as JSON, so the flag is cleared there too and the list
            // written back; a parse failure is logged and leaves value unchanged.
            if (!TextUtils.isEmpty(value)) {
                new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    List<WorkSheetRelevanceRowData> rows = gson.fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {
                    }.getType());
                    if (rows != null) {
                        Iterator<WorkSheetRelevanceRowData> iterator = rows.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().isNewAdd = false;
                        }
                    }
                    value = gson.toJson(rows);
                } catch (Exception e) {
                    L.e(e);
                }
            }
        }
    }

    /**
     * Example: departrangetype "2" gives 20; an empty or unparsable setting keeps mEnumDefault2,
     * so mEnumDefault2 1 gives 10.
     */
    public int getDepartmentRangeType() {
        int rangeType = mEnumDefault2;
        if (mWorkSheetRowAdvanceSetting != null) {
            if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.getDepartrangetype())) {
                try {
                    rangeType = Integer.parseInt(mWorkSheetRowAdvanceSetting.getDepartrangetype());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return rangeType * 10;
    }

    /**
     * mEnumDefault2 2 is the ProjectMember value of UserSelectEnumDefault2 and yields 40; every
     * other value yields 23.
     */
    public int getControlMemberSelectType() {
        if (mEnumDefault2 == 2) {
            return 40;
        }
        return 23;
    }

    public String getTrueNumberDefault(String defaultValue) {
        //进度显示时，将默认值限制在 min 与 max 之间
        if (isNumberProgressShow() && !TextUtils.isEmpty(defaultValue)) {
            // Example: min "0", max "100" and default "150" give "100", while "-5" gives "0". Both
            // bounds compare against the parsed original, and a non-numeric default throws here.
            double number = Double.parseDouble(defaultValue);
            if (mWorkSheetRowAdvanceSetting != null) {
                if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.min) && number < Double.parseDouble(mWorkSheetRowAdvanceSetting.min)) {
                    defaultValue = mWorkSheetRowAdvanceSetting.min;
                }
                if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.max) && number > Double.parseDouble(mWorkSheetRowAdvanceSetting.max)) {
                    defaultValue = mWorkSheetRowAdvanceSetting.max;
                }
            }
        }
        return defaultValue;
    }

    /**
     * Each of the four currency-name getters re-parses currencynames on every call and returns the
     * empty string on a missing setting or any exception, including a null parse result.
     */
    public String getPlural() {
        //对应复数单位
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencynames)) {
            try {
                Gson gson = new Gson();
                CurrencyNames currencyNames = gson.fromJson(mWorkSheetRowAdvanceSetting.currencynames, CurrencyNames.class);
                return currencyNames.getPlural();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getSigular() {
        //对应单数单位
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencynames)) {
            try {
                Gson gson = new Gson();
                CurrencyNames currencyNames = gson.fromJson(mWorkSheetRowAdvanceSetting.currencynames, CurrencyNames.class);
                return currencyNames.getSingular();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getFractionalUnitSingular(){
        //小数单数
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencynames)) {
            try {
                Gson gson = new Gson();
                CurrencyNames currencyNames = gson.fromJson(mWorkSheetRowAdvanceSetting.currencynames, CurrencyNames.class);
                return currencyNames.getFractionalUnitSingular();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getFractionalUnitPlural(){
        //小数复数
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencynames)) {
            try {
                Gson gson = new Gson();
                CurrencyNames currencyNames = gson.fromJson(mWorkSheetRowAdvanceSetting.currencynames, CurrencyNames.class);
                return currencyNames.getFractionalUnitPlural();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * mType 10 is read directly, while the member, project-role and department checks go through
     * getType and need mEnumDefault 1.
     */
    public boolean isSummaryMultipleControl(){
        //判断是否是多选部门成员
        return mType == 10 || isMemberMultiple() || isProjectRoleMultiple() || isDepartmentMultiple();
    }

    private boolean isProjectRoleMultiple() {
        return getType() == 48 && mEnumDefault == 1;
    }

    private boolean isDepartmentMultiple(){
        // 1为多选,0为单选
        return getType() == 27 && mEnumDefault == 1;
    }
    //判断人员单选返回值
    public boolean isMemberSingle(){
        // 0为单选,1为多选
        return getType() == 26 && mEnumDefault == 0;
    }

    public boolean isMemberMultiple(){
        // 0为单选,1为多选
        return getType() == 26 && mEnumDefault == 1;
    }

    public boolean isSummaryIncludeEmptyValue(){
        //是否包含空值
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.reportempty) && "1".equals(mWorkSheetRowAdvanceSetting.reportempty);
    }

    public boolean customJsNotEmpty(){
        //自定义js
       return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.custom_js);
    }

    public boolean timezonetypeOpen(){
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.timezonetype) && "1".equals(mWorkSheetRowAdvanceSetting.timezonetype);
    }

    public boolean showtimezoneOpen(){
        //是否显示时区
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtimezone) && "1".equals(mWorkSheetRowAdvanceSetting.showtimezone);
    }

    public boolean isNewNotifyHasPermission() {
        //新配置且有权限
        return isNewConfig && isPermission;
    }

    public boolean isHideTitle(){
        //是否隐藏标题,默认为显示：隐藏：hidetitle= 1
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.hidetitle) && "1".equals(mWorkSheetRowAdvanceSetting.hidetitle);
    }

    /**
     * icon holds JSON; only its iconUrl is kept, and a parse failure leaves the empty string.
     */
    public String getAdvSettingIcon() {
        //图标
        String iconUrl = "";
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.icon)) {
            try {
                Gson gson = new Gson();
                AdvSettingIconBean advSettingIconBean = gson.fromJson(mWorkSheetRowAdvanceSetting.icon, AdvSettingIconBean.class);
                if (advSettingIconBean != null) {
                    iconUrl = advSettingIconBean.iconUrl;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iconUrl;
    }

    public String getAdvSettingTheme() {
        //主题色
        String theme = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.getTheme() : "";
        return MDBeanColorUtils.getInstance().getAlphaHexString(theme);
    }

    public String getAdvSettingColor() {
        //颜色
        String color = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.getColor() : "";
        return MDBeanColorUtils.getInstance().getAlphaHexString(color);
    }

    public String getAdvSettingTitleColor() {
        //标题颜色
        String titleColor = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.getTitleColor() : "";
        return MDBeanColorUtils.getInstance().getAlphaHexString(titleColor);
    }

    /**
     * Permissive default: a missing setting or an empty allowdownload allows download; only a
     * non-empty value other than "1" blocks it.
     */
    public boolean isAttachmentCanDownload() {
        //是否允许下载
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdownload)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdownload)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowdownload);
    }

    /**
     * Same permissive rule as download, applied to allowupload.
     */
    public boolean isAttachmentCanUpload() {
        //是否允许上传
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowupload)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowupload)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowupload);
    }

    /**
     * Same permissive rule, applied to allowdelete.
     */
    public boolean isAttachmentCanDelete() {
        //是否允许删除
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdelete)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdelete)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowdelete);
    }

    /**
     * Watermarks show unless showwatermark is set to something other than "1".
     */
    public boolean isAttachmentShowWaterMart(){
        //是否显示水印
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showwatermark)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showwatermark)
                || "1".equals(mWorkSheetRowAdvanceSetting.showwatermark);
    }

    /**
     * Reads the same allowdelete key as isAttachmentCanDelete, with the same default of allowed.
     */
    public boolean isRelevanceCanDelete() {
        return mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdelete) || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdelete) || "1".equals(mWorkSheetRowAdvanceSetting.allowdelete);
    }

    public String getAdvSettingValueColor() {
        String color = "";
        if (mWorkSheetRowAdvanceSetting != null) {
            color = mWorkSheetRowAdvanceSetting.getValueColor();
        }
        return MDBeanColorUtils.getInstance().getAlphaHexString(color);
    }

    /**
     * 解析控件的标题和文本样式
     */
    public void parseControlTitleValeStryleSetting() {
        // Runs once per instance; a missing setting still sets the flag, so a setting attached
        // later is ignored.
        if (!mIsParsedControlTitleValueStyle) {
            if (mWorkSheetRowAdvanceSetting != null) {
                // 字号
                mTitleTextSize = mWorkSheetRowAdvanceSetting.getTitleSize();
                // Each style string needs at least four characters, read as bold, italic,
                // underline and strikethrough in that order, so "1010" turns on bold and
                // underline. Shorter strings leave the flags as they were.
                if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.getTitleStyle()) && mWorkSheetRowAdvanceSetting.getTitleStyle().length() >= 4) {
                    String style = mWorkSheetRowAdvanceSetting.getTitleStyle();
                    mTitleTextIsBold = style.charAt(0) == '1';
                    mTitleTextIsItalic = style.charAt(1) == '1';
                    mTitleTextIsUnderline = style.charAt(2) == '1';
                    mTitleTextIsStrikethrough = style.charAt(3) == '1';
                }
                // 字号
                mValueTextSize = mWorkSheetRowAdvanceSetting.getValueSize();
                // 样式
                if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.getValueStyle()) && mWorkSheetRowAdvanceSetting.getValueStyle().length() >= 4) {
                    String style = mWorkSheetRowAdvanceSetting.getValueStyle();
                    mValueTextIsBold = style.charAt(0) == '1';
                    mValueTextIsItalic = style.charAt(1) == '1';
                    mValueTextIsUnderline = style.charAt(2) == '1';
                    mValueTextIsStrikethrough = style.charAt(3) == '1';
                }
            }
            mIsParsedControlTitleValueStyle = true;
        }
    }

    public boolean isOtherInfoRequired() {// "其他"选项是否必填
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.otherrequired) && "1".equals(mWorkSheetRowAdvanceSetting.otherrequired);
    }

    public String getMaskType() {// 掩码类型
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.masktype : "";
    }

    public boolean isAutoCarry() {//true 进位开启
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.autocarry);
    }

    public boolean isRoundTypeUp() {//true 向上进位 ， false 向下进位
        return mWorkSheetRowAdvanceSetting != null && "1".equals(mWorkSheetRowAdvanceSetting.roundtype);
    }

    /**
     * Example: dot "2" gives 2; empty, missing or non-numeric gives 0.
     */
    public int getTowDateDurationDot() {//获取控件开启的小数位
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.dot)) {
            try {
                return Integer.parseInt(mWorkSheetRowAdvanceSetting.dot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public boolean mHasPermissionDecryptMask() {//是否有权限查看非掩码文字
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.isdecrypt) && "1".equals(mWorkSheetRowAdvanceSetting.isdecrypt);
    }


    /**
     * Blank or non-numeric maskbegin gives 0; "3" gives 3. getMaskEnd follows the same rule for
     * maskend.
     */
    public int getMaskBegin() {//掩码，显示前几位明文
        String maskBeginStr = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.maskbegin : "";
        if (StringUtil.isBlank(maskBeginStr)) {
            maskBeginStr = "";
        }
        if (!StringUtil.isBlank(maskBeginStr)) {
            try {
                return Integer.parseInt(maskBeginStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * getMaskChar picks the result's type from the begin count, so callers receive an Integer or a
     * String.
     */
    public Object getMaskFrontChar() {// 自定义掩码字符(前)
        int maskBegin = getMaskBegin();
        String maskBeginChar = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.mdchar : "";
        return getMaskChar(maskBegin, maskBeginChar);
    }

    public Object getMaskAfterChar() {//自定义掩码字符(后)
        int maskEnd = getMaskEnd();
        String maskEndChar = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.mechar : "";
        return getMaskChar(maskEnd, maskEndChar);
    }

    public int getMaskEnd() {//显示后几位明文
        String maskEndStr = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.maskend : "";
        if (StringUtil.isBlank(maskEndStr)) {
            maskEndStr = "";
        }
        if (!StringUtil.isBlank(maskEndStr)) {
            try {
                return Integer.parseInt(maskEndStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Count 1 parses maskChar as an Integer, counts 2 and 3 return it as a string, and any other
     * count returns the empty string. Example: count 1 with "5" gives Integer 5, count 1 with "*"
     * logs the parse failure and gives "".
     */
    private Object getMaskChar(int maskCount, String maskChar) {
        if (StringUtil.isBlank(maskChar)) {
            maskChar = "";
        }

        if (maskCount == 1) {
            try {
                return Integer.valueOf(maskChar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (maskCount == 2 || maskCount == 3) {
            return maskChar;
        } else {
            return "";
        }
        return "";
    }

    public String getMaskKid() {//获取自定义掩码中脱敏部分掩码字符(中间部分)
        if (mWorkSheetRowAdvanceSetting != null && !StringUtil.isBlank(mWorkSheetRowAdvanceSetting.maskmid)) {
            return mWorkSheetRowAdvanceSetting.maskmid;
        }
        return "";
    }

    public String getMaskLen() {//自定义掩码中脱敏部分掩码个数
        if (mWorkSheetRowAdvanceSetting != null && !StringUtil.isBlank(mWorkSheetRowAdvanceSetting.masklen)) {
            return mWorkSheetRowAdvanceSetting.masklen;
        }
        return "";
    }

    public boolean needMask() {// 查看时是否脱敏
        return mWorkSheetRowAdvanceSetting != null && !StringUtil.isBlank(mWorkSheetRowAdvanceSetting.datamask) && "1".equals(mWorkSheetRowAdvanceSetting.datamask);
    }

    /**
     * 时长控件判断是否开启时分秒状态
     */
    public boolean isTimeControlHourMinSecEnabled() {
        // Compares the resolved unit from getUnit, so a prefix or suffix setting takes precedence
        // over mUnit here.
        return getUnit().equals(String.valueOf(6));
    }

    /**
     * 时间日期控件判断是否开启时分秒状态
     */
    public boolean isDateTimeControlHourMinSecEnabled() {
        // Only date-time type 16 with showtype "6".
        return getType() == 16 && mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && mWorkSheetRowAdvanceSetting.showtype.equals(String.valueOf(6));
    }

    public boolean isAnalysisLink() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.analysislink) && "1".equals(mWorkSheetRowAdvanceSetting.analysislink);
    }

    /**
     * 是否可以引用最新签名
     */
    public boolean canUseLastSign() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.uselast) && "1".equals(mWorkSheetRowAdvanceSetting.uselast);
    }


    /**
     * 是否有函数默认值
     */
    public boolean hasFunDefaultValue() {
        // defaultfunc must parse to an object with a non-empty expression; a parse error is logged
        // and counts as no default.
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.defaultfunc)) {
            Gson gson = new Gson();
            ControlDefaultFunc controlDefaultFunc;
            try {
                controlDefaultFunc = gson.fromJson(mWorkSheetRowAdvanceSetting.defaultfunc, ControlDefaultFunc.class);
                if (controlDefaultFunc != null && !TextUtils.isEmpty(controlDefaultFunc.expression)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        return false;
    }

    /**
     * 判断附件是否有最大的附件数
     */
    public boolean isAttachmentHasMaxCount() {
        // An empty maxcount counts as no limit, the same as a missing one.
        return mWorkSheetRowAdvanceSetting != null && mWorkSheetRowAdvanceSetting.maxcount != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.maxcount);
    }

    /**
     * 获取附件控件可上传的最大数量
     */
    public int getAttachmentMaxCount() {
        // No limit, or a non-numeric maxcount, is reported as Integer.MAX_VALUE.
        if (isAttachmentHasMaxCount()) {
            try {
                return Integer.parseInt(mWorkSheetRowAdvanceSetting.maxcount);
            } catch (Exception e) {
                e.printStackTrace();
                return Integer.MAX_VALUE;
            }
        }
        return Integer.MAX_VALUE;
    }


    /**
     * 百分比控件是否显示百分号
     */
    public boolean isPercentShow() {
        // Summary type 37 also shows a percent sign when summaryresult is "1"; every other type
        // needs numshow "1".
        if (getType() == 37) {
            if (mWorkSheetRowAdvanceSetting == null) {
                return false;
            } else {
                if ((TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.numshow) || !"1".equals(mWorkSheetRowAdvanceSetting.numshow))
                        && (TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.summaryresult) || !"1".equals(mWorkSheetRowAdvanceSetting.summaryresult))) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        if (mWorkSheetRowAdvanceSetting == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.numshow) || !"1".equals(mWorkSheetRowAdvanceSetting.numshow)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * 金额控件是否显示千位
     */
    public boolean isThousandShow() {
        // Thousand separators show by default: a missing setting, an empty thousandth or "0" all
        // return true, and any other value turns them off.
        return mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.thousandth) || "0".equals(mWorkSheetRowAdvanceSetting.thousandth);
    }

    /**
     * 附件控件是否需要压缩
     */
    public boolean isAttachmentNeedCompress() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.compress) && "1".equals(mWorkSheetRowAdvanceSetting.compress);
    }

    /**
     * 人员选择是否允许外部用户
     */
    public boolean isExternalUserSelect() {
        // Only usertype "2" allows external users.
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.usertype)) {
            return mWorkSheetRowAdvanceSetting.usertype.equals("2");
        }
        return false;
    }

    /**
     * 关联记录是否可以点击并查看
     */
    public boolean canRelevanceClick(boolean isCardType) {
        // 展示方式为 3
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "3".equals(mWorkSheetRowAdvanceSetting.showtype)) {
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowLink) && ("1".equals(mWorkSheetRowAdvanceSetting.allowLink) || "true".equals(mWorkSheetRowAdvanceSetting.allowLink));
        } else {
            // Cards allow the click unless allowLink is "0"; other layouts need allowLink "1" or
            // "true". So an empty setting means clickable in a card but not elsewhere, and
            // showtype "3" always needs the explicit value.
            if (isCardType) {
                return mWorkSheetRowAdvanceSetting == null || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowLink) || !"0".equals(mWorkSheetRowAdvanceSetting.allowLink);
            } else {
                return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowLink) && ("1".equals(mWorkSheetRowAdvanceSetting.allowLink) || "true".equals(mWorkSheetRowAdvanceSetting.allowLink));
            }
        }
    }

    /**
     * 附件控件显示方式，未设置时为 1
     */
    public String getAttachmentShowType() {
        String showType = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return TextUtils.isEmpty(showType) ? "1" : showType;
    }

    /**
     * 获取时间类控件显示格式类型
     */
    public int getTimeControlShowType() {
        // Time controls (46) take their show type from the unit through getTimeControlUnit.
        if (isTimeControl()) {
            return getTimeControlUnit();
        }
        String unit = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        // Without a showtype: date gives 3, date-time gives 1, and a type 38 control with
        // mEnumDefault 2 uses mUnit; anything that does not parse ends at 1.
        if (TextUtils.isEmpty(unit)) {
            if (isDateControl()) {
                //日期控件
                unit = String.valueOf(3);
            } else if (isDateTimeControl()) {
                //日期时间控件
                unit = String.valueOf(1);
            } else if (getType() == 38 && mEnumDefault == 2) {
                unit = mUnit;
            }
        }
        int showType = 1;
        try {
            showType = Integer.parseInt(unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showType;
    }

    /**
     * 获取时间类控件的单位
     */
    private int getTimeControlUnit() {
        Integer showType = 1;
        return Integer.parseInt(getUnit());
    }

    /**
     * 新水印
     */
    public boolean isNewWaterMark() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.h5watermark);
    }

    /**
     * 判断是否有水印
     */
    public boolean hasWaterMark() {
        // split returns at least one element for a non-empty string, so any non-empty h5watermark
        // counts; only the older waterMark key is parsed as a JSON list and must hold an entry.
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.h5watermark)) {
            String[] watermarkArray = mWorkSheetRowAdvanceSetting.h5watermark.split("\\$");
            return watermarkArray != null && watermarkArray.length > 0;
        } else if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.waterMark)) {
            try {
                ArrayList<String> watermarkArray = new Gson().fromJson(mWorkSheetRowAdvanceSetting.waterMark, new TypeToken<List<String>>() {
                }.getType());
                return watermarkArray != null && watermarkArray.size() > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads the setting without a null check, so callers should confirm hasFunDefaultValue first.
     */
    public ControlDefaultFunc getDefaultFunc() {
        return new Gson().fromJson(mWorkSheetRowAdvanceSetting.defaultfunc, ControlDefaultFunc.class);
    }

    //清空规则表存储
    public void clearRuleMap(){
        // The two event maps are not cleared here, so event-driven show and edit state survives a
        // rule reset.
        ruleFieldPermission="";
        if (mShowOrHideHasMap!=null && mShowOrHideHasMap.size()>0){
            mShowOrHideHasMap.clear();
        }
        if (mEditOrReadHasMap!=null && mEditOrReadHasMap.size()>0){
            mEditOrReadHasMap.clear();
        }
        if (mRequiredOrNotHasMap!=null && mRequiredOrNotHasMap.size()>0){
            mRequiredOrNotHasMap.clear();
        }
        if (mShowErrMsgHasMap!=null && mShowErrMsgHasMap.size()>0){
            mShowErrMsgHasMap.clear();
        }
        if (mRelvanceCanSelect!=null && mRelvanceCanSelect.size()>0){
            mRelvanceCanSelect.clear();
        }
        if (mRelvanceCanDelete!=null && mRelvanceCanDelete.size()>0){
            mRelvanceCanDelete.clear();
        }
        if (mRelvanceCanEdit!=null && mRelvanceCanEdit.size()>0){
            mRelvanceCanEdit.clear();
        }

    }


    /**
     * With any required rule present the rules decide through getRrquiredOrNot; otherwise the
     * configured mRequired stands.
     */
    public boolean isRequiredResult(){
        if (mRequiredOrNotHasMap!=null && !mRequiredOrNotHasMap.isEmpty()){
            return getRrquiredOrNot();
        }else{
            return  mRequired;
        }
    }

    /**
     * Precedence: the last rule value, then allowadd "1", then false.
     */
    public boolean isSunRowCanAdd(){
        if (mRelvanceCanSelect!=null && !mRelvanceCanSelect.isEmpty()){
            Boolean result = isRuleRelevanceCanSelect();
            if(result!=null){
                return result;
            }
        }

        if (mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowadd)){
            return "1".equals(mWorkSheetRowAdvanceSetting.allowadd);
        }
        return false;
    }

    /**
     * Returns the value of the most recently inserted entry. The map must be non-empty, because
     * the first iterator().next() throws on an empty map. Example: {r1=true, r2=false} gives
     * false.
     */
    public Boolean isRuleRelevanceCanSelect() {
        Boolean result = mRelvanceCanSelect.entrySet().iterator().next().getValue();
        for (Map.Entry<String, Boolean> entry : mRelvanceCanSelect.entrySet()) {
            result = entry.getValue();
        }
        return result;
    }

    /**
     * Same last-entry rule as isRuleRelevanceCanSelect, then allowcancelRelevance "1", then false.
     */
    public boolean isSunRowCanDeelte(){
        if (mRelvanceCanDelete!=null && !mRelvanceCanDelete.isEmpty()){
            Boolean result = mRelvanceCanDelete.entrySet().iterator().next().getValue();
            for (Map.Entry<String, Boolean> entry : mRelvanceCanDelete.entrySet()) {
                result = entry.getValue();
            }
            if (result!=null){
                return result;
            }
        }
        if (mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowcancelRelevance)){
            return "1".equals(mWorkSheetRowAdvanceSetting.allowcancelRelevance);
        }
        return false;
    }

    /**
     * Last rule value, then the sub-row allow-edit setting "1", then false, so the boxed result is
     * never null.
     */
    public Boolean isSunRowEdit(){
        if (mRelvanceCanEdit!=null && !mRelvanceCanEdit.isEmpty()){
            Boolean result = mRelvanceCanEdit.entrySet().iterator().next().getValue();
            for (Map.Entry<String, Boolean> entry : mRelvanceCanEdit.entrySet()) {
                result = entry.getValue();
            }
            if (result!=null){
                return result;
            }
        }
        if (mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.mSunRowAllowEdit)){
            return "1".equals(mWorkSheetRowAdvanceSetting.mSunRowAllowEdit);
        }
        return false;
    }

    /**
     * mEnumDefault 2, 3 or 6 forces true before nullzero is read.
     */
    public boolean isNullEero(){
        if (mEnumDefault==2 ||
                mEnumDefault==3 || mEnumDefault ==6){
            return true;
        }
        if (mWorkSheetRowAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.nullzero)){
            return "1".equals(mWorkSheetRowAdvanceSetting.nullzero);
        }
        return false;
    }

    /**
     * The control's own prefix counts only when it is not a type-30 field; the source control's
     * prefix counts either way. isHaveSuffix applies the same rule to suffixes.
     */
    public boolean isHavePrefix(){
        if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.prefix)){
            return true;
        }
        if (mSourceControl!=null &&
                mSourceControl.mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.prefix)){
            return true;
        }
        return false;
    }

    public boolean isHaveSuffix(){
        if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.suffix)){
            return true;
        }
        if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null &&
                !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.suffix)){
            return true;
        }
        return false;
    }

    public String getUnit() {
        // Resolution order: prefix, then suffix, then the type 38 formula case, then mUnit, then
        // the empty string.
        if (isHavePrefix()){
            if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null){
                return mWorkSheetRowAdvanceSetting.prefix;
            }
            if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null){
                return mSourceControl.mWorkSheetRowAdvanceSetting.prefix;
            }
        }else if(isHaveSuffix()){
            if (mWorkSheetRowAdvanceSetting!=null
                    && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.suffix)){
                return mWorkSheetRowAdvanceSetting.suffix;
            }
            if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null
                    && !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.suffix)){
                return mSourceControl.mWorkSheetRowAdvanceSetting.suffix;
            }
        }

        try {
            // Formula type 38 with mEnumDefault 1 or 3 reads mUnit as a code: 1 and 2 give the
            // empty string, and a non-numeric mUnit throws into the catch and ends at the plain
            // mUnit return. Example: mUnit "3" with no prefix or suffix reaches the final else and
            // returns "".
            if (getType() == 38 && (mEnumDefault == 1 || mEnumDefault == 3)) {
                Integer type = Integer.parseInt(mUnit);
                if (type == 1) {
                    return "";
                } else if (type == 2) {
                    return "";
                }
                if (isHavePrefix()){
                    if (!isOtherRowFiled() && mWorkSheetRowAdvanceSetting!=null){
                        return mWorkSheetRowAdvanceSetting.prefix;
                    }
                    if (mSourceControl!=null &&
                            mSourceControl.mWorkSheetRowAdvanceSetting!=null){
                        return mSourceControl.mWorkSheetRowAdvanceSetting.prefix;
                    }
                }else if (isHaveSuffix()){
                    if (!isOtherRowFiled()){
                        if (mWorkSheetRowAdvanceSetting!=null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.suffix)){
                            return mWorkSheetRowAdvanceSetting.suffix;
                        }else{
                            if (!TextUtils.isEmpty(mUnit)){
                                return "";
                            }
                        }
                    }else{
                        if (mSourceControl!=null && mSourceControl.mWorkSheetRowAdvanceSetting!=null
                                && !TextUtils.isEmpty(mSourceControl.mWorkSheetRowAdvanceSetting.suffix)
                                ){
                            return mSourceControl.mWorkSheetRowAdvanceSetting.suffix;
                        }else{
                            if (mSourceControl!=null && !TextUtils.isEmpty(mSourceControl.mUnit)){
                                return "";
                            }
                        }
                    }
                }else{
                    return "";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: a number field with mUnit "kg" and no prefix or suffix returns "kg".
        if (!TextUtils.isEmpty(mUnit)){
            return mUnit;
        }
        return "";
    }

    //解析出字段是 能否 编辑，查看，新建，这三种状态！！！！！！核心

    public void parseFiledPermission(int dialog) {
        // Empty permission strings become "111", so everything is allowed unless a string says
        // otherwise.
        if (TextUtils.isEmpty(controlPermissions)){
            controlPermissions = "111";
        }
        if (TextUtils.isEmpty(fieldPermission)){
            fieldPermission = "111";
        }

        String filedPermission;
        // A rule permission, when present, replaces the field permission for the rest of the
        // method.
        if (TextUtils.isEmpty(ruleFieldPermission)){
            filedPermission = fieldPermission;
        }else{
            filedPermission = ruleFieldPermission;
        }

        // Event show/hide rules overwrite the first (view) character and keep the next two; a
        // string shorter than three characters throws inside the try and stays unchanged.
        if (mEventShowOrHideHasMap!=null && mEventShowOrHideHasMap.size()>0){
            boolean showOrHide = getShowOrHide();
            try {
                filedPermission = (showOrHide?"1":"0") + filedPermission.substring(1,3);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Dialogs 2 and 6 need both strings to allow a right. Example: controlPermissions "111"
        // and field "101" give view true, edit false, mCanEditable false, and later add true.
        if (dialog==2 || dialog==6){
            if (controlPermissions.length() > 1 &&
                    filedPermission.length()>1){
                filedPermissionEdit = ('1' == controlPermissions.charAt(1)) && ('1' == filedPermission.charAt(1));
            }

            if (controlPermissions.length()>0 &&
                    filedPermission.length()>0){
                filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
            }
            mCanEditable = filedPermissionEdit;

        }else if (dialog==1 || dialog==5 || dialog==7){
            // Dialogs 1, 5 and 7 take edit from the field permission alone; for view, dialog 5
            // combines both strings while 1 and 7 use the field permission only.
            if (controlPermissions.length()>1){
                filedPermissionEdit = '1' == filedPermission.charAt(1);
            }

            if (dialog==1 || dialog==7){
                if (controlPermissions.length()>0 && filedPermission.length()>0){
                    filedPermissionView = '1' == filedPermission.charAt(0);
                }
            }else if (dialog==5 && controlPermissions.length()>0){
                filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
            }
            mCanEditable = filedPermissionEdit;

        }else if (dialog==4){
            // Dialog 4 combines both strings for view. For edit, a new-config control with
            // permission combines both strings; otherwise edit follows the field string only when
            // edit/read rules exist, and in every other case controlPermissions alone decides.
            if (!TextUtils.isEmpty(ruleFieldPermission)){
                filedPermission = ruleFieldPermission;
            }
            if (controlPermissions.length()>0){
                if (isNewNotifyHasPermission()){
                    filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
                    if (controlPermissions.length()>1 && filedPermission.length()>1){
                        filedPermissionEdit = ('1' == controlPermissions.charAt(1)) && ('1' == filedPermission.charAt(1));
                        mCanEditable = filedPermissionEdit;
                    }
                }else{
                    filedPermissionView = ('1' == controlPermissions.charAt(0)) && ('1' == filedPermission.charAt(0));
                    if (controlPermissions.length() > 1 && !TextUtils.isEmpty(ruleFieldPermission)
                            && ruleFieldPermission.length() > 1){
                        if (mEditOrReadHasMap!=null && !mEditOrReadHasMap.isEmpty()){
                            filedPermissionEdit =('1' == controlPermissions.charAt(1)) && ('1' == filedPermission.charAt(1));
                            mCanEditable = filedPermissionEdit;
                        }else{
                            // 规则只有显示隐藏规则 or 空规则 没有编辑查看等权限！
                            filedPermissionEdit = '1' == controlPermissions.charAt(1);
                            mCanEditable = '1' == controlPermissions.charAt(1);
                        }
                    }else{
                        filedPermissionEdit = '1' == controlPermissions.charAt(1);
                        mCanEditable = '1' == controlPermissions.charAt(1);
                    }
                }
            }
        }

        //新建权限
        if (controlPermissions.length() > 2 &&
                filedPermission.length()>2){
            // The add flag is computed the same way for every dialog value; values outside the
            // branches above change only this flag.
            filedPermissionAdd = ('1' == controlPermissions.charAt(2)) && ('1' == filedPermission.charAt(2));
        }

        //如果是反关联字段不能编辑
        if (isReverseRelevanceFiled){
            // Reverse relevance fields end read-only whatever the permission strings say.
            mCanEditable = false;
        }
        L.d("parseFiledPermission-"+mControlName+"-conPer:"+controlPermissions+"-filedPer:"+filedPermission+"-ruleFiledPer:"+ruleFieldPermission+" ");
    }

    public String getSectionId() {
        if (!TextUtils.isEmpty(sectionId)) {
            return sectionId;
        }
        return "";
    }


    //是否禁用相册功能
    public boolean isGalleryDisabled() {
        // The same first strDefault character is also read as validateRelate,
        // attachmentPhotoDisabled and by isAppLocationOrPoi, depending on the control.
        return !TextUtils.isEmpty(strDefault) && strDefault.length()>0 && '1' == strDefault.charAt(0);
    }

    /**
     * Positions: 0 validate, 1 photo disabled, 2 only QR code. Missing positions leave their flags
     * as they were, so "1" sets only validateRelate.
     */
    public void parseRelateRowStrDefault() {
        if (!TextUtils.isEmpty(strDefault)){
            if (strDefault.length()>0){
                validateRelate = '1' == strDefault.charAt(0);
            }
            if(strDefault.length()>1){
                photoDisabledRelte = '1' == strDefault.charAt(1);
            }
            if (strDefault.length()>2){
                onlyQrCodeRelate = '1' == strDefault.charAt(2);
            }
        }

    }

    /**
     * Position 0 sets the photo flag and position 1 the mobile-only flag; missing positions leave
     * their flags unchanged.
     */
    public void parseAttachmentStrDefault() {
        if (!TextUtils.isEmpty(strDefault)){
            if (strDefault.length()>0){
                attachmentPhotoDisabled = '1' == strDefault.charAt(0);
            }
            if(strDefault.length()>1){
                attachmentOnlyMobile = '1' == strDefault.charAt(1);
            }
        }

    }

    /**
     * parseMultipleLevel runs on every call before canSelectAnyLevel is read; no setting means
     * false.
     */
    public boolean canAreaMustLastLevel(){
        if (mWorkSheetRowAdvanceSetting!=null){
            mWorkSheetRowAdvanceSetting.parseMultipleLevel();
            return !mWorkSheetRowAdvanceSetting.canSelectAnyLevel;
        }
        return false;
    }

    /**
     * Also triggers the setting's own parse. The two strDefault flags are set only when strDefault
     * has exactly two characters, so "10" disables photos and "11" also allows scan input only.
     */
    public void parseTextStrDefault() {
        if(mWorkSheetRowAdvanceSetting != null) {
            mWorkSheetRowAdvanceSetting.parse();
        }
        mTextOpenScanInput = mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scantype);
        if (!TextUtils.isEmpty(strDefault)) {
            if (strDefault.length() == 2) {
                if (strDefault.length() > 0)
                    textScanPhotoDisabled = '1' == strDefault.charAt(0);
                if (strDefault.length() > 1)
                    textOnlyScan = '1' == strDefault.charAt(1);
            }
        }
    }

    /**
     * strDefault exactly "10" marks a display-only field; canSort and canNewFilter exclude such
     * type-30 fields.
     */
    public boolean isRelevanceFiledOnlyShow(){
        return !TextUtils.isEmpty(strDefault) && "10".equals(strDefault);
    }

    public boolean isConfigEncryReule(){
        return !TextUtils.isEmpty(encryId);
    }

    @Override
    public WorksheetTemplateControl clone() {
        try {
            // super.clone copies every field value, so the assignments that follow keep those same
            // values; the objects built afresh are mOptions, the advance setting, mSunRows and the
            // rule maps, while relevanceList, controlBeans, sunRowQueries, relationControls, rules
            // and mBatchControls stay shared with the original.
            WorksheetTemplateControl templateControl = (WorksheetTemplateControl) super.clone();
            templateControl.mControlId = mControlId;
            templateControl.mControlName = mControlName;
            templateControl.mIsFilter = mIsFilter;

            templateControl.mType = mType;
            templateControl.mRow = mRow;
            templateControl.mAttribute = mAttribute;
            templateControl.mCol = mCol;

            templateControl.mHint = mHint;
            templateControl.mDefault = mDefault;
            templateControl.mDefault2 = mDefault2;
            templateControl.mValidate = mValidate;
            templateControl.mDot = mDot;
            templateControl.mUnit = mUnit;
            templateControl.mEnumDefault = mEnumDefault;
            templateControl.mEnumDefault2 = mEnumDefault2;
            templateControl.mDataSource = mDataSource;
            templateControl.mPrintHide = mPrintHide;
            templateControl.mRequired = mRequired;
            templateControl.mTempId = mTempId;
            templateControl.mFormId = mFormId;
            templateControl.mInnerRow = mInnerRow;
            templateControl.mNeedEvaluate = mNeedEvaluate;
            templateControl.mDisplay = mDisplay;
            templateControl.mHalf = mHalf;

            // Each option is cloned, so editing an option in the copy leaves the original's
            // options alone; a null list stays null.
            if (mOptions != null) {
                templateControl.mOptions = new ArrayList<>();
                for (TaskProjectOption option : mOptions) {
                    templateControl.mOptions.add(option.clone());
                }
            } else {
                templateControl.mOptions = null;
            }
            templateControl.value = value;

            templateControl.cityId  = cityId;
            templateControl.isNewControl  = isNewControl;
            templateControl.selectedCount  = selectedCount;
            templateControl.mIsSelected = mIsSelected;
            templateControl.mIsAsc  = mIsAsc;
            templateControl.mSortValue  = mSortValue;
            templateControl.mShowErrorInput  = mShowErrorInput;
            templateControl.mShowMustInputError  = mShowMustInputError;
            templateControl.mIsChanged  = mIsChanged;
            templateControl.filedPermissionAdd  = filedPermissionAdd;
            templateControl.relevanceList  = relevanceList;
            templateControl.mCanEditable  = mCanEditable;
            templateControl.isReverseRelevanceFiled  = isReverseRelevanceFiled;
            templateControl.mWorkSheetRowAdvanceSetting = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.clone() : null;

            //子表数据
            templateControl.mSunRows  = (ArrayList<SunRowData>) mSunRows.clone();
            //附件数据
            templateControl.controlBeans = controlBeans;
            templateControl.mFileUploadCompleteNum = mFileUploadCompleteNum;
            //父权限校验
            templateControl.ruleFieldPermission = ruleFieldPermission;

            templateControl.isViewHideControl = isViewHideControl;


            // ArrayList and LinkedHashMap clone are shallow: the copy gets its own maps and its
            // own mSunRows list, so adding or removing entries on one side leaves the other alone,
            // but the values inside are shared.
            templateControl.mEditOrReadHasMap = (LinkedHashMap<String, Boolean>) mEditOrReadHasMap.clone();
            templateControl.mShowOrHideHasMap = (LinkedHashMap<String, Boolean>) mShowOrHideHasMap.clone();
            templateControl.mRequiredOrNotHasMap = (LinkedHashMap<String, Boolean>) mRequiredOrNotHasMap.clone();
            templateControl.mShowErrMsgHasMap = (LinkedHashMap<String, RuleErrorMsg>) mShowErrMsgHasMap.clone();
            templateControl.mEventEditOrReadHasMap = (LinkedHashMap<String, Boolean>) mEventEditOrReadHasMap.clone();
            templateControl.mEventShowOrHideHasMap = (LinkedHashMap<String, Boolean>) mEventShowOrHideHasMap.clone();
            templateControl.mRelvanceCanDelete = (LinkedHashMap<String, Boolean>) mRelvanceCanDelete.clone();
            templateControl.mRelvanceCanEdit = (LinkedHashMap<String, Boolean>) mRelvanceCanEdit.clone();
            templateControl.mRelvanceCanSelect = (LinkedHashMap<String, Boolean>) mRelvanceCanSelect.clone();
            templateControl.encryId = encryId;

            templateControl.sectionId = sectionId;
            templateControl.mRelevanceLoaded = mRelevanceLoaded;
            templateControl.mSunRowRelevanceLoaded = mSunRowRelevanceLoaded;

            templateControl.isTemplateControl = isTemplateControl;

            //子表拉取接口去掉关联已经选中的数据
            templateControl.sunRowQueries = sunRowQueries;

            return templateControl;
        } catch (Exception e) {
            // The failure is only logged and the method returns null, so callers must handle a
            // null copy.
            L.e(e);
        }

        return null;
    }

    @Override
    public String toString() {
        // mType is printed under the label mNodeType.
        return "TemplateControl{" +
                "mControlId='" + mControlId + '\'' +
                ", mControlName='" + mControlName + '\'' +
                ", mIsFilter=" + mIsFilter +
                ", mNodeType=" + mType +
                ", mRow=" + mRow +
                ", mCol=" + mCol +
                ", mHint='" + mHint + '\'' +
                ", mDefault='" + mDefault + '\'' +
                ", mDefault2='" + mDefault2 + '\'' +
                ", mValidate=" + mValidate +
                ", mDot=" + mDot +
                ", mUnit='" + mUnit + '\'' +
                ", mEnumDefault=" + mEnumDefault +
                ", mEnumDefault2=" + mEnumDefault2 +
                ", mDataSource='" + mDataSource + '\'' +
                ", mPrintHide=" + mPrintHide +
                ", mRequired=" + mRequired +
                ", mTempId=" + mTempId +
                ", mFormId='" + mFormId + '\'' +
                ", mInnerRow=" + mInnerRow +
                ", mNeedEvaluate=" + mNeedEvaluate +
                ", mDisplay=" + mDisplay +
                ", mHalf=" + mHalf +
                '}';
    }

    /**
     * && binds tighter than ||, so a sortable mType wins first; type-30 fields are sortable when
     * their source type is and they are not display-only.
     */
    public boolean canSort() {
        return (canSort(mType) || mType == 30 && !isRelevanceFiledOnlyShow() && canSort(mSourceControlType));
    }

    /**
     * 是否可以作为筛选条件
     */
    public boolean canNewFilter() {
        return canNewFilter(mType);
    }

    /**
     * The listed types, and display-only type-30 fields, cannot be filter conditions; every other
     * code, including unknown ones, can.
     */
    public boolean canNewFilter(int type) {
        if (type == 18
                || type == 17
                || type == 22
                || type == 37
                || type == 43
                || type == 45
                || type == 47
                || (type == 30 && isRelevanceFiledOnlyShow())
                || type == 49
                || type == 51
                || type == 52) {
            return false;
        }
        return true;
    }

    /**
     * 不需要显示到列表页的记录
     */
    public boolean canNotShow() {
        return mType == 10010 ||
                mType == 22 ||
                mType == 43 ||
                mType == 45 ||
                mType == 47 ||
                mType == 49 ||
                mType == 51 ||
                mType == 52;
    }

    /**
     * 定位的默认值选项
     * 或者定位的自动获取
     *
     * @return 是否
     */
    public boolean isOpenLocationDefault() {
        boolean openDefault = false;
        boolean openAutoLocation = false;
        if (!TextUtils.isEmpty(mDefault)) {
            openDefault = mDefault.equals("1");
        } else {
            openDefault = false;
        }
        // parse must run before defSourceList is read; any default source whose cid equals
        // current-location, ignoring case, turns auto location on, as does mDefault "1".
        if (mWorkSheetRowAdvanceSetting != null) {
            mWorkSheetRowAdvanceSetting.parse();
            if (mWorkSheetRowAdvanceSetting.defSource != null) {
                //再判断自动获取
                for (DefSource defSource : mWorkSheetRowAdvanceSetting.defSourceList) {
                    if ("current-location".equalsIgnoreCase(defSource.cid)) {
                        openAutoLocation = true;
                        break;
                    }
                }
            }
        }
        return openDefault || openAutoLocation;
    }

    /**
     * The creation and update time fields are recognised by their fixed ids ctime and utime.
     */
    public boolean isCreateTimeControl() {
        return "ctime".equals(mControlId);
    }

    public boolean isUpdateTimeControl() {
        return "utime".equals(mControlId);
    }

    /**
     * These three type checks use getType, so type-30 fields answer for their source type.
     */
    public boolean isDateTimeControl() {
        return getType() == 16;
    }

    public boolean isDateControl() {
        return getType() == 15;
    }

    public boolean isTimeControl() {
        return getType() == 46;
    }

    public boolean hasRelevanceSearchFiled() {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.searchcontrol);
    }

    /**
     * searchtype "1" maps to 2; empty, missing, "0" or any other value maps to 1.
     */
    public int getSearchRelevanceFilterType() {
        if (mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.searchtype)
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.searchtype)
                && !"0".equals(mWorkSheetRowAdvanceSetting.searchtype)) {
            if ("1".equals(mWorkSheetRowAdvanceSetting.searchtype)) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * 根据key值获取option信息
     */
    public TaskProjectOption getProjectOption(String key) {
        // mOptions and key must both be non-null, because the loop iterates mOptions and calls
        // key.equals.
        for (TaskProjectOption option : mOptions) {
            if (key.equals(option.key)) {
                return option;
            }
        }
        return null;
    }

    /**
     * 根据value值获取option信息
     */
    public TaskProjectOption getProjectOptionByValue(String value) {
        // Compares after trimming both sides, so " A " matches "A"; a null on either side never
        // matches.
        for (TaskProjectOption option : mOptions) {
            if (areTrimmedStringsEqual(value, option.value)) {
                return option;
            }
        }
        return null;
    }

    public static boolean areTrimmedStringsEqual(String str1, String str2) {
        if (str1 != null && str2 != null) {
            String trimmedStr1 = str1.trim();
            String trimmedStr2 = str2.trim();
            return trimmedStr1.equals(trimmedStr2);
        }
        return false;
    }

    public ArrayList<WorkSheetNavGroupShowName> generateGradeGroupNames(final boolean isAsc, String keyword, final WorkSheetView workSheetView, Context context) {
        final ArrayList<WorkSheetNavGroupShowName> nameList = new ArrayList<>();

        // 这里判断是否选择滑块，特殊处理
        int controlLength = 10;
        // Grade type 28 with mEnumDefault 1 is a slider whose step count comes from
        // parseSeekBarSetting; every other grade gets ten groups numbered 1 to 10.
        if (mEnumDefault == 1) {
            parseSeekBarSetting();
            controlLength = mMaxProgress;
        }
        for (int i = 1; i <= controlLength; i++) {
            WorkSheetNavGroupShowName showName = new WorkSheetNavGroupShowName();
            showName.mKey = String.valueOf(i);
            showName.name = context.getResources().getString(R.string.relation_grade_seek_bar, i);
            showName.value = String.valueOf(i);
            // When the view shows only chosen groups, navFilters is parsed again for each group; a
            // missing, empty or null list keeps every group, otherwise only keys it lists are
            // kept.
            if (workSheetView.isNavShowAppoint()) {
                //只需要展示指定分组
                String navFilters = workSheetView.getNavFilters();
                if (navFilters != null && !TextUtils.isEmpty(navFilters)) {
                    Gson gson = new Gson();
                    ArrayList<String> navFilterList =
                            gson.fromJson(navFilters, new TypeToken<List<String>>() {
                            }.getType());
                    if (navFilterList == null
                            || navFilterList.size() <= 0) {
                        //过滤参数有错误
                        nameList.add(showName);
                    } else {
                        if (navFilterList.contains(showName.mKey)) {
                            nameList.add(showName);
                        }
                    }
                } else {
                    nameList.add(showName);
                }
            } else {
                nameList.add(showName);
            }
        }
        // Descending order reverses the list before any custom order is applied.
        if(!isAsc)
            Collections.reverse(nameList);
        return reSortShowName(nameList, workSheetView.getcustomNavs());
    }

    public ArrayList<WorkSheetNavGroupShowName> generateOptionGroupNames(final boolean isAsc, String keyword, final WorkSheetView workSheetView) {
        ArrayList<WorkSheetNavGroupShowName> nameList = new ArrayList<>();

        if(mOptions != null) {
            // Sorts this control's own mOptions in place by index, so the new order stays visible
            // to every later reader of the list.
            Collections.sort(
                mOptions,
                new Comparator<TaskProjectOption>() {
                    @Override
                    public int compare(TaskProjectOption lhs, TaskProjectOption rhs) {
                        if (lhs.index == rhs.index) {
                            return 0;
                        }
                        if (isAsc) {
                            return lhs.index - rhs.index;
                        } else {
                            return rhs.index - lhs.index;
                        }
                    }
                }
            );
            for (TaskProjectOption option : mOptions) {
                // Deleted options never form a group, and the keyword must appear as a substring
                // of the option text.
                if (option.mIsDelete)
                    continue;
                WorkSheetNavGroupShowName showName = new WorkSheetNavGroupShowName();
                showName.mKey = option.key;
                showName.name = option.value;
                showName.value = option.key;
                // Option colors are attached only when mEnumDefault2 is 1.
                if (mEnumDefault2 == 1) {
                    showName.optionColor = option.getColor();
                }
                if (TextUtils.isEmpty(keyword) || option.value.contains(keyword)) {
                    if (workSheetView.isNavShowAppoint()) {
                        //只需要展示指定分组
                        String navFilters = workSheetView.getNavFilters();
                        if (navFilters != null && !TextUtils.isEmpty(navFilters)) {
                            Gson gson = new Gson();
                            ArrayList<String> navFilterList =
                                    gson.fromJson(navFilters, new TypeToken<List<String>>() {
                                    }.getType());
                            if (navFilterList == null
                                    || navFilterList.size() <= 0) {
                                //过滤参数有错误
                                nameList.add(showName);
                            } else {
                                if (navFilterList.contains(showName.mKey)) {
                                    nameList.add(showName);
                                }
                            }
                        } else {
                            nameList.add(showName);
                        }
                    } else {
                        nameList.add(showName);
                    }
                }
            }
        }
        return reSortShowName(nameList, workSheetView.getcustomNavs());
    }

    /**
     * Example: names keyed 1, 2, 3 with custom keys 3 and x give 3, 1, 2: custom keys first in
     * their own order, unknown keys skipped, then the rest in original order.
     */
    public ArrayList<WorkSheetNavGroupShowName> reSortShowName(ArrayList<WorkSheetNavGroupShowName> showNames, ArrayList<String> reSortKeys) {
        if (reSortKeys == null || reSortKeys.isEmpty()) {
            return showNames;
        }
        ArrayList<WorkSheetNavGroupShowName> results = new ArrayList<>();
        //建立选项Map<key, showName>
        Map<String, WorkSheetNavGroupShowName> maps = new HashMap<>();
        for (WorkSheetNavGroupShowName item : showNames) {
            maps.put(item.mKey, item);
        }
        //按照新排序添加选项
        for (String item : reSortKeys) {
            WorkSheetNavGroupShowName showName = maps.get(item);
            if (showName != null) {
                results.add(showName);
            }
        }
        //这里处理遗漏的选项
        for (WorkSheetNavGroupShowName showName : showNames) {
            if (!results.contains(showName)) {
                results.add(showName);
            }
        }
        return results;
    }

    /**
     * batchcids must parse to a non-empty JSON list; a parse error counts as none.
     */
    public boolean hasSunRowBatchid() {
        boolean hasBatchControlIds = mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.batchcids);
        if (hasBatchControlIds) {
            try {
                Gson gson = new Gson();
                List<String> filterIds =
                        gson.fromJson(mWorkSheetRowAdvanceSetting.batchcids,
                                new TypeToken<List<String>>() {
                                }.getType());
                if (filterIds != null && filterIds.size() > 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A rule value wins when present; otherwise single add is on unless allowSingle is exactly
     * "0".
     */
    public boolean isEnableSingleAdd() {
        if(mRelvanceCanSelect != null && !mRelvanceCanSelect.isEmpty()){
            Boolean enable = isRuleRelevanceCanSelect();
            if(enable != null) return enable;
        }
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowSingle)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowSingle)
                || (!"0".equals(mWorkSheetRowAdvanceSetting.allowSingle));

    }

    public boolean isEmbedCanOpenOut() {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowLink)
                && "1".equals(mWorkSheetRowAdvanceSetting.allowLink);
    }

    public void parseSeekBarSetting() {
        if (getType() == 28 && mEnumDefault == 1) {
            // Parses once, for slider grades only; a control without a setting is parsed again on
            // each call until one exists.
            if (mWorkSheetRowAdvanceSetting != null && !mIsSeekBarSeetingParse) {
                try {
                    mMaxProgress = Integer.parseInt(mWorkSheetRowAdvanceSetting.max);
                } catch (Exception e) {
                    // A missing or non-numeric max gives 10 steps.
                    mMaxProgress = 10;
                }
                mProgressIconUrl = mWorkSheetRowAdvanceSetting.itemicon;
                mShowProgressValue = !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showvalue)
                        && "1".equals(mWorkSheetRowAdvanceSetting.showvalue);
                Gson gson = new Gson();
                try {
                    mProgressColorItemData = gson.fromJson(mWorkSheetRowAdvanceSetting.itemcolor,
                            CustomProgressItemColorData.class);
                } catch (Exception e) {
                }
                // Without a usable itemcolor the default is the ProgressBarColorType Default kind
                // with one fixed color and no per-step colors.
                if (mProgressColorItemData == null) {
                    // 默认颜色
                    mProgressColorItemData = new CustomProgressItemColorData();
                    mProgressColorItemData.type = 1;
                    mProgressColorItemData.setColor("#FED156");
                    mProgressColorItemData.colors = new ArrayList<>();
                }
                try {
                    // A null itemnames makes Gson return null, so mProgressItemValues can end up
                    // null; only a thrown parse error resets it to an empty list.
                    mProgressItemValues = (ArrayList<CustomProgressItemKeyValue>) gson.fromJson(mWorkSheetRowAdvanceSetting.itemnames,
                            new TypeToken<List<CustomProgressItemKeyValue>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressItemValues = new ArrayList<>();
                }
                mIsSeekBarSeetingParse = true;
            }
        }
    }

    /**
     * max read as a number, 0.0 when missing or unparsable; getAttachmentMaxSizeString returns the
     * same setting unparsed.
     */
    public double getAttachmentMaxSize() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.max)) {
            try {
                return Double.parseDouble(mWorkSheetRowAdvanceSetting.max);
            } catch (Exception e) {
                e.printStackTrace();
                return 0.0;
            }
        }
        return 0.0;
    }

    public String getAttachmentMaxSizeString() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.max)) {
            return mWorkSheetRowAdvanceSetting.max;
        }
        return "";
    }

    /**
     * True when filetype parses to an object with a non-empty type; a parse error is logged and
     * gives false.
     */
    public boolean needFilterAttachmentType() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filetype)) {
            try {
                AttachmentFilterType filterType = new Gson()
                        .fromJson(mWorkSheetRowAdvanceSetting.filetype, AttachmentFilterType.class);
                if (filterType != null && !TextUtils.isEmpty(filterType.type)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public AttachmentFilterType getAttachmentFilterType() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filetype)) {
            try {
                return new Gson().fromJson(mWorkSheetRowAdvanceSetting.filetype, AttachmentFilterType.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // 0: 自定义后缀 1: 图片 2: 文档 3: 音频 4: 视频
    public ArrayList<String> getFilterAttachmentTypeValues() {
        // Type "0" copies the custom values into a new list; "1" to "4" return the static lists
        // from AttachmentFileTypeBiz themselves, so callers must not change the result. Unknown
        // types give an empty list, and malformed filetype JSON throws out of this method.
        ArrayList<String> list = new ArrayList<>();
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filetype)) {
            AttachmentFilterType filterType = new Gson()
                    .fromJson(mWorkSheetRowAdvanceSetting.filetype, AttachmentFilterType.class);
            if (filterType != null && !TextUtils.isEmpty(filterType.type)) {
                switch (filterType.type) {
                    case "0":
                        if (filterType.values != null) {
                            list.addAll(filterType.values);
                        }
                        break;
                    case "1":
                        list = AttachmentFileTypeBiz.ImageTypeList;
                        break;
                    case "2":
                        list = AttachmentFileTypeBiz.DocumentTypeList;
                        break;
                    case "3":
                        list = AttachmentFileTypeBiz.AudioTypeList;
                        break;
                    case "4":
                        list = AttachmentFileTypeBiz.VideoTypeList;
                        break;
                    default:
                        break;
                }
            }
        }
        return list;
    }

    public void parseCheckBoxSetting() {
        // Parses once; the flag is set even without a setting, so such a control keeps the
        // fallback texts.
        if (checkBoxSettingParsed) return;
        if (mWorkSheetRowAdvanceSetting != null) {
            // Showtype "1" and "2" select the two alternative styles; anything else is style 0.
            mCheckBoxShowType = 0;
            if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype)) {
                switch (mWorkSheetRowAdvanceSetting.showtype) {
                    case "1":
                        mCheckBoxShowType = 1;
                        break;
                    case "2":
                        mCheckBoxShowType = 2;
                        break;
                    default:
                        mCheckBoxShowType = 0;
                        break;
                }
            }
            Gson gson = new Gson();
            try {
                mProgressItemValues = (ArrayList<CustomProgressItemKeyValue>) gson.fromJson(mWorkSheetRowAdvanceSetting.itemnames,
                        new TypeToken<List<CustomProgressItemKeyValue>>() {}.getType());
            } catch (Exception e) {
            }
            // key 0: 未选中文字, key 1: 选中文字
            ArrayList<CustomProgressItemKeyValue> items = mProgressItemValues;
            // Later items with the same key overwrite earlier ones; a null list leaves both texts
            // unset.
            if (items != null) {
                for (CustomProgressItemKeyValue item : items) {
                    if ("0".equals(item.key)) {
                        mNegitiveText = item.value;
                    } else if ("1".equals(item.key)) {
                        mPositiveText = item.value;
                    }
                }
            }
        }
        checkBoxSettingParsed = true;
    }

    public void parseNumberOrOptionProgressSetting() {
        // Runs on each call from either progress check; max and min default to 100 and 0 when they
        // do not parse.
        if (mWorkSheetRowAdvanceSetting == null) return;
        try {
            mMaxNumberProgress = Double.parseDouble(mWorkSheetRowAdvanceSetting.max);
        } catch (Exception e) {
            mMaxNumberProgress = 100.0;
        }
        try {
            mMinNumberProgress = Double.parseDouble(mWorkSheetRowAdvanceSetting.min);
        } catch (Exception e) {
            mMinNumberProgress = 0.0;
        }
        Gson gson = new Gson();
        try {
            mProgressItemValues = (ArrayList<CustomProgressItemKeyValue>) gson.fromJson(mWorkSheetRowAdvanceSetting.itemnames,
                    new TypeToken<List<CustomProgressItemKeyValue>>() {}.getType());
        } catch (Exception e) {
        }
        try {
            mProgressColorItemData = gson.fromJson(mWorkSheetRowAdvanceSetting.itemcolor,
                    CustomProgressItemColorData.class);
        } catch (Exception e) {
        }
        // Number fields (6) keep showtype "2" and "3"; anything else becomes 0.
        if (getType() == 6) {
            String showtype = mWorkSheetRowAdvanceSetting.showtype;
            if (TextUtils.isEmpty(showtype)) {
                mNumberShowType = 0;
            } else if ("2".equals(showtype)) {
                mNumberShowType = 2;
            } else if ("3".equals(showtype)) {
                mNumberShowType = 3;
            } else {
                mNumberShowType = 0;
            }
            try {
                mProgressBuchang = Double.parseDouble(mWorkSheetRowAdvanceSetting.numinterval);
            } catch (Exception e) {
            }
            boolean percentShow = isPercentShow();
            // 进度条显示时小数位数取自步长
            try {
                // Example: numinterval "0.05" gives mDot 2, or 0 when percent display is on
                // because two places are taken off; "0.5" with percent gives -1, which the clamp
                // below raises to 0. An interval without a dot gives 0.
                if ("2".equals(String.valueOf(mNumberShowType))) {
                    String numinterval = mWorkSheetRowAdvanceSetting.numinterval;
                    if (TextUtils.isEmpty(numinterval) || !numinterval.contains(".")) {
                        mDot = 0;
                    } else {
                        mDot = numinterval.split("\\.")[1].length();
                        if (percentShow) {
                            mDot = mDot - 2;
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (mDot < 0) {
                mDot = 0;
            }
            L.d(mControlName + " 小数位数:" + mDot);
        } else if (isOptionControl()) {
            // Option controls keep their current mOptionShowType for showtype values other than 0,
            // 1 and 2.
            String showtype = mWorkSheetRowAdvanceSetting.showtype;
            if (TextUtils.isEmpty(showtype)) {
                mOptionShowType = 0;
            } else {
                switch (showtype) {
                    case "0":
                        mOptionShowType = 0;
                        break;
                    case "1":
                        mOptionShowType = 1;
                        break;
                    case "2":
                        mOptionShowType = 2;
                        break;
                    default:
                        break;
                }
            }
        }
        // showinput "1" sets mShowInput to true.
        if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showinput)
                && "1".equals(mWorkSheetRowAdvanceSetting.showinput)) {
            mShowInput = true;
        }
    }

    /**
     * Non-number types return false without parsing; for type 6 the shared parse runs on the first
     * call only.
     */
    public boolean isNumberProgressShow() {
        if (getType() != 6) return false;
        if (!mNumberProgressParsed) {
            parseNumberOrOptionProgressSetting();
            mNumberProgressParsed = true;
        }
        return "2".equals(String.valueOf(mNumberShowType));
    }

    /**
     * Has no type check, so it parses for any control once; the shared parse can run a second time
     * if isNumberProgressShow also triggers it.
     */
    public boolean isOptionProgressShow() {
        if (!mOptionProgressParsed) {
            parseNumberOrOptionProgressSetting();
            mOptionProgressParsed = true;
        }
        return "2".equals(String.valueOf(mOptionShowType));
    }

    public String getPositiveText(Context context, boolean isSwitchStyle) {
        parseCheckBoxSetting();
        // An itemnames text wins; otherwise a resource text is cached into mPositiveText. Style 1
        // sets one only for the switch look, so a style-1 box shown otherwise can return an empty
        // or null text. getNegitiveText follows the same rules.
        if (TextUtils.isEmpty(mPositiveText)) {
            switch (String.valueOf(mCheckBoxShowType)) {
                case "1":
                    if (isSwitchStyle)
                        mPositiveText = context.getString(R.string.checkbox_switch_open);
                    break;
                case "2":
                    mPositiveText = context.getString(R.string.checkbox_radio_open);
                    break;
                default:
                    mPositiveText = context.getString(R.string.checkbox_checked);
                    break;
            }
        }
        return mPositiveText;
    }

    public String getNegitiveText(Context context, boolean isSwitchStyle) {
        parseCheckBoxSetting();
        if (TextUtils.isEmpty(mNegitiveText)) {
            switch (String.valueOf(mCheckBoxShowType)) {
                case "1":
                    if (isSwitchStyle)
                        mNegitiveText = context.getString(R.string.checkbox_switch_close);
                    break;
                case "2":
                    mNegitiveText = context.getString(R.string.checkbox_radio_close);
                    break;
                default:
                    mNegitiveText = context.getString(R.string.checkbox_unchecked);
                    break;
            }
        }
        return mNegitiveText;
    }

    public boolean isRelevanceCanNotHandAdd() {
        return mWorkSheetRowAdvanceSetting != null
                && "1".equals(mWorkSheetRowAdvanceSetting.dismanual);
    }

    /**
     * Reads the same first strDefault character as isGalleryDisabled.
     */
    public boolean isAppLocationOrPoi() {
        return !TextUtils.isEmpty(strDefault) && '1' == strDefault.charAt(0);
    }

    public String getQrCodeErrorLevel() {
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.faultrate : "";
    }

    /**
     * Each of the date checks below returns true for one showtype value, 5, 4, 3, 2 and 1 in that
     * order; this first one accepts 4 or 5. A missing setting compares as empty and matches none.
     */
    public boolean isDateTimeControlYearOrYearMonthSelect() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return String.valueOf(5).equals(showtype) || String.valueOf(4).equals(showtype);
    }

    public boolean isDateTimeControlYearSelect() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return String.valueOf(5).equals(showtype);
    }

    public boolean isDateTimeControlYearMonthSelect() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return String.valueOf(4).equals(showtype);
    }

    public boolean isDateTimeControlYearMonthDaySelect() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return String.valueOf(3).equals(showtype);
    }

    public boolean isDateTimeControlYearMonthDayHourSelect() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return String.valueOf(2).equals(showtype);
    }

    public boolean isDateTimeControlYearMonthDayHourMinuteSelect() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        return String.valueOf(1).equals(showtype);
    }

    /**
     * A non-empty hint doubles as the API button label.
     */
    public String getApiBtnName(Context context) {
        if (!TextUtils.isEmpty(mHint)) {
            return mHint;
        }
        return context.getString(R.string.api_btn_default_name);
    }

    /**
     * Only option types 9, 10 and 11 filter here, directly or through a type-30 source.
     */
    public boolean canFilter() {
        return canFilter(mType) || (mType == 30 && canFilter(mSourceControlType));
    }

    /**
     * 返回升序降序字符串数组
     */
    public String[] getSortSting(Context context) {
        // Returns an ascending and descending label pair. For type 38, mEnumDefault 2 picks date
        // labels, 1 or 3 number labels and others text labels; type 37 decides by its summary type
        // in mEnumDefault2, then mEnumDefault.
        if (mType == 25 || mType == 26
                || mType == 6 || mType == 8 || mType == 28
                || mType == 34 || mType == 31 || mType == 3
                || mType == 4) {
            return new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)};
        } else if (mType == 15 || mType == 16 || mType == 46) {
            return new String[]{context.getString(R.string.oldest_front), context.getString(R.string.newest_front)};
        } else if (mType == 42) {
            return new String[]{context.getString(R.string.signature_empty), context.getString(R.string.signature_no_empty)};
        } else if (mType == 29) {
            return mEnumDefault == 1 ? new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)} :
                    new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)};
        } else if (mType == 38) {
            return mEnumDefault == 2 ?
                    (new String[]{context.getString(R.string.oldest_front), context.getString(R.string.newest_front)}) :
                    (mEnumDefault == 1 || mEnumDefault == 3 ? new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)} :
                            new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)});
        } else if (mType == 37) {
            return mEnumDefault2 == 15 || mEnumDefault2 == 16 ? new String[]{context.getString(R.string.oldest_front), context.getString(R.string.newest_front)} :
                    (mEnumDefault2 == 6 ? new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)} :
                            (mEnumDefault == 1 ? new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)} :
                                    new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)}));
        } else if (mType == 32) {
            return mEnumDefault == 1 ? new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)} :
                    new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)};
        } else if (mType == 36) {
            return new String[]{context.getString(R.string.selected), context.getString(R.string.un_selected)};
        }
        return new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)};
    }

    /**
     * Types not listed here, including 38 and 46, get the text pair.
     */
    public String[] getFilterSting(Context ctx) {
        if (mType == 3 || mType == 4 || mType == 6 || mType == 8 || mType == 31 || mType == 34) {
            return new String[]{ctx.getString(R.string.according_to_129), ctx.getString(R.string.according_to_921)};
        } else if (mType == 36) {
            return new String[]{ctx.getString(R.string.filter_selected), ctx.getString(R.string.filter_un_selected)};
        } else if (mType == 42) {
            return new String[]{ctx.getString(R.string.signature_empty), ctx.getString(R.string.signature_no_empty)};
        } else if (mType == 15 || mType == 16) {
            return new String[]{ctx.getString(R.string.oldest_front), ctx.getString(R.string.newest_front)};
        } else if (mType == 25 || mType == 26 || mType == 28) {
            return new String[]{ctx.getString(R.string.according_to_129), ctx.getString(R.string.according_to_921)};
        } else if (mType == 29) {
            if (mEnumDefault == 1) {
                return new String[]{ctx.getString(R.string.according_to_a2z2), ctx.getString(R.string.according_to_z2a)};
            } else {
                return new String[]{ctx.getString(R.string.according_to_129), ctx.getString(R.string.according_to_921)};
            }
        } else {
            return new String[]{ctx.getString(R.string.according_to_a2z2), ctx.getString(R.string.according_to_z2a)};
        }
    }

    /**
     * Returns an empty list when the setting is missing or parsing throws; a JSON null can still
     * come back as null.
     */
    public ArrayList<ProvinceCity> getCommonContries() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.mCommSelectCountries)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(mWorkSheetRowAdvanceSetting.mCommSelectCountries, new TypeToken<List<ProvinceCity>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public String getSortStingBySortType(Context ctx, int sortType) {
        int type = mType;
        if (mType == 30) {
            // a field taken from another sheet sorts like its source control
            type = mSourceControlType;
        }
        // sortType 1 returns the second label of each getSortSting pair and any other value the
        // first; type-30 fields use their source type.
        if (type == 3 || type == 4 || type == 6 || type == 8 || type == 31 || type == 34) {
            if (sortType == 1) {
                return ctx.getString(R.string.according_to_921);
            } else {
                return ctx.getString(R.string.according_to_129);
            }
        } else if (type == 36) {
            if (sortType == 1) {
                return ctx.getString(R.string.un_selected);
            } else {
                return ctx.getString(R.string.selected);
            }
        } else if (type == 42) {
            if (sortType == 1) {
                return ctx.getString(R.string.signature_no_empty);
            } else {
                return ctx.getString(R.string.signature_empty);
            }
        } else if (type == 25 || type == 26 || type == 28) {
            if (sortType == 1) {
                return ctx.getString(R.string.according_to_921);
            } else {
                return ctx.getString(R.string.according_to_129);
            }
        } else if (type == 29) {
            if (mEnumDefault == 1) {
                if (sortType == 1) {
                    return ctx.getString(R.string.according_to_z2a);
                } else {
                    return ctx.getString(R.string.according_to_a2z2);
                }
            } else {
                if (sortType == 1) {
                    return ctx.getString(R.string.according_to_921);
                } else {
                    return ctx.getString(R.string.according_to_129);
                }
            }
        } else if (type == 15 || type == 16 || type == 17 || type == 18) {
            if (sortType == 1) {
                return ctx.getString(R.string.newest_front);
            } else {
                return ctx.getString(R.string.oldest_front);
            }
        } else {
            if (sortType == 1) {
                return ctx.getString(R.string.according_to_z2a);
            } else {
                return ctx.getString(R.string.according_to_a2z2);
            }
        }
    }

    /**
     * Date and date-range types 15 to 18 default to sort type 1, everything else to 2;
     * getSortStingBySortType turns these into labels.
     */
    public int getDefaultSortType() {
        switch (mType) {
            case 15:
            case 16:
            case 17:
            case 18:
                return 1;
            default:
                return 2;
        }
    }

    public List<String> getOptionSelectIndexBinary() {
        return getOptionSelectIndexBinary(value);
    }

    /**
     * Example: ["k1","other_x"] becomes ["k1","other"]; empty or unparsable input gives an empty
     * list.
     */
    public List<String> getOptionSelectIndexBinary(String value) {
        ArrayList<String> valueList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(value)) {
                Gson gson = new Gson();
                valueList = gson.fromJson(value, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> result = new ArrayList<>();
        if (valueList != null) {
            for (String index : valueList) {
                if (index.contains("other")) {
                    index = "other";
                }
                result.add(index);
            }
        }
        return result;
    }

    /**
     * Unknown codes get the not_support_worksheet_filed text, and type 22 gets an empty name.
     */
    public String getDefaultControlName(Context ctx) {
        String alias = "";
        switch (mType) {
            case 1:
            case 2:
                alias = ctx.getString(R.string.text_box);
                break;
            case 3:
            case 4:
                alias = ctx.getString(R.string.register_phone_num);
                break;
            case 5:
                alias = ctx.getString(R.string.email2);
                break;
            case 6:
                alias = ctx.getString(R.string.number_value);
                break;
            case 7:
                alias = ctx.getString(R.string.id_card);
                break;
            case 8:
                alias = ctx.getString(R.string.money);
                break;
            case 9:
            case 11:
                alias = ctx.getString(R.string.single_drop_menu);
                break;
            case 10:
                alias = ctx.getString(R.string.multi_box);
                break;
            case 14:
                alias = ctx.getString(R.string.attachment);
                break;
            case 15:
            case 16:
                alias = ctx.getString(R.string.time);
                break;
            case 17:
            case 18:
                alias = ctx.getString(R.string.time_range);
                break;

            case 19:
            case 23:
            case 24:
                alias = ctx.getString(R.string.area);
                break;
            case 21:
                alias = ctx.getString(R.string.relevance_default_name);
                break;
            case 22:
                alias = "";
                break;
            case 25:
                alias = ctx.getString(R.string.capital_amount);
                break;
            case 26:
                alias = ctx.getString(R.string.staff_selection);
                break;
            case 27:
                alias = ctx.getString(R.string.department_selection);
                break;
            case 28:
                alias = ctx.getString(R.string.grade);
                break;
            case 10010:
                alias = ctx.getString(R.string.remark);
                break;
            case 40:
                alias = ctx.getString(R.string.location_filed);
                break;
            case 42:
                alias = ctx.getString(R.string.signature_filed);
                break;

            default:
                alias = ctx.getString(R.string.not_support_worksheet_filed);
                break;
        }
        return alias;
    }

    @Override
    public boolean equals(Object o) {
        // The argument is cast unchecked, so it must be a non-null WorksheetTemplateControl. Ids
        // and mType must match; member controls (26) must also share mEnumDefault, so a single and
        // a multiple member field with the same id are not equal.
        WorksheetTemplateControl control = (WorksheetTemplateControl) o;
        boolean isSameId = control.mControlId.equals(mControlId) && control.mType == mType;
        if (mType == 9) {
            if (control.mType != mType) {
                return false;
            }
            return isSameId;
        }
        if (mType == 26) {
            if (mEnumDefault != control.mEnumDefault) {
                return false;
            } else {
                return isSameId;
            }
        }
        if (!control.mControlId.equals(mControlId) || control.mType != mType) {
            return false;
        }
        return true;
    }

    public boolean canNotBatchChange() {
        return mType == 29 || mType == 21
                || mType == 30 || mType == 32 || mType == 38
                || mType == 31 || mType == 10010 || mType == 25
                || mType == 14 || mType == 22 || mType == 33
                || mType == 37 || mType == 38 || mType == 40
                || mType == 41 || mType == 42 || mType == 35;
    }

    /**
     * Type 30 marks a field taken from another sheet; prefix, suffix and unit logic then looks at
     * mSourceControl.
     */
    public boolean isOtherRowFiled() {
        return mType == 30;
    }

    /**
     * Text types 1 and 2 can be deleted only when they are not the title (mAttribute 1).
     */
    public boolean canDelete() {
        return mType == 36 || mType == 3 || mType == 4 || mType == 5
                || mType == 8 || mType == 25 || mType == 6 || mType == 7
                || mType == 19 || mType == 23 || mType == 24 || mType == 10
                || mType == 9 || mType == 15 || mType == 16 || mType == 17 || mType == 18
                || mType == 14 || mType == 26 || mType == 27 || mType == 11 || mType == 21
                || mType == 28 || mType == 22 || mType == 10010 || mType == 33
                || (mType == 2 || mType == 1) && mAttribute != 1
                || mType == 40 || mType == 42 || mType == 41 || mType == 35;
    }

    public boolean isSupportFiled() {
        return isSupportFiled(getType());
    }


    /**
     * Relevance 29 qualifies only as a single relevance (mEnumDefault 1).
     */
    public boolean canBeStageFiled() {
        return mType == 9 || mType == 11 || mType == 28
                || mType == 29 && mEnumDefault == 1
                || mType == 26;
    }

    /**
     * tableId must be non-null, because equals is called on it.
     */
    public boolean canBeGradeViewFiled(String tableId) {
        return mType == 29 && mEnumDefault == 1 && tableId.equals(mDataSource);
    }

    public boolean isEmpty() {
        // Relevance 29 skips the empty-value shortcut because setRelevanceRow handles empty values
        // itself; types without a case count as filled once value is non-empty.
        if (mType != 29 && TextUtils.isEmpty(value)) {
            return true;
        }
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        switch (mType) {
            // 附件
            case 14: {
                // A malformed attachment list is logged and counts as empty.
                try {
                    return setAttachment(value, gson, jsonParser);
                } catch (Exception e) {
                    L.e(e);
                    return true;
                }
            }
            case 21: {
                return setRelation(value, gson, jsonParser);
            }
            case 26: {
                return setMember(mEnumDefault, value, gson, jsonParser);
            }
            case 27: {
                return setDepartment(value, gson, jsonParser);
            }
            case 28: {
                return setLevelValue(value, mEnumDefault);
            }
            case 29:
                return setRelevanceRow(value, gson,
                        jsonParser, this);

            case 30:
                return setRelevanceField(value, gson,
                        jsonParser, this);

            default:
                return false;
        }
    }

    /**
     * A check box counts as empty when its value is empty or "0".
     */
    private boolean setCheckBoxControl(String value, Gson gson, JsonParser jsonParser, WorksheetTemplateControl control) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    private boolean setRelevanceField(String value, Gson gson, JsonParser jsonParser, WorksheetTemplateControl control) {
        ArrayList<String> ids;
        // Example: ["a"] parses to one id; a,b is not JSON, so the comma split gives two ids and
        // the field counts as filled.
        try {
            ids = gson.fromJson(value, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            // not a JSON array: fall back to a comma separated list
            ids = new ArrayList<>(Arrays.asList(value.split(",")));
        }
        return ids == null || ids.isEmpty();
    }

    private boolean setRelevanceRow(String value, Gson gson, JsonParser jsonParser, WorksheetTemplateControl control) {
        try {
            // In multiple mode (mEnumDefault 2) value is a count, so "0" is empty and "3" filled;
            // a non-numeric count falls to the catch, where any non-empty value counts as filled.
            if (control.mEnumDefault == 2) {
                if (TextUtils.isEmpty(value)) {
                    return true;
                }
                return Integer.parseInt(value) == 0;
            }
            JsonArray jsonArray = jsonParser.parse(value).getAsJsonArray();
            return jsonArray.isJsonNull() || jsonArray.size() <= 0;
        } catch (Exception e) {
            // Non-JSON, non-empty values always count as filled because split returns at least one
            // element.
            try {
                if (TextUtils.isEmpty(value)) {
                    return true;
                }
                if (value.split(",").length > 0) {
                    return false;
                }
            } catch (Exception ignored) {
            }
            return true;
        }
    }

    /**
     * Departments, and members below, count as empty when the value is not a JSON array or holds
     * no items.
     */
    private boolean setDepartment(String value, Gson gson, JsonParser jsonParser) {
        try {
            JsonArray jsonArray = jsonParser.parse(value).getAsJsonArray();
            return jsonArray.isJsonNull() || jsonArray.size() <= 0;
        } catch (Exception e) {
            L.e(e);
            return true;
        }
    }

    /**
     * Grade "0" counts as no grade.
     */
    private boolean setLevelValue(String value, int enumDefault) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    private boolean setMember(int enumDefault, String value, Gson gson, JsonParser jsonParser) {
        try {
            JsonArray jsonArray = jsonParser.parse(value).getAsJsonArray();
            return jsonArray.isJsonNull() || jsonArray.size() <= 0;
        } catch (Exception e) {
            L.e(e);
            return true;
        }
    }

    // Parses and reformats the date; the results are not kept
    private void setDateTime(String dateStr, boolean showTime, boolean fromApi) {
        String pattern = showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        Date date;
        if (fromApi) {
            date = DateUtil.getDateFromAPI(dateStr, pattern);
        } else {
            date = DateUtil.getDate(dateStr, pattern);
        }
        Calendar.getInstance().setTime(date);
        if (showTime) {
            DateUtil.getStr(date, "yyyy/MM/dd HH:mm");
        } else {
            DateUtil.getStr(date, "yyyy/MM/dd");
        }
    }

    /**
     * Filled only when the value is a JSON array whose first element parses as a RelevanceControl
     * object; any failure is logged and counts as empty.
     */
    private boolean setRelation(String value, Gson gson, JsonParser jsonParser) {
        try {
            JsonArray jsonArray = jsonParser.parse(value).getAsJsonArray();
            if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                // the first element must parse as a relevance control
                gson.fromJson(jsonArray.get(0).getAsJsonObject(), RelevanceControl.class);
                return false;
            }
            return true;
        } catch (Exception e) {
            L.e(e);
            return true;
        }
    }

    public boolean needAddScanInput() {
        // parseTextStrDefault and the setting's parse run first so scanInput and the text flags
        // are current. Text types follow mTextOpenScanInput, relevance 29 also needs
        // onlyQrCodeRelate, and any other type with scanInput gets scan input.
        if (mWorkSheetRowAdvanceSetting != null) {
            parseTextStrDefault();
            mWorkSheetRowAdvanceSetting.parse();
            if (mWorkSheetRowAdvanceSetting.scanInput) {
                if (mType == 1 || mType == 2) {
                    return mTextOpenScanInput;
                }
                if (mType == 29) {
                    parseRelateRowStrDefault();
                    if (!onlyQrCodeRelate) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads inputSubmit after the setting's parse; false without a setting.
     */
    public boolean needMustSubmit() {
        if (mWorkSheetRowAdvanceSetting != null) {
            mWorkSheetRowAdvanceSetting.parse();
            if (mWorkSheetRowAdvanceSetting.inputSubmit) {
                return true;
            }
        }
        return false;
    }

    public boolean needValidRegex() {
        if (mWorkSheetRowAdvanceSetting != null) {
            return mWorkSheetRowAdvanceSetting.needValidRegex();
        }
        return false;
    }

    /**
     * Side effect: a non-empty filters setting is parsed into dynmicFilterItems, and the method
     * returns true even if that parse throws.
     */
    public boolean hasDynamicFilter() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filters)) {
            parseDynamicFilter();
            return true;
        }
        return false;
    }

    private void parseDynamicFilter() {
        try {
            dynmicFilterItems = new Gson().fromJson(mWorkSheetRowAdvanceSetting.filters,
                    new TypeToken<List<WorkSheetFilterItem>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success stores the parsed config in mControlQueryConfig; a config without sourceId is
     * discarded and reports false.
     */
    public boolean hasWorkSheetQuery() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.dynamicsrc)) {
            Gson gson = new Gson();
            try {
                WorkSheetControlQueryConfig config = gson.fromJson(mWorkSheetRowAdvanceSetting.dynamicsrc,
                        WorkSheetControlQueryConfig.class);
                if (config != null && !TextUtils.isEmpty(config.sourceId)) {
                    mControlQueryConfig = config;
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A null parse result becomes an empty list, so callers never receive null.
     */
    public List<ControlEvent> getCustomEvent() {
        List<ControlEvent> events = new ArrayList<>();
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.custom_event)) {
            try {
                events = new Gson().fromJson(mWorkSheetRowAdvanceSetting.custom_event,
                        new TypeToken<List<ControlEvent>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return events == null ? new ArrayList<>() : events;
    }

    /**
     * Example: eventType 2 keeps only events whose getEventType() equals "2"; parse errors are
     * logged.
     */
    public List<ControlEvent> getCustomEventByType(int eventType) {
        List<ControlEvent> events = new ArrayList<>();
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.custom_event)) {
            try {
                events = new Gson().fromJson(mWorkSheetRowAdvanceSetting.custom_event,
                        new TypeToken<List<ControlEvent>>() {
                        }.getType());
                if (events != null) {
                    Iterator<ControlEvent> iterator = events.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().getEventType().equals(String.valueOf(eventType))) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return events == null ? new ArrayList<>() : events;
    }

    /**
     * True for mEnumDefault 0, 1 or 3 and false otherwise, 2 included.
     */
    public boolean isNewFirst() {
        return mEnumDefault == 0 || mEnumDefault == 1 || mEnumDefault == 3;
    }

    public boolean isOcrSingleSeleted() {
        return mType == 5 || mType == 6 || mType == 8 || mType == 15 || mType == 16
                || mType == 3 || mType == 4 || mType == 7 || mType == 29;
    }

    /**
     * A control counts as a system field if WorkSheetControlSystemIdUtils recognises its id or
     * isSystemFiled is set.
     */
    public boolean checkIsSystemFiled() {
        return WorkSheetControlSystemIdUtils.isSystemControl(mControlId) || isSystemFiled;
    }

    public boolean needCheckRange() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.checkrange)
                && mWorkSheetRowAdvanceSetting.checkrange.equals("1");
    }

    public boolean isTextInputType() {
        return getType() == 1
                || getType() == 2
                || getType() == 6
                || getType() == 8
                || getType() == 5
                || getType() == 3
                || getType() == 4
                || getType() == 7;
    }

    public boolean isTextInputNumberType() {
        return getType() == 6
                || getType() == 8
                || getType() == 31;
    }

    /**
     * Regex checks apply only to text types 1 and 2 and attachments (14).
     */
    public boolean isNeedValidateRegex() {
        if (mType == 1 || mType == 2 || mType == 14) {
            if (needValidRegex()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测金额是否可以转换为大写金额
     */
    public boolean canBeCaptialMoney() {
        return mType == 8 || mType == 6
                || mType == 31 || mType == 37;
    }

    /**
     * Ids that are null or empty sort last. A system field sorts after any other control, and two
     * system fields compare equal.
     * Everything else sorts by row, then column, so (row 1, col 5) comes before (row 2, col 0).
     */
    @Override
    public int compareTo(WorksheetTemplateControl that) {
        if (TextUtils.isEmpty(this.mControlId) && TextUtils.isEmpty(that.mControlId)) {
            return 0;
        }
        if (TextUtils.isEmpty(this.mControlId)) {
            return 1;
        }
        if (TextUtils.isEmpty(that.mControlId)) {
            return -1;
        }
        // System checks come before position, so a system field at row 0 still sorts after a
        // normal field at row 9.
        if (this.checkIsSystemFiled() && that.checkIsSystemFiled()) {
            return 0;
        }
        if (this.checkIsSystemFiled()) {
            return 1;
        }
        if (that.checkIsSystemFiled()) {
            return -1;
        }
        if (this.mRow < that.mRow) {
            return -1;
        }
        if (this.mRow == that.mRow) {
            if (this.mCol < that.mCol) {
                return -1;
            }
            if (this.mCol == that.mCol) {
                return 0;
            }
        }
        return 1;
    }


    public boolean isOwnCreateType() {
        return mType == 101 ||
                mType == 102 ||
                mType == 103;
    }


    /**
     * Both formula checks need type 38 with mEnumDefault 3 and a non-empty source id; they differ
     * only in whether that id contains "$".
     */
    public boolean isFormaluateDataStaticWithToday() {
        return mType == 38 && mEnumDefault == 3 && !TextUtils.isEmpty(mSourceContrilId) && !mSourceContrilId.contains("$");
    }


    public boolean isFormaluateDataMoveWithToday() {
        return mType == 38 && mEnumDefault == 3 && !TextUtils.isEmpty(mSourceContrilId) && mSourceContrilId.contains("$");
    }


    public boolean canBeSetTitle() {
        // Type-30 fields are judged by their source type; system fields and multiple relevance (29
        // with mEnumDefault 2) can never be the title.
        int type = mType == 30 ? mSourceControlType : mType;
        boolean isSysLabelField = this.isSystemFiled;
        if (isSysLabelField) {
            return false;
        }
        return type != 36 && type != 14 && !isMultipleRelevance(type)
                ? type != 21 && type != 22 && type != 10010
                && type != 41 && type != 42
                && type != 34 && type != 37 : false;
    }

    private boolean isMultipleRelevance(int type) {
        return type == 29 && mEnumDefault == 2;
    }


    public boolean notHeaderTitleType() {
        return mType != 101 &&
                mType != 103 &&
                mType != 102;
    }


    public boolean canTableTextClick() {
        int type = mType == 30 ? mSourceControlType : mType;
        return type == 3
                || type == 4
                || type == 5
                || type == 40;
    }


    /**
     * Any non-empty data source marks an option-list field.
     */
    public boolean isOptionList() {
        return !TextUtils.isEmpty(mDataSource);
    }


    public boolean canUserAddOption() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowadd) && "1".equals(mWorkSheetRowAdvanceSetting.allowadd);
    }


    public boolean isOptionControl() {
        return getType() == 9 || getType() == 11 || getType() == 10;
    }


    public boolean isArea() {
        int type = mType == 30 ? mSourceControlType : mType;
        return type == 19 || type == 23 || type == 24;
    }


    public boolean allowCancelRelevance() {
        // Single relevance (mEnumDefault 1) always allows cancel. Otherwise all non-null rule
        // values are ANDed, so {r1=true, r2=false} gives false; with no usable rule the setting
        // decides, defaulting to allowed.
        if (mEnumDefault == 1) {
            return true;
        } else {
            boolean showhashRuleDefault = false;
            boolean res = true;
            if (mRelvanceCanDelete != null && !mRelvanceCanDelete.isEmpty()) {
                for (Boolean v : mRelvanceCanDelete.values()) {
                    if (v == null) {
                        continue;
                    }
                    res = res & v;
                    showhashRuleDefault = true;
                }
                if (showhashRuleDefault) {
                    return res;
                }
            }
            // 默认是解除
            return mWorkSheetRowAdvanceSetting == null
                    || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowcancelRelevance)
                    || "1".equals(mWorkSheetRowAdvanceSetting.allowcancelRelevance);
        }
    }

    /**
     * Returns null unless needValidRegex is true; the regex setting is parsed on each call.
     */
    public WorkSheetControlTextRegex getRegexModel() {
        WorkSheetControlTextRegex res = null;
        if (needValidRegex()) {
            res = new Gson().fromJson(mWorkSheetRowAdvanceSetting.regex, WorkSheetControlTextRegex.class);
        }
        return res;
    }

    /**
     * A non-empty filterregex list replaces the single regex; Gson can return null for that list.
     */
    public List<WorkSheetControlTextRegex> getNewRegexModel() {
        List<WorkSheetControlTextRegex> res = new ArrayList<>();
        if (needValidRegex()) {
            if (TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filterregex)) {
                final WorkSheetControlTextRegex t = new Gson().fromJson(mWorkSheetRowAdvanceSetting.regex, WorkSheetControlTextRegex.class);
                if (t != null) {
                    res.add(t);
                }
            } else {
                res = new Gson().fromJson(mWorkSheetRowAdvanceSetting.filterregex, new TypeToken<List<WorkSheetControlTextRegex>>() {
                }.getType());
            }
        }
        return res;
    }

    /**
     * errRegex wins; otherwise the configured regex model's err text, which can be null.
     */
    public String getRegexErrorMsg() {
        if (!TextUtils.isEmpty(errRegex)) {
            return errRegex;
        }
        String res = "";
        if (mWorkSheetRowAdvanceSetting != null && mWorkSheetRowAdvanceSetting.regex != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.regex)) {
            res = getRegexModel().err;

        }
        return res;
    }

    /**
     * 字段隐藏规则下的提示语
     */
    public RuleErrorMsg getRuleShowErrorMsg() {
        // Only messages with hinttype 0 are joined, comma separated, but checktype and hinttype
        // come from the last entry. Example: A with hint 0 then B with hint 1 gives message A with
        // hinttype 1.
        ArrayList<String> allMsnList = new ArrayList<>();
        String lastKey = "";
        RuleErrorMsg ruleErrorMsg = null;
        if (mShowErrMsgHasMap != null) {
            for (Map.Entry<String, RuleErrorMsg> entry : mShowErrMsgHasMap.entrySet()) {
                lastKey = entry.getKey();
                ruleErrorMsg = entry.getValue();
                int hintType = ruleErrorMsg.hinttype;
                String dynamicMsg = ruleErrorMsg.msg;
                if (hintType == 0) { // 只有显示文字的才去显示
                    allMsnList.add(dynamicMsg);
                }
            }
        }
        String allStr = "";
        if (!allMsnList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String msgStr : allMsnList) {
                stringBuilder.append(msgStr);
                stringBuilder.append(",");
            }
            allStr = stringBuilder.toString();
            if (!TextUtils.isEmpty(allStr)) {
                allStr = allStr.substring(0, allStr.length() - 1);
            }
        }
        return ruleErrorMsg != null ? new RuleErrorMsg(ruleErrorMsg.checktype, allStr, ruleErrorMsg.hinttype) : new RuleErrorMsg(0, allStr, 0);
    }


    public boolean needFilterUserSelect(boolean isPortal) {
        String rangeString = getFilterUserRangeString(isPortal);
        ArrayList<ControlFilterUserRange> rangeList = new ArrayList<>();

        try {
            rangeList = new Gson().fromJson(rangeString, new TypeToken<List<ControlFilterUserRange>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Departments (27) filter whenever their range type, from departrangetype or else
        // mEnumDefault2, is non-zero; other types need mEnumDefault2 1, the FILTER value. Both
        // also need a non-empty parsed range list.
        if (getType() == 27) {
            int rangType = this.mEnumDefault2;
            if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.getDepartrangetype())) {
                try {
                    rangType = Integer.parseInt(mWorkSheetRowAdvanceSetting.getDepartrangetype());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return rangType != 0 && !TextUtils.isEmpty(rangeString) && rangeList != null && !rangeList.isEmpty();
        } else {
            return mEnumDefault2 == 1 && !TextUtils.isEmpty(rangeString) && rangeList != null && !rangeList.isEmpty();
        }
    }


    public boolean isUserSelectInProject() {
        return mEnumDefault2 == 2;
    }


    /**
     * Portal users read mUserRange instead of chooserange.
     */
    public String getFilterUserRangeString(boolean isPortal) {
        String rangeString = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.getChooserange() : "";
        if (isPortal) {
            rangeString = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.mUserRange : "";
        }
        return rangeString;
    }

    /**
     * 是否是显示
     */
    public boolean getShowOrHide() {
        // Event rules are ANDed first and a false result hides the field at once; otherwise show
        // rules are ANDed. Example: events {e=true} with rules {a=true, b=false} give false. No
        // rules at all means shown.
        boolean res = true;
        if (mEventShowOrHideHasMap != null && !mEventShowOrHideHasMap.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : mEventShowOrHideHasMap.entrySet()) {
                res = res & entry.getValue();
            }
            if (!res) {
                return res;
            }
        }
        res = true;
        if (mShowOrHideHasMap != null && !mShowOrHideHasMap.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : mShowOrHideHasMap.entrySet()) {
                res = res & entry.getValue();
            }
            return res;
        }
        return res;
    }

    /**
     * 显示时：是否是编辑状态
     */
    public boolean getEditOrRead() {
        // Order: event edit rules (a false ends it), then edit/read rules ANDed, else any true
        // required rule forces editable, else the second fieldPermission character decides, with
        // short or empty strings meaning editable.
        boolean res = true;
        if (mEventEditOrReadHasMap != null && !mEventEditOrReadHasMap.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : mEventEditOrReadHasMap.entrySet()) {
                res = res & entry.getValue();
            }
            if (!res) {
                return res;
            }
        }
        res = true;
        if (mEditOrReadHasMap != null && !mEditOrReadHasMap.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : mEditOrReadHasMap.entrySet()) {
                res = res & entry.getValue();
            }
        } else if (mRequiredOrNotHasMap != null && !mRequiredOrNotHasMap.isEmpty()) {
            boolean tempIsRequired = false;
            for (Map.Entry<String, Boolean> entry : mRequiredOrNotHasMap.entrySet()) {
                if (entry.getValue()) {
                    tempIsRequired = true;
                }
            }
            if (tempIsRequired) {
                return true;
            }
            if (TextUtils.isEmpty(fieldPermission) || fieldPermission.length() <= 1) {
                return true;
            }
            return fieldPermission.substring(1, 2).equals("1");
        } else {
            // 默认显示的字段，根据权限字段来显示
            if (TextUtils.isEmpty(fieldPermission) || fieldPermission.length() <= 1) {
                return true;
            }
            return fieldPermission.substring(1, 2).equals("1");
        }
        return res;
    }


    /**
     * 是否必填
     */
    public boolean getRrquiredOrNot() {
        // Rules can only add a requirement: with mRequired true the result stays true. Example:
        // mRequired false with {a=false, b=true} gives true. The result is stored in mRuleRequired
        // only when rules exist.
        boolean res = mRequired;
        if (mRequiredOrNotHasMap != null && !mRequiredOrNotHasMap.isEmpty()) {
            res = mRequired;
            for (Map.Entry<String, Boolean> entry : mRequiredOrNotHasMap.entrySet()) {
                if (entry.getValue()) {
                    res = true;
                }
            }
            mRuleRequired = res;
        }
        return res;
    }


    /**
     * Defaults to +86 and adds a missing plus, so "44" becomes "+44"; if the parsed code is empty,
     * that empty value is returned instead of the default.
     */
    public String getDefaultCountryCode() {
        String defaultCountry = "+86";
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.defaultarea)) {
            Gson gson = new Gson();
            NumberCountryCode defaultCountryBean = null;
            try {
                defaultCountryBean = gson.fromJson(mWorkSheetRowAdvanceSetting.defaultarea, NumberCountryCode.class);
                if (defaultCountryBean != null) {
                    defaultCountry = defaultCountryBean.mCountryCode;
                    if (!TextUtils.isEmpty(defaultCountry)) {
                        if (!defaultCountry.contains("+")) {
                            defaultCountry = "+" + defaultCountry;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultCountry;
    }


    public NumberCountryCode getDefaultCountryCodeBean() {
        NumberCountryCode defaultCountryBean = null;
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.defaultarea)) {
            Gson gson = new Gson();

            try {
                defaultCountryBean = gson.fromJson(mWorkSheetRowAdvanceSetting.defaultarea, NumberCountryCode.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultCountryBean;
    }


    /**
     * Type 2 with mEnumDefault 2, the TrueSingle value of TextAreaEnumDefault.
     */
    public boolean isTrueSingleTextArea() {
        return mType == 2 && mEnumDefault == 2;
    }


    /**
     * Phone type 3 with DefaultSelectAll (0) or InternationalNumber (2) from
     * PhoneNumberEnumdefault.
     */
    public boolean canSelectInternationalNumber() {
        return mType == 3 && (mEnumDefault == 0 || mEnumDefault == 2);
    }

    /**
     * Parse errors, including a value that is not an array, propagate to isEmpty, which treats
     * them as empty.
     */
    private boolean setAttachment(String strData, Gson gson, JsonParser jsonParser) {
        boolean isEmpty = false;
        JsonElement jsonElement = jsonParser.parse(strData);
        JsonArray jsonArray = jsonElement.getAsJsonArray();

        if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
            isEmpty = jsonArray.size() == 0;
        } else {
            isEmpty = true;
        }
        return isEmpty;
    }


    public int getFilterRuleTypeByType() {
        WorksheetTemplateControl control = this;
        return getFilterRuleTypeByType(control);
    }


    /**
     * 103 controls report mOrginType and 30 controls report their source type; most type checks in
     * this class call this rather than reading mType.
     */
    public int getType() {
        return mType == 103 ? mOrginType :
                mType == 30 ? mSourceControlType : mType;
    }

    /**
     * Returns a WorkSheetFilterRuleType value. Type 30 uses the source type and type 53 uses
     * mEnumDefault2 as its real type; unlisted types are TEXT (1). Example: type 37 with
     * mEnumDefault2 6 gives NUMBER (2), 15 or 16 gives DATE (5), anything else RelevanceRow (6).
     */
    public int getFilterRuleTypeByType(WorksheetTemplateControl control) {
        int type = control.mType == 30 ? control.mSourceControlType : control.mType;
        type = type == 53 ? control.mEnumDefault2 : type;
        int filterType = 1;
        switch (type) {
            case 6:
            case 8:
            case 25:
            case 31:
                filterType = 2;
                break;

            case 9:
            case 10:
            case 11:
            case 19:
            case 23:
            case 24:
            case 26:
            case 27:
            case 28:
            case 48:
                filterType = 3;
                break;

            case 14:
            case 21:
            case 36:
            case 40:
            case 42:
                filterType = 4;
                break;

            case 15:
            case 16:
            case 17:
            case 18:
            case 46:
                filterType = 5;
                break;

            case 29:
                filterType = 6;
                break;

            case 34:
                filterType = 8;
                break;

            case 35:
                filterType = 7;
                break;

            case 37:
                if (control.mEnumDefault2 == 6) {
                    filterType = 2;
                } else if (control.mEnumDefault2 == 15 || control.mEnumDefault2 == 16) {
                    filterType = 5;
                } else {
                    filterType = 6;
                }
                break;

            case 38:
                if (control.mEnumDefault == 1 || control.mEnumDefault == 3) {
                    filterType = 2;
                } else {
                    filterType = 5;
                }
                break;

            case 41:
                filterType = 9;
                break;

        }
        return filterType;
    }


    /**
     * Relevance 29 allows OCR unless mEnumDefault2 is 10 or 11, the NOT_RELEVANCE_EXIST and
     * ALL_NOT values of RelevanceRowEnumDefault2. These checks read mType, not getType.
     */
    public boolean canOcr() {
        return mType == 1
                || mType == 2
                || mType == 5
                || mType == 6
                || mType == 8
                || mType == 15
                || mType == 16
                || mType == 3
                || mType == 4
                || mType == 7
                || (mType == 29 && mEnumDefault2 != 10 && mEnumDefault2 != 11);
    }


    public boolean needOcrHandleNumber() {
        return mType == 6 || mType == 8;
    }


    public boolean needOcrCheckRule() {
        return mType == 5
                || mType == 3
                || mType == 7
                || mType == 16
                || mType == 15
                || mType == 4;
    }

    /**
     * Takes the first default source's static value as the mode; a non-numeric value gives 4, and
     * no value keeps mEnumDefault.
     */
    public int getDateTimeDefaultEnumdefault() {
        int res = mEnumDefault;
        if (mWorkSheetRowAdvanceSetting != null) {
            mWorkSheetRowAdvanceSetting.parse();
            if (mWorkSheetRowAdvanceSetting.defSourceList != null && mWorkSheetRowAdvanceSetting.defSourceList.size() > 0) {
                DefSource defSource = mWorkSheetRowAdvanceSetting.defSourceList.get(0);
                if (!TextUtils.isEmpty(defSource.staticValue)) {
                    try {
                        res = Integer.parseInt(defSource.staticValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                        res = 4;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Paired with the method above: a numeric static value keeps mDefault, while a non-numeric one
     * such as "abc" is returned as the value itself.
     */
    public String getDateTimeDefaultEnumdefaultValue() {
        String res = mDefault;
        if (mWorkSheetRowAdvanceSetting != null) {
            mWorkSheetRowAdvanceSetting.parse();
            if (mWorkSheetRowAdvanceSetting.defSourceList != null && mWorkSheetRowAdvanceSetting.defSourceList.size() > 0) {
                DefSource defSource = mWorkSheetRowAdvanceSetting.defSourceList.get(0);
                if (!TextUtils.isEmpty(defSource.staticValue)) {
                    try {
                        Integer.parseInt(defSource.staticValue);
                    } catch (Exception e) {
                        res = defSource.staticValue;
                        e.printStackTrace();
                    }
                }
            }
        }
        return res;
    }

    /**
     * On unless scanlink is exactly "0".
     */
    public boolean isScanRelevanceLinkOpen() {
        return !(mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scanlink) && "0".equals(mWorkSheetRowAdvanceSetting.scanlink));
    }

    public boolean isScanRelevanceControlOpenAndIdNotEmpty() {
        return isScanRelevanceControlOpen() && !TextUtils.isEmpty(getScanRelevanceControlId());
    }

    public boolean isScanRelevanceControlOpen() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scancontrol)
                && "1".equals(mWorkSheetRowAdvanceSetting.scancontrol);
    }

    public String getScanRelevanceControlId() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.scancontrolid) ? mWorkSheetRowAdvanceSetting.scancontrolid : "";
    }

    public boolean isHideSunRowNum() {
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.hidenumber)
                && "1".equals(mWorkSheetRowAdvanceSetting.hidenumber);
    }

    /**
     * Type codes the screens support; the instance method passes getType, so a type-30 field is
     * judged by its source type.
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

    public boolean canFilter(int fieldType) {
        return fieldType == 9 || fieldType == 10 || fieldType == 11;
    }

    /**
     * Used both for the control's own type and, through canSort(), for a type-30 field's source
     * type.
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read in exactly this order; adding a field means adding it at the
        // same position in both methods. Rule maps and other transient state are not written.
        dest.writeString(this.mControlId);
        dest.writeString(this.mControlName);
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
        // A null list is written as a null marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.mOptions);
        dest.writeString(this.value);
        dest.writeString(this.coverCid);
        dest.writeByte(this.mDisable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSourceContrilId);

        dest.writeString(this.sourceTitleControlId);
        dest.writeInt(this.mSourceControlType);
        // A nested control goes through this same method.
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
        dest.writeByte(this.attachmentOnlyMobile ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        // Each read mirrors the matching write, and each nested parcelable is read with the class
        // loader of its own class.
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
        // mSourceControl comes back through this class's CREATOR.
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
        // Batch controls are read with this class's CREATOR, matching writeTypedList above.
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
     * SOURCE retention: these annotation types only group named constants and leave nothing at
     * runtime. Default (1) is what parseSeekBarSetting assigns when no itemcolor parses.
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
     * String size codes; mTitleTextSize and mValueTextSize start at TEXTSIZE_DEFAULT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ControlTitleTextSizeEnum {
        String TEXTSIZE_DEFAULT = "0";
        String TEXTSIZE_1 = "1";
        String TEXTSIZE_2 = "2";
        String TEXTSIZE_3 = "3";
        String TEXTSIZE_4 = "4";
    }

    /**
     * Values of mAttribute; canDelete refuses TITLE text fields.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Attribute {
        int NORMAL = 0;
        int TITLE = 1;
    }

    /**
     * Values of mEnumDefault2 for member selection: needFilterUserSelect needs FILTER, and
     * isUserSelectInProject and getControlMemberSelectType test ProjectMember.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserSelectEnumDefault2 {
        int NO_FILTER = 0;
        int FILTER = 1;
        int ProjectMember = 2;
    }

    /**
     * Values of mEnumDefault for text type 2; isTrueSingleTextArea tests TrueSingle.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextAreaEnumDefault {
        int Single = 0;
        int MultipleLine = 1;
        int TrueSingle = 2;
    }

    /**
     * Values of mEnumDefault for phone type 3; canSelectInternationalNumber accepts
     * DefaultSelectAll and InternationalNumber.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PhoneNumberEnumdefault {
        int DefaultSelectAll = 0;
        int ChinaNumber = 1;
        int InternationalNumber = 2;
    }

    /**
     * Return values of getFilterRuleTypeByType.
     */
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

    /**
     * Values of mEnumDefault2 for relevance 29; canOcr excludes the last two.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RelevanceRowEnumDefault2 {
        int All_CAN = 0;
        int NOT_ADD = 1;
        int NOT_RELEVANCE_EXIST = 10;
        int ALL_NOT = 11;
    }

    /**
     * Values of mEnumDefault for relevance 29: isSingleRelevanceRow tests Single, and
     * setRelevanceRow reads a Multiple field's value as a count.
     */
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
        String VERTICAL_BAR = "0";
        String VERTICAL_BAR_AND_BG = "1";
        String BG = "2";
    }


    /**
     * Integer codes for the aggregate functions described on each constant; 21 and 22 carry no
     * description here.
     */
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

        int ISOLINE = 4;
    }

    /**
     * getAttachmentShowType falls back to THUMB, "1".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AttachmentShowType {
        String THUMB = "1";
        String LIST = "2";
        String CARD = "3";
        String BIGIMAGE = "4";
    }

    /**
     * Stored in the transient apiBtnStatus field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface APIBtnStatus {
        int Default = 0; //默认状态
        int Loading = 1; //请求中
        int Finished = 2; //请求结束
    }
}
