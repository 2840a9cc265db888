/*
 * Maps Company objects to rows of the Company table and back for DBFlow, one row per signed-in
 * user and organisation. Two fields, companyCard and mLicenseVersion, hold other stored models:
 * only their id goes into the companyCard and licenseVersion columns. saveForeignKeys stores the
 * referenced rows themselves, and loadFromCursor runs one extra query per reference to rebuild
 * them. companyName and contactSize pass through the model's getter and setter rather than direct
 * field access, every boolean is stored as 1 or 0, and insert, update, delete and the key lookup
 * all bind values in the column order of the SQL strings.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * DBFlow adapter of the `Company` table: the user's organisations with their contacts' sync timestamp.
 */
public final class Company_Table extends ModelAdapter<Company> {

  public static final Property<String> curUserId = new Property<String>(Company.class, "curUserId");

  /**
   * timestamp is stored as text; this adapter only copies it and never compares or parses it.
   */
  public static final Property<String> timestamp = new Property<String>(Company.class, "timestamp");

  public static final Property<String> companyId = new Property<String>(Company.class, "companyId");

  public static final Property<String> companyName = new Property<String>(Company.class, "companyName");

  public static final Property<Integer> userNum = new Property<Integer>(Company.class, "userNum");

  public static final Property<String> lastDay = new Property<String>(Company.class, "lastDay");

  public static final Property<String> expireDate = new Property<String>(Company.class, "expireDate");

  public static final Property<Integer> companyStatus = new Property<Integer>(Company.class, "companyStatus");

  public static final Property<String> companyArea = new Property<String>(Company.class, "companyArea");

  public static final Property<Integer> status = new Property<Integer>(Company.class, "status");

  public static final Property<Boolean> isAdmin = new Property<Boolean>(Company.class, "isAdmin");

  public static final Property<String> avatar = new Property<String>(Company.class, "avatar");

  public static final Property<Integer> sortKey = new Property<Integer>(Company.class, "sortKey");

  public static final Property<Boolean> isHaveSubordinate = new Property<Boolean>(Company.class, "isHaveSubordinate");

  public static final Property<String> subDomain = new Property<String>(Company.class, "subDomain");

  public static final Property<String> companyCode = new Property<String>(Company.class, "companyCode");

  /**
   * Holds only the id of the referenced CompanyCard row, not the card's content.
   */
  public static final Property<String> companyCard = new Property<String>(Company.class, "companyCard");

  /**
   * contactSize is declared as Long and is written through getContactSize and read back through
   * setContactSize, not by field access.
   */
  public static final Property<Long> contactSize = new Property<Long>(Company.class, "contactSize");

  public static final Property<Boolean> isCreate = new Property<Boolean>(Company.class, "isCreate");

  /**
   * contact_ts is a text column copied unchanged on every write and read.
   */
  public static final Property<String> contact_ts = new Property<String>(Company.class, "contact_ts");

  /**
   * The licenseVersion column holds the id of a LicenseVersion row, which the model keeps in the
   * mLicenseVersion field. The property is typed String because only that id is stored.
   */
  public static final Property<String> licenseVersion = new Property<String>(Company.class, "licenseVersion");

  public static final Property<Boolean> enabled_watermark = new Property<Boolean>(Company.class, "enabled_watermark");

  public static final Property<Integer> license_type = new Property<Integer>(Company.class, "license_type");

  public static final Property<Boolean> mOnlyManagerCreateApp = new Property<Boolean>(Company.class, "mOnlyManagerCreateApp");

  public static final Property<String> create_time = new Property<String>(Company.class, "create_time");

