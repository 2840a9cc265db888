package com.raizlabs.android.dbflow.config;

/**
 * The holder FlowManager loads by name at init: it registers the app's database, so every table
 * adapter of LorbedorDBLorbedorDB_Database is known before the first query.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new LorbedorDBLorbedorDB_Database(this);
  }
}
