package com.lorbedor.presentation.util.app;

import com.google.gson.annotations.SerializedName;

/**
 * A picked department as handed to a web page (as JSON).
 */
public class H5Department {

    @SerializedName("department_id")
    public String department_id;
    @SerializedName("department_name")
    public String department_name;
}
