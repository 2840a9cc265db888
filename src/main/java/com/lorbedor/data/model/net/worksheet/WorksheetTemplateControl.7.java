package com.lorbedor.data.model.net.worksheet;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.R;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    /**
     * On read, Gson also accepts the alternate keys; on write it always uses the first name.
     */
    @SerializedName(value = "controlId", alternate = {"ControlId", "mControlId"})
    public String mControlId = UUID.randomUUID().toString();

    @SerializedName("sourceControlType")
    public int mSourceControlType;

    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    @SerializedName(value = "type", alternate = {"Type", "mType"})
    public int mType;

    /**
     * Transient fields are skipped by Gson and rebuilt at run time.
     */
    public transient boolean mTextOpenScanInput;

    @SerializedName(value = "dataSource", alternate = {"DataSource", "mDataSource"})
    public String mDataSource;
    @SerializedName(value = "enumDefault", alternate = {"EnumDefault", "mEnumDefault"})
    public int mEnumDefault;

    @SerializedName(value = "value", alternate = "Value")
    public String value = "";
    public transient boolean isSystemFiled;

    public boolean onlyQrCodeRelate;

    public WorkSheetControlQueryConfig mControlQueryConfig;

    @SerializedName(value = "attribute", alternate = "Attribute")
    public int mAttribute;

    public transient ArrayList<WorkSheetFilterItem> dynmicFilterItems = new ArrayList<>();

    /**
     * In each pair the second entry is the label getSortStingBySortType gives for sortType 1.
     * Unlike that method, this one does not substitute mSourceControlType for type 30, and it
     * lists only 15 and 16 among the date types.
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
     * A missing setting or malformed JSON gives an empty list.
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

    /**
     * sortType 1 yields the descending label (9 to 1, Z to A, newest first, not empty); any other
     * value yields the ascending one.
     */
    public String getSortStingBySortType(Context ctx, int sortType) {
        int type = mType;
        // The comment below explains why type 30 borrows mSourceControlType before choosing a
        // label.
        if (mType == 30) {
            // a field taken from another sheet sorts like its source control
            type = mSourceControlType;
        }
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
            // A relation row with mEnumDefault 1 sorts by text, any other mode sorts by number.
            // The same rule applies in getFilterSting.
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
     * Dates and date ranges start newest first (1); every other type starts ascending (2).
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
     * Malformed JSON, "" or "null" give an empty list. Any entry containing "other" collapses to
     * plain "other", so ["1","other:x"] gives ["1","other"].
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
     * Type 22 has an empty default name. Any type not listed gets the "not supported" label.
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
        // Two controls match only when both id and type are equal. Member controls (26) must also
        // agree on mEnumDefault.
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

    public boolean isOtherRowFiled() {
        return mType == 30;
    }

    /**
     * Text types 1 and 2 can be deleted only when mAttribute is not 1. Because && binds tighter
     * than ||, that condition applies to those two types alone.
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
     * A relation row qualifies only in mode 1.
     */
    public boolean canBeStageFiled() {
        return mType == 9 || mType == 11 || mType == 28
                || mType == 29 && mEnumDefault == 1
                || mType == 26;
    }

    /**
     * Besides mode 1, the relation must point at the given table. tableId must not be null.
     */
    public boolean canBeGradeViewFiled(String tableId) {
        return mType == 29 && mEnumDefault == 1 && tableId.equals(mDataSource);
    }

    /**
     * Only types 1 and 2 and the types listed below look inside the value. Type 29 skips the
     * empty-value shortcut so that setRelevanceRow decides for itself. Any other type with a
     * non-empty value is never empty.
     */
    public boolean isEmpty() {
        if (mType != 29 && TextUtils.isEmpty(value)) {
            return true;
        }
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        switch (mType) {
            // 附件
            case 14: {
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

    private boolean setCheckBoxControl(String value, Gson gson, JsonParser jsonParser, WorksheetTemplateControl control) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    /**
     * Accepts a JSON array or a comma separated list. "a,b" gives two ids and counts as filled,
     * while "[]", "null" or "," count as empty.
     */
    private boolean setRelevanceField(String value, Gson gson, JsonParser jsonParser, WorksheetTemplateControl control) {
        ArrayList<String> ids;
        try {
            ids = gson.fromJson(value, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            // not a JSON array: fall back to a comma separated list
            ids = new ArrayList<>(Arrays.asList(value.split(",")));
        }
        return ids == null || ids.isEmpty();
    }

    /**
     * With mEnumDefault 2 the value is a count, so "" or "0" is empty and "3" is not. Otherwise it
     * must be a JSON array. Any parse failure, including a non-numeric count such as "abc", falls
     * back to the text itself: a value like "a" counts as filled, while ",," splits to no parts
     * and counts as empty.
     */
    private boolean setRelevanceRow(String value, Gson gson, JsonParser jsonParser, WorksheetTemplateControl control) {
        try {
            if (control.mEnumDefault == 2) {
                if (TextUtils.isEmpty(value)) {
                    return true;
                }
                return Integer.parseInt(value) == 0;
            }
            JsonArray jsonArray = jsonParser.parse(value).getAsJsonArray();
            return jsonArray.isJsonNull() || jsonArray.size() <= 0;
        } catch (Exception e) {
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
     * Anything that is not a JSON array, such as "{}", counts as empty, just like "[]".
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
     * A grade of "0" counts as empty.
     */
    private boolean setLevelValue(String value, int enumDefault) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    /**
     * Same rule as departments: only a non-empty JSON array counts as filled.
     */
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
     * A non-empty array counts as filled only if its first element parses as a RelevanceControl.
     * Otherwise it counts as empty.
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

    /**
     * For text types the answer is mTextOpenScanInput, read after parseTextStrDefault and parse
     * have run. For relation rows, scanning only counts when onlyQrCodeRelate is set after
     * parseRelateRowStrDefault. All other types follow scanInput alone.
     */
    public boolean needAddScanInput() {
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
     * This refills dynmicFilterItems on every call. It returns true whenever filters is non-empty,
     * even when parsing fails, in which case the previous list is kept.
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
     * mControlQueryConfig is replaced only when the parsed config has a sourceId. On failure the
     * old config stays.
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
        // Callers never get null, even when custom_event holds "null".
        return events == null ? new ArrayList<>() : events;
    }

    /**
     * Event types are compared as text, so eventType 2 keeps only events whose type is "2".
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
     * mEnumDefault values 0, 1 and 3 mean newest first; any other value means oldest first.
     */
    public boolean isNewFirst() {
        return mEnumDefault == 0 || mEnumDefault == 1 || mEnumDefault == 3;
    }

    public boolean isOcrSingleSeleted() {
        return mType == 5 || mType == 6 || mType == 8 || mType == 15 || mType == 16
                || mType == 3 || mType == 4 || mType == 7 || mType == 29;
    }

    /**
     * A control counts as a system field either by its id or by the flag set on it.
     */
    public boolean checkIsSystemFiled() {
        return WorkSheetControlSystemIdUtils.isSystemControl(mControlId) || isSystemFiled;
    }

    /**
     * Only the exact text "1" turns range checking on.
     */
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
     * Regex validation applies only to text types and attachments, and then only when the advanced
     * setting asks for it.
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

}
