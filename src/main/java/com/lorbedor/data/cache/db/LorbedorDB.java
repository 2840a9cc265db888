/*
 * Declares the DBFlow database name and schema version; VERSION repeats the annotation's literal,
 * so change both together.
 */
package com.lorbedor.data.cache.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = LorbedorDB.DB_NAME, version =61/*版本号*/)
public class LorbedorDB {

    public static final String DB_NAME = "Lorbedor_new";

    public static final int VERSION = 61;

}
