package com.lorbedor.data.model.net.worksheet;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.util.MDBeanColorUtils;
import com.dalteza.assist.L;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is a Gson-mapped worksheet control. Most switches are string fields of advancedSetting that
 * count as on only when equal to "1".
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    // serialized properties
    public boolean isNewConfig;
    public boolean isPermission;
    /**
     * Gson accepts any of the three key spellings when reading, and writes "enumDefault".
     */
    @SerializedName(alternate = {"EnumDefault", "mEnumDefault"}, value = "enumDefault")
    public int mEnumDefault;
    @SerializedName(alternate = {"EnumDefault2", "mEnumDefault2"}, value = "enumDefault2")
    public int mEnumDefault2;
    /**
     * Gson skips transient fields, so this flag is never read from or written to JSON.
     */
    private transient boolean mSunRowsDataGetting;
    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;
    public ArrayList<WorkSheetRelevanceRowData> relevanceList;
    /**
     * This starts as "" rather than null, so JSON without the key leaves an empty string.
     */
    @SerializedName(alternate = "Value", value = "value")
    public String value = "";
    @SerializedName(alternate = {"Type", "mType"}, value = "type")
    public int mType;

    public String getAreaChooseRange() {
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.getChooserange() : "";
    }

    public boolean isNewAreaControl() {
        // Either a non-empty choose range or mEnumDefault 1 marks the newer area control.
        return !TextUtils.isEmpty(getAreaChooseRange()) || mEnumDefault == 1;
    }

    public boolean hasSearchFilters() {
        //是否有需要过滤的配置规则
        try {
            if (mWorkSheetRowAdvanceSetting != null) {
                if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.searchfilters)) {
                    Gson gson = new Gson();
                    ArrayList<WorkSheetFilterItem> workSheetFilterItems = gson.fromJson(mWorkSheetRowAdvanceSetting.searchfilters, new TypeToken<List<WorkSheetFilterItem>>() {
                    }.getType());
                    // An empty JSON array counts as no filters. Malformed JSON is printed and
                    // gives false.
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
     * The passed size is returned unless the limit is on and max is non-empty.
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

    public int getMinSunRowSize() {
        //子表最小行数，未开启限制时为0
        if (isSunRowEnablelimit()) {
            // The minimum only applies when the limit is on and min is non-empty. Otherwise it is
            // 0.
            if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.min)) {
                return Integer.parseInt(mWorkSheetRowAdvanceSetting.min);
            }
        }
        return 0;
    }

    public boolean isSunRowsDataGetting() {
        // This logs on every call.
        L.d("子表数量提交判断是否正在获取：" + mSunRowsDataGetting);
        return mSunRowsDataGetting;
    }

    public void setSunRowDatasGetting(boolean mSunRowsDataGetting) {
        this.mSunRowsDataGetting = mSunRowsDataGetting;
    }

    /**
     * This defaults to true when there is no setting or createnext is empty. Only the exact string
     * "0" turns it off.
     */
    public boolean isAutoCreateNext() {
        //仅当 createnext 为 "0" 时关闭
        return !(mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.createnext) && "0".equals(mWorkSheetRowAdvanceSetting.createnext));
    }

    public String getUniqueFormatValue() {
        //单选成员取联系人id，单条关联记录取记录id，其余类型原样返回
        String formatValue = value;
        // An empty value, or types 1 to 5, return value unchanged. Only type 26 with mEnumDefault
        // 0 and type 29 with mEnumDefault 1 are reduced to the id of their first element.
        // Unparseable JSON or an empty list also leaves the raw value.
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

    public BigDecimal getNumInterval() {
        // A missing or empty interval counts as "0", and an unparseable one also gives zero. For
        // example, "0.5" gives 0.5.
        String numinterval = mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.numinterval) ? mWorkSheetRowAdvanceSetting.numinterval : "0";
        try {
            return new BigDecimal(numinterval);
        } catch (Exception e) {
            e.printStackTrace();
            return new BigDecimal("0");
        }
    }

    public boolean isRelevanceTabTableShow() {
        // Tab table display needs type 29 or 51 with showtype "6".
        if (getType() == 29 || getType() == 51) {
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "6".equals(mWorkSheetRowAdvanceSetting.showtype);
        }
        return false;
    }

    public boolean isNeedLoadRelevance() {
        String showtype = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : null;
        // Type 34 always loads. For any other type, showtype "2" or "6" is enough, whatever the
        // type.
        return getType() == 34 || "2".equals(showtype) || "6".equals(showtype);
    }

    public boolean isRelevanceTableShow() {
        // Table display needs type 29 with showtype "5".
        if (getType() == 29) {
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "5".equals(mWorkSheetRowAdvanceSetting.showtype);
        }
        return false;
    }

    public boolean isRelevanceOldListShow() {
        if (getType() == 29) {
            // The old list display needs type 29 with showtype "2".
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showtype) && "2".equals(mWorkSheetRowAdvanceSetting.showtype);
        }
        return false;
    }

    /**
     * This only acts on type 29. Both the in-memory relevanceList and the records serialized in
     * value lose their isNewAdd mark.
     */
    public void clearIsNewAdd() {
        //清除关联记录的新增标记，包括 value 中序列化的记录
        if (getType() == 29) {
            if (relevanceList != null) {
                Iterator<WorkSheetRelevanceRowData> iterator = relevanceList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isNewAdd = false;
                }
            }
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
                    // The flags are cleared on a parsed copy, so value is rewritten as JSON to
                    // keep the serialized records in step with relevanceList. If parsing fails,
                    // value is left as it was.
                    value = gson.toJson(rows);
                } catch (Exception e) {
                    L.e(e);
                }
            }
        }
    }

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

        // The parsed range type is scaled by ten, so a departrangetype of "2" gives 20. With no
        // setting, or an empty or non-numeric value, mEnumDefault2 is used instead, so a value of
        // 1 gives 10.
        return rangeType * 10;
    }

    /**
     * mEnumDefault2 of 2 selects 40. Every other value selects 23.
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
            // Both bounds are checked against the original number, and the bound string itself is
            // returned. With min "0", max "100" and a default of "150", the result is "100".
            // Without progress display or a default, the input comes back untouched.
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

    public String getPlural() {
        //对应复数单位
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.currencynames)) {
            try {
                Gson gson = new Gson();
                // currencynames is parsed again on every call. Any failure, including a null
                // result, is printed and gives "".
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
                // This uses the same parse as the plural lookup. Any failure gives "".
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
                // This uses the same parse as the plural lookup. Any failure gives "".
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
                // This uses the same parse as the plural lookup. Any failure gives "".
                CurrencyNames currencyNames = gson.fromJson(mWorkSheetRowAdvanceSetting.currencynames, CurrencyNames.class);
                return currencyNames.getFractionalUnitPlural();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public boolean isSummaryMultipleControl(){
        //判断是否是多选部门成员
        return mType == 10 || isMemberMultiple() || isProjectRoleMultiple() || isDepartmentMultiple();
    }

    private boolean isProjectRoleMultiple() {
        // Only mEnumDefault 1 counts as multiple for type 48.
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

    public String getAdvSettingIcon() {
        //图标
        String iconUrl = "";
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.icon)) {
            try {
                Gson gson = new Gson();
                // The result is "" when icon is missing, unparseable, or parses to null.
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

    public boolean isAttachmentCanDownload() {
        //是否允许下载
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdownload)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdownload)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowdownload);
    }

    public boolean isAttachmentCanUpload() {
        //是否允许上传
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowupload)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowupload)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowupload);
    }

    public boolean isAttachmentCanDelete() {
        //是否允许删除
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdelete)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowdelete)
                || "1".equals(mWorkSheetRowAdvanceSetting.allowdelete);
    }

    public boolean isAttachmentShowWaterMart(){
        //是否显示水印
        return mWorkSheetRowAdvanceSetting == null
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showwatermark)
                || TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showwatermark)
                || "1".equals(mWorkSheetRowAdvanceSetting.showwatermark);
    }

}
