/*
 * Defines, for the DBFlow library, the local SQLite database behind LorbedorDB: which model and
 * query tables it holds, which schema migrations run when an older file is upgraded, and the fixed
 * settings it opens with. All registration happens in the constructor against a shared
 * DatabaseHolder, so every adapter and migration exists as soon as the definition is built. The
 * overrides only report constant values. Migrations are filed under version numbers, and the
 * version returned by getDatabaseVersion is the upper end of the upgrade path they form. Each
 * table adapter is handed this definition so it can reach the database it belongs to.
 */
package com.raizlabs.android.dbflow.config;

import com.lorbedor.data.cache.db.LorbedorDB;
import com.lorbedor.data.cache.db.migration.Migration37Company;
import com.lorbedor.data.cache.db.migration.Migration39Company;
import com.lorbedor.data.cache.db.migration.Migration40CompanyLicenseVersion;
import com.lorbedor.data.cache.db.migration.Migration41Company;
import com.lorbedor.data.cache.db.migration.Migration42MsgFileEntity;
import com.lorbedor.data.cache.db.migration.Migration43HomeApp;
import com.lorbedor.data.cache.db.migration.Migration44Session;
import com.lorbedor.data.cache.db.migration.Migration46CompanyLicenseVersion;
import com.lorbedor.data.cache.db.migration.Migration47Company;
import com.lorbedor.data.cache.db.migration.Migration50AppSetting;
import com.lorbedor.data.cache.db.migration.Migration52OfflineSheet;
import com.lorbedor.data.cache.db.migration.Migration53OfflineSheet;
import com.lorbedor.data.cache.db.migration.Migration54LangInfoDetail;
import com.lorbedor.data.cache.db.migration.Migration54PlatFormLangs;
import com.lorbedor.data.cache.db.migration.Migration55SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.Migration57SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.Migration59Company;
import com.lorbedor.data.cache.db.migration.Migration60MsgFileEntity;
import com.lorbedor.data.cache.db.migration.Migration61AppSetting;
import com.lorbedor.data.cache.db.migration.version11.Migration11Session;
import com.lorbedor.data.cache.db.migration.version12.Migration12SessionEntity;
import com.lorbedor.data.cache.db.migration.version12.Migration12SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version13.Migration13MsgRefer;
import com.lorbedor.data.cache.db.migration.version14.Migration14SessionInnerMsgEntity;
import com.lorbedor.data.cache.db.migration.version15.Migration15CurUser;
import com.lorbedor.data.cache.db.migration.version16.Migration16MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version17.Migration17SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version18.Migration18MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version19.Migration19MsgEntity;
import com.lorbedor.data.cache.db.migration.version19.Migration19Session;
import com.lorbedor.data.cache.db.migration.version19.Migration19SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version20.Migration20MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version21.Migration21MsgLocation;
import com.lorbedor.data.cache.db.migration.version22.Migration22MsgCard;
import com.lorbedor.data.cache.db.migration.version23.Migration23Session;
import com.lorbedor.data.cache.db.migration.version24.Migration24SessionInnerMsgEntity;
import com.lorbedor.data.cache.db.migration.version25.Migration25SessionInnerMsgEntity;
import com.lorbedor.data.cache.db.migration.version25.Migration25SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version27.Migration27Company;
import com.lorbedor.data.cache.db.migration.version29.Migration29LicenseVersion;
import com.lorbedor.data.cache.db.migration.version31.Migration31Contact;
import com.lorbedor.data.cache.db.migration.version31.Migration31CurUser;
import com.lorbedor.data.cache.db.migration.version32.Migration32Company;
import com.lorbedor.data.cache.db.migration.version34.Migration34CompanyDepartment;
import com.lorbedor.data.cache.db.migration.version35.Migration35CompanyDepartment;
import com.lorbedor.data.cache.db.migration.version36.Migration36SessionAtMsgEntity;
import com.lorbedor.data.cache.db.migration.version38.Migration37UploadInfo;
import com.lorbedor.data.cache.db.migration.version38.Migration48LanginfoDetail;
import com.lorbedor.data.cache.db.migration.version38.Migration48LanginfoDetailDelete;
import com.lorbedor.data.cache.db.migration.vesrion5.Migration5Company;
import com.lorbedor.data.cache.db.migration.version6.Migration6Company;
import com.lorbedor.data.cache.db.migration.version6.Migration6Contact;
import com.lorbedor.data.cache.db.migration.version6.Migration6CurUser;
import com.lorbedor.data.cache.db.migration.version7.Migration7SessionMsgEntity;
import com.lorbedor.data.cache.db.migration.version8.Migration8MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version9.Migration9MsgFileEntity;
import com.lorbedor.data.cache.db.migration.version9.Migration9Session;
import com.lorbedor.data.cache.db.migration.version9.Migration9SessionMsgEntity;
import com.lorbedor.data.cache.file.DownloadInfoFile_Table;
import com.lorbedor.data.cache.file.DownloadedInfoFile_Table;
import com.lorbedor.data.cache.file.UploadInfoFile_Table;
import com.lorbedor.data.cache.file.UploadedInfoFile_Table;
import com.lorbedor.data.model.local.AppSetting_Table;
import com.lorbedor.data.model.local.CompanyCard_Table;
import com.lorbedor.data.model.local.CompanyDepartment_Table;
import com.lorbedor.data.model.local.Company_Table;
import com.lorbedor.data.model.local.Contact_Table;
import com.lorbedor.data.model.local.CurUser_Table;
import com.lorbedor.data.model.local.Education_Table;
import com.lorbedor.data.model.local.Group_Table;
import com.lorbedor.data.model.local.Job_Table;
import com.lorbedor.data.model.local.LicenseVersion_Table;
import com.lorbedor.data.model.local.MdBlueToothDevice_Table;
import com.lorbedor.data.model.local.QiNiuInfo_Table;
import com.lorbedor.data.model.local.app.AccountAppsEntity_Table;
import com.lorbedor.data.model.local.app.MdPssIDInfo_Table;
import com.lorbedor.data.model.local.app.PDABindBtn_Table;
import com.lorbedor.data.model.local.chat.CountOfSession_QueryTable;
import com.lorbedor.data.model.local.chat.MsgCard_Table;
import com.lorbedor.data.model.local.chat.MsgEntity_Table;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.lorbedor.data.model.local.chat.MsgLocation_Table;
import com.lorbedor.data.model.local.chat.MsgReferUserEntity_Table;
import com.lorbedor.data.model.local.chat.MsgRefer_Table;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionAtMsgEntity_Table;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity_Table;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.lorbedor.data.model.local.chat.SessionUser_Table;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.lorbedor.data.model.local.preview.DownloadRecord_Table;
import com.lorbedor.data.model.local.register.CountryCode_Table;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeApp_Table;
import com.lorbedor.data.model.net.app.AppLangDetailVersion_Table;
import com.lorbedor.data.model.net.app.CompanyLangInfo_Table;
import com.lorbedor.data.model.net.app.LangInfoData_Table;
import com.lorbedor.data.model.net.app.LangInfoDetail_Table;
import com.lorbedor.data.model.net.app.PlatformLangs_Table;
import com.lorbedor.data.model.net.chat.SessionGroupEntity_Table;
import com.lorbedor.data.model.net.login.AuthEntity_Table;
import com.lorbedor.data.model.net.worksheet.OfflineRecord_Table;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet_Table;

