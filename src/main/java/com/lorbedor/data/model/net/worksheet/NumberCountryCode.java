package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * The default country of a phone control (its advanced setting "defaultarea" holds this as JSON).
 */
public class NumberCountryCode {

    @SerializedName(value = "dialCode", alternate = {"countryCode", "code"})
    public String mCountryCode;

    @SerializedName("iso2")
    public String mIso2;

    @SerializedName("name")
    public String mName;
}
