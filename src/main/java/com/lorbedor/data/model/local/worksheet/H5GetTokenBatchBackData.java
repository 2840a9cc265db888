package com.lorbedor.data.model.local.worksheet;

import com.lorbedor.data.model.local.QiNiuInfo;
import java.util.List;

/**
 * An upload token handed back to a web page, by the id the page asked with.
 */
public class H5GetTokenBatchBackData {

    public String uuid;
    public List<QiNiuInfo> data;
}
