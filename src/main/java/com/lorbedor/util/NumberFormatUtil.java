package com.lorbedor.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats of money amounts.
 */
public class NumberFormatUtil {

    private NumberFormatUtil() {
    }

    /** Amounts with thousands separators and two decimals: 1,234.50. */
    public static NumberFormat getInstance() {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** Amounts with two decimals and no separators: 1234.50. */
    public static NumberFormat getFormat() {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
