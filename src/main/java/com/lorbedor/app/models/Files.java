package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A file attached to a schedule: id, name, address, size and whether it is a picture.
 */
public class Files implements Serializable {
    public String id;
    public String name;
    public String url;
    public String thumbnail;
    public long size;
    public int type;

    public boolean isPicture() {
        return type == 1;
    }
}
