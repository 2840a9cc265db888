/*
 * String keys for capital-money currency types, kept as source-only constants; CurrencyNames uses
 * them as its JSON key names.
 */
package com.lorbedor.data.model.net.worksheet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控件设置用到的字段
 */
public class ControlSettingEnum {

    @Retention(RetentionPolicy.SOURCE)
    public @interface CapMoneyCurrencyType{
        String CHINESE = "0"; // 元角分
        String ENGLISH = "1"; // dollars
        String JAPANESE = "2"; // 円銭
        String TRADITIONAL_CHINESE = "3"; // 新台幣角分
    }
}
