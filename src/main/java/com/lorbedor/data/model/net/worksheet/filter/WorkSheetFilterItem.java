/*
 * Holds one worksheet filter or sort condition: Gson fills it from JSON, it travels between
 * Android components as a Parcelable, and the advanced-setting object answers the yes/no
 * questions. Those questions, such as complete match, ignore case, multiple select and click
 * search, read "1"/"0" strings from mAdvanceSetting, and each one has its own default when the
 * setting is absent or empty. Group conditions nest further items in mGroupFilters, both in JSON
 * and in the parcel. writeToParcel, the Parcel constructor and readFromParcel must handle the same
 * fields in the same order, so a field added to one must be added to all three at the same
 * position.
 */
package com.lorbedor.data.model.net.worksheet.filter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetFilterMember;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.DefSource;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowAdvanceSetting;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作表筛选项
 */

public class WorkSheetFilterItem implements Parcelable, Cloneable {

    /**
     * Gson skips static fields by default, and this one is not written to the parcel, so it stays
     * a plain constant.
     */
    public static final transient String INCLUDE_TODAY = "today";

    public String oriControlId;
    public int sourceControlType;

    @SerializedName("emptyRule")
    public int emptyRule;

    public String mControlName;

    public boolean needHide;

    @SerializedName("dateRange")
    public int dateRange;
    /**
     * Carried through the parcel with writeStringList, so a null list written here comes back as
     * null rather than as the empty list this initializer creates.
     */
    public ArrayList<String> cloneValues = new ArrayList<>();

    public int oriControlType;
    public boolean isNewControl;
    public boolean isNewAddSort;
    @SerializedName("controlId")
    public String controlId = "";
    @SerializedName("dataType")
    public int dataType;
    @SerializedName("minValue")
    public String minValue;
    @SerializedName("maxValue")
    public String maxValue;
    @SerializedName("isAsc")
    public boolean isAsc;
    @SerializedName("value")
    public String value;
    @SerializedName("filterType")
    public int filterType;
    @SerializedName("spliceType")
    public int spliceType;
    @SerializedName("dateRangeType")
    public int dateRangeType;
    @SerializedName("values")
    public List<String> values;
    @SerializedName("isDynamicsource")
    public boolean isDynamicsource;
    @SerializedName("dynamicSource")
    public ArrayList<DefSource> mDefSources = null;
    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mAdvanceSetting;
    /**
     * The transient fields here are skipped by Gson and not written to the parcel, so they are
     * reset to their defaults (null, false, 0) on any item rebuilt from JSON or a Parcel.
     */
    public transient WorksheetTemplateControl mRuleMatchControl;
    public transient boolean isNeedCheckQuickSearchRequired;
    public transient boolean isQuickSearchRequiredNotPass;
    public transient int originFastFilterType;
    public int mRuleType;
    @SerializedName("isGroup")
    public boolean mIsGroup;
    @SerializedName("groupFilters")
    public ArrayList<WorkSheetFilterItem> mGroupFilters = null;
    /**
     * Not parceled, but the field initializer runs before the Parcel constructor body, so a
     * rebuilt item starts with an empty list rather than null.
     */
    public transient List<WorksheetRecordListEntity> relevanceList = new ArrayList<>();

    public String defaultValue;
    public String defaultMin;
    public String defaultMax;
    public int defaultFilterType;
    /**
     * Private, but Gson still serializes private fields, and it is written last in the parcel.
     */
    private String mHandledNavFilterValues;

    public String getHandledNavFilterValues() {
        return mHandledNavFilterValues;
    }

    /**
     * Defaults to false. It is true only when completematch is exactly "1", so a missing setting,
     * an empty string or "0" all mean no complete match.
     */
    public boolean isCompleteMatch() {
        if (mAdvanceSetting != null && !TextUtils.isEmpty(mAdvanceSetting.completematch)) {
            return "1".equals(mAdvanceSetting.completematch);
        }
        return false;
    }

    /**
     * Creates the advanced setting lazily. Because it stores "1" or "0", a later isCompleteMatch
     * call returns exactly the boolean passed in.
     */
    public void setCompleteMatch(boolean isComplete) {
        if (mAdvanceSetting == null) {
            mAdvanceSetting = new WorkSheetRowAdvanceSetting();
        }

        mAdvanceSetting.completematch = isComplete ? "1" : "0";
    }

