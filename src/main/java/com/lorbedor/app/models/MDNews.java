/*
 * News item with five public String fields and no behaviour.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public class MDNews implements Serializable {
    public String dateline;
    public String subject;
    public String url;
    public String attachment;
    public String tid;
}
