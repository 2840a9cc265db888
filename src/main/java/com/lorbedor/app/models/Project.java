package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A network (company) a signed-in account belongs to, kept in the login database with the
 * account.
 */
@DatabaseTable
public class Project implements Serializable {
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String avatar;
}
