package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * A request parameter of an API query control, mapped to a control of the record.
 */
public class ApiQueryControlRequestMap {

    @SerializedName("controlId")
    public String mControlId;
    public String parentId;
}
