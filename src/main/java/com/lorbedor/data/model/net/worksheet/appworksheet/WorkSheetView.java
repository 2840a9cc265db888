/*
 * Holds one worksheet view's settings as Gson maps them from JSON, and carries them between
 * Android components as a Parcelable. Most outer methods read the nested advanced-setting object,
 * whose options arrive as strings, and turn them into flags, defaults or lists. Several of those
 * strings hold JSON themselves. Most of these are parsed with Gson on every call, and a parse
 * error is printed and replaced by a fallback value. Source-only annotation interfaces name the
 * int and string codes these methods compare against. In each Parcelable type the parcel
 * constructor, writeToParcel and readFromParcel must keep one field order, and fields left out of
 * that order, the cached cover style and the hide-empty flag, are lost when a copy is unparceled.
 */
package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.R;
import com.lorbedor.data.model.net.worksheet.InLineActionBtn;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.dalteza.assist.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作表视图
 */
public class WorkSheetView implements Parcelable {
    @SerializedName("viewId")
    public String viewId;//视图id

    @SerializedName("unRead")
    public boolean unRead; //是否显示未读未审

    @SerializedName("name")
    public String name;//视图名称

    @SerializedName("worksheetId")
    public String worksheetId;//worksheet id

    @SerializedName("sortCid")
    public String sortCid;//排序控件ID

    @SerializedName("sortType")
    public int sortType;//排序方式

    @SerializedName("createAccountId")
    public String createAccountId;//创建者id

    @SerializedName("controls")
    public ArrayList<String> mHideControlIds; //待表格视图中隐藏的控件id列表

    @SerializedName("filters")
    public ArrayList<WorkSheetFilterItem> mFilterItems;  //筛选列表

    @SerializedName("navGroup")
    public ArrayList<WorkSheetViewNavGroup> navGroups;  //分组列表


    /**
     * Fast filter items. hasTextTypeFastFilters, getTextTypeFastFilterSize and
     * hasFastFiltersAndNeedClickSearch read this list and treat null the same as empty.
     */
    @SerializedName("fastFilters")
    public ArrayList<WorkSheetFilterItem> mFastFilterItems;

    /**
     * Has no SerializedName annotation but is parceled right after mFastFilterItems, so it
     * survives parceling like the annotated lists.
     */
    public ArrayList<WorkSheetFilterItem> mCustomFilterItems;

    @SerializedName("coverCid")
    public String coverCid; //封面id
    /**
     * Starts true for a new instance and travels through the parcel as one byte.
     */
    @SerializedName("customDisplay")
    public boolean customDisplay = true;

    @SerializedName("displayControls")
    public ArrayList<String> displayControls = new ArrayList<>();

    @SerializedName("viewType")
    public int viewType; //视图类型，见 ViewType

    @SerializedName("moreSort")
    public ArrayList<WorkSheetFilterItem> moreSortItems = new ArrayList<>();


    @SerializedName("viewControl")
    public String viewControl; //按照某个控件分组的id

    /**
     * Legacy cover type. getCoverType returns it only when the advanced setting has no coverstyle
     * JSON or that JSON yields no style, and setCoverType writes only this field.
     */
    @SerializedName("coverType")
    private int coverType; //封面类型

    @SerializedName("showControlName")
    public boolean showControlName; //是否显示控件名称

    @SerializedName("layersName")
    public ArrayList<String> layersName;//层级名称

    @SerializedName("childType")
    public int mChildeType;//子表下拉类型，见 ChildType

    @SerializedName("viewControls")
    public ArrayList<ViewControl> mViewControls;


    @SerializedName("controlsSorts")
    public ArrayList<String> mControlsSorts; //地图视图中的列表顺序

    @SerializedName("showControls")
    public ArrayList<String> showControls;

    /**
     * Most methods below read this object after checking it for null.
     * getCalendarConfigFirstStartControlId and getFastRequiredIds dereference it directly, so they
     * need it to be set before they are called.
     */
    @SerializedName("advancedSetting") //高级配置
    public WorkSheetViewAdvanceSetting mWorkSheetViewAdvanceSetting;

    /**
     * Transient, so Gson's default settings skip it, and the parcel code leaves it out too. It
     * stays false on a new or unparceled instance until parseAdvanceSetting derives it from
     * hidenone.
     */
    public transient boolean mHideEmptyData; //是否隐藏空的数据

    /**
     * Has no SerializedName annotation. It is parceled as one byte after createEndId.
     */
    public boolean mIsShowItemColor = false; //是否显示颜色

    @SerializedName("shareRange")
    public int shareRange;//3 仅自己，1 公开，2 授权 6所有成员查看且可编辑

    public String createBeginId;

    public String createEndId;
    /**
     * Starts as an empty list, but unparceling replaces it with whatever list the parcel holds.
     */
    public ArrayList<WorkSheetFilterList> mNormalFilters = new ArrayList<>();
    /**
     * Cache for the parsed coverstyle JSON, filled by the first successful parse in getCoverType.
     * It is not parceled, so an unparceled copy parses again, and no method here resets it when
     * mWorkSheetViewAdvanceSetting is later replaced.
     */
    CoverStyle style = null;


    /**
     * Set only through setHideButShow and read through isHideButShow. It is parceled as one byte
     * so the flag survives passing the view between components.
     */
    private boolean isHideButShow;

    public int maxLayer;//层级嵌套最大层级 0不限制