    /**
     * 是否忽略大小写
     */
    public boolean isIgnoreCase() {
        // Unlike isCompleteMatch, this defaults to true: a missing setting or an empty ignorecase
        // both count as ignoring case. Only a non-empty value other than "1", such as "0" written
        // by setIgnoreCase(false), turns it off.
        if (mAdvanceSetting == null
                || TextUtils.isEmpty(mAdvanceSetting.ignorecase)
                || "1".equals(mAdvanceSetting.ignorecase)) {
            return true;
        }
        return false;
    }

    public void setIgnoreCase(boolean isIgnoreCase) {
        if (mAdvanceSetting == null) {
            mAdvanceSetting = new WorkSheetRowAdvanceSetting();
        }

        mAdvanceSetting.ignorecase = isIgnoreCase ? "1" : "0";
    }

    /**
     * Replaces dataType 30 with oriControlType when that is non-zero. For example, dataType 30
     * with oriControlType 15 returns 15, while dataType 30 with oriControlType 0 returns 30, and
     * any other dataType is returned as is.
     */
    public int getDateType() {
        if (dataType == 30 && oriControlType != 0) {
            return oriControlType;
        } else {
            return dataType;
        }
    }

    /**
     * 是否显示为空选项
     */
    public boolean isShowNullItem() {
        // False unless shownullitem is exactly "1"; a missing setting or empty value means no null
        // item.
        if (mAdvanceSetting != null && !TextUtils.isEmpty(mAdvanceSetting.shownullitem)) {
            return "1".equals(mAdvanceSetting.shownullitem);
        }
        return false;
    }

    public WorkSheetFilterItem() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reading one out of step
     * shifts every later field.
     */
    protected WorkSheetFilterItem(Parcel in) {
        controlId = in.readString();
        dataType = in.readInt();
        minValue = in.readString();
        maxValue = in.readString();
        isAsc = in.readByte() != 0;
        value = in.readString();
        filterType = in.readInt();
        spliceType = in.readInt();
        dateRange = in.readInt();
        dateRangeType = in.readInt();
        values = in.createStringArrayList();
        mRuleType = in.readInt();
        isDynamicsource = in.readByte() != 0;
        mDefSources = in.createTypedArrayList(DefSource.CREATOR);
        // readParcelable returns null when writeToParcel wrote a null setting, so mAdvanceSetting
        // can still be null after unparceling.
        mAdvanceSetting = in.readParcelable(WorkSheetRowAdvanceSetting.class.getClassLoader());
        mIsGroup = in.readByte() != 0;
        // Uses this class's own CREATOR, so nested groups of any depth are rebuilt recursively.
        mGroupFilters = in.createTypedArrayList(CREATOR);
        emptyRule = in.readInt();
        isNewControl = in.readByte() != 0;
        isNewAddSort = in.readByte() != 0;
        oriControlId = in.readString();
        sourceControlType = in.readInt();
        mControlName = in.readString();
        oriControlType = in.readInt();
        needHide = in.readByte() != 0;
        cloneValues = in.createStringArrayList();
        defaultValue = in.readString();
        defaultMin = in.readString();
        defaultMax = in.readString();
        defaultFilterType = in.readInt();
        mHandledNavFilterValues = in.readString();
    }

    //日/周/月/季/年
    //不再使用
    @Deprecated
    @IntDef({DateRangeType.Day, DateRangeType.Week, DateRangeType.Month, DateRangeType.Quarter, DateRangeType.Year})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateRangeType {
        int Day = 1;
        int Week = 2;
        int Month = 3;
        int Quarter = 4;
        int Year = 5;
    }

