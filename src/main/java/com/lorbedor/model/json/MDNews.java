/*
 * Serializable data holder of five public string fields; it has no methods, so nothing here checks
 * or converts their values.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class MDNews implements Serializable {

    public String tid;
    public String subject;
    public String url;
    public String dateline;
    public String attachment;

}
