/*
 * Gson-mapped holder for one string sent under the JSON key _system_excluderowids.
 */
package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

public class GetRowsRequestParams {
    @SerializedName("_system_excluderowids")
    public String _system_excluderowids;
}
