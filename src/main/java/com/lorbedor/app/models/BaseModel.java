/*
 * Abstract serializable base that gives each subclass a long _id, private here and reached only
 * through get_id and set_id.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

public abstract class BaseModel implements Serializable{
    private long _id;

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
