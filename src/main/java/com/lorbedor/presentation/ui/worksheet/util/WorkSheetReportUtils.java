package com.lorbedor.presentation.ui.worksheet.util;

import android.net.Uri;
import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.data.net.common.NetConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting shared by the record fields, statistics and the number widget ("west" format:
 * '.' for decimals, ',' between thousands, whatever the device locale).
 * <p>
 * A percent field stores its value as a fraction (0.125) and shows it as a percentage ("12.5%"):
 * {@link #removePercentShow} turns the shown form back into the stored one, the formatting methods
 * with a percent flag go the other way. "autoDot" drops trailing zeros after the point.
 */
public class WorkSheetReportUtils {

    private WorkSheetReportUtils() {
    }

    /**
     * The chart page of a report in the web app, for the web view that shows collected charts.
     */
    public static String getH5ReportUrl(String reportId, String token, String appId) {
        Uri.Builder builder = Uri.parse(NetConstant.HOST).buildUpon()
                .appendPath("mobile")
                .appendPath("report")
                .appendPath(reportId == null ? "" : reportId);
        if (!TextUtils.isEmpty(token)) {
            builder.appendQueryParameter("access_token", token);
        }
        if (!TextUtils.isEmpty(appId)) {
            builder.appendQueryParameter("appId", appId);
        }
        return builder.build().toString();
    }

    /**
     * Formats a number with dot decimals and, when thousand is set, thousands separators.
     * Example: ("1234.5", 2, true) gives "1,234.50". A value that is not a number comes back as
     * given.
     */
    public static String toWestNumFormatWithDotHasK(String value, int dot, boolean thousand) {
        return toWestNumFormatWithDotHasK(value, dot, thousand, false, false);
    }

    /**
     * As above; with percent the stored fraction is shown as a percentage with a trailing "%"
     * (0.125, dot 1 → "12.5%"), with autoDot trailing zeros after the point are dropped.
     */
    public static String toWestNumFormatWithDotHasK(String value, int dot, boolean thousand, boolean percent, boolean autoDot) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        if (percent) {
            number = number.multiply(BigDecimal.valueOf(100));
        }
        String text = format(number, dot, thousand, autoDot);
        return percent ? text + "%" : text;
    }

    /**
     * The shown form of a percent value back to its stored fraction: "12.5%" → "0.125". A value
     * without "%" or not a number comes back as given.
     */
    public static String removePercentShow(String value) {
        if (TextUtils.isEmpty(value) || !value.trim().endsWith("%")) {
            return value;
        }
        String text = value.trim();
        BigDecimal number = parse(text.substring(0, text.length() - 1));
        if (number == null) {
            return value;
        }
        return number.divide(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
    }

    /**
     * A stored fraction as its percentage with "%", dot decimals, no separators: (0.125, 1) →
     * "12.5%". With thousand set, thousands separators are added.
     */
    public static String formateValuePercentShow(String value, int dot, boolean autoDot, boolean thousand) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        return format(number.multiply(BigDecimal.valueOf(100)), dot, thousand, autoDot) + "%";
    }

    /**
     * Strips separators (and a trailing "%") from a shown number and rounds it to dot decimals:
     * ("1,234.567", 2, false) → "1234.57". With autoDot trailing zeros are dropped.
     */
    public static String removeWestNumFormat(String value, int dot, boolean autoDot) {
        if (value == null) {
            return "";
        }
        String text = value.replace(",", "").replace("%", "").trim();
        BigDecimal number = parse(text);
        if (number == null) {
            return text;
        }
        return format(number, dot, false, autoDot);
    }

    /**
     * Thousands separators and exactly dot decimals: ("1234.5", 2) → "1,234.50".
     */
    public static String toWestNumFormatWithDot(String value, int dot) {
        return toWestNumFormatWithDotHasK(value, dot, true, false, false);
    }

    /**
     * Thousands separators, the decimals as they are: "1234.5" → "1,234.5".
     */
    public static String toWestNumFormat(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        number = number.stripTrailingZeros();
        return format(number, Math.max(0, number.scale()), true, false);
    }

    /**
     * The change of a number report against its comparison value as a percentage with two
     * decimals and no sign ("20.00%" for 120 against 100); "- -" when there is nothing to compare.
     */
    public static String getPercentByDetail(WorkSheetReportDetail detail) {
        if (detail == null || detail.contrastNumber == 0) {
            return "- -";
        }
        double percent = Math.abs((detail.number - detail.contrastNumber) / detail.contrastNumber) * 100;
        return format(BigDecimal.valueOf(percent), 2, true, false) + "%";
    }

    /**
     * A number report's value in the unit its first y axis asks for (magnitude 2 thousands,
     * 3 ten thousands, 4 millions, 5 hundred millions, 6 billions; anything else unchanged).
     */
    public static double formatValueMagnitude(WorkSheetReportDetail detail) {
        if (detail == null) {
            return 0;
        }
        int magnitude = 0;
        if (detail.yAxisList != null && !detail.yAxisList.isEmpty() && detail.yAxisList.get(0) != null) {
            magnitude = detail.yAxisList.get(0).magnitude;
        }
        switch (magnitude) {
            case 2:
                return detail.number / 1_000d;
            case 3:
                return detail.number / 10_000d;
            case 4:
                return detail.number / 1_000_000d;
            case 5:
                return detail.number / 100_000_000d;
            case 6:
                return detail.number / 1_000_000_000d;
            default:
                return detail.number;
        }
    }

    private static BigDecimal parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(BigDecimal number, int dot, boolean thousand, boolean autoDot) {
        int scale = Math.max(0, dot);
        BigDecimal rounded = number.setScale(scale, RoundingMode.HALF_UP);
        StringBuilder pattern = new StringBuilder(thousand ? "#,##0" : "0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append(autoDot ? '#' : '0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(rounded);
    }
}