    /**
     * The codes are not an ordered sequence. TODAY_PRE_DAYS (10) and TODAY_LATER_DAYS (11) fall
     * between NEXT_MONTH (9) and THIS_QUARTER (12), and NEXT_THREE_DAYS (51) is lower than
     * LAST_THREE_DAYS (52), so numeric ranges do not match groups of options.
     */
    @IntDef({DateRangeEnum.Default, DateRangeEnum.TODAY, DateRangeEnum.YESTERDAY, DateRangeEnum.TOMORROW
            , DateRangeEnum.THIS_WEEK, DateRangeEnum.LAST_WEEK, DateRangeEnum.NEXT_WEEK, DateRangeEnum.THIS_MONTH, DateRangeEnum.LAST_MONTH
            , DateRangeEnum.NEXT_MONTH, DateRangeEnum.THIS_QUARTER, DateRangeEnum.LAST_QUARTER, DateRangeEnum.NEXT_QUARTER, DateRangeEnum.THIS_YEAR
            , DateRangeEnum.LAST_YEAR, DateRangeEnum.NEXT_YEAR, DateRangeEnum.CUSTOM, DateRangeEnum.TODAY_PRE_DAYS, DateRangeEnum.TODAY_LATER_DAYS, DateRangeEnum.LAST_SEVEN_DAYS
            , DateRangeEnum.LAST_FOURTEEN_DAYS, DateRangeEnum.LAST_THIRTY_DAYS, DateRangeEnum.NEXT_SEVEN_DAYS, DateRangeEnum.NEXT_FOURTEEN_DAYS, DateRangeEnum.NEXT_THIRTY_DAYS
            , DateRangeEnum.LAST_THREE_DAYS, DateRangeEnum.NEXT_THREE_DAYS, DateRangeEnum.LAST_1_HOURS, DateRangeEnum.LAST_3_HOURS, DateRangeEnum.LAST_6_HOURS
            , DateRangeEnum.LAST_12_HOURS, DateRangeEnum.LAST_24_HOURS, DateRangeEnum.NEXT_1_HOURS, DateRangeEnum.NEXT_3_HOURS, DateRangeEnum.NEXT_6_HOURS
            , DateRangeEnum.NEXT_12_HOURS, DateRangeEnum.NEXT_24_HOURS, DateRangeEnum.LAST_5_MINUTES, DateRangeEnum.LAST_15_MINUTES, DateRangeEnum.LAST_30_MINUTES
            , DateRangeEnum.NEXT_5_MINUTES, DateRangeEnum.NEXT_15_MINUTES, DateRangeEnum.NEXT_30_MINUTES, DateRangeEnum.TODAY_PRE_DateRange, DateRangeEnum.TODAY_LATER_DateRange})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateRangeEnum {
        int Default = 0;
        int TODAY = 1;
        int YESTERDAY = 2;
        int TOMORROW = 3;
        int THIS_WEEK = 4;
        int LAST_WEEK = 5;
        int NEXT_WEEK = 6;
        int THIS_MONTH = 7;
        int LAST_MONTH = 8;
        int NEXT_MONTH = 9;
        int THIS_QUARTER = 12;
        int LAST_QUARTER = 13;
        int NEXT_QUARTER = 14;
        int THIS_YEAR = 15;
        int LAST_YEAR = 16;
        int NEXT_YEAR = 17;
        int CUSTOM = 18;
        int TODAY_PRE_DAYS = 10;
        int TODAY_LATER_DAYS = 11;
        int LAST_SEVEN_DAYS = 21;
        int LAST_FOURTEEN_DAYS = 22;
        int LAST_THIRTY_DAYS = 23;
        int NEXT_SEVEN_DAYS = 31;
        int NEXT_FOURTEEN_DAYS = 32;
        int NEXT_THIRTY_DAYS = 33;
        int LAST_THREE_DAYS = 52;
        int NEXT_THREE_DAYS = 51;
        int LAST_1_HOURS = 53;
        int LAST_3_HOURS = 54;
        int LAST_6_HOURS = 55;
        int LAST_12_HOURS = 56;
        int LAST_24_HOURS = 57;
        int NEXT_1_HOURS = 58;
        int NEXT_3_HOURS = 59;
        int NEXT_6_HOURS = 60;
        int NEXT_12_HOURS = 61;
        int NEXT_24_HOURS = 62;
        int LAST_5_MINUTES = 63;
        int LAST_15_MINUTES = 64;
        int LAST_30_MINUTES = 65;
        int NEXT_5_MINUTES = 66;
        int NEXT_15_MINUTES = 67;
        int NEXT_30_MINUTES = 68;
        int TODAY_PRE_DateRange = 101;
        int TODAY_LATER_DateRange = 102;
    }