/**
 * Registers the LorbedorDB database: the model tables it holds, how its file is upgraded, and the
 * options it opens with.
 */
public final class LorbedorDBLorbedorDB_Database extends DatabaseDefinition {
  /**
   * Registers every table, the single query table and every migration in one pass. Each adapter is
   * also registered with the holder passed in, so a model class can later be resolved through it.
   */
  public LorbedorDBLorbedorDB_Database(DatabaseHolder holder) {
    // Each model adapter is recorded both in this definition and in the holder, which lets a model
    // class be mapped to its table and to this database. The order of these lines has no effect;
    // they are simply alphabetical by adapter class.
    addModelAdapter(new AccountAppsEntity_Table(this), holder);
    addModelAdapter(new AppLangDetailVersion_Table(this), holder);
    addModelAdapter(new AppSetting_Table(this), holder);
    addModelAdapter(new AuthEntity_Table(this), holder);
    addModelAdapter(new CompanyCard_Table(this), holder);
    addModelAdapter(new CompanyDepartment_Table(this), holder);
    addModelAdapter(new CompanyLangInfo_Table(this), holder);
    addModelAdapter(new Company_Table(this), holder);
    addModelAdapter(new Contact_Table(this), holder);
    addModelAdapter(new CountryCode_Table(this), holder);
    addModelAdapter(new CurUser_Table(this), holder);
    addModelAdapter(new DownloadInfoFile_Table(this), holder);
    addModelAdapter(new DownloadRecord_Table(this), holder);
    addModelAdapter(new DownloadedInfoFile_Table(this), holder);
    addModelAdapter(new Education_Table(this), holder);
    addModelAdapter(new Group_Table(this), holder);
    addModelAdapter(new HomeApp_Table(this), holder);
    addModelAdapter(new Job_Table(this), holder);
    addModelAdapter(new LangInfoData_Table(this), holder);
    addModelAdapter(new LangInfoDetail_Table(this), holder);
    addModelAdapter(new LicenseVersion_Table(this), holder);
    addModelAdapter(new MdBlueToothDevice_Table(this), holder);
    addModelAdapter(new MdPssIDInfo_Table(this), holder);
    addModelAdapter(new MsgCard_Table(this), holder);
    addModelAdapter(new MsgEntity_Table(this), holder);
    addModelAdapter(new MsgFileEntity_Table(this), holder);
    addModelAdapter(new MsgLocation_Table(this), holder);
    addModelAdapter(new MsgReferUserEntity_Table(this), holder);
    addModelAdapter(new MsgRefer_Table(this), holder);
    addModelAdapter(new OfflineRecord_Table(this), holder);
    addModelAdapter(new OfflineWorkSheet_Table(this), holder);
    addModelAdapter(new PDABindBtn_Table(this), holder);
    addModelAdapter(new PlatformLangs_Table(this), holder);
    // QiNiuInfo_Table is the only adapter constructed with the holder as well as this definition.
    addModelAdapter(new QiNiuInfo_Table(holder, this), holder);
    addModelAdapter(new SessionAtMsgEntity_Table(this), holder);
    addModelAdapter(new SessionGroupEntity_Table(this), holder);
    addModelAdapter(new SessionInnerMsgEntity_Table(this), holder);
    addModelAdapter(new SessionMsgEntity_Table(this), holder);
    addModelAdapter(new SessionUser_Table(this), holder);
    addModelAdapter(new Session_Table(this), holder);
    addModelAdapter(new UploadInfoFile_Table(this), holder);
    addModelAdapter(new UploadedInfoFile_Table(this), holder);

    // CountOfSession is registered as a query model, which maps rows returned by a query rather
    // than owning a table of its own.
    addQueryModelAdapter(new CountOfSession_QueryTable(this), holder);

    // Each migration is filed under the version number given here. When a file at an older version
    // is opened, the migrations for every version above the old one, up to getDatabaseVersion, run
    // in ascending order. For example, a file at 58 runs those filed under 59, 60 and 61. The
    // descending order of these lines does not change that run order.
    addMigration(61, new Migration61AppSetting());
    addMigration(60, new Migration60MsgFileEntity());
    addMigration(59, new Migration59Company());
    addMigration(57, new Migration57SessionMsgEntity());
    addMigration(55, new Migration55SessionMsgEntity());
    // When several migrations share a version, as 54 does, they are kept in a list and run in the
    // order they are added. So Migration54PlatFormLangs runs before Migration54LangInfoDetail.
    addMigration(54, new Migration54PlatFormLangs());
    addMigration(54, new Migration54LangInfoDetail());
    addMigration(53, new Migration53OfflineSheet());
    addMigration(52, new Migration52OfflineSheet());
    addMigration(50, new Migration50AppSetting());
    // Under 48 the delete migration is added first, so it runs before Migration48LanginfoDetail.
    addMigration(48, new Migration48LanginfoDetailDelete());
    addMigration(48, new Migration48LanginfoDetail());
    addMigration(47, new Migration47Company());
    addMigration(46, new Migration46CompanyLicenseVersion());
    // These two migrations are constructed with a model class, Session and HomeApp, unlike the
    // others here.
    addMigration(44, new Migration44Session(Session.class));
    addMigration(43, new Migration43HomeApp(HomeApp.class));
    addMigration(42, new Migration42MsgFileEntity());
    addMigration(41, new Migration41Company());
    addMigration(40, new Migration40CompanyLicenseVersion());
    addMigration(39, new Migration39Company());
    // The integer argument, not the number in a class name, decides when a migration runs.
    // Migration37UploadInfo therefore runs when a file moves past 37 to 38.
    addMigration(38, new Migration37UploadInfo());
    addMigration(37, new Migration37Company());
    addMigration(36, new Migration36SessionAtMsgEntity());
    addMigration(35, new Migration35CompanyDepartment());
    addMigration(34, new Migration34CompanyDepartment());
    addMigration(32, new Migration32Company());
    addMigration(31, new Migration31Contact());
    addMigration(31, new Migration31CurUser());
    addMigration(29, new Migration29LicenseVersion());
    addMigration(27, new Migration27Company());
    addMigration(25, new Migration25SessionMsgEntity());
    addMigration(25, new Migration25SessionInnerMsgEntity());
    addMigration(24, new Migration24SessionInnerMsgEntity());
    addMigration(23, new Migration23Session());
    addMigration(22, new Migration22MsgCard());
    addMigration(21, new Migration21MsgLocation());
    addMigration(20, new Migration20MsgFileEntity());
    addMigration(19, new Migration19SessionMsgEntity());
    addMigration(19, new Migration19Session());
    addMigration(19, new Migration19MsgEntity());
    addMigration(18, new Migration18MsgFileEntity());
    addMigration(17, new Migration17SessionMsgEntity());
    addMigration(16, new Migration16MsgFileEntity());
    addMigration(15, new Migration15CurUser());
    addMigration(14, new Migration14SessionInnerMsgEntity());
    addMigration(13, new Migration13MsgRefer());
    addMigration(12, new Migration12SessionMsgEntity());
    addMigration(12, new Migration12SessionEntity());
    addMigration(11, new Migration11Session());
    // No migrations are filed under 10, so an upgrade that crosses 10 runs only what is filed
    // under the versions it passes that do have entries, such as 9 and 11.
    addMigration(9, new Migration9Session());
    addMigration(9, new Migration9MsgFileEntity());
    addMigration(9, new Migration9SessionMsgEntity());
    addMigration(8, new Migration8MsgFileEntity());
    addMigration(7, new Migration7SessionMsgEntity());
    // Version 6 has three migrations, which run in the order added: Company, then CurUser, then
    // Contact.
    addMigration(6, new Migration6Company());
    addMigration(6, new Migration6CurUser());
    addMigration(6, new Migration6Contact());
    // Version 5 is the lowest registered. A file already at 5 or newer skips it, while a file
    // older than 5 runs every migration in this list on its way to 61.
    addMigration(5, new Migration5Company());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Ties this definition to the LorbedorDB class, which is the key used when the database is
    // looked up by that class.
    return LorbedorDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning false leaves SQLite foreign-key enforcement off. References between these tables
    // are therefore not checked by the database on insert or delete.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With consistency checks off, the library does not check the integrity of this file.
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Name of the database file on the device. Changing it opens a different file, so data stored
    // under this name would no longer be read.
    return "Lorbedor_new";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must be at least the highest version in the migration list, which is 61. A migration filed
    // above this value never runs until this number is raised to reach it.
    return 61;
  }

  @Override
  public final boolean backupEnabled() {
    // No backup copy of the file is kept, so there is no copy to fall back on if the file is
    // damaged.
    return false;
  }
}
