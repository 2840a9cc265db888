package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A category (tag) of a post or task: id and name; isTick marks it chosen in a picker.
 */
public class Tag implements Serializable {
    public String id;
    public String name;
    public boolean isTick;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