    @IntDef({SpliceType.AND, SpliceType.OR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpliceType {
        int AND = 1;
        int OR = 2;
    }

    /**
     * Codes 21 to 23 (MySelf, UnRead, Sub) are declared after PortalUser (42) but sit numerically
     * before RelevanceIs (24); codes 19, 20, 30 and 39 to 40 are not defined.
     */
    @IntDef({FilterType.Default, FilterType.Like, FilterType.Eq, FilterType.Start, FilterType.End, FilterType.NContain, FilterType.Ne, FilterType.IsNull, FilterType.HasValue,
            FilterType.NStart, FilterType.NEnd, FilterType.Between, FilterType.NBetween, FilterType.Gt, FilterType.Gte, FilterType.Lt
            , FilterType.Lte, FilterType.DateEnum, FilterType.NDateEnum, FilterType.MySelf, FilterType.UnRead, FilterType.Sub, FilterType.ArrEq, FilterType.ArrNe
            , FilterType.RelevanceIs, FilterType.RelevanceNotIs, FilterType.AllContain, FilterType.AllLike, FilterType.DateBetween, FilterType.DateNBetween
            , FilterType.DateGt, FilterType.DateGte, FilterType.DateLt, FilterType.DateLte, FilterType.NormalUser, FilterType.PortalUser, FilterType.DateEq, FilterType.DateNe, FilterType.EqRadio, FilterType.NeRadio})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int Default = 0;
        int Like = 1;
        int Eq = 2;
        int Start = 3;
        int End = 4;
        int NContain = 5;
        //不等于
        int Ne = 6;
        int IsNull = 7;
        int HasValue = 8;
        //不以开始
        int NStart = 9;
        //不以结束
        int NEnd = 10;
        //介于
        int Between = 11;
        //不介于
        int NBetween = 12;
        //大于
        int Gt = 13;
        //大于等于
        int Gte = 14;
        //小于
        int Lt = 15;
        //小于等于
        int Lte = 16;
        int DateEnum = 17;
        int NDateEnum = 18;

        int RelevanceIs = 24;
        int RelevanceNotIs = 25;
        int ArrEq = 26;
        int ArrNe = 27;
        int AllContain = 28;
        int AllLike = 29;
        int DateBetween = 31;
        int DateNBetween = 32;
        int DateGt = 33;
        int DateGte = 34;
        int DateLt = 35;
        int DateLte = 36;
        int DateEq = 37;
        int DateNe = 38;
        int NormalUser = 41;
        int PortalUser = 42;
        int MySelf = 21;
        int UnRead = 22;
        int Sub = 23;
        int EqRadio = 51;
        int NeRadio = 52;
    }

    /**
     * Tests the raw dataType against the codes 19, 23, 24, 26, 27 and 29. It does not go through
     * getDateType, so an item with dataType 30 and oriControlType 29 returns false.
     */
    public boolean isRelevanceDataModel() {
        if (dataType == 26
                || dataType == 27
                || dataType == 29
                || dataType == 19
                || dataType == 23
                || dataType == 24) {
            return true;
        }
        return false;
    }

    /**
     * Membership test on raw dataType for the codes 1, 2, 3, 4, 5, 7, 32 and 33. Like
     * isRelevanceDataModel, it ignores oriControlType.
     */
    public boolean isTextTypeFiled() {
        if (dataType == 1
                || dataType == 2
                || dataType == 5
                || dataType == 7
                || dataType == 32
                || dataType == 3
                || dataType == 4
                || dataType == 33) {
            return true;
        }
        return false;
    }

    /**
     * 多选
     */
    public boolean isMulitipleSelect() {
        // Multiple selection only when allowitem is exactly "2"; a missing setting, null or any
        // other value means single selection.
        if (mAdvanceSetting == null) {
            return false;
        }
        String allowItem = mAdvanceSetting.allowitem;

        boolean multiple = "2".equals(allowItem);
        return multiple;
    }

    /**
     * The defaults differ by case: with no advanced setting scanning is allowed, but once a
     * setting exists, an empty or missing allowscan means false and only "1" allows it.
     */
    public boolean allowSearchScan() {
        if (mAdvanceSetting == null) {
            return true;
        } else {
            return "1".equals(mAdvanceSetting.allowscan);
        }
    }

    /**
     * Never returns null: a missing setting or empty navfilters both yield "".
     */
    public String getNavFilterValue() {
        if (mAdvanceSetting == null || TextUtils.isEmpty(mAdvanceSetting.navfilters)) {
            return "";
        }
        return mAdvanceSetting.navfilters;
    }

    /**
     * Falls back to "0" only when there is no advanced setting; otherwise the value comes from the
     * setting's own getter.
     */
    public String getNavShow() {
        return mAdvanceSetting != null ? mAdvanceSetting.getNavshow() : "0";
    }

    /**
     * 是否开启了点击查询
     */
    public boolean isAPIQuickSearch() {
        // Off by default; on only when clicksearch is exactly "1".
        return mAdvanceSetting != null && "1".equals(mAdvanceSetting.clicksearch);
    }

    /**
     * True as soon as searchcontrol is a non-empty string, whatever its value.
     */
    public boolean hasRelevanceSearchFiled() {
        if (mAdvanceSetting == null || TextUtils.isEmpty(mAdvanceSetting.searchcontrol)) {
            return false;
        }
        return true;
    }

    /**
     * The result depends only on whether searchtype equals "1": "1" gives FilterType.Eq (2), while
     * a missing setting, null, "", "0" or "2" all give FilterType.Like (1).
     */
    public int getSearchRelevanceFilterType() {
        if (mAdvanceSetting != null && !TextUtils.isEmpty(mAdvanceSetting.searchtype)
                && !TextUtils.isEmpty(mAdvanceSetting.searchtype)
                && !"0".equals(mAdvanceSetting.searchtype) && "1".equals(mAdvanceSetting.searchtype)) {
            return FilterType.Eq;
        }
        return FilterType.Like;
    }

    /**
     * Goes through getNullItemName, which dereferences mAdvanceSetting without a null check, so
     * this item must have an advanced setting or a NullPointerException is thrown.
     */
    public TaskProjectOption createNullOptionItem(Context context) {
        TaskProjectOption projectOption = new TaskProjectOption();
        projectOption.value = getNullItemName(context);

        return projectOption;
    }

    /**
     * The selection state comes from the filterItem argument, not from this item: the entry is
     * marked selected only when that item's filterType is IsNull (7). The title still comes from
     * this item's settings.
     */
    public WorksheetRecordListEntity createNullRelevanceItem(Context context, WorkSheetFilterItem filterItem) {
        WorksheetRecordListEntity rowListEntity = new WorksheetRecordListEntity();
        rowListEntity.mTitle = getNullItemName(context);
        boolean selected = filterItem.filterType == FilterType.IsNull;
        rowListEntity.isSelected = selected;

        return rowListEntity;
    }

    /**
     * Precondition: mAdvanceSetting must be non-null. A non-empty nullitemname overrides the
     * default label; null or "" falls back to the filter_null_item string resource.
     */
    public String getNullItemName(Context context) {
        String name;
        if (!TextUtils.isEmpty(mAdvanceSetting.nullitemname)) {
            name = mAdvanceSetting.nullitemname;
        } else {
            name = context.getString(R.string.filter_null_item);
        }

        return name;
    }

    /**
     * The null member gets an empty contactId rather than null, with the same label rules as the
     * other null-item builders.
     */
    public WorkSheetFilterMember createNullMemberItem(Context context) {
        WorkSheetFilterMember member = new WorkSheetFilterMember();
        member.name = getNullItemName(context);
        member.contactId = "";

        return member;
    }

    public void setHandledNavFilterValues(String mHandledNavFilterValues) {
        this.mHandledNavFilterValues = mHandledNavFilterValues;
    }

    /**
     * Only a subset of fields is printed. needHide, cloneValues, emptyRule, mIsGroup,
     * mGroupFilters, the default values and mHandledNavFilterValues are left out, so nested groups
     * do not show in logs.
     */
    @Override
    public String toString() {
        return "WorkSheetFilterItem{" +
                "controlId='" + controlId + '\'' +
                ", dataType=" + dataType +
                ", minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", isAsc=" + isAsc +
                ", value='" + value + '\'' +
                ", filterType=" + filterType +
                ", spliceType=" + spliceType +
                ", dateRange=" + dateRange +
                ", dateRangeType=" + dateRangeType +
                ", values=" + values +
                ", mRuleType=" + mRuleType +
                ", isDynamicsource=" + isDynamicsource +
                ", mDefSources=" + mDefSources +
                ", mAdvanceSetting=" + mAdvanceSetting +
                ", isNewControl=" + isNewControl +
                ", isNewAddSort=" + isNewAddSort +
                ", oriControlId='" + oriControlId + '\'' +
                ", sourceControlType=" + sourceControlType +
                ", mControlName='" + mControlName + '\'' +
                ", relevanceList=" + relevanceList +
                ", oriControlType=" + oriControlType +
                '}';
    }

    /**
     * Starts from Object.clone's field-by-field copy. It then gives values, mDefSources,
     * mGroupFilters and relevanceList fresh lists holding the same element objects. cloneValues is
     * not re-created, so the clone and the original share that list.
     */
    @Override
    public WorkSheetFilterItem clone() {
        try {
            WorkSheetFilterItem baseItem = (WorkSheetFilterItem) super.clone();
            if (values != null) {
                baseItem.values = new ArrayList<>(values);
            }

            if (this.mDefSources != null) {
                baseItem.mDefSources = new ArrayList<>();
                for (DefSource defSource : this.mDefSources) {
                    baseItem.mDefSources.add(defSource);
                }
            }

            // Keeps the same WorkSheetRowAdvanceSetting instance. Calls such as setIgnoreCase or
            // setCompleteMatch on either item therefore change both, unless the setting was null
            // and gets created lazily.
            if (mAdvanceSetting != null) {
                baseItem.mAdvanceSetting = mAdvanceSetting;
            }

            if (mGroupFilters != null) {
                baseItem.mGroupFilters = new ArrayList<>();
                // The nested items themselves are not cloned, so editing a child filter through
                // the clone also edits it in the original.
                for (WorkSheetFilterItem filterItem : this.mGroupFilters) {
                    baseItem.mGroupFilters.add(filterItem);
                }
            }

            if (this.relevanceList != null) {
                baseItem.relevanceList = new ArrayList<>(this.relevanceList);
            }

            return baseItem;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so super.clone() does not throw here and this
            // branch marks an impossible state.
            throw new AssertionError();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout that the Parcel constructor and readFromParcel
     * both depend on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeInt(this.dataType);
        dest.writeString(this.minValue);
        dest.writeString(this.maxValue);
        dest.writeByte(this.isAsc ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
        dest.writeInt(this.filterType);
        dest.writeInt(this.spliceType);
        dest.writeInt(this.dateRange);
        dest.writeInt(this.dateRangeType);
        // writeStringList and writeTypedList accept null lists and record them so that the
        // matching create calls return null.
        dest.writeStringList(this.values);
        dest.writeInt(this.mRuleType);
        dest.writeByte(this.isDynamicsource ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.mDefSources);
        dest.writeParcelable(this.mAdvanceSetting, flags);
        dest.writeByte(this.mIsGroup ? (byte) 1 : (byte) 0);
        // writeTypedList calls writeToParcel on each nested item, so a group is written
        // depth-first together with all its children.
        dest.writeTypedList(this.mGroupFilters);
        dest.writeInt(this.emptyRule);
        dest.writeByte(this.isNewControl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewAddSort ? (byte) 1 : (byte) 0);
        dest.writeString(this.oriControlId);
        dest.writeInt(this.sourceControlType);
        dest.writeString(this.mControlName);
        dest.writeInt(this.oriControlType);
        dest.writeByte(this.needHide ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.cloneValues);
        dest.writeString(this.defaultValue);
        dest.writeString(this.defaultMin);
        dest.writeString(this.defaultMax);
        dest.writeInt(this.defaultFilterType);
        dest.writeString(this.mHandledNavFilterValues);
    }

    /**
     * Refills an existing instance with the same layout as the Parcel constructor. Transient
     * fields and relevanceList keep whatever values they already had.
     */
    public void readFromParcel(Parcel source) {
        this.controlId = source.readString();
        this.dataType = source.readInt();
        this.minValue = source.readString();
        this.maxValue = source.readString();
        this.isAsc = source.readByte() != 0;
        this.value = source.readString();
        this.filterType = source.readInt();
        this.spliceType = source.readInt();
        this.dateRange = source.readInt();
        this.dateRangeType = source.readInt();
        this.values = source.createStringArrayList();
        this.mRuleType = source.readInt();
        this.isDynamicsource = source.readByte() != 0;
        this.mDefSources = source.createTypedArrayList(DefSource.CREATOR);
        this.mAdvanceSetting = source.readParcelable(WorkSheetRowAdvanceSetting.class.getClassLoader());
        this.mIsGroup = source.readByte() != 0;
        this.mGroupFilters = source.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.emptyRule = source.readInt();
        this.isNewControl = source.readByte() != 0;
        this.isNewAddSort = source.readByte() != 0;
        this.oriControlId = source.readString();
        this.sourceControlType = source.readInt();
        this.mControlName = source.readString();
        this.oriControlType = source.readInt();
        this.needHide = source.readByte() != 0;
        this.cloneValues = source.createStringArrayList();
        this.defaultValue = source.readString();
        this.defaultMin = source.readString();
        this.defaultMax = source.readString();
        this.defaultFilterType = source.readInt();
        this.mHandledNavFilterValues = source.readString();
    }

    public static final Creator<WorkSheetFilterItem> CREATOR = new Creator<WorkSheetFilterItem>() {
        @Override
        public WorkSheetFilterItem createFromParcel(Parcel source) {
            return new WorkSheetFilterItem(source);
        }

        @Override
        public WorkSheetFilterItem[] newArray(int size) {
            return new WorkSheetFilterItem[size];
        }
    };
}
