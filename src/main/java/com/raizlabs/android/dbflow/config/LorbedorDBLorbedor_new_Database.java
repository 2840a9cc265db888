/*
 * Registers a local SQLite database with DBFlow under the name and version given at the bottom of
 * the class. The constructor builds all the state the base definition reads later. It links 26
 * model classes to this database through the shared holder, queues the schema migrations by target
 * version, and pairs each model with its table name and its adapter. The overridden flags then fix
 * how the open helper treats the file: on disk, with no foreign-key enforcement, no backup and no
 * consistency checks. createHelper hands this definition to FlowSQLiteOpenHelper, which creates or
 * upgrades the database from these maps.
 */
package com.raizlabs.android.dbflow.config;

import com.lorbedor.data.cache.db.migration.version11.Migration11Session;
import com.lorbedor.data.cache.db.migration.version12.Migration12SessionEntity;
import com.lorbedor.data.cache.db.migration.version12.Migration12SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version13.Migration13MsgRefer;
import com.lorbedor.data.cache.db.migration.version14.Migration14SessionInnerMsgEntity;
import com.lorbedor.data.cache.db.migration.version15.Migration15CurUser;
import com.lorbedor.data.cache.db.migration.version6.Migration6Company;
import com.lorbedor.data.cache.db.migration.version6.Migration6Contact;
import com.lorbedor.data.cache.db.migration.version6.Migration6CurUser;
import com.lorbedor.data.cache.db.migration.version7.Migration7SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version8.Migration8MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version9.Migration9MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version9.Migration9Session;
import com.lorbedor.data.cache.db.migration.version9.Migration9SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.vesrion5.Migration5Company;
import com.lorbedor.data.cache.file.DownloadInfoFile;
import com.lorbedor.data.cache.file.DownloadInfoFile_Adapter;
import com.lorbedor.data.cache.file.DownloadedInfoFile;
import com.lorbedor.data.cache.file.DownloadedInfoFile_Adapter;
import com.lorbedor.data.cache.file.UploadInfoFile;
import com.lorbedor.data.cache.file.UploadInfoFile_Adapter;
import com.lorbedor.data.cache.file.UploadedInfoFile;
import com.lorbedor.data.cache.file.UploadedInfoFile_Adapter;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Adapter;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Contact_Adapter;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.CurUser_Adapter;
import com.lorbedor.data.model.local.Education_Adapter;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.model.local.Group_Adapter;
import com.lorbedor.data.model.local.Job_Adapter;
import com.lorbedor.data.model.local.QiNiuInfo;
import com.lorbedor.data.model.local.QiNiuInfo_Adapter;
import com.lorbedor.data.model.local.app.AccountAppsEntity;
import com.lorbedor.data.model.local.app.AccountAppsEntity_Adapter;
import com.lorbedor.data.model.local.chat.MsgCard;
import com.lorbedor.data.model.local.chat.MsgCard_Adapter;
import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.MsgEntity_Adapter;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Adapter;
import com.lorbedor.data.model.local.chat.MsgRefer;
import com.lorbedor.data.model.local.chat.MsgReferUserEntity;
import com.lorbedor.data.model.local.chat.MsgReferUserEntity_Adapter;
import com.lorbedor.data.model.local.chat.MsgRefer_Adapter;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionAtMsgEntity;
import com.lorbedor.data.model.local.chat.SessionAtMsgEntity_Adapter;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity_Adapter;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Adapter;
import com.lorbedor.data.model.local.chat.SessionUser;
import com.lorbedor.data.model.local.chat.SessionUser_Adapter;
import com.lorbedor.data.model.local.chat.Session_Adapter;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.local.preview.DownloadRecord_Adapter;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.register.CountryCode_Adapter;
import com.lorbedor.data.model.net.chat.SessionGroupEntity;
import com.lorbedor.data.model.net.chat.SessionGroupEntity_Adapter;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.data.model.net.login.AuthEntity_Adapter;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify
 *
 * This is used by DBFlow to generate tables, adapters, and change logs against the specified database.
 */
