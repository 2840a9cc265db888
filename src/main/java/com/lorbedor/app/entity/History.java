/*
 * History record stored through ORMLite, with text content, a creation time string and a type.
 */
package com.lorbedor.app.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class History {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String content;

    @DatabaseField
    public String creteTime;

    @DatabaseField
    public int type;

    /**
     * Values for type: document is 1, picture is 2 and video is 3.
     */
    public static final int Type_Doc = 1;
    public static final int Type_Pic = 2;
    public static final int Type_Video = 3;

}
