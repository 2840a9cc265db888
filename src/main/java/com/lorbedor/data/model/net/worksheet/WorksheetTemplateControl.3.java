package com.lorbedor.data.model.net.worksheet;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.util.MDBeanColorUtils;
import com.dalteza.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a worksheet control. Most flags live as strings in the advanced setting, where "1"
 * means on. A null setting or an empty value reads as off unless a method says otherwise.
 */
public class WorksheetTemplateControl implements Parcelable, Cloneable, Comparable<WorksheetTemplateControl> {

    /**
     * Gson writes "unit" and also accepts "Unit" when reading.
     */
    @SerializedName(alternate = "Unit", value = "unit")
    public String mUnit = "";//单位
    /**
     * Reads any of the three key spellings; always writes "enumDefault".
     */
    @SerializedName(alternate = {"EnumDefault", "mEnumDefault"}, value = "enumDefault")
    public int mEnumDefault;
    @SerializedName(value = "advancedSetting")
    public WorkSheetRowAdvanceSetting mWorkSheetRowAdvanceSetting;

    /**
     * 控件标题和文本样式
     */
    public transient boolean mTitleTextIsBold;
    public transient boolean mTitleTextIsItalic;
    public transient boolean mTitleTextIsUnderline;//下划线
    public transient boolean mTitleTextIsStrikethrough;//删除线
    public transient boolean mValueTextIsBold;
    public transient boolean mValueTextIsItalic;
    public transient boolean mValueTextIsUnderline;//下划线
    public transient boolean mValueTextIsStrikethrough;//删除线
    public transient String mTitleTextSize = "0";
    public transient String mValueTextSize = "0";
    /**
     * These style fields are transient, so Gson skips them. They are filled only by
     * parseControlTitleValeStryleSetting.
     */
    private transient boolean mIsParsedControlTitleValueStyle;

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
        // Runs only once per instance. The flag is set even when the advanced setting is null, so
        // a setting assigned after the first call is never read.
        if (!mIsParsedControlTitleValueStyle) {
            if (mWorkSheetRowAdvanceSetting != null) {
                // 字号
                mTitleTextSize = mWorkSheetRowAdvanceSetting.getTitleSize();
                // The style string holds four positional flags: bold, italic, underline,
                // strikethrough. For example, "1010" gives bold and underline. A string shorter
                // than four characters leaves all four flags at their current values.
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

    public int getTowDateDurationDot() {//获取控件开启的小数位
        // A missing or non-numeric dot setting gives 0 decimal places.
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
     * A missing, blank or non-numeric value gives 0 plain characters. For example, "3" gives 3.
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

    /**
     * Same parsing rules as getMaskBegin: missing, blank or non-numeric gives 0.
     */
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

    private Object getMaskChar(int maskCount, String maskChar) {
        if (StringUtil.isBlank(maskChar)) {
            maskChar = "";
        }

        // The mask count decides the return type. A count of 1 returns an Integer parsed from the
        // mask character, or "" if that is blank or not numeric. A count of 2 or 3 returns the
        // string as is, and any other count returns "". Callers must handle both Integer and
        // String.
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
        return getUnit().equals(String.valueOf(6));
    }

    /**
     * 时间日期控件判断是否开启时分秒状态
     */
    public boolean isDateTimeControlHourMinSecEnabled() {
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
        // defaultfunc holds JSON. This is true only when it parses and has a non-empty expression.
        // Malformed JSON is logged and gives false.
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
        return mWorkSheetRowAdvanceSetting != null && mWorkSheetRowAdvanceSetting.maxcount != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.maxcount);
    }

    /**
     * 获取附件控件可上传的最大数量
     */
    public int getAttachmentMaxCount() {
        // No limit, or an unparsable one, yields Integer.MAX_VALUE, so count checks never cap the
        // upload.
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
        // Type 37 shows the sign when either numshow or summaryresult is "1". All other types look
        // only at numshow.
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
        // Returns true when the setting is missing, empty or "0". Any other value, including "1",
        // gives false.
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
            // For showtype "3", and for non-card views, a link is clickable only when allowLink is
            // exactly "1" or "true".
            return mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.allowLink) && ("1".equals(mWorkSheetRowAdvanceSetting.allowLink) || "true".equals(mWorkSheetRowAdvanceSetting.allowLink));
        } else {
            if (isCardType) {
                // Card views default to clickable. Only an allowLink of exactly "0" turns it off.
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
        // A missing setting, or an empty or null showtype, falls back to "1".
        return TextUtils.isEmpty(showType) ? "1" : showType;
    }

    /**
     * 获取时间类控件显示格式类型
     */
    public int getTimeControlShowType() {
        // Time controls take their unit from getUnit, parsed with no fallback, so a non-numeric
        // unit throws NumberFormatException here. Other controls fall back to 1.
        if (isTimeControl()) {
            return getTimeControlUnit();
        }
        String unit = mWorkSheetRowAdvanceSetting != null ? mWorkSheetRowAdvanceSetting.showtype : "";
        // An empty showtype is filled by control kind: date gives 3, date-time gives 1, and type
        // 38 with mEnumDefault 2 uses mUnit. Any other case leaves it empty, the parse fails and
        // the result is 1.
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
        // h5watermark takes priority. waterMark is only consulted when h5watermark is empty, and
        // it must parse as a JSON string array. Malformed JSON falls through to false.
        if (mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(mWorkSheetRowAdvanceSetting.h5watermark)) {
            // The split argument is a regex, so '$' is escaped to split on the literal character.
            // Trailing empty parts are dropped, so a value made only of '$' yields a length of 0
            // and counts as no watermark.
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

    public ControlDefaultFunc getDefaultFunc() {
        return new Gson().fromJson(mWorkSheetRowAdvanceSetting.defaultfunc, ControlDefaultFunc.class);
    }

}