    /**
     * Sets only the id and leaves every other field at its initializer or Java default.
     */
    public WorkSheetView(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Per-control display options from the viewControls JSON array. Its parcel constructor and
     * writeToParcel must keep the same field order, and the boolean is stored as one byte, so any
     * non-zero byte reads back as true.
     */
    public static class ViewControl implements Parcelable {
        @SerializedName("worksheetId")
        public String worksheetId;
        @SerializedName("controlId")
        public String controlId;
        @SerializedName("controlName")
        public String controlName;
        @SerializedName("coverCid")
        public String coverCid;//封面控件id
        @SerializedName("coverType")
        public int coverType; //封面显示类型
        @SerializedName("showControls")
        public List<String> showControls;//显示的控件列表
        @SerializedName("showControlName")
        public boolean showControlName; //是否显示控件名称


        protected ViewControl(Parcel in) {
            worksheetId = in.readString();
            controlId = in.readString();
            controlName = in.readString();
            coverCid = in.readString();
            coverType = in.readInt();
            // Android's createStringArrayList gives null when a null list was written, so
            // showControls can be null after unparceling.
            showControls = in.createStringArrayList();
            showControlName = in.readByte() != 0;
        }

        /**
         * No-argument constructor that leaves every field at its Java default.
         */
        public ViewControl() {

        }

        /**
         * Android needs this CREATOR to rebuild instances. The outer class passes it to
         * createTypedArrayList when it reads mViewControls.
         */
        public static final Creator<ViewControl> CREATOR = new Creator<ViewControl>() {
            @Override
            public ViewControl createFromParcel(Parcel in) {
                return new ViewControl(in);
            }

            @Override
            public ViewControl[] newArray(int size) {
                return new ViewControl[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(worksheetId);
            dest.writeString(controlId);
            dest.writeString(controlName);
            dest.writeString(coverCid);
            dest.writeInt(coverType);
            dest.writeStringList(showControls);
            dest.writeByte((byte) (showControlName ? 1 : 0));
        }
    }

    /**
     * Source-only annotation that groups the int codes getCoverType returns. It adds no runtime
     * check, so any int from JSON or setCoverType can still come back.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoverType {
        int FIT = 0; //最适应
        int FULL = 1;//填充
        int Circle = 2;//圆形
        int Square = 3;//正方形
    }


    /**
     * Codes that getClickType returns after parsing the clicktype string. Its default of 0 matches
     * OpenRow.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RowClickType {
        int OpenRow = 0;
        int OpenUrl = 1;
        int None = 2;
    }

    /**
     * String codes compared with the navshow option. All is also the fallback when the setting is
     * missing or navshow is empty.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavShow {
        String All = "0";
        String HasValue = "1";
        String Appoint = "2";
        String MatchFilter = "3";
    }

    /**
     * Codes stored in viewType. They are not declared in numeric order: Detail is 6, ResourceView
     * is 7 and CustomView jumps to 21, so match them by name and not by position.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int Table = 0;
        int Stage = 1;
        int Structure = 2;
        int Gallery = 3;
        int Calendar = 4;
        int Gunter = 5;
        int ResourceView = 7;
        int Detail = 6;
        int MapView = 8;
        int CustomView = 21;//自定义
    }


    /**
     * Codes for mChildeType. isSinglGrade treats Default and SingleGrade alike, and
     * isSingleDetailView accepts only SingleGrade.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChildType {
        int Default = 0; //默认
        int SingleGrade = 1;//单级
        int MultipleGrade = 2;
    }

    /**
     * Position codes that isCoverTop and isCoverLeft compare with getCoverposition. Right has no
     * helper method here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CoverPosition {
        String Right = "0";//右边显示
        String Left = "1";//左边
        String Top = "2";//置顶
    }

    /**
     * String codes for the appshowtype option held in mAppCardShowType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppCardShowType {
        String Default = "0";//默认
        String OneLineOne = "1";//一行一个
        String OneLineTwo = "2";//一行两个
    }

    /**
     * No-argument constructor that keeps the field initializers, such as customDisplay true and
     * the empty lists.
     */
    public WorkSheetView() {
    }

    /**
     * Prefers the cover style from the advanced coverstyle JSON and falls back to the legacy
     * coverType field. The fallback is used when that JSON is absent, fails to parse, or holds no
     * style value.
     */
    public int getCoverType() {
        if (isNewCoverStyle()) {
            try {
                // Parses once and caches the result. A null result or a thrown parse leaves style
                // null, so the next call tries again.
                if (style == null) {
                    style = new Gson().fromJson(mWorkSheetViewAdvanceSetting.coverstyle, CoverStyle.class);
                }
                if (style != null && style.getStyle() != null) {
                    // A style of 0 defers to the type value. For example, a parsed style of 0 with
                    // type 2 returns 2, and a style of 3 returns 3 whatever the type holds.
                    if (style.getStyle() == 0) {
                        return style.getType();
                    } else {
                        return style.getStyle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also reached after an exception, because the catch only prints the stack trace.
        return coverType;
    }

    /**
     * True only when the setting exists and coverstyle is non-empty. Both getCoverType and
     * getCoverposition give that JSON priority over the legacy fields.
     */
    private boolean isNewCoverStyle() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.coverstyle);
    }

    /**
     * Changes the result of getCoverType only while isNewCoverStyle is false or the cached style
     * holds no style value.
     */
    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setHideButShow(boolean hideButShow) {
        isHideButShow = hideButShow;
    }


    /**
     * Parses the actioncolumn JSON as a list of InLineActionBtn and reports whether it has at
     * least one entry. Any exception inside the try is printed, and the result then depends on
     * whether items was assigned a non-empty list before the throw.
     */
    public boolean hasInLineAction() {
        if (mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.actioncolumn)) {
            List<InLineActionBtn> items = null;
            try {
                items = new Gson()
                        .fromJson(mWorkSheetViewAdvanceSetting.actioncolumn, new TypeToken<List<InLineActionBtn>>() {
                        }.getType());
                L.d("视图有行内编辑:" + !items.isEmpty());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items != null && !items.isEmpty();
        }
        return false;
    }


    /**
     * Same pattern as hasInLineAction but for groupsetting, parsed as WorkSheetFilterItem entries.
     * It returns true only for a non-empty parsed list, and false when the setting is absent,
     * empty or unparseable.
     */
    public boolean hasViewGroupSetting() {
        if (mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.groupsetting)) {
            List<WorkSheetFilterItem> items = null;
            try {
                items = new Gson()
                        .fromJson(mWorkSheetViewAdvanceSetting.groupsetting, new TypeToken<List<WorkSheetFilterItem>>() {
                        }.getType());
                L.d("视图有分组:" + !items.isEmpty());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items != null && !items.isEmpty();
        }
        return false;
    }

    /**
     * Returns true when there is no setting or showhide is empty. Otherwise it returns false for
     * the exact value "hide" or for any value containing "happ".
     */
    public boolean isViewShowHide() {
        if (mWorkSheetViewAdvanceSetting != null) {
            if (TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.showhide)) {
                return true;
            }
            // For example, "hide" and "happ" both give false, and any other non-empty value gives
            // true.
            return !"hide".equals(mWorkSheetViewAdvanceSetting.showhide) && !mWorkSheetViewAdvanceSetting.showhide.contains("happ");
        }
        return true;
    }


    /**
     * Returns the begin field of the first entry in the calendarcids JSON array. It falls back to
     * begindate when that string is empty, parses to an empty list, or throws.
     */
    public String getCalendarConfigFirstStartControlId() {
        if (mWorkSheetViewAdvanceSetting.calendarcids != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.calendarcids)) {
            Gson gson = new Gson();
            try {
                ArrayList<WorkSheetCalendarViewTimeConfig> timeConfigs = gson.fromJson(mWorkSheetViewAdvanceSetting.calendarcids,
                        new TypeToken<List<WorkSheetCalendarViewTimeConfig>>() {
                        }.getType());
                if (timeConfigs != null && timeConfigs.size() > 0) {
                    // Only the first time configuration counts here. getCalendarTimeConfigs
                    // returns all of them.
                    return timeConfigs.get(0).begin;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Reached after a parse exception as well, because the catch block only prints the error.
        return mWorkSheetViewAdvanceSetting.begindate;
    }


    /**
     * Never returns null. It gives an empty list when the setting is missing, calendarcids is
     * empty, parsing throws (timeConfigs keeps its initial empty list), or Gson returns null.
     */
    public ArrayList<WorkSheetCalendarViewTimeConfig> getCalendarTimeConfigs() {
        ArrayList<WorkSheetCalendarViewTimeConfig> timeConfigs = new ArrayList<>();
        if (hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.calendarcids)) {
            Gson gson = new Gson();
            try {
                timeConfigs = gson.fromJson(mWorkSheetViewAdvanceSetting.calendarcids, new TypeToken<List<WorkSheetCalendarViewTimeConfig>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Guards against Gson yielding null for the input, so callers can iterate the result
        // without a null check.
        return timeConfigs == null ? new ArrayList<>() : timeConfigs;
    }

    /**
     * Navigation groups count only for Table and Gallery views, so a Stage view with groups still
     * returns false.
     */
    public boolean hasNavGroup() {
        return supportNavGroup() && navGroups != null && !navGroups.isEmpty();
    }

    /**
     * 是否需要显示跟表格视图一样的封面样式
     */
    public boolean isShowControlStyle() {
        // Only Table, Stage, Gallery, Structure and Detail views can return true, and then only
        // when controlstyleapp is exactly "1".
        if (viewType == ViewType.Table || viewType == ViewType.Stage || viewType == ViewType.Gallery || viewType == ViewType.Structure
                || viewType == ViewType.Detail) {
            return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.controlstyleapp) &&
                    "1".equals(mWorkSheetViewAdvanceSetting.controlstyleapp);
        }
        return false;
    }


    /**
     * Returns null whenever hasNavGroup is false, including for view types that supportNavGroup
     * rejects.
     */
    public WorkSheetViewNavGroup getFirstViewGroup() {
        if (hasNavGroup()) {
            return navGroups.get(0);
        }
        return null;
    }

    /**
     * Must be called after mWorkSheetViewAdvanceSetting is filled, such as after JSON parsing or
     * unparceling, because mHideEmptyData is neither deserialized nor parceled. An empty hidenone
     * leaves the previous value in place, while any value other than "1" sets it to false.
     */
    public void parseAdvanceSetting() {
        if (mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.hidenone)) {
            mHideEmptyData = mWorkSheetViewAdvanceSetting.hidenone.equals("1");
        }

    }

    /**
     * Returns an empty string rather than null when the setting or navfilters is missing.
     */
    public String getNavFilters() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.navfilters) ? mWorkSheetViewAdvanceSetting.navfilters : "";
    }

    public boolean supportNavGroup() {
        return viewType == ViewType.Table || viewType == ViewType.Gallery;
    }

    /**
     * Unlike the other string getters, this returns emptyname as it is, so it may be null when the
     * setting exists but the key was absent.
     */
    public String getEmptyName() {
        return mWorkSheetViewAdvanceSetting != null ? mWorkSheetViewAdvanceSetting.emptyname : "";
    }

    /**
     * Falls back to the localized R.string.all text when no allItemName is configured. That is why
     * it needs a Context.
     */
    public String getGroupAllName(Context context) {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.allItemName) ? mWorkSheetViewAdvanceSetting.allItemName
                : context.getString(R.string.all);
    }

    /**
     * The TextUtils check is covered by the equals test. Only the exact string "1" gives true.
     */
    public boolean showNullItem() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.shownullitem) &&
                "1".equals(mWorkSheetViewAdvanceSetting.shownullitem);
    }

    /**
     * Falls back to the localized R.string.group_filter_empty_default text when nullitemname is
     * missing or empty.
     */
    public String getNullItemName(Context context) {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.nullitemname) ? mWorkSheetViewAdvanceSetting.nullitemname
                : context.getString(R.string.group_filter_empty_default);
    }

