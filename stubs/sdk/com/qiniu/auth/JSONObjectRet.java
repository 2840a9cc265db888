// Stand-in for the Qiniu 6.x SDK's JSONObjectRet (not served by any registry): callbacks of an upload.
package com.qiniu.auth;

import com.qiniu.utils.QiniuException;

import org.json.JSONObject;

public abstract class JSONObjectRet {

    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(QiniuException ex);

    public void onProcess(long current, long total) {
    }

    public void onPause(Object tag) {
    }
}
