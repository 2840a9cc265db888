package com.lorbedor.data.model.net.worksheet;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    /**
     * The alternate names let Gson read PascalCase and m-prefixed keys, but output always uses the
     * value name.
     */
    @SerializedName(value = "controlId", alternate = {"ControlId", "mControlId"})
    public String mControlId = UUID.randomUUID().toString();

    @SerializedName(value = "controlName", alternate = {"ControlName", "mControlName"})
    public String mControlName = "";

    @SerializedName(value = "isFilter", alternate = {"IsFilter"})
    public boolean mIsFilter;

    @SerializedName(value = "row", alternate = {"Row"})
    public int mRow;

    @SerializedName(value = "attribute", alternate = {"Attribute"})
    public int mAttribute;

    @SerializedName(value = "col", alternate = {"Col"})
    public int mCol;

    @SerializedName(value = "hint", alternate = {"Hint", "mHint"})
    public String mHint = "";

    @SerializedName(value = "default", alternate = {"Default", "mDefault"})
    public String mDefault = "";

    @SerializedName(value = "default2", alternate = {"Default2", "mDefault2"})
    public String mDefault2 = "";

    @SerializedName(value = "validate", alternate = {"Validate"})
    public boolean mValidate;

    @SerializedName(value = "dot", alternate = {"Dot"})
    public int mDot;

    @SerializedName(value = "unit", alternate = {"Unit"})
    public String mUnit = "";

    @SerializedName(value = "enumDefault", alternate = {"EnumDefault", "mEnumDefault"})
    /**单选、下拉：0 单选；1 下拉*/
    public int mEnumDefault;

    @SerializedName(value = "enumDefault2", alternate = {"EnumDefault2", "mEnumDefault2"})
    /**单选图标: 0 圆形；1 方形；2 下拉框；3 打勾；4 星星；5 点赞；6 旗子；7 小红花，拖动条滑块样式，1：默认；2：表情*/
    public int mEnumDefault2;

    @SerializedName(value = "dataSource", alternate = {"DataSource", "mDataSource"})
    public String mDataSource;

    @SerializedName(value = "printHide", alternate = {"PrintHide", "mPrintHide"})
    public boolean mPrintHide;

    @SerializedName(value = "required", alternate = {"Required"})
    public boolean mRequired;

    @SerializedName(value = "tempId", alternate = {"TempId"})
    public int mTempId;

    @SerializedName(value = "formId", alternate = {"FormId"})
    public String mFormId = "";

    @SerializedName(value = "innerRow", alternate = {"InnerRow"})
    public int mInnerRow;

    @SerializedName(value = "needEvaluate", alternate = {"NeedEvaluate"})
    public boolean mNeedEvaluate = false;

    @SerializedName(value = "display", alternate = {"Display"})
    public boolean mDisplay;

    @SerializedName(value = "half", alternate = {"Half"})
    public boolean mHalf;

    @SerializedName(value = "options", alternate = {"Options"})
    public ArrayList<TaskProjectOption> mOptions;

    @SerializedName(value = "value", alternate = {"Value"})
    public String value = "";

    public String ruleFieldPermission = "";

    @SerializedName(value = "encryId")
    public String encryId;

    @SerializedName(value = "advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    //关联的数据
    public ArrayList<WorkSheetRelevanceRowData> relevanceList;
    public String cityId;
    /**
     * Transient fields are skipped by Gson and Java serialization, so they reset to their initial
     * values after a round trip.
     */
    public transient boolean isNewControl;

    public transient int selectedCount = 0;
    public boolean isReverseRelevanceFiled; //是否是反向关联字段

    public transient boolean mIsSelected = false; // 多选模式下，是否已经选中
    //排序
    public transient boolean mIsAsc;//排序
    public transient String mSortValue; // 显示给用户看的排序结果

    @SerializedName(value = "sectionId")
    public String sectionId;

    // 检查数据合法性所用字段
    public transient boolean mShowErrorInput; //激活第一个错误键盘
    public transient boolean mShowMustInputError; //强制显示必填项的错误信息
    public transient boolean mIsChanged; //是否有跟服务器数据变化

    public transient boolean filedPermissionAdd;
    @SerializedName(value = "strDefault")
    public String strDefault;

    //文本输入只能扫码
    public transient boolean textOnlyScan;
    public transient boolean textScanPhotoDisabled;
    public transient boolean mTextOpenScanInput;
    public transient ArrayList<ArrayList<WorkSheetControlUploadBean>> controlBeans = new ArrayList<>(); // 草稿箱上传附件的id列表

    public transient ArrayList<SunRowData> mSunRows = new ArrayList<>();//子表数据
    public transient LinkedHashMap<String, Boolean> mShowOrHideHasMap = new LinkedHashMap<>();//需要响应的权限
    public transient LinkedHashMap<String, Boolean> mEditOrReadHasMap = new LinkedHashMap<>();//需要响应的权限
    public transient LinkedHashMap<String, Boolean> mRequiredOrNotHasMap = new LinkedHashMap<>();//需要响应的权限
    public transient LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();//需要响应的权限
    public transient LinkedHashMap<String, Boolean> mEventShowOrHideHasMap = new LinkedHashMap<>();//需要响应的事件
    public transient LinkedHashMap<String, Boolean> mEventEditOrReadHasMap = new LinkedHashMap<>();//需要响应的事件
    /**
     * This field is not transient, so Gson writes it under the key "mFileUploadCompleteNum".
     */
    public int mFileUploadCompleteNum;  //文件上传完成的次数
    public transient LinkedHashMap<String, Boolean> mRelvanceCanSelect = new LinkedHashMap<>();
    public transient LinkedHashMap<String, Boolean> mRelvanceCanDelete = new LinkedHashMap<>();
    public transient LinkedHashMap<String, Boolean> mRelvanceCanEdit = new LinkedHashMap<>();
    public transient boolean isViewHideControl; // 是否是视图隐藏得控件

    public transient List<WorkSheetQuery> sunRowQueries = null;
    public transient boolean isTemplateControl;

    /**
     * The advanced setting is parsed before scantype is read. When strDefault is exactly two
     * characters, the first char '1' disables photo scanning and the second '1' forces scan-only
     * input. For example, "10" sets textScanPhotoDisabled=true and textOnlyScan=false. Any other
     * length leaves both flags as they were rather than resetting them.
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

    public boolean isRelevanceFiledOnlyShow(){
        // True only for strDefault exactly "10".
        return !TextUtils.isEmpty(strDefault) && "10".equals(strDefault);
    }

    public boolean isConfigEncryReule(){
        return !TextUtils.isEmpty(encryId);
    }

    @Override
    public WorksheetTemplateControl clone() {
        try {
            // super.clone() already copies every field shallowly, so the plain assignments below
            // change nothing. What matters are the replacements: options and the advanced setting
            // get fresh copies, and mSunRows and the rule maps get new containers holding the same
            // entries. relevanceList, controlBeans and sunRowQueries stay shared with the
            // original.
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

            if (mOptions != null) {
                templateControl.mOptions = new ArrayList<>();
                for (TaskProjectOption option : mOptions) {
                    // Each option is cloned, so editing the clone's options does not touch this
                    // control's options.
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


            // LinkedHashMap.clone() copies the entries but not their values; the RuleErrorMsg
            // values in mShowErrMsgHasMap are shared.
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

    public boolean canSort() {
        // Because && binds tighter than ||, a type-30 control is sortable by its source control
        // type unless it is show-only. Every other type falls back to canSort(mType) alone.
        return (canSort(mType) || mType == 30 && !isRelevanceFiledOnlyShow() && canSort(mSourceControlType));
    }

    /**
     * 是否可以作为筛选条件
     */
    public boolean canNewFilter() {
        return canNewFilter(mType);
    }

    /**
     * The type-30 exclusion reads this instance's strDefault even when another type is passed in.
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
        // True when mDefault is exactly "1" or any default source has cid "current-location", in
        // any letter case. parse() is called before defSourceList is read.
        boolean openDefault = false;
        boolean openAutoLocation = false;
        if (!TextUtils.isEmpty(mDefault)) {
            openDefault = mDefault.equals("1");
        } else {
            openDefault = false;
        }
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

    public boolean isCreateTimeControl() {
        return "ctime".equals(mControlId);
    }

    public boolean isUpdateTimeControl() {
        return "utime".equals(mControlId);
    }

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
     * Returns 2 only when searchtype is "1". A null, empty, "0" or any other value gives 1.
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
        // mOptions and key must be non-null or this throws. The first option with a matching key
        // wins.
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
        // Values are compared after trimming. A null value never matches.
        for (TaskProjectOption option : mOptions) {
            if (areTrimmedStringsEqual(value, option.value)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Returns false if either side is null, even when both are. For example, " a " and "a" are
     * equal.
     */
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
        // For a slider, the group count is taken from mMaxProgress after parseSeekBarSetting(). A
        // value of 0 or less yields no groups; otherwise there is one group per step, with keys
        // "1".."n".
        if (mEnumDefault == 1) {
            parseSeekBarSetting();
            controlLength = mMaxProgress;
        }
        for (int i = 1; i <= controlLength; i++) {
            WorkSheetNavGroupShowName showName = new WorkSheetNavGroupShowName();
            showName.mKey = String.valueOf(i);
            showName.name = context.getResources().getString(R.string.relation_grade_seek_bar, i);
            showName.value = String.valueOf(i);
            if (workSheetView.isNavShowAppoint()) {
                //只需要展示指定分组
                String navFilters = workSheetView.getNavFilters();
                // An empty or null filter list keeps every group, and otherwise only the listed
                // keys are kept. Gson throws on malformed JSON, and nothing here catches it.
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
        // The reversal happens before reSortShowName, so a custom nav order still overrides
        // ascending or descending order. For example, with max 5 descending and custom ["2"], the
        // result is 2,5,4,3,1.
        if(!isAsc)
            Collections.reverse(nameList);
        return reSortShowName(nameList, workSheetView.getcustomNavs());
    }

    public ArrayList<WorkSheetNavGroupShowName> generateOptionGroupNames(final boolean isAsc, String keyword, final WorkSheetView workSheetView) {
        ArrayList<WorkSheetNavGroupShowName> nameList = new ArrayList<>();

        if(mOptions != null) {
            // The sort is done in place, so this call reorders the control's own mOptions.
            // Collections.sort is stable, so options with equal index keep their prior order.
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
                // Deleted options never become groups.
                if (option.mIsDelete)
                    continue;
                WorkSheetNavGroupShowName showName = new WorkSheetNavGroupShowName();
                showName.mKey = option.key;
                showName.name = option.value;
                showName.value = option.key;
                // Option colours are copied only when mEnumDefault2 is 1.
                if (mEnumDefault2 == 1) {
                    showName.optionColor = option.getColor();
                }
                // The keyword test is a case-sensitive substring match. A null or empty keyword
                // keeps every option.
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
     * Items named in reSortKeys come first in that order, keys with no item are ignored, and the
     * rest follow in their original order. For example, [a,b,c] with keys [c,x,a] gives [c,a,b]. A
     * null or empty key list returns the same list instance, not a copy.
     */
    public ArrayList<WorkSheetNavGroupShowName> reSortShowName(ArrayList<WorkSheetNavGroupShowName> showNames, ArrayList<String> reSortKeys) {
        if (reSortKeys == null || reSortKeys.isEmpty()) {
            return showNames;
        }
        ArrayList<WorkSheetNavGroupShowName> results = new ArrayList<>();
        //建立选项Map<key, showName>
        Map<String, WorkSheetNavGroupShowName> maps = new HashMap<>();
        for (WorkSheetNavGroupShowName item : showNames) {
            // If two items share an mKey, the later one wins the map slot, and the earlier one is
            // placed by the leftover pass.
            maps.put(item.mKey, item);
        }
        //按照新排序添加选项
        for (String item : reSortKeys) {
            // A key repeated in reSortKeys adds the same item twice.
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
     * True only when batchcids parses as a non-empty JSON string list. Unparsable text is logged
     * and treated as false.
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
     * A non-null result from the rule-driven mRelvanceCanSelect takes precedence. Otherwise,
     * single add is allowed unless allowSingle is exactly "0"; a missing setting, empty text or
     * any other value allows it.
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
}