public final class LorbedorDBLorbedor_new_Database extends BaseDatabaseDefinition {
  /**
   * Each model class is registered twice. It goes into the holder here, so lookups by class
   * elsewhere reach this database. It goes into this definition's own collections further down,
   * which hold its table name and adapter. A new table needs both steps. Leaving out either one
   * makes the class resolve through one path but not the other.
   */
  public LorbedorDBLorbedor_new_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(Contact.class, this);
    holder.putDatabaseForTable(DownloadRecord.class, this);
    holder.putDatabaseForTable(CurUser.class, this);
    holder.putDatabaseForTable(AccountAppsEntity.class, this);
    holder.putDatabaseForTable(SessionInnerMsgEntity.class, this);
    holder.putDatabaseForTable(SessionGroupEntity.class, this);
    holder.putDatabaseForTable(SessionAtMsgEntity.class, this);
    holder.putDatabaseForTable(CountryCode.class, this);
    holder.putDatabaseForTable(MsgRefer.class, this);
    holder.putDatabaseForTable(UploadInfoFile.class, this);
    holder.putDatabaseForTable(SessionUser.class, this);
    holder.putDatabaseForTable(CurUser.Education.class, this);
    holder.putDatabaseForTable(UploadedInfoFile.class, this);
    holder.putDatabaseForTable(DownloadedInfoFile.class, this);
    holder.putDatabaseForTable(MsgReferUserEntity.class, this);
    holder.putDatabaseForTable(AuthEntity.class, this);
    holder.putDatabaseForTable(MsgEntity.class, this);
    holder.putDatabaseForTable(Group.class, this);
    holder.putDatabaseForTable(Company.class, this);
    holder.putDatabaseForTable(MsgFileEntity.class, this);
    holder.putDatabaseForTable(Session.class, this);
    holder.putDatabaseForTable(MsgCard.class, this);
    holder.putDatabaseForTable(QiNiuInfo.class, this);
    holder.putDatabaseForTable(CurUser.Job.class, this);
    holder.putDatabaseForTable(DownloadInfoFile.class, this);
    holder.putDatabaseForTable(SessionMsgEntity.class, this);

    // The one local variable is reused for each version, and each version gets a fresh ArrayList.
    // The list is put into migrationMap before it is filled, and this still works because the map
    // keeps a reference to that same list. Every later add lands in the entry for that version.
    List<Migration> migrations;
    migrations = new ArrayList<Migration>();
    // migrationMap is keyed by the schema version a step upgrades to. The keys here run 5, 6, 7,
    // 8, 9, 11, 12, 13, 14 and 15, and no list is registered for 10. On upgrade DBFlow walks the
    // versions above the old one up to getDatabaseVersion. A device at 12 moving to 15 runs the
    // lists for 13, 14 and 15 in that order.
    migrationMap.put(5, migrations);
    migrations.add(new Migration5Company());
    migrations = new ArrayList<Migration>();
    migrationMap.put(6, migrations);
    // Within one version the migrations run in the order they are added. Version 6 runs the
    // Contact change first, then Company, then CurUser. Reordering these lines reorders the
    // statements sent to SQLite.
    migrations.add(new Migration6Contact());
    migrations.add(new Migration6Company());
    migrations.add(new Migration6CurUser());
    migrations = new ArrayList<Migration>();
    migrationMap.put(7, migrations);
    migrations.add(new Migration7SessionMsgEntity());
    migrations = new ArrayList<Migration>();
    migrationMap.put(8, migrations);
    migrations.add(new Migration8MsgFileEntity());
    // Version 9 holds three migrations. They touch MsgFileEntity, SessionMsgEntity and Session,
    // and they run in that order within the single upgrade step to 9.
    migrations = new ArrayList<Migration>();
    migrationMap.put(9, migrations);
    migrations.add(new Migration9MsgFileEntity());
    migrations.add(new Migration9SessionMsgEntity());
    migrations.add(new Migration9Session());
    migrations = new ArrayList<Migration>();
    migrationMap.put(11, migrations);
    migrations.add(new Migration11Session());
    migrations = new ArrayList<Migration>();
    migrationMap.put(12, migrations);
    migrations.add(new Migration12SessionEntity());
    migrations.add(new Migration12SessionMsgEntity());
    migrations = new ArrayList<Migration>();
    migrationMap.put(13, migrations);
    migrations.add(new Migration13MsgRefer());
    migrations = new ArrayList<Migration>();
    migrationMap.put(14, migrations);
    migrations.add(new Migration14SessionInnerMsgEntity());
    // The last key, 15, equals the value from getDatabaseVersion. A schema change needs a new list
    // under the next number together with a higher version there. Otherwise existing installs
    // never run the new migration.
    migrations = new ArrayList<Migration>();
    migrationMap.put(15, migrations);
    migrations.add(new Migration15CurUser());

