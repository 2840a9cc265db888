package com.lorbedor.data.model.net.worksheet;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    /**
     * Each newly constructed instance starts with a random id.
     */
    @SerializedName(value = "controlId", alternate = {"ControlId", "mControlId"})
    public String mControlId = UUID.randomUUID().toString();

    @SerializedName(value = "col", alternate = {"Col"})
    public int mCol;
    @SerializedName(value = "row", alternate = {"Row"})
    public int mRow;

    @SerializedName(value = "type", alternate = {"Type", "mType"})
    public int mType;

    @SerializedName(value = "enumDefault", alternate = {"EnumDefault", "mEnumDefault"})
    public int mEnumDefault;
    @SerializedName(value = "enumDefault2", alternate = {"EnumDefault2", "mEnumDefault2"})
    public int mEnumDefault2;

    @SerializedName(value = "default", alternate = {"Default", "mDefault"})
    public String mDefault = "";

    @SerializedName(value = "dataSource", alternate = {"DataSource", "mDataSource"})
    public String mDataSource;

    // 原始type
    public int mOrginType;

    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    // 添加隐藏之后的数据
    public transient LinkedHashMap<String, Boolean> mShowOrHideHasMap = new LinkedHashMap<>();
    // 添加只读可写之后的数据
    public transient LinkedHashMap<String, Boolean> mEditOrReadHasMap = new LinkedHashMap<>();
    // 添加必填非必填之后的数据
    public transient LinkedHashMap<String, Boolean> mRequiredOrNotHasMap = new LinkedHashMap<>();
    // 添加显示文字之后的数据
    public transient LinkedHashMap<String, RuleErrorMsg> mShowErrMsgHasMap = new LinkedHashMap<>();

    // 事件触发
    public transient LinkedHashMap<String, Boolean> mEventShowOrHideHasMap = new LinkedHashMap<>();
    public transient LinkedHashMap<String, Boolean> mEventEditOrReadHasMap = new LinkedHashMap<>();

    //解除级联
    public transient LinkedHashMap<String, Boolean> mRelvanceCanDelete = new LinkedHashMap<>();
    /**
     * 规则-必填
     */
    public transient boolean mRuleRequired;

    @SerializedName("sourceControlId")
    public String mSourceContrilId;

    @SerializedName("sourceControlType")
    public int mSourceControlType;

    @SerializedName(value = "required", alternate = {"Required"})
    public boolean mRequired;

    @SerializedName("fieldPermission")
    public String fieldPermission = "111";

    public String errRegex;
    
    public transient boolean isSystemFiled;

    /**
     * Ids that are null or empty sort last. A system field sorts after any other control.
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
        if (this.checkIsSystemFiled()) {
            return 1;
        }
        if (that.checkIsSystemFiled()) {
            return -1;
        }
        if (this.checkIsSystemFiled() && that.checkIsSystemFiled()) {
            return 0;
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
     * This differs from isFormaluateDataMoveWithToday only by the "$" test. The two never both
     * hold, and both are false when mSourceContrilId is empty.
     */
    public boolean isFormaluateDataStaticWithToday() {
        return mType == 38 && mEnumDefault == 3 && !TextUtils.isEmpty(mSourceContrilId) && !mSourceContrilId.contains("$");
    }


    public boolean isFormaluateDataMoveWithToday() {
        return mType == 38 && mEnumDefault == 3 && !TextUtils.isEmpty(mSourceContrilId) && mSourceContrilId.contains("$");
    }


    public boolean canBeSetTitle() {
        // Type 30 is judged by its source type. Type 103 is not mapped to mOrginType here.
        int type = mType == 30 ? mSourceControlType : mType;
        boolean isSysLabelField = this.isSystemFiled;
        if (isSysLabelField) {
            return false;
        }
        // The ternary is a plain AND of all the excluded types. System fields are rejected first.
        return type != 36 && type != 14 && !isMultipleRelevance(type)
                ? type != 21 && type != 22 && type != 10010
                && type != 41 && type != 42
                && type != 34 && type != 37 : false;
    }

    private boolean isMultipleRelevance(int type) {
        return type == 29 && mEnumDefault == 2;
    }


    /**
     * This is the inverse of isOwnCreateType.
     */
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
     * Any non-empty data source counts, whatever the type.
     */
    public boolean isOptionList() {
        return !TextUtils.isEmpty(mDataSource);
    }


    public boolean canUserAddOption() {
        // Only the exact string "1" allows adding options. A missing setting means no.
        return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowadd) && "1".equals(mWorkSheetRowAdvanceSetting.allowadd);
    }


    public boolean isOptionControl() {
        // This goes through getType(), so types 103 and 30 are unwrapped first. canTableTextClick
        // and isArea unwrap only type 30.
        return getType() == 9 || getType() == 11 || getType() == 10;
    }


    public boolean isArea() {
        int type = mType == 30 ? mSourceControlType : mType;
        return type == 19 || type == 23 || type == 24;
    }


    /**
     * An mEnumDefault of 1 always allows cancelling. Otherwise the non-null rule values are ANDed,
     * so {a:true, b:false} gives false. If the map is empty or holds only nulls, the advanced
     * setting decides.
     */
    public boolean allowCancelRelevance() {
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
     * Without needValidRegex() this returns null.
     */
    public WorkSheetControlTextRegex getRegexModel() {
        WorkSheetControlTextRegex res = null;
        if (needValidRegex()) {
            res = new Gson().fromJson(mWorkSheetRowAdvanceSetting.regex, WorkSheetControlTextRegex.class);
        }
        return res;
    }

    /**
     * A non-empty filterregex takes precedence over the single regex. When validation is not
     * needed the result is an empty list.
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
     * A non-empty errRegex takes precedence over the message inside the regex setting.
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


    /**
     * Filtering needs the range string to parse into a non-empty list. If Gson throws, the list
     * stays empty and the result is false.
     */
    public boolean needFilterUserSelect(boolean isPortal) {
        String rangeString = getFilterUserRangeString(isPortal);
        ArrayList<ControlFilterUserRange> rangeList = new ArrayList<>();

        try {
            rangeList = new Gson().fromJson(rangeString, new TypeToken<List<ControlFilterUserRange>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For type 27, a parseable departrangetype overrides mEnumDefault2, and any non-zero range
        // type counts. Other types require mEnumDefault2 to be exactly 1.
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
     * Portal users read mUserRange instead of chooserange. Without an advanced setting both give
     * "".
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
     * "+86" is kept when there is no setting or the JSON fails to parse. A code without "+" gets
     * one, so "44" becomes "+44". A parsed empty or null code replaces the default as is.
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


    public boolean isTrueSingleTextArea() {
        return mType == 2 && mEnumDefault == 2;
    }


    public boolean canSelectInternationalNumber() {
        return mType == 3 && (mEnumDefault == 0 || mEnumDefault == 2);
    }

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
     * Type 103 maps to mOrginType and type 30 to mSourceControlType. Every other type is returned
     * unchanged.
     */
    public int getType() {
        return mType == 103 ? mOrginType :
                mType == 30 ? mSourceControlType : mType;
    }

    /**
     * Type 30 is first replaced by its source type, then type 53 by mEnumDefault2. Types not
     * listed fall back to 1. For 37 and 38, the enum defaults read are this control's own. A type
     * 30 whose source is 38 and whose mEnumDefault is 3 gives 2.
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
     * Type 29 qualifies unless mEnumDefault2 is 10 or 11.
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
     * Only the first def source counts. Its numeric static value replaces mEnumDefault, and a
     * non-numeric one gives 4. parse() runs on every call.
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
     * This is the counterpart of getDateTimeDefaultEnumdefault. The static value is returned only
     * when it is not an integer, so "abc" is returned while "3" leaves mDefault.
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

}