  /**
   * Lists twenty-five columns in the same order as the insert, update and creation statements.
   * Adding a field means extending this array, getProperty, all three bind methods, the SQL
   * strings and loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,timestamp,companyId,companyName,userNum,lastDay,expireDate,companyStatus,companyArea,status,isAdmin,avatar,sortKey,isHaveSubordinate,subDomain,companyCode,companyCard,contactSize,isCreate,contact_ts,licenseVersion,enabled_watermark,license_type,mOnlyManagerCreateApp,create_time};

  public Company_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Company> getModelClass() {
    return Company.class;
  }

  @Override
  public final String getTableName() {
    return "`Company`";
  }

  @Override
  public final Company newInstance() {
    return new Company();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts quoted or unquoted names by adding backticks when they are missing. A name from
    // another table throws IllegalArgumentException, and so does the field name mLicenseVersion,
    // whose column is licenseVersion.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`userNum`": {
        return userNum;
      }
      case "`lastDay`": {
        return lastDay;
      }
      case "`expireDate`": {
        return expireDate;
      }
      case "`companyStatus`": {
        return companyStatus;
      }
      case "`companyArea`": {
        return companyArea;
      }
      case "`status`": {
        return status;
      }
      case "`isAdmin`": {
        return isAdmin;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`sortKey`": {
        return sortKey;
      }
      case "`isHaveSubordinate`": {
        return isHaveSubordinate;
      }
      case "`subDomain`": {
        return subDomain;
      }
      case "`companyCode`": {
        return companyCode;
      }
      case "`companyCard`": {
        return companyCard;
      }
      case "`contactSize`": {
        return contactSize;
      }
      case "`isCreate`": {
        return isCreate;
      }
      case "`contact_ts`": {
        return contact_ts;
      }
      case "`licenseVersion`": {
        return licenseVersion;
      }
      case "`enabled_watermark`": {
        return enabled_watermark;
      }
      case "`license_type`": {
        return license_type;
      }
      case "`mOnlyManagerCreateApp`": {
        return mOnlyManagerCreateApp;
      }
      case "`create_time`": {
        return create_time;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(Company model, DatabaseWrapper wrapper) {
    // Each referenced model is saved on its own so that the id bound into the companyCard and
    // licenseVersion columns matches a stored row. A null reference is skipped and leaves its
    // column NULL.
    if (model.companyCard != null) {
      model.companyCard.save(wrapper);
    }
    if (model.mLicenseVersion != null) {
      model.mLicenseVersion.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Company model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`timestamp`", model.timestamp);
    values.put("`companyId`", model.companyId);
    // The name comes from getCompanyName, so whatever that getter returns is what gets stored.
    values.put("`companyName`", model.getCompanyName());
    values.put("`userNum`", model.userNum);
    values.put("`lastDay`", model.lastDay);
    values.put("`expireDate`", model.expireDate);
    values.put("`companyStatus`", model.companyStatus);
    values.put("`companyArea`", model.companyArea);
    values.put("`status`", model.status);
    // Booleans become 1 or 0; for example, isAdmin true is stored as 1 and read back as true by
    // loadFromCursor.
    values.put("`isAdmin`", model.isAdmin ? 1 : 0);
    values.put("`avatar`", model.avatar);
    values.put("`sortKey`", model.sortKey);
    values.put("`isHaveSubordinate`", model.isHaveSubordinate ? 1 : 0);
    values.put("`subDomain`", model.subDomain);
    values.put("`companyCode`", model.companyCode);
    // Only the card's id is written; a null card stores NULL rather than throwing.
    values.put("`companyCard`", model.companyCard != null ? model.companyCard.id : null);
    values.put("`contactSize`", model.getContactSize());
    values.put("`isCreate`", model.isCreate ? 1 : 0);
    values.put("`contact_ts`", model.contact_ts);
    // The licenseVersion column receives mLicenseVersion's id, or NULL when there is no licence.
    values.put("`licenseVersion`", model.mLicenseVersion != null ? model.mLicenseVersion.id : null);
    values.put("`enabled_watermark`", model.enabled_watermark ? 1 : 0);
    values.put("`license_type`", model.license_type);
    values.put("`mOnlyManagerCreateApp`", model.mOnlyManagerCreateApp ? 1 : 0);
    values.put("`create_time`", model.create_time);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Company model, int start) {
    // With start 0, these 25 values fill placeholders 1 to 25 of the insert query in its column
    // order. A nonzero start shifts every slot by the same amount.
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.timestamp);
    statement.bindStringOrNull(3 + start, model.companyId);
    statement.bindStringOrNull(4 + start, model.getCompanyName());
    // int fields such as userNum, companyStatus, status, sortKey and license_type are widened to
    // long for bindLong.
    statement.bindLong(5 + start, model.userNum);
    statement.bindStringOrNull(6 + start, model.lastDay);
    statement.bindStringOrNull(7 + start, model.expireDate);
    statement.bindLong(8 + start, model.companyStatus);
    statement.bindStringOrNull(9 + start, model.companyArea);
    statement.bindLong(10 + start, model.status);
    // Booleans bind as 1L or 0L, so isAdmin, isHaveSubordinate, isCreate, enabled_watermark and
    // mOnlyManagerCreateApp read back through getBoolean as nonzero or zero.
    statement.bindLong(11 + start, model.isAdmin ? 1L : 0L);
    statement.bindStringOrNull(12 + start, model.avatar);
    statement.bindLong(13 + start, model.sortKey);
    statement.bindLong(14 + start, model.isHaveSubordinate ? 1L : 0L);
    statement.bindStringOrNull(15 + start, model.subDomain);
    statement.bindStringOrNull(16 + start, model.companyCode);
    // A missing card or licence binds NULL at slot 17 or 21, which leaves that foreign-key column
    // empty.
    statement.bindStringOrNull(17 + start, model.companyCard != null ? model.companyCard.id : null);
    // getContactSize is bound as a long into the INTEGER contactSize column.
    statement.bindLong(18 + start, model.getContactSize());
    statement.bindLong(19 + start, model.isCreate ? 1L : 0L);
    statement.bindStringOrNull(20 + start, model.contact_ts);
    statement.bindStringOrNull(21 + start, model.mLicenseVersion != null ? model.mLicenseVersion.id : null);
    statement.bindLong(22 + start, model.enabled_watermark ? 1L : 0L);
    statement.bindLong(23 + start, model.license_type);
    statement.bindLong(24 + start, model.mOnlyManagerCreateApp ? 1L : 0L);
    statement.bindStringOrNull(25 + start, model.create_time);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Company model) {
    // Slots 1 to 25 are the SET values in column order, and slots 26 and 27 are the WHERE key of
    // curUserId and companyId. Binding the key in any other order would update a different row or
    // none.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.timestamp);
    statement.bindStringOrNull(3, model.companyId);
    statement.bindStringOrNull(4, model.getCompanyName());
    statement.bindLong(5, model.userNum);
    statement.bindStringOrNull(6, model.lastDay);
    statement.bindStringOrNull(7, model.expireDate);
    statement.bindLong(8, model.companyStatus);
    statement.bindStringOrNull(9, model.companyArea);
    statement.bindLong(10, model.status);
    statement.bindLong(11, model.isAdmin ? 1L : 0L);
    statement.bindStringOrNull(12, model.avatar);
    statement.bindLong(13, model.sortKey);
    statement.bindLong(14, model.isHaveSubordinate ? 1L : 0L);
    statement.bindStringOrNull(15, model.subDomain);
    statement.bindStringOrNull(16, model.companyCode);
    statement.bindStringOrNull(17, model.companyCard != null ? model.companyCard.id : null);
    statement.bindLong(18, model.getContactSize());
    statement.bindLong(19, model.isCreate ? 1L : 0L);
    statement.bindStringOrNull(20, model.contact_ts);
    statement.bindStringOrNull(21, model.mLicenseVersion != null ? model.mLicenseVersion.id : null);
    statement.bindLong(22, model.enabled_watermark ? 1L : 0L);
    statement.bindLong(23, model.license_type);
    statement.bindLong(24, model.mOnlyManagerCreateApp ? 1L : 0L);
    statement.bindStringOrNull(25, model.create_time);
    statement.bindStringOrNull(26, model.curUserId);
    statement.bindStringOrNull(27, model.companyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Company model) {
    // The delete query's WHERE clause takes curUserId first and companyId second, so the binds
    // keep that order.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.companyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The order of these 25 columns is the contract that every slot in bindToInsertStatement
    // relies on.
    return "INSERT INTO `Company`(`curUserId`,`timestamp`,`companyId`,`companyName`,`userNum`,`lastDay`,`expireDate`,`companyStatus`,`companyArea`,`status`,`isAdmin`,`avatar`,`sortKey`,`isHaveSubordinate`,`subDomain`,`companyCode`,`companyCard`,`contactSize`,`isCreate`,`contact_ts`,`licenseVersion`,`enabled_watermark`,`license_type`,`mOnlyManagerCreateApp`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause is bound from the model's current curUserId and companyId. If the model's
    // key was changed after loading, the update targets the row with the new key, not the row it
    // came from.
    return "UPDATE `Company` SET `curUserId`=?,`timestamp`=?,`companyId`=?,`companyName`=?,`userNum`=?,`lastDay`=?,`expireDate`=?,`companyStatus`=?,`companyArea`=?,`status`=?,`isAdmin`=?,`avatar`=?,`sortKey`=?,`isHaveSubordinate`=?,`subDomain`=?,`companyCode`=?,`companyCard`=?,`contactSize`=?,`isCreate`=?,`contact_ts`=?,`licenseVersion`=?,`enabled_watermark`=?,`license_type`=?,`mOnlyManagerCreateApp`=?,`create_time`=? WHERE `curUserId`=? AND `companyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Company` WHERE `curUserId`=? AND `companyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key is the pair (curUserId, companyId), and the referenced table names are looked up
    // through FlowManager when this string is built. NO ACTION on both foreign keys means no
    // cascading change reaches Company rows when a referenced card or licence row is updated or
    // deleted.
    return "CREATE TABLE IF NOT EXISTS `Company`(`curUserId` TEXT, `timestamp` TEXT, `companyId` TEXT, `companyName` TEXT, `userNum` INTEGER, `lastDay` TEXT, `expireDate` TEXT, `companyStatus` INTEGER, `companyArea` TEXT, `status` INTEGER, `isAdmin` INTEGER, `avatar` TEXT, `sortKey` INTEGER, `isHaveSubordinate` INTEGER, `subDomain` TEXT, `companyCode` TEXT, `companyCard` TEXT, `contactSize` INTEGER, `isCreate` INTEGER, `contact_ts` TEXT, `licenseVersion` TEXT, `enabled_watermark` INTEGER, `license_type` INTEGER, `mOnlyManagerCreateApp` INTEGER, `create_time` TEXT, PRIMARY KEY(`curUserId`, `companyId`), FOREIGN KEY(`companyCard`) REFERENCES " + FlowManager.getTableName(Company.CompanyCard.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`licenseVersion`) REFERENCES " + FlowManager.getTableName(LicenseVersion.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Company model) {
    // Fields load in column order; text columns that are NULL or absent become null, and integer
    // ones become 0.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.timestamp = cursor.getStringOrDefault("timestamp");
    model.companyId = cursor.getStringOrDefault("companyId");
    // The name goes through setCompanyName, matching the getter used when writing.
    model.setCompanyName(cursor.getStringOrDefault("companyName"));
    model.userNum = cursor.getIntOrDefault("userNum");
    model.lastDay = cursor.getStringOrDefault("lastDay");
    model.expireDate = cursor.getStringOrDefault("expireDate");
    model.companyStatus = cursor.getIntOrDefault("companyStatus");
    model.companyArea = cursor.getStringOrDefault("companyArea");
    model.status = cursor.getIntOrDefault("status");
    // A boolean is read only when the column exists in the cursor and is not NULL; otherwise it
    // falls back to false.
    int index_isAdmin = cursor.getColumnIndex("isAdmin");
    if (index_isAdmin != -1 && !cursor.isNull(index_isAdmin)) {
      model.isAdmin = cursor.getBoolean(index_isAdmin);
    } else {
      model.isAdmin = false;
    }
    model.avatar = cursor.getStringOrDefault("avatar");
    model.sortKey = cursor.getIntOrDefault("sortKey");
    int index_isHaveSubordinate = cursor.getColumnIndex("isHaveSubordinate");
    if (index_isHaveSubordinate != -1 && !cursor.isNull(index_isHaveSubordinate)) {
      model.isHaveSubordinate = cursor.getBoolean(index_isHaveSubordinate);
    } else {
      model.isHaveSubordinate = false;
    }
    model.subDomain = cursor.getStringOrDefault("subDomain");
    model.companyCode = cursor.getStringOrDefault("companyCode");
    // When the row has a card id, a separate single-row query loads the CompanyCard by that id. If
    // no card row has that id, querySingle yields null, so companyCard can be null even when the
    // column is set.
    int index_companyCard = cursor.getColumnIndex("companyCard");
    if (index_companyCard != -1 && !cursor.isNull(index_companyCard)) {
      model.companyCard = SQLite.select().from(Company.CompanyCard.class).where().and(CompanyCard_Table.id.eq(cursor.getString(index_companyCard))).querySingle();
    } else {
      model.companyCard = null;
    }
    // contactSize goes through setContactSize; a NULL or missing column gives 0.
    model.setContactSize(cursor.getLongOrDefault("contactSize"));
    int index_isCreate = cursor.getColumnIndex("isCreate");
    if (index_isCreate != -1 && !cursor.isNull(index_isCreate)) {
      model.isCreate = cursor.getBoolean(index_isCreate);
    } else {
      model.isCreate = false;
    }
    model.contact_ts = cursor.getStringOrDefault("contact_ts");
    int index_licenseVersion = cursor.getColumnIndex("licenseVersion");
    if (index_licenseVersion != -1 && !cursor.isNull(index_licenseVersion)) {
      // The same lookup fills mLicenseVersion with a second query by id, so loading many companies
      // costs up to two extra queries per row.
      model.mLicenseVersion = SQLite.select().from(LicenseVersion.class).where().and(LicenseVersion_Table.id.eq(cursor.getString(index_licenseVersion))).querySingle();
    } else {
      model.mLicenseVersion = null;
    }
    int index_enabled_watermark = cursor.getColumnIndex("enabled_watermark");
    if (index_enabled_watermark != -1 && !cursor.isNull(index_enabled_watermark)) {
      model.enabled_watermark = cursor.getBoolean(index_enabled_watermark);
    } else {
      model.enabled_watermark = false;
    }
    model.license_type = cursor.getIntOrDefault("license_type");
    int index_mOnlyManagerCreateApp = cursor.getColumnIndex("mOnlyManagerCreateApp");
    if (index_mOnlyManagerCreateApp != -1 && !cursor.isNull(index_mOnlyManagerCreateApp)) {
      model.mOnlyManagerCreateApp = cursor.getBoolean(index_mOnlyManagerCreateApp);
    } else {
      model.mOnlyManagerCreateApp = false;
    }
    model.create_time = cursor.getStringOrDefault("create_time");
  }

  @Override
  public final boolean exists(Company model, DatabaseWrapper wrapper) {
    // Returns true when at least one row has the same curUserId and companyId as the model.
    return SQLite.selectCountOf()
    .from(Company.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Company model) {
    // The clause starts empty, and each and() adds one equality, giving curUserId = ? AND
    // companyId = ?.
    OperatorGroup clause = OperatorGroup.clause();
    // Because the key is the user and organisation pair, the same organisation cached under two
    // users is two separate rows.
    clause.and(curUserId.eq(model.curUserId));
    clause.and(companyId.eq(model.companyId));
    return clause;
  }
}
