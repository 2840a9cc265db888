package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * How much of the file centre's storage the account uses (bytes): used, total and what is left.
 */
public class FileCenterDataUsage implements Serializable {
    public long used;
    public long total;

    public long getUsable() {
        return total - used;
    }
}
