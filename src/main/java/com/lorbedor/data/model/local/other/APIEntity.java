package com.lorbedor.data.model.local.other;

import android.text.TextUtils;

/**
 * An address of the server (API, socket or host) of the API setting screen; isUsing marks the one in use.
 */
public class APIEntity {

    public String url;
    public boolean isUsing;

    public APIEntity() {
    }

    public APIEntity(String url) {
        this.url = url;
    }

    /**
     * Addresses are equal when their urls are.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof APIEntity)) {
            return false;
        }
        return TextUtils.equals(url, ((APIEntity) obj).url);
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }
}
