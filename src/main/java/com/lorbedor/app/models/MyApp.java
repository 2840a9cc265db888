package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An app of the user's app list (kept in the user's database): id, name, icon, where it opens,
 * and whether it is a suggested one.
 */
@DatabaseTable
public class MyApp implements Serializable {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String icon;
    @DatabaseField
    public String url;
    @DatabaseField
    public boolean suggested;

    public boolean isSuggested() {
        return suggested;
    }
}
