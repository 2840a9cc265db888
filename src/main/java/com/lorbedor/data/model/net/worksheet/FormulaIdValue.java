/*
 * Receives a formula control's computed value, read by Gson from the "controlId" and "value" keys.
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * A formula control's computed value.
 */
public class FormulaIdValue {

    @SerializedName("controlId")
    public String mId;
    @SerializedName("value")
    public String mValue;
}
