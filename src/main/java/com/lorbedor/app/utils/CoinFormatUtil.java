/*
 * Holds two shared currency formatters, one for the default locale and one for Locale.CHINA; the
 * getter returns the Locale.CHINA one.
 */
package com.lorbedor.app.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class CoinFormatUtil {
    public static NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    public static NumberFormat currencyChinaFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
    public static NumberFormat getCurrencyFormat(){
        return currencyChinaFormat;
    }
}
