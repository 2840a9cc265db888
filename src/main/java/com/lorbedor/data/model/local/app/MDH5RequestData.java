package com.lorbedor.data.model.local.app;

/**
 * A request a web page sends to the app (type says what to do).
 */
public class MDH5RequestData {

    public String sessonId;
    public String type;
    public MDH5RequestSettings settings;
    /** allowed distance in metres for a location request */
    public int range;
}
