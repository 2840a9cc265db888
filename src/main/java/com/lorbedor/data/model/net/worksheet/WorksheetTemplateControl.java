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

/**
 * Gson model of one worksheet control. Transient fields hold local screen and rule state: Gson
 * skips them when reading and writing JSON, so they start at their initializers after
 * deserialization.
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    /**
     * readFromParcel must read fields in exactly the order the parcel write side writes them, or
     * every later field is shifted.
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
     * Gson reads any of the listed keys but always writes "controlId". The same applies to the
     * other alternates below.
     */
    @SerializedName(value = "controlId", alternate = {"ControlId", "mControlId"})
    public String mControlId = UUID.randomUUID().toString();
    @SerializedName("encryId")
    public String encryId;
    @SerializedName(value = "type", alternate = {"Type", "mType"})
    public int mType;

    @SerializedName(value = "coverCid")
    public String coverCid = "";

    @SerializedName("viewId")
    public String viewId;

    @SerializedName("controlPermissions")
    public String controlPermissions;

    @SerializedName(value = "controlName", alternate = {"ControlName", "mControlName"})
    public String mControlName = "";
    @SerializedName(value = "hint", alternate = {"mHint", "Hint"})
    public String mHint = "";
    @SerializedName(value = "default", alternate = {"Default", "mDefault"})
    public String mDefault = "";
    @SerializedName(value = "default2", alternate = {"Default2", "mDefault2"})
    public String mDefault2 = "";
    @SerializedName(value = "unit", alternate = "Unit")
    public String mUnit = "";
    @SerializedName(value = "formId", alternate = "FormId")
    public String mFormId = "";
    @SerializedName(value = "needEvaluate", alternate = "NeedEvaluate")
    public boolean mNeedEvaluate = false;
    @SerializedName(value = "value", alternate = "Value")
    public String value = "";
    @SerializedName(value = "desc")
    public String mDesc;
    @SerializedName(value = "row", alternate = "Row")
    public int mRow;
    @SerializedName(value = "col", alternate = "Col")
    public int mCol;
    @SerializedName(value = "innerRow", alternate = "InnerRow")
    public int mInnerRow;
    @SerializedName(value = "required", alternate = "Required")
    public boolean mRequired;
    @SerializedName(value = "half", alternate = "Half")
    public boolean mHalf;
    @SerializedName(value = "display", alternate = "Display")
    public boolean mDisplay;
    @SerializedName("disable")
    public boolean mDisable;
    @SerializedName(value = "validate", alternate = "Validate")
    public boolean mValidate;
    @SerializedName(value = "printHide", alternate = {"PrintHide", "mPrintHide"})
    public boolean mPrintHide;

    @SerializedName("noticeItem")
    public int noticeItem;

    public transient boolean cantCalculate;

    @SerializedName(value = "dot", alternate = "Dot")
    public int mDot;
    @SerializedName(value = "tempId", alternate = "TempId")
    public int mTempId;
    @SerializedName(value = "enumDefault", alternate = {"EnumDefault", "mEnumDefault"})
    public int mEnumDefault;
    @SerializedName(value = "enumDefault2", alternate = {"EnumDefault2", "mEnumDefault2"})
    public int mEnumDefault2;
    @SerializedName(value = "advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;
    @SerializedName(value = "isFilter", alternate = "IsFilter")
    public boolean mIsFilter;
    @SerializedName(value = "sourceControlId")
    public String mSourceContrilId;
    @SerializedName(value = "sourceControlType")
    public int mSourceControlType;
    /**
     * Same type nested inside itself; Gson deserializes it recursively with the same defaults.
     */
    @SerializedName(value = "sourceControl")
    public WorksheetTemplateControl mSourceControl;
    @SerializedName(value = "fieldPermission")
    public String fieldPermission = "111";
    /**
     * Has no SerializedName, so Gson uses the field name as the JSON key.
     */
    public String ruleFieldPermission = "";
    @SerializedName(value = "sourceTitleControlId")
    public String sourceTitleControlId;
    @SerializedName(value = "sourceEntityName")
    public String sourceEntityName;
    @SerializedName(value = "strDefault")
    public String strDefault;
    @SerializedName(value = "attribute", alternate = "Attribute")
    public int mAttribute;
    @SerializedName(value = "dataSource", alternate = {"DataSource", "mDataSource"})
    public String mDataSource;
    @SerializedName("appId")
    public String appId;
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
    public boolean isNewConfig;
    public transient boolean showUnique;
    public String cityId;
    public boolean needRefreshDivReportShow;
    @SerializedName(value = "userPermission")
    public int userPermission;
    public boolean isPermission;

    public transient boolean isNewControl = false;
    public String errRegex;

    @SerializedName("sectionId")
    public String sectionId;

    private transient boolean checkBoxSettingParsed;

    public transient int apiBtnStatus;

    public transient boolean defaultFormated;

    public transient boolean formatChina;

    public transient boolean isTemplateControl;

    public WorkSheetControlQueryConfig mControlQueryConfig;

    public transient boolean isSystemFiled;

    public transient int mCheckBoxShowType;

    public String divEmbledUrl;

    public transient String lastControlId;

    public transient boolean isViewHideControl;

    public transient boolean isHide;

    public transient boolean isHideControl;

    public transient boolean ruleHide;

    public transient boolean needRemove;

    public transient String mFieldBg;

    public boolean isSunRowAllOver;

    public transient boolean mIsAsc;

    public transient boolean filedPermissionAdd;
    public transient boolean filedPermissionEdit;
    /**
     * View permission defaults to granted while add and edit default to not granted, until set
     * elsewhere.
     */
    public transient boolean filedPermissionView = true;

    public ArrayList<WorkSheetRelevanceRowData> relevanceList;
    public ArrayList<WorkSheetRelevanceRowData> reverseRelevanceList;
    public transient WorkSheetDetail relevanceWorkSheetDetail;
    public transient WorkSheetDetail sunRelevanceDetail;

    public transient WorkSheetDetail divSourceWorkSheetDetail;

    public transient String mBelongLineControlId;

    public transient String mSortValue;

    public transient ArrayList<WorkSheetFilterItem> dynmicFilterItems = new ArrayList<>();

    public transient ArrayList<WorkSheetFilterItem> ruleFilters = new ArrayList<>();

    public boolean isReverseRelevanceFiled;

    public boolean photoDisabledRelte;
    public boolean onlyQrCodeRelate;

    public boolean validateRelate;
    /**
     * Not transient and has no SerializedName, so Gson writes it under the field name itself.
     */
    private ArrayList<WorkSheetFilterItem> mRelevanceSearchItems = new ArrayList<>();

    public WorkSheetDetail relationSourceDetail;

    public transient ArrayList<ArrayList<WorkSheetControlUploadBean>> controlBeans = new ArrayList<>();
    public transient String oneToMoreControlName;
    public transient boolean valueByQueryMoved;

    public transient int mNumberShowType;

    public transient boolean isBtnHideControl;

    public transient boolean mShowMustInputError;
    public transient boolean mShowRangeError;
    public transient boolean mShowRegexError;
    public transient boolean mShowInput;
    public transient boolean mShowErrorInput;
    private transient boolean isMaskDecrtypt;
    //是否已经显示了进度值
    public transient boolean mShowProgressValue;
    public transient int mMaxProgress;
    public transient double mMinNumberProgress;
    public transient double mMaxNumberProgress;
    public transient long mLocalLastUpdateTime;
    public transient String mProgressIconUrl;
    public int mFileUploadCompleteNum;

    public transient double mFileUploadPercent;
    public transient boolean hasUploadFileError;
    public transient boolean uploading;
    public transient boolean mOnlyRead;
    public transient double mProgressBuchang;
    public transient CustomProgressItemColorData mProgressColorItemData;


    private transient boolean mNumberProgressParsed;
    private transient boolean mOptionProgressParsed;
    private transient boolean mIsSeekBarSeetingParse;
    public transient int mOptionShowType;


    private transient boolean mIsParsedControlTitleValueStyle;

    public transient boolean mIsChanged;

    public ArrayList<String> mRuleIds = new ArrayList<>();

    /**
     * Insertion-ordered maps, so iteration follows the order in which entries were put.
     */
    public transient LinkedHashMap<String, Boolean> mShowOrHideHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String, Boolean> mEditOrReadHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String, Boolean> mRequiredOrNotHasMap = new LinkedHashMap<>();

    public transient LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();

    public transient LinkedHashMap<String, Boolean> mEventShowOrHideHasMap = new LinkedHashMap<>();

    public transient LinkedHashMap<String, Boolean> mEventEditOrReadHasMap = new LinkedHashMap<>();

    public transient LinkedHashMap<String, Boolean> mRelvanceCanSelect = new LinkedHashMap<>();

    public transient LinkedHashMap<String, Boolean> mRelvanceCanDelete = new LinkedHashMap<>();

    public transient LinkedHashMap<String, Boolean> mRelvanceCanEdit = new LinkedHashMap<>();



    /**
     * Initialized to empty, but a JSON null for this key replaces it with null.
     */
    @SerializedName("relationControls")
    public ArrayList<WorksheetTemplateControl> relationControls = new ArrayList<>();


    public String ruleErrMsg = "";

    public List<WorkSheetControlRule> rules = new ArrayList<>();

    public ArrayList<WorksheetTemplateControl> mBatchControls = new ArrayList<>();

    public transient ArrayList<CustomProgressItemKeyValue> mProgressItemValues = new ArrayList<>();

    public transient Set<String> mDeleteRelevanceRowIds = new HashSet<>();
    /**
     * Unlike the other lists here this starts as null, so callers must check before use.
     */
    public transient List<WorkSheetQuery> sunRowQueries = null;

    public transient String mPositiveText;
    public transient String mNegitiveText;
    /**
     * Text sizes are kept as strings; "0" is the starting value before any style is parsed.
     */
    public transient String mTitleTextSize = "0";
    public transient boolean mTitleTextIsBold;
    public transient boolean mTitleTextIsStrikethrough;
    public transient boolean mTitleTextIsItalic;
    public transient boolean mTitleTextIsUnderline;

    public transient String mValueTextSize = "0";
    public transient boolean mValueTextIsBold;
    public transient boolean mValueTextIsItalic;
    public transient boolean mValueTextIsStrikethrough;
    public transient boolean mValueTextIsUnderline;
    public List<String>  filterContactIds= new ArrayList<>();
    public List<String>  filterDrpartmentIds = new ArrayList<>();
    public List<String>  filterRoleIds = new ArrayList<>();

    public int mOrginType;

    public boolean attachmentPhotoDisabled;
    public boolean attachmentOnlyMobile;

    public transient boolean mTextOpenScanInput;

    public transient boolean textScanPhotoDisabled;
    public transient boolean textOnlyScan;

    private transient boolean mSunRowsDataGetting;

    public transient ArrayList<SunRowData> mSunRows = new ArrayList<>();

    private transient boolean mIsAttachmentExpand;

    public transient int selectedCount = 0;

    public transient boolean mIsSelected = false;

    public transient boolean mIsCardShow = false;

    public boolean mCanEditable = true;

    /**
     * Field initializers run before any constructor body. So this reads the state before
     * WorksheetTemplateControl(int) assigns mType, and before Gson or the parcel fills the fields.
     * The color is fixed at construction and is not recomputed when the type changes later.
     */
    public transient int mTitleColor = Color.parseColor(getType() == 34 ? "#202020" : "#9e9e9e");

    public transient boolean mRuleRequired;

    public transient boolean mRelevanceLoaded = true;

    public transient boolean mSunRowRelevanceLoaded = false;

    public transient boolean mRelevanceRowIdsLoaded = false;

    public transient boolean isLoading = false;

    /**
     * Gson uses this no-arg constructor, so the defaults here (random id, empty lists, "111", true
     * flags) also apply to objects read from JSON.
     */
    public WorksheetTemplateControl() {
    }

    public WorksheetTemplateControl(int type) {
        mType = type;
    }

    protected WorksheetTemplateControl(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Stores the list as given; passing null makes getRelevanceSearchItems return null.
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
        // A non-empty openview from the advanced setting overrides viewId. Otherwise viewId is
        // returned and may be null.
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

    public String getOtherInfoHint() {
       // Returns "" only when there is no advanced setting. An existing setting with no otherhint
       // gives null.
       return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.otherhint : "";
    }

    public boolean canMaskType() {
        return isTrueSingleTextArea() || getType() == 6 ||
                getType() == 8 ||
                getType() == 3 ||
                getType() == 5 ||
                getType() == 7;
    }

    public boolean isSingleRelevanceRow() {
        return getType() == 29 && mEnumDefault == 1;
    }

    /**
     * 关联表中的时间
     */
    public boolean isSummaryDateOrTime() {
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

    public String getCoverType() {
        // Returns "0" only when there is no advanced setting. Otherwise coverType is returned as
        // it is and may be null.
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.coverType : "0";

    }

    public boolean isDepartmentShowAllPath() {
        return mWorkSheetRowAdvanceSetting != null && mWorkSheetRowAdvanceSetting.isShowAllPath();
    }

    /**
     * context is used only for the fallback string, when btnname is missing or empty.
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
     * The currency names JSON is parsed again on every call. Any failure, including malformed JSON
     * or a null parse result, is caught and gives "".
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
        return mEnumDefault == 3;
    }





    /**
     * An empty or "0" showtype becomes 3 for date controls and 1 for date-time and time controls.
     * For other types the value is passed through as it is, so it must parse as an integer or
     * parseInt throws NumberFormatException.
     */
    public int getDateTimeShowType() {
        String showType = mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) ?
                mWorkSheetRowAdvanceSetting.showtype : "";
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
     * Adds two digits to the stored precision when shown as a percent, e.g. mDot 1 gives 3 and
     * mDot 0 gives 2.
     */
    public int getPercentDot() {
        if (isPercentShow()) {
            return mDot + 2;
        } else {
            return mDot;
        }
    }

    /**
     * The result is never null: a JSON null becomes an empty list. Malformed uniquecontrols JSON
     * is not caught and its exception reaches the caller.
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
}
