package com.lorbedor.data.model.net.worksheet;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.R;
import com.dalteza.assist.L;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one worksheet control. The alternate names accept capitalised and "m"-prefixed
 * keys. The transient fields are derived from advancedSetting by the parse methods and are skipped
 * by Gson.
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    @SerializedName(alternate = {"ControlName", "mControlName"}, value = "controlName")
    public String mControlName = "";

    @SerializedName("strDefault")
    public String strDefault;

    @SerializedName("sourceControlType")
    public int mSourceControlType;

    public boolean isEmbedCanOpenOut() {
        return mWorkSheetRowAdvanceSetting != null
                && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowLink)
                && "1".equals(mWorkSheetRowAdvanceSetting.allowLink);
    }

    @SerializedName(alternate = {"Hint", "mHint"}, value = "hint")
    public String mHint = "";

    @SerializedName(alternate = {"Type", "mType"}, value = "type")
    public int mType;

    @SerializedName(alternate = "Dot", value = "dot")
    public int mDot;

    @SerializedName(alternate = {"EnumDefault", "mEnumDefault"}, value = "enumDefault")
    public int mEnumDefault;

    @SerializedName(alternate = {"EnumDefault2", "mEnumDefault2"}, value = "enumDefault2")
    public int mEnumDefault2;

    //值
    @SerializedName(alternate = "Value", value = "value")
    public String value = "";

    @SerializedName("advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    public transient int mMaxProgress;// 28(等级) 的max 属性
    public transient String mProgressIconUrl;// 28(等级) 的itemicon属性
    public transient boolean mShowProgressValue;// 28(等级) 的showvalue 属性
    private transient boolean mIsSeekBarSeetingParse;

    // itemcolor 属性
    public transient CustomProgressItemColorData mProgressColorItemData;

    // itemnames 属性
    public transient ArrayList<CustomProgressItemKeyValue> mProgressItemValues = new ArrayList<>();

    // 6(数字) 的numinterval 属性
    public transient double mProgressBuchang;

    // 6(数字) 的showtype 属性
    public transient int mNumberShowType;
    public transient boolean mShowInput;
    private transient boolean mNumberProgressParsed;

    // 选项控件的showtype 属性
    public transient int mOptionShowType;
    private transient boolean mOptionProgressParsed;

    // max / min 属性
    public transient double mMaxNumberProgress;
    public transient double mMinNumberProgress;

    // 复选框的showtype 属性及选中/未选中文字
    public transient int mCheckBoxShowType;
    public transient String mPositiveText;
    public transient String mNegitiveText;
    private transient boolean checkBoxSettingParsed;

    public void parseSeekBarSetting() {
        // Only rating controls (type 28) with mEnumDefault 1 are parsed, and only once.
        if (getType() == 28 && mEnumDefault == 1) {
            // If advancedSetting is still null, the flag stays false, so a later call after it is
            // assigned will parse.
            if (mWorkSheetRowAdvanceSetting != null && !mIsSeekBarSeetingParse) {
                try {
                    // An unparsable or missing max gives a scale of 10.
                    mMaxProgress = Integer.parseInt(mWorkSheetRowAdvanceSetting.max);
                } catch (Exception e) {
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
                // Missing or invalid itemcolor falls back to a single fixed colour with an empty
                // gradient list.
                if (mProgressColorItemData == null) {
                    // 默认颜色
                    mProgressColorItemData = new CustomProgressItemColorData();
                    mProgressColorItemData.type = 1;
                    mProgressColorItemData.setColor("#FED156");
                    mProgressColorItemData.colors = new ArrayList<>();
                }
                try {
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
     * Returns 0.0 both when no limit is set and when max cannot be parsed.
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

    /**
     * Returns the raw max text without checking that it is numeric.
     */
    public String getAttachmentMaxSizeString() {
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.max)) {
            return mWorkSheetRowAdvanceSetting.max;
        }
        return "";
    }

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
        ArrayList<String> list = new ArrayList<>();
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.filetype)) {
            // Unlike the two methods above, malformed filetype JSON is not caught here.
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
                        // For types 1 to 4 the returned list is the AttachmentFileTypeBiz field
                        // itself, not a fresh list.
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
        // The flag is set even when advancedSetting is null, so assigning the setting afterwards
        // will not trigger parsing.
        if (checkBoxSettingParsed) return;
        if (mWorkSheetRowAdvanceSetting != null) {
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
            if (items != null) {
                for (CustomProgressItemKeyValue item : items) {
                    // Key "0" holds the unchecked text and "1" the checked text. A later duplicate
                    // key overrides an earlier one.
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

    /**
     * Fills the transient progress fields from advancedSetting. max and min fall back to 100 and 0
     * when missing or unparsable. mProgressItemValues and mProgressColorItemData are overwritten,
     * so this shares them with parseSeekBarSetting and parseCheckBoxSetting, and whichever runs
     * last wins.
     */
    public void parseNumberOrOptionProgressSetting() {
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
                // mDot is rewritten only for show type 2, where decimals follow the step. For
                // example, numinterval "0.05" gives 2, or 0 when shown as a percent. For other
                // show types the received dot value is kept, though it is still clamped below.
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
            // Percent display can push the count negative. For example, "1.5" gives 1 - 2 = -1, so
            // the floor here keeps it at zero.
            if (mDot < 0) {
                mDot = 0;
            }
            L.d(mControlName + " 小数位数:" + mDot);
        } else if (isOptionControl()) {
            String showtype = mWorkSheetRowAdvanceSetting.showtype;
            if (TextUtils.isEmpty(showtype)) {
                mOptionShowType = 0;
            } else {
                // An unknown option show type leaves mOptionShowType unchanged rather than
                // resetting it to 0.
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
        // mShowInput is only ever set to true here, never reset, so a repeated parse cannot clear
        // it.
        if (!TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.showinput)
                && "1".equals(mWorkSheetRowAdvanceSetting.showinput)) {
            mShowInput = true;
        }
    }

    public boolean isNumberProgressShow() {
        if (getType() != 6) return false;
        // Each getter has its own parsed flag, so calling both can run the shared parse twice and
        // replace the shared fields again.
        if (!mNumberProgressParsed) {
            parseNumberOrOptionProgressSetting();
            mNumberProgressParsed = true;
        }
        return "2".equals(String.valueOf(mNumberShowType));
    }

    public boolean isOptionProgressShow() {
        if (!mOptionProgressParsed) {
            parseNumberOrOptionProgressSetting();
            mOptionProgressParsed = true;
        }
        return "2".equals(String.valueOf(mOptionShowType));
    }

    public String getPositiveText(Context context, boolean isSwitchStyle) {
        parseCheckBoxSetting();
        if (TextUtils.isEmpty(mPositiveText)) {
            switch (String.valueOf(mCheckBoxShowType)) {
                case "1":
                    // For show type 1 without switch style, nothing is filled in and the empty
                    // value is returned. Once text is stored it is reused on every later call,
                    // whatever context or style is passed.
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

    public boolean isAppLocationOrPoi() {
        // Only the first character of strDefault is checked. For example, "10" counts, while "01"
        // and "" do not.
        return !TextUtils.isEmpty(strDefault) && '1' == strDefault.charAt(0);
    }

    public String getQrCodeErrorLevel() {
        return mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.faultrate : "";
    }

    /**
     * showtype "5" is year only and "4" is year and month. The methods below cover "3" to "1",
     * down to the minute.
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

    public String getApiBtnName(Context context) {
        if (!TextUtils.isEmpty(mHint)) {
            return mHint;
        }
        return context.getString(R.string.api_btn_default_name);
    }

    public boolean canFilter() {
        // Type 30 also passes when its mSourceControlType passes the same check.
        return canFilter(mType) || (mType == 30 && canFilter(mSourceControlType));
    }

    /**
     * 返回升序降序字符串数组
     */
    public String[] getSortSting(Context context) {
        // Element 0 is the ascending label and element 1 the descending label for every branch.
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
            // Type 38 picks date order for mEnumDefault 2, numeric order for 1 or 3, and
            // alphabetical order otherwise.
            return mEnumDefault == 2 ?
                    (new String[]{context.getString(R.string.oldest_front), context.getString(R.string.newest_front)}) :
                    (mEnumDefault == 1 || mEnumDefault == 3 ? new String[]{context.getString(R.string.according_to_129), context.getString(R.string.according_to_921)} :
                            new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)});
        } else if (mType == 37) {
            // mEnumDefault2 decides first, with 15 and 16 giving date order and 6 numeric order.
            // Only then does mEnumDefault 1 select alphabetical order.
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
        // Any type not listed falls back to alphabetical labels.
        return new String[]{context.getString(R.string.according_to_a2z2), context.getString(R.string.according_to_z2a)};
    }

}
