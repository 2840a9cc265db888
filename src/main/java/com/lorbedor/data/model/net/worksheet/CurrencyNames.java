/*
 * Holds currency name strings that Gson fills from a JSON object keyed "0" to "4", where keys "0"
 * to "3" come from CapMoneyCurrencyType. getCurrencyByType picks a stored name by type key.
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

public class CurrencyNames {
    @SerializedName(ControlSettingEnum.CapMoneyCurrencyType.CHINESE)
    String chinese;
    @SerializedName(ControlSettingEnum.CapMoneyCurrencyType.ENGLISH)
    String plural;
    @SerializedName(ControlSettingEnum.CapMoneyCurrencyType.JAPANESE)
    String singular;
    @SerializedName(ControlSettingEnum.CapMoneyCurrencyType.TRADITIONAL_CHINESE)
    String fractionalUnitPlural;
    /**
     * Key "4" has no CapMoneyCurrencyType constant and is written as a literal.
     */
    @SerializedName("4")
    String fractionalUnitSingular;

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getPlural() {
        return plural;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    public String getSingular() {
        return singular;
    }

    public void setSingular(String singular) {
        this.singular = singular;
    }

    public String getFractionalUnitPlural() {
        return fractionalUnitPlural;
    }

    public void setFractionalUnitPlural(String fractionalUnitPlural) {
        this.fractionalUnitPlural = fractionalUnitPlural;
    }

    public String getFractionalUnitSingular() {
        return fractionalUnitSingular;
    }

    public void setFractionalUnitSingular(String fractionalUnitSingular) {
        this.fractionalUnitSingular = fractionalUnitSingular;
    }

    /**
     * Switches on the string value: "0" and "3" both return the chinese field, so type "3" gives
     * the name stored under key "0", and any other key, such as "1", returns an empty string. type
     * must not be null, because switching on a null String throws.
     */
    public String getCurrencyByType(String type){
        switch (type){
            case ControlSettingEnum.CapMoneyCurrencyType.CHINESE :
                return chinese;
            case ControlSettingEnum.CapMoneyCurrencyType.TRADITIONAL_CHINESE:
                return chinese;
        }
        return "";
    }
}