    /**
     * The logic is inverted compared with showNullItem. A missing setting, an empty value or "0"
     * means show, so "1" gives false.
     */
    public boolean showAllItem() {
        return mWorkSheetViewAdvanceSetting == null || TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.showallitem) || "0".equals(mWorkSheetViewAdvanceSetting.showallitem);
    }

    /**
     * Parses clicktype into a RowClickType code. It keeps 0 (OpenRow) when the setting is missing,
     * empty or not numeric, so "2" gives None and "x" gives OpenRow.
     */
    public
    @RowClickType
    int getClickType() {
        int clicktype = 0;
        if (mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.clicktype)) {
            try {
                // If parsing throws, clicktype keeps its initial 0, because the assignment never
                // happens.
                clicktype = Integer.parseInt(mWorkSheetViewAdvanceSetting.clicktype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clicktype;
    }


    /**
     * Returns an empty string rather than null, so callers can test the result with isEmpty.
     */
    public String getClickCid() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.clickcid) ? mWorkSheetViewAdvanceSetting.clickcid : "";
    }

    public String getUrlParams() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.urlparams) ? mWorkSheetViewAdvanceSetting.urlparams : "";
    }

    /**
     * Parses the urlparams string returned by getUrlParams as a JSON array of strings, and returns
     * null when parsing throws.
     */
    public ArrayList<String> getUrlParamsList() {
        try {
            return new Gson().fromJson(getUrlParams(), new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isDetailView() {
        return viewType == ViewType.Detail;
    }


    /**
     * True for Gunter and Structure views only.
     */
    public boolean isReCreateNotSupport() {
        return viewType == ViewType.Gunter || viewType == ViewType.Structure;
    }

    /**
     * Requires both the Detail view type and the SingleGrade child type. Default does not qualify
     * here, unlike in isSinglGrade.
     */
    public boolean isSingleDetailView() {
        return viewType == ViewType.Detail && mChildeType == ChildType.SingleGrade;
    }


    /**
     * Returns the raw customitems string, or an empty string. It is not parsed here.
     */
    public String getStageCustomItems() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.customitems) ? mWorkSheetViewAdvanceSetting.customitems : "";
    }

    public boolean isHideButShow() {
        return isHideButShow;
    }

    /**
     * Parses customnavs as a JSON string array. It returns null when the setting or value is
     * missing or parsing throws, so callers must check for null.
     */
    public ArrayList<String> getcustomNavs() {
        if (mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.customnavs)) {
            ArrayList<String> values = new ArrayList<>();
            if (!TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.customnavs)) {
                try {
                    return new Gson().fromJson(mWorkSheetViewAdvanceSetting.customnavs, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * getNavshow already maps an empty navshow to All, so this never returns null or an empty
     * string.
     */
    public String getNavShow() {
        return mWorkSheetViewAdvanceSetting != null ? mWorkSheetViewAdvanceSetting.getNavshow() : NavShow.All;
    }

    /**
     * Exact match on "1". A null, empty or any other usenav value gives false.
     */
    public boolean isUserNavValue() {
        return mWorkSheetViewAdvanceSetting != null && "1".equals(mWorkSheetViewAdvanceSetting.usenav);
    }

    /**
     * Both helpers go through getNavShow, so a missing setting counts as All and gives false for
     * each.
     */
    public boolean isNavShowAppoint() {
        return NavShow.Appoint.equals(getNavShow());
    }

    public boolean isNavShowHasValue() {
        return NavShow.HasValue.equals(getNavShow());
    }


    /**
     * Null check that other methods here reuse before reading nested options.
     */
    public boolean hasWorkSheetAdvanceSetting() {
        return mWorkSheetViewAdvanceSetting != null;
    }

    /**
     * 点击图片是否预览
     * 默认都是点击图片才可预览
     */
    public boolean clickPreviewPic() {
        // Preview is the default. It is turned off only when openCover holds a non-empty value
        // other than "1".
        return !hasWorkSheetAdvanceSetting() || TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.openCover) || "1".equals(mWorkSheetViewAdvanceSetting.openCover);
    }

    /**
     * Uses getCoverposition, so a position inside coverstyle JSON overrides the legacy
     * coverposition field.
     */
    public boolean isCoverTop() {
        return hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.getCoverposition()) &&
                mWorkSheetViewAdvanceSetting.getCoverposition().equals(CoverPosition.Top);
    }

    /**
     * Same source as isCoverTop, compared with CoverPosition.Left.
     */
    public boolean isCoverLeft() {
        return hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.getCoverposition()) &&
                mWorkSheetViewAdvanceSetting.getCoverposition().equals(CoverPosition.Left);
    }

    /**
     * True only when hour24 is exactly "1". A missing setting gives false.
     */
    public boolean isHour24() {
        return hasWorkSheetAdvanceSetting() && "1".equals(mWorkSheetViewAdvanceSetting.hour24);
    }

    /**
     * Returns true on the first item whose dataType is in this fixed set of nine codes. Keep the
     * set identical to the one in getTextTypeFastFilterSize.
     */
    public boolean hasTextTypeFastFilters() {
        if (mFastFilterItems != null && mFastFilterItems.size() > 0) {
            for (WorkSheetFilterItem mFastFilterItem : mFastFilterItems) {
                if (mFastFilterItem.dataType == 1 || mFastFilterItem.dataType == 2 ||
                        mFastFilterItem.dataType == 32 || mFastFilterItem.dataType == 4
                        || mFastFilterItem.dataType == 3 || mFastFilterItem.dataType == 5
                        || mFastFilterItem.dataType == 7 || mFastFilterItem.dataType == 33
                        || mFastFilterItem.dataType == 30) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Counts the items whose dataType is in the same nine-code set as hasTextTypeFastFilters. For
     * example, dataTypes 2, 9 and 33 give a count of 2.
     */
    public int getTextTypeFastFilterSize() {
        int textSize = 0;
        if (mFastFilterItems != null && mFastFilterItems.size() > 0) {
            for (WorkSheetFilterItem mFastFilterItem : mFastFilterItems) {
                if (mFastFilterItem.dataType == 1 || mFastFilterItem.dataType == 2 ||
                        mFastFilterItem.dataType == 32 || mFastFilterItem.dataType == 4
                        || mFastFilterItem.dataType == 3 || mFastFilterItem.dataType == 5
                        || mFastFilterItem.dataType == 7 || mFastFilterItem.dataType == 33
                        || mFastFilterItem.dataType == 30) {
                    textSize++;
                }
            }
        }
        return textSize;
    }

    /**
     * 按 java.util.Calendar 的星期编号（1 为周日）返回周开始，默认 2
     */
    public int getWeekBeginByCalendar() {
        // Example: weekbegin "1" gives 2 and "0" gives 1, while a missing, empty or non-numeric
        // value keeps the default 2.
        int beginOfWeek = 2;
        if (hasWorkSheetAdvanceSetting() && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.weekbegin)) {
            try {
                beginOfWeek = Integer.parseInt(mWorkSheetViewAdvanceSetting.weekbegin) + 1;
                // Wraps 8 back to 1, so weekbegin "7" gives 1, the same as "0".
                beginOfWeek = beginOfWeek == 8 ? 1 : beginOfWeek;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return beginOfWeek;
    }

    /**
     * Returns true only when the setting exists and fastrequired is exactly "1". requiredcids is
     * read only after that check has passed.
     */
    public boolean isFastRequired() {
        boolean isFastRequired = mWorkSheetViewAdvanceSetting != null && "1".equals(mWorkSheetViewAdvanceSetting.fastrequired);
        if (isFastRequired && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.requiredcids)) {
            try {
                List<String> items = new Gson()
                        .fromJson(mWorkSheetViewAdvanceSetting.requiredcids, new TypeToken<List<String>>() {
                        }.getType());
                // 必填字段列表为空时仍保持必填
                isFastRequired = items == null || items.isEmpty() ? isFastRequired : true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isFastRequired;
    }

    /**
     * Needs mWorkSheetViewAdvanceSetting to be non-null, since it is dereferenced without a check.
     * The result is never null: an empty requiredcids, a parse failure or a null parse all give an
     * empty list.
     */
    public List<String> getFastRequiredIds() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.requiredcids)) {
            try {
                list = new Gson().fromJson(mWorkSheetViewAdvanceSetting.requiredcids, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list == null ? new ArrayList<>() : list;
    }


    /**
     * Only the exact string "1" enables the search button. The emptiness check adds nothing beyond
     * that.
     */
    public boolean isEnableSearchBtn() {
        return mWorkSheetViewAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.enablebtn)
                && "1".equals(mWorkSheetViewAdvanceSetting.enablebtn);
    }

    /**
     * True for the Default and SingleGrade child types and false for MultipleGrade.
     */
    public boolean isSinglGrade() {
        return mChildeType == ChildType.Default || mChildeType == ChildType.SingleGrade;
    }

    /**
     * Plain viewType comparisons against the ViewType codes.
     */
    public boolean isTable() {
        return viewType == ViewType.Table;
    }

    public boolean isStage() {
        return viewType == ViewType.Stage;
    }

    public boolean isStructure() {
        return viewType == ViewType.Structure;
    }

    public boolean isGallery() {
        return viewType == ViewType.Gallery;
    }

    /**
     * Needs at least one fast filter item, a non-null setting and clicksearch equal to "1" all at
     * once.
     */
    public boolean hasFastFiltersAndNeedClickSearch() {
        return mFastFilterItems != null && mFastFilterItems.size() > 0 && mWorkSheetViewAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetViewAdvanceSetting.clicksearch) && mWorkSheetViewAdvanceSetting.clicksearch.equals("1");
    }

    /**
     * Advanced view options. Every scalar option is kept as a string, and some of these strings
     * hold JSON that the outer class parses on demand: calendarcids, actioncolumn, groupsetting,
     * requiredcids, customnavs, urlparams and coverstyle. Its parcel constructor, writeToParcel
     * and readFromParcel must list the fields in the same order, or every later field reads the
     * wrong value.
     */
    public static class WorkSheetViewAdvanceSetting implements Parcelable {
        @SerializedName("hidenone")
        public String hidenone; //隐藏无数据列表
        @SerializedName("appshowtype")
        public String mAppCardShowType; //app 卡片线形
        @SerializedName("abstract")
        public String mAbstractControlId; //摘要id
        @SerializedName("checkradioid")
        public String checkradioid; //封面
        /**
         * Private legacy position. It is read through getCoverposition, which gives a position
         * inside coverstyle priority over it.
         */
        @SerializedName("coverposition")
        private String coverposition; //封面位置，0，右边，1，左边
        @SerializedName("begindate")
        public String begindate; //开始时间字段
        @SerializedName("enddate")
        public String enddate; //结束时间字段
        @SerializedName("unlunar")
        public String unlunar; //显示农历
        @SerializedName("unweekday")
        public String unweekday; //显示周
        @SerializedName("colorid")
        public String colorid; //显示颜色字段id
        @SerializedName("hour24")
        public String hour24; //24小时制
        @SerializedName("opencover")
        public String openCover; //点击图片是否跳转
        @SerializedName("clicksearch")
        public String clicksearch; //快速筛选点击后搜索
        @SerializedName("weekbegin")
        public String weekbegin; //周开始
        /**
         * JSON array of time configurations. getCalendarTimeConfigs and
         * getCalendarConfigFirstStartControlId parse it.
         */
        @SerializedName("calendarcids")
        public String calendarcids; //日历查看配置，多个时间段节点
        @SerializedName("navshow")
        public String navshow; //0:全部, 1：有值, 2：指定 3~负责匹配
        @SerializedName("navfilters")
        public String navfilters; //异步筛选

        @SerializedName("usenav")
        public String usenav; //0 自动对应 1、查询匹配的、或隐藏

        @SerializedName("enablebtn")
        public String enablebtn;


        //showhide 无隐藏，保持原样 hide 隐藏 happ只显示筛选
        @SerializedName("showhide")
        public String showhide = "";

        /**
         * Starts as an empty list, but is replaced with whatever list the parcel holds on
         * unparceling.
         */
        @SerializedName("views")
        public ArrayList<String> viewSorts = new ArrayList<>();

        @SerializedName("emptyname")
        public String emptyname; //空名称
        @SerializedName("allitemname")
        public String allItemName; //全部名称
        @SerializedName("shownullitem")
        public String shownullitem; //是否显示为空的列表item
        @SerializedName("nullitemname")
        public String nullitemname; //空名称

        @SerializedName("showallitem")
        public String showallitem;//是否显示全部

        @SerializedName("coloritems")
        public String mColorItems;

        @SerializedName("colortype")
        public String mColorType; //颜色使用规则 0边框染色 1左侧和边框 2背景填充

        /**
         * Has no SerializedName annotation. Only its initializer and the parcel code set it in
         * this class.
         */
        public List<String> mColorItemsList = new ArrayList<>();

        @SerializedName("clicktype")
        public String clicktype;//0-打开详情，1-打开链接，2-无操作

        @SerializedName("clickcid")
        public String clickcid;//打开链接的控件id

        @SerializedName("detailbtns")
        public String detailbtns;//明细中的按钮列表
        @SerializedName("listbtns")
        public String listbtns; //列表右侧按钮列表


        @SerializedName("detaildisable")
        public String detaildisable;//明细是否禁用行详情

        @SerializedName("listdisable")
        public String listdisable;//列表模式是否禁用行详情
        @SerializedName("urlparams")
        public String urlparams;// 链接拼接参数列表


        @SerializedName("rowcolumns")
        public String rowcolumns;// 自定义更多显示字段
        @SerializedName("customitems")
        public String customitems;//表格分组自定义列表
        @SerializedName("navsorts")
        public String navsorts;//外层自定义列表排序
        @SerializedName("customnavs")
        public String customnavs; //自定义内层列表数据
        @SerializedName("controlstyle")
        public String controlstyle; //表格视图封面设置
        @SerializedName("controlstyleapp")
        public String controlstyleapp; //表格视图封面设置
        @SerializedName("navsearchcontrol")
        public String navsearchcontrol; //搜索字段
        @SerializedName("navsearchtype")
        public String navsearchtype; //搜索配置类型
        @SerializedName("fastrequired")
        public String fastrequired; //是否需要必填
        @SerializedName("requiredcids")
        public String requiredcids; //哪些字段必填
        /**
         * Private so that reads go through getCoverposition and the outer isNewCoverStyle and
         * getCoverType. When present, it takes priority over coverposition and the outer
         * coverType.
         */
        @SerializedName("coverstyle")
        private String coverstyle;//封面设置 新的
        @SerializedName("actioncolumn")
        public String actioncolumn;//行内按钮
        @SerializedName("groupsetting")
        public String groupsetting;//分组配置设置


        /**
         * Parses coverstyle into a fresh CoverStyle on every call and returns its position when
         * one is present. Parse errors are swallowed without logging, and the method then falls
         * back to the legacy coverposition.
         */
        public String getCoverposition() {
            if (coverstyle != null && !TextUtils.isEmpty(coverstyle)) {
                try {
                    CoverStyle style = new Gson().fromJson(coverstyle, CoverStyle.class);
                    if (style != null && style.getPosition() != null) {
                        return style.getPosition();
                    }
                } catch (Exception e) {
                }
            }
            return coverposition;
        }

        /**
         * Writes only the legacy field. While coverstyle carries a position, getCoverposition
         * keeps returning that position instead.
         */
        public void setCoverposition(String coverposition) {
            this.coverposition = coverposition;
        }

        /**
         * Calls equals on the argument, so value must not be null. A null mColorType simply gives
         * false.
         */
        public boolean judgeColorType(String value) {
            return value.equals(mColorType);
        }

        /**
         * Border color applies for types "0" and "1", and background color for "1" and "2". So "1"
         * turns on both, and "2" turns on only the background.
         */
        public boolean isBorderColorShow() {
            return judgeColorType("1") || judgeColorType("0");
        }

        public boolean isBgColorShow() {
            return judgeColorType("1") || judgeColorType("2");
        }

        public WorkSheetViewAdvanceSetting() {

        }

        /**
         * Maps a null or empty navshow to NavShow.All, so callers never see an empty code.
         */
        public String getNavshow() {
            return TextUtils.isEmpty(navshow) ? NavShow.All : navshow;
        }

        /**
         * The three checks cover mutually exclusive cases. When begindate and enddate are both
         * empty, all three return false.
         */
        public boolean isBeginAndEndAllHave() {
            return !TextUtils.isEmpty(begindate) && !TextUtils.isEmpty(enddate);
        }

        public boolean isBeginOnly() {
            return !TextUtils.isEmpty(begindate) && TextUtils.isEmpty(enddate);
        }

        public boolean isEndOnly() {
            return !TextUtils.isEmpty(enddate) && TextUtils.isEmpty(begindate);
        }

        /**
         * Must read the fields in exactly the order writeToParcel writes them. The two list fields
         * use createStringArrayList to match writeStringList.
         */
        protected WorkSheetViewAdvanceSetting(Parcel in) {
            hidenone = in.readString();
            mAppCardShowType = in.readString();
            mAbstractControlId = in.readString();
            checkradioid = in.readString();
            coverposition = in.readString();
            begindate = in.readString();
            enddate = in.readString();
            unlunar = in.readString();
            unweekday = in.readString();
            colorid = in.readString();
            hour24 = in.readString();
            openCover = in.readString();
            clicksearch = in.readString();
            weekbegin = in.readString();
            calendarcids = in.readString();
            navshow = in.readString();
            navfilters = in.readString();
            usenav = in.readString();
            enablebtn = in.readString();
            showhide = in.readString();
            viewSorts = in.createStringArrayList();
            emptyname = in.readString();
            allItemName = in.readString();
            shownullitem = in.readString();
            nullitemname = in.readString();
            showallitem = in.readString();
            mColorItems = in.readString();
            mColorType = in.readString();
            mColorItemsList = in.createStringArrayList();
            clicktype = in.readString();
            clickcid = in.readString();
            detailbtns = in.readString();
            listbtns = in.readString();
            detaildisable = in.readString();
            listdisable = in.readString();
            urlparams = in.readString();
            rowcolumns = in.readString();
            customitems = in.readString();
            navsorts = in.readString();
            customnavs = in.readString();
            controlstyle = in.readString();
            controlstyleapp = in.readString();
            navsearchcontrol = in.readString();
            navsearchtype = in.readString();
            fastrequired = in.readString();
            requiredcids = in.readString();
            coverstyle = in.readString();
            actioncolumn = in.readString();
            groupsetting = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here defines the parcel layout. Adding a field means adding it at the
         * same position in the parcel constructor and in readFromParcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hidenone);
            dest.writeString(mAppCardShowType);
            dest.writeString(mAbstractControlId);
            dest.writeString(checkradioid);
            dest.writeString(coverposition);
            dest.writeString(begindate);
            dest.writeString(enddate);
            dest.writeString(unlunar);
            dest.writeString(unweekday);
            dest.writeString(colorid);
            dest.writeString(hour24);
            dest.writeString(openCover);
            dest.writeString(clicksearch);
            dest.writeString(weekbegin);
            dest.writeString(calendarcids);
            dest.writeString(navshow);
            dest.writeString(navfilters);
            dest.writeString(usenav);
            dest.writeString(enablebtn);
            dest.writeString(showhide);
            dest.writeStringList(viewSorts);
            dest.writeString(emptyname);
            dest.writeString(allItemName);
            dest.writeString(shownullitem);
            dest.writeString(nullitemname);
            dest.writeString(showallitem);
            dest.writeString(mColorItems);
            dest.writeString(mColorType);
            dest.writeStringList(mColorItemsList);
            dest.writeString(clicktype);
            dest.writeString(clickcid);
            dest.writeString(detailbtns);
            dest.writeString(listbtns);
            dest.writeString(detaildisable);
            dest.writeString(listdisable);
            dest.writeString(urlparams);
            dest.writeString(rowcolumns);
            dest.writeString(customitems);
            dest.writeString(navsorts);
            dest.writeString(customnavs);
            dest.writeString(controlstyle);
            dest.writeString(controlstyleapp);
            dest.writeString(navsearchcontrol);
            dest.writeString(navsearchtype);
            dest.writeString(fastrequired);
            dest.writeString(requiredcids);
            dest.writeString(coverstyle);
            dest.writeString(actioncolumn);
            dest.writeString(groupsetting);
        }

        /**
         * Refills an existing instance from a parcel in the same order as the parcel constructor.
         * Keep the two in step.
         */
        public void readFromParcel(Parcel in) {
            hidenone = in.readString();
            mAppCardShowType = in.readString();
            mAbstractControlId = in.readString();
            checkradioid = in.readString();
            coverposition = in.readString();
            begindate = in.readString();
            enddate = in.readString();
            unlunar = in.readString();
            unweekday = in.readString();
            colorid = in.readString();
            hour24 = in.readString();
            openCover = in.readString();
            clicksearch = in.readString();
            weekbegin = in.readString();
            calendarcids = in.readString();
            navshow = in.readString();
            navfilters = in.readString();
            usenav = in.readString();
            enablebtn = in.readString();
            showhide = in.readString();
            viewSorts = in.createStringArrayList();
            emptyname = in.readString();
            allItemName = in.readString();
            shownullitem = in.readString();
            nullitemname = in.readString();
            showallitem = in.readString();
            mColorItems = in.readString();
            mColorType = in.readString();
            mColorItemsList = in.createStringArrayList();
            clicktype = in.readString();
            clickcid = in.readString();
            detailbtns = in.readString();
            listbtns = in.readString();
            detaildisable = in.readString();
            listdisable = in.readString();
            urlparams = in.readString();
            rowcolumns = in.readString();
            customitems = in.readString();
            navsorts = in.readString();
            customnavs = in.readString();
            controlstyle = in.readString();
            controlstyleapp = in.readString();
            navsearchcontrol = in.readString();
            navsearchtype = in.readString();
            fastrequired = in.readString();
            requiredcids = in.readString();
            coverstyle = in.readString();
            actioncolumn = in.readString();
            groupsetting = in.readString();
        }

        /**
         * Lets the outer class rebuild this object through readParcelable after writeParcelable.
         */
        public static final Creator<WorkSheetViewAdvanceSetting> CREATOR = new Creator<WorkSheetViewAdvanceSetting>() {
            @Override
            public WorkSheetViewAdvanceSetting createFromParcel(Parcel in) {
                return new WorkSheetViewAdvanceSetting(in);
            }

            @Override
            public WorkSheetViewAdvanceSetting[] newArray(int size) {
                return new WorkSheetViewAdvanceSetting[size];
            }
        };
    }


    /**
     * Reads fields in the order writeToParcel writes them, including mIsCustomFilterSelected,
     * which is declared further down. style and mHideEmptyData are not read, so they start out
     * null and false.
     */
    protected WorkSheetView(Parcel in) {
        viewId = in.readString();
        unRead = in.readByte() != 0;
        name = in.readString();
        worksheetId = in.readString();
        sortCid = in.readString();
        sortType = in.readInt();
        createAccountId = in.readString();
        mHideControlIds = in.createStringArrayList();
        mFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        mFastFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        mCustomFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        coverCid = in.readString();
        customDisplay = in.readByte() != 0;
        displayControls = in.createStringArrayList();
        viewType = in.readInt();
        viewControl = in.readString();
        coverType = in.readInt();
        showControlName = in.readByte() != 0;
        moreSortItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        layersName = in.createStringArrayList();
        mChildeType = in.readInt();
        mViewControls = in.createTypedArrayList(ViewControl.CREATOR);
        mControlsSorts = in.createStringArrayList();
        showControls = in.createStringArrayList();
        // writeParcelable stores the class name before the object, so the read needs a class
        // loader to find the nested CREATOR, and it yields null when null was written.
        mWorkSheetViewAdvanceSetting = in.readParcelable(WorkSheetViewAdvanceSetting.class.getClassLoader());
        navGroups = in.createTypedArrayList(WorkSheetViewNavGroup.CREATOR);
        shareRange = in.readInt();
        createBeginId = in.readString();
        createEndId = in.readString();
        mIsShowItemColor = in.readByte() != 0;
        isHideButShow = in.readByte() != 0;
        mNormalFilters = in.createTypedArrayList(WorkSheetFilterList.CREATOR);
        mIsCustomFilterSelected = in.readByte() != 0;
        maxLayer = in.readInt();
    }


    /**
     * Android needs this CREATOR to rebuild views from a parcel, for example inside typed lists or
     * Intent extras.
     */
    public static final Creator<WorkSheetView> CREATOR = new Creator<WorkSheetView>() {
        @Override
        public WorkSheetView createFromParcel(Parcel in) {
            return new WorkSheetView(in);
        }

        @Override
        public WorkSheetView[] newArray(int size) {
            return new WorkSheetView[size];
        }
    };

    /**
     * Has no SerializedName annotation. It is parceled as one byte just before maxLayer.
     */
    public boolean mIsCustomFilterSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the parcel constructor and readFromParcel exactly. Booleans
     * are written as single bytes and nested lists as typed lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewId);
        dest.writeByte((byte) (unRead ? 1 : 0));
        dest.writeString(name);
        dest.writeString(worksheetId);
        dest.writeString(sortCid);
        dest.writeInt(sortType);
        dest.writeString(createAccountId);
        dest.writeStringList(mHideControlIds);
        dest.writeTypedList(mFilterItems);
        dest.writeTypedList(mFastFilterItems);
        dest.writeTypedList(mCustomFilterItems);
        dest.writeString(coverCid);
        dest.writeByte((byte) (customDisplay ? 1 : 0));
        dest.writeStringList(displayControls);
        dest.writeInt(viewType);
        dest.writeString(viewControl);
        dest.writeInt(coverType);
        dest.writeByte((byte) (showControlName ? 1 : 0));
        dest.writeTypedList(moreSortItems);
        dest.writeStringList(layersName);
        dest.writeInt(mChildeType);
        dest.writeTypedList(mViewControls);
        dest.writeStringList(mControlsSorts);
        dest.writeStringList(showControls);
        // Writes the nested setting with its class name, so the read side must use readParcelable
        // instead of a plain typed read.
        dest.writeParcelable(mWorkSheetViewAdvanceSetting, flags);
        dest.writeTypedList(navGroups);
        dest.writeInt(shareRange);
        dest.writeString(createBeginId);
        dest.writeString(createEndId);
        dest.writeByte((byte) (mIsShowItemColor ? 1 : 0));
        dest.writeByte((byte) (isHideButShow ? 1 : 0));
        dest.writeTypedList(mNormalFilters);
        dest.writeByte((byte) (mIsCustomFilterSelected ? 1 : 0));
        dest.writeInt(maxLayer);
    }

    /**
     * Refills this instance in the same order as the parcel constructor. It builds a new
     * advanced-setting object rather than reusing the existing one, and it leaves mHideEmptyData
     * and style untouched.
     */
    public void readFromParcel(Parcel in) {
        viewId = in.readString();
        unRead = in.readByte() != 0;
        name = in.readString();
        worksheetId = in.readString();
        sortCid = in.readString();
        sortType = in.readInt();
        createAccountId = in.readString();
        mHideControlIds = in.createStringArrayList();
        mFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        mFastFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        mCustomFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        coverCid = in.readString();
        customDisplay = in.readByte() != 0;
        displayControls = in.createStringArrayList();
        viewType = in.readInt();
        viewControl = in.readString();
        coverType = in.readInt();
        showControlName = in.readByte() != 0;
        moreSortItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        layersName = in.createStringArrayList();
        mChildeType = in.readInt();
        mViewControls = in.createTypedArrayList(ViewControl.CREATOR);
        mControlsSorts = in.createStringArrayList();
        showControls = in.createStringArrayList();
        mWorkSheetViewAdvanceSetting = in.readParcelable(WorkSheetViewAdvanceSetting.class.getClassLoader());
        navGroups = in.createTypedArrayList(WorkSheetViewNavGroup.CREATOR);
        shareRange = in.readInt();
        createBeginId = in.readString();
        createEndId = in.readString();
        mIsShowItemColor = in.readByte() != 0;
        isHideButShow = in.readByte() != 0;
        mNormalFilters = in.createTypedArrayList(WorkSheetFilterList.CREATOR);
        mIsCustomFilterSelected = in.readByte() != 0;
        maxLayer = in.readInt();
    }
}
