/*
 * Gson model for a response message. It holds a cid, a callback id, a bridge name, a free-form
 * data object and a response id, each with a getter and a setter. The JSON key for the response id
 * is spelled "responstId", so changing that annotation would change the JSON that is read and
 * written.
 */
package com.lorbedor.data.model.local.app;

import com.google.gson.annotations.SerializedName;

public class MDH5JsSdkResponseData {
    @SerializedName("cid")
    private String cid;
    @SerializedName("callbackId")
    public String callbackId;
    @SerializedName("bridgeName")
    public String bridgeName;
    /**
     * Gson writes whatever runtime object is stored here, since the field is declared as Object.
     */
    @SerializedName("data")
    private Object data;
    @SerializedName("responstId")
    public String responstId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getResponstId() {
        return responstId;
    }

    public void setResponstId(String responstId) {
        this.responstId = responstId;
    }
}