    // For each model, three collections are filled together. models lists the table classes,
    // modelTableNames maps a table name back to its class, and modelAdapters maps the class to its
    // generated adapter, built with the holder. A class left out of one of them is missing from
    // that kind of lookup.
    models.add(Contact.class);
    modelTableNames.put("Contact", Contact.class);
    modelAdapters.put(Contact.class, new Contact_Adapter(holder));
    models.add(DownloadRecord.class);
    modelTableNames.put("DownloadRecord", DownloadRecord.class);
    modelAdapters.put(DownloadRecord.class, new DownloadRecord_Adapter(holder));
    models.add(CurUser.class);
    modelTableNames.put("CurUser", CurUser.class);
    modelAdapters.put(CurUser.class, new CurUser_Adapter(holder));
    models.add(AccountAppsEntity.class);
    modelTableNames.put("AccountAppsEntity", AccountAppsEntity.class);
    modelAdapters.put(AccountAppsEntity.class, new AccountAppsEntity_Adapter(holder));
    models.add(SessionInnerMsgEntity.class);
    modelTableNames.put("SessionInnerMsgEntity", SessionInnerMsgEntity.class);
    modelAdapters.put(SessionInnerMsgEntity.class, new SessionInnerMsgEntity_Adapter(holder));
    models.add(SessionGroupEntity.class);
    modelTableNames.put("SessionGroupEntity", SessionGroupEntity.class);
    modelAdapters.put(SessionGroupEntity.class, new SessionGroupEntity_Adapter(holder));
    models.add(SessionAtMsgEntity.class);
    modelTableNames.put("SessionAtMsgEntity", SessionAtMsgEntity.class);
    modelAdapters.put(SessionAtMsgEntity.class, new SessionAtMsgEntity_Adapter(holder));
    models.add(CountryCode.class);
    modelTableNames.put("CountryCode", CountryCode.class);
    modelAdapters.put(CountryCode.class, new CountryCode_Adapter(holder));
    models.add(MsgRefer.class);
    modelTableNames.put("MsgRefer", MsgRefer.class);
    modelAdapters.put(MsgRefer.class, new MsgRefer_Adapter(holder));
    models.add(UploadInfoFile.class);
    modelTableNames.put("UploadInfoFile", UploadInfoFile.class);
    modelAdapters.put(UploadInfoFile.class, new UploadInfoFile_Adapter(holder));
    models.add(SessionUser.class);
    modelTableNames.put("SessionUser", SessionUser.class);
    modelAdapters.put(SessionUser.class, new SessionUser_Adapter(holder));
    // The nested class CurUser.Education is keyed by its simple name "Education", not by a
    // qualified name. A second table class also named Education would overwrite this entry in
    // modelTableNames, because put replaces the earlier value.
    models.add(CurUser.Education.class);
    modelTableNames.put("Education", CurUser.Education.class);
    modelAdapters.put(CurUser.Education.class, new Education_Adapter(holder));
    models.add(UploadedInfoFile.class);
    modelTableNames.put("UploadedInfoFile", UploadedInfoFile.class);
    modelAdapters.put(UploadedInfoFile.class, new UploadedInfoFile_Adapter(holder));
    models.add(DownloadedInfoFile.class);
    modelTableNames.put("DownloadedInfoFile", DownloadedInfoFile.class);
    modelAdapters.put(DownloadedInfoFile.class, new DownloadedInfoFile_Adapter(holder));
    models.add(MsgReferUserEntity.class);
    modelTableNames.put("MsgReferUserEntity", MsgReferUserEntity.class);
    modelAdapters.put(MsgReferUserEntity.class, new MsgReferUserEntity_Adapter(holder));
    models.add(AuthEntity.class);
    modelTableNames.put("AuthEntity", AuthEntity.class);
    modelAdapters.put(AuthEntity.class, new AuthEntity_Adapter(holder));
    models.add(MsgEntity.class);
    modelTableNames.put("MsgEntity", MsgEntity.class);
    modelAdapters.put(MsgEntity.class, new MsgEntity_Adapter(holder));
    models.add(Group.class);
    modelTableNames.put("Group", Group.class);
    modelAdapters.put(Group.class, new Group_Adapter(holder));
    models.add(Company.class);
    modelTableNames.put("Company", Company.class);
    modelAdapters.put(Company.class, new Company_Adapter(holder));
    models.add(MsgFileEntity.class);
    modelTableNames.put("MsgFileEntity", MsgFileEntity.class);
    modelAdapters.put(MsgFileEntity.class, new MsgFileEntity_Adapter(holder));
    models.add(Session.class);
    modelTableNames.put("Session", Session.class);
    modelAdapters.put(Session.class, new Session_Adapter(holder));
    models.add(MsgCard.class);
    modelTableNames.put("MsgCard", MsgCard.class);
    modelAdapters.put(MsgCard.class, new MsgCard_Adapter(holder));
    models.add(QiNiuInfo.class);
    modelTableNames.put("QiNiuInfo", QiNiuInfo.class);
    modelAdapters.put(QiNiuInfo.class, new QiNiuInfo_Adapter(holder));
    // CurUser.Job follows the same rule and is keyed as "Job". Like the Education entry, it can be
    // replaced by any later table registered under that name.
    models.add(CurUser.Job.class);
    modelTableNames.put("Job", CurUser.Job.class);
    modelAdapters.put(CurUser.Job.class, new Job_Adapter(holder));
    models.add(DownloadInfoFile.class);
    modelTableNames.put("DownloadInfoFile", DownloadInfoFile.class);
    modelAdapters.put(DownloadInfoFile.class, new DownloadInfoFile_Adapter(holder));
    models.add(SessionMsgEntity.class);
    modelTableNames.put("SessionMsgEntity", SessionMsgEntity.class);
    modelAdapters.put(SessionMsgEntity.class, new SessionMsgEntity_Adapter(holder));
  }

  /**
   * Returning false means the helper does not switch on SQLite foreign-key enforcement. Any
   * foreign-key references declared in the models are therefore not checked by the database on
   * insert or delete.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * false keeps the database in a file named by getDatabaseName instead of in memory. Its data
   * survives closing and reopening the app.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * With backups disabled, the helper keeps no second copy of the file to restore from if the main
   * database is damaged.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }

  /**
   * Consistency checks are off, so no integrity check is run against the database when it is
   * opened.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * This number is compared with the version stored in the existing file. When the stored value is
   * lower, the migrations queued in the constructor run for each version above it up to this one.
   */
  @Override
  public final int getDatabaseVersion() {
    return 15;
  }

  /**
   * The name is the key under which the database file is created and reopened. Changing it points
   * the app at a new, empty database and leaves the old file untouched.
   */
  @Override
  public final String getDatabaseName() {
    return "Lorbedor_new";
  }

  /**
   * A new FlowSQLiteOpenHelper is built over this definition, so it reads the models, adapters,
   * migrations and flags set above. internalHelperListener is an inherited field, and passing it
   * lets the base definition receive the helper's create, open and upgrade callbacks.
   */
  @Override
  public final OpenHelper createHelper() {
    return new FlowSQLiteOpenHelper(this, internalHelperListener);
  }
}
