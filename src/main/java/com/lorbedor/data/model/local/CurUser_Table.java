/*
 * Maps CurUser objects to and from the `CurUser` SQLite table for DBFlow: it supplies the SQL for
 * create, insert, update and delete, binds model fields to that SQL's placeholders and copies
 * cursor columns back into a model. Forty columns appear in one fixed order across
 * ALL_COLUMN_PROPERTIES, the insert and update column lists, the bind methods and the CREATE
 * statement, so adding or moving a column means changing each of them together. Rows are
 * identified by the composite key curUserId, contactId, companyId and id, which the update,
 * delete, exists and condition-clause code all match on. Booleans are stored as INTEGER 1 or 0.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
 * DBFlow adapter of the `CurUser` table: the signed-in accounts' own details.
 */
public final class CurUser_Table extends ModelAdapter<CurUser> {

  /**
   * Each Property names one column without quotes and is used to build typed conditions such as
   * the key clause at the end; its string must equal the column name in getCreationQuery.
   */
  public static final Property<String> curUserId = new Property<String>(CurUser.class, "curUserId");

  public static final Property<String> contactId = new Property<String>(CurUser.class, "contactId");

  public static final Property<String> companyId = new Property<String>(CurUser.class, "companyId");

  public static final Property<String> fullName = new Property<String>(CurUser.class, "fullName");

  public static final Property<String> enFullName = new Property<String>(CurUser.class, "enFullName");

  public static final Property<String> mobilePhone = new Property<String>(CurUser.class, "mobilePhone");

  public static final Property<String> email = new Property<String>(CurUser.class, "email");

  public static final Property<String> avatar = new Property<String>(CurUser.class, "avatar");

  public static final Property<String> companyName = new Property<String>(CurUser.class, "companyName");

  public static final Property<String> projectCompanyName = new Property<String>(CurUser.class, "projectCompanyName");

  public static final Property<String> profession = new Property<String>(CurUser.class, "profession");

  public static final Property<String> projectProfession = new Property<String>(CurUser.class, "projectProfession");

  public static final Property<String> department = new Property<String>(CurUser.class, "department");

  /**
   * Integer handle for an INTEGER column; loadFromCursor reads this column with getIntOrDefault,
   * so NULL loads as 0.
   */
  public static final Property<Integer> status = new Property<Integer>(CurUser.class, "status");

  public static final Property<Integer> friendStatus = new Property<Integer>(CurUser.class, "friendStatus");

  public static final Property<String> message = new Property<String>(CurUser.class, "message");

  public static final Property<String> createTime = new Property<String>(CurUser.class, "createTime");

  public static final Property<String> initial = new Property<String>(CurUser.class, "initial");

  /**
   * Boolean handles stand for INTEGER columns holding 1 for true and 0 for false.
   */
  public static final Property<Boolean> isPrivateMobile = new Property<Boolean>(CurUser.class, "isPrivateMobile");

  public static final Property<Boolean> isPrivateEmail = new Property<Boolean>(CurUser.class, "isPrivateEmail");

  /**
   * Fourth key column and the only Integer-typed one; the other three key columns are strings.
   */
  public static final Property<Integer> id = new Property<Integer>(CurUser.class, "id");

  public static final Property<String> userId = new Property<String>(CurUser.class, "userId");

  public static final Property<String> projectId = new Property<String>(CurUser.class, "projectId");

  public static final Property<String> grade = new Property<String>(CurUser.class, "grade");

  public static final Property<String> mark = new Property<String>(CurUser.class, "mark");

  public static final Property<String> birth = new Property<String>(CurUser.class, "birth");

  public static final Property<String> company = new Property<String>(CurUser.class, "company");

  public static final Property<String> job = new Property<String>(CurUser.class, "job");

  public static final Property<String> city = new Property<String>(CurUser.class, "city");

  public static final Property<String> jobNumber = new Property<String>(CurUser.class, "jobNumber");

  public static final Property<String> workSite = new Property<String>(CurUser.class, "workSite");

  public static final Property<String> followedStatus = new Property<String>(CurUser.class, "followedStatus");

  public static final Property<String> licence = new Property<String>(CurUser.class, "licence");

  public static final Property<String> unitName = new Property<String>(CurUser.class, "unitName");

  /**
   * gender is a plain int in CurUser, so this adapter always binds it with bindLong and never
   * writes NULL for it.
   */
  public static final Property<Integer> gender = new Property<Integer>(CurUser.class, "gender");

  public static final Property<String> accountType = new Property<String>(CurUser.class, "accountType");

  public static final Property<String> expireDate = new Property<String>(CurUser.class, "expireDate");

  public static final Property<Boolean> selectScale = new Property<Boolean>(CurUser.class, "selectScale");

  public static final Property<Boolean> isVerify = new Property<Boolean>(CurUser.class, "isVerify");

  /**
   * Last column in every list, bound at placeholder 40 of the insert statement.
   */
  public static final Property<String> mobileName = new Property<String>(CurUser.class, "mobileName");

  /**
   * Order here equals the insert column order, so index i holds the column bound at placeholder
   * i+1.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,contactId,companyId,fullName,enFullName,mobilePhone,email,avatar,companyName,projectCompanyName,profession,projectProfession,department,status,friendStatus,message,createTime,initial,isPrivateMobile,isPrivateEmail,id,userId,projectId,grade,mark,birth,company,job,city,jobNumber,workSite,followedStatus,licence,unitName,gender,accountType,expireDate,selectScale,isVerify,mobileName};

  /**
   * The database definition is passed to ModelAdapter, tying this adapter to that database.
   */
  public CurUser_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CurUser> getModelClass() {
    // Identifies CurUser as the model class this adapter reads and writes.
    return CurUser.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name so SQLite takes it verbatim as an identifier.
    return "`CurUser`";
  }

  @Override
  public final CurUser newInstance() {
    // Makes an empty model through the no-argument constructor, which loadFromCursor can then
    // fill.
    return new CurUser();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so both
    // "city" and "`city`" reach the "`city`" case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`contactId`": {
        return contactId;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`fullName`": {
        return fullName;
      }
      case "`enFullName`": {
        return enFullName;
      }
      case "`mobilePhone`": {
        return mobilePhone;
      }
      case "`email`": {
        return email;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`projectCompanyName`": {
        return projectCompanyName;
      }
      case "`profession`": {
        return profession;
      }
      case "`projectProfession`": {
        return projectProfession;
      }
      case "`department`": {
        return department;
      }
      case "`status`": {
        return status;
      }
      case "`friendStatus`": {
        return friendStatus;
      }
      case "`message`": {
        return message;
      }
      case "`createTime`": {
        return createTime;
      }
      case "`initial`": {
        return initial;
      }
      case "`isPrivateMobile`": {
        return isPrivateMobile;
      }
      case "`isPrivateEmail`": {
        return isPrivateEmail;
      }
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`projectId`": {
        return projectId;
      }
      case "`grade`": {
        return grade;
      }
      case "`mark`": {
        return mark;
      }
      case "`birth`": {
        return birth;
      }
      case "`company`": {
        return company;
      }
      case "`job`": {
        return job;
      }
      case "`city`": {
        return city;
      }
      case "`jobNumber`": {
        return jobNumber;
      }
      case "`workSite`": {
        return workSite;
      }
      case "`followedStatus`": {
        return followedStatus;
      }
      case "`licence`": {
        return licence;
      }
      case "`unitName`": {
        return unitName;
      }
      case "`gender`": {
        return gender;
      }
      case "`accountType`": {
        return accountType;
      }
      case "`expireDate`": {
        return expireDate;
      }
      case "`selectScale`": {
        return selectScale;
      }
      case "`isVerify`": {
        return isVerify;
      }
      case "`mobileName`": {
        return mobileName;
      }
      // Any name outside these forty columns, including a column of another table, throws instead
      // of returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, not a copy, so a caller that writes into it changes
    // it for every other caller.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CurUser model) {
    // Keys are quoted column names, and every column is put even when its value is null, so an
    // insert through these ContentValues writes NULL rather than leaving the column out.
    values.put("`curUserId`", model.curUserId);
    values.put("`contactId`", model.contactId);
    values.put("`companyId`", model.companyId);
    values.put("`fullName`", model.fullName);
    values.put("`enFullName`", model.enFullName);
    values.put("`mobilePhone`", model.mobilePhone);
    values.put("`email`", model.email);
    values.put("`avatar`", model.avatar);
    values.put("`companyName`", model.companyName);
    values.put("`projectCompanyName`", model.projectCompanyName);
    values.put("`profession`", model.profession);
    values.put("`projectProfession`", model.projectProfession);
    values.put("`department`", model.department);
    values.put("`status`", model.status);
    values.put("`friendStatus`", model.friendStatus);
    values.put("`message`", model.message);
    values.put("`createTime`", model.createTime);
    values.put("`initial`", model.initial);
    // Booleans go in as 1 or 0 to match the INTEGER column type.
    values.put("`isPrivateMobile`", model.isPrivateMobile ? 1 : 0);
    values.put("`isPrivateEmail`", model.isPrivateEmail ? 1 : 0);
    values.put("`id`", model.id);
    values.put("`userId`", model.userId);
    values.put("`projectId`", model.projectId);
    values.put("`grade`", model.grade);
    values.put("`mark`", model.mark);
    values.put("`birth`", model.birth);
    values.put("`company`", model.company);
    values.put("`job`", model.job);
    values.put("`city`", model.city);
    values.put("`jobNumber`", model.jobNumber);
    values.put("`workSite`", model.workSite);
    values.put("`followedStatus`", model.followedStatus);
    values.put("`licence`", model.licence);
    values.put("`unitName`", model.unitName);
    values.put("`gender`", model.gender);
    values.put("`accountType`", model.accountType);
    values.put("`expireDate`", model.expireDate);
    values.put("`selectScale`", model.selectScale ? 1 : 0);
    values.put("`isVerify`", model.isVerify ? 1 : 0);
    values.put("`mobileName`", model.mobileName);
  }

  /**
   * Placeholders are 1-based and shifted by start, so this model can be bound after start earlier
   * parameters; with start 0, curUserId goes to ?1, city to ?29 and mobileName to ?40, matching
   * the column list of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CurUser model, int start) {
    statement.bindStringOrNull(1 + start, model.curUserId);
    statement.bindStringOrNull(2 + start, model.contactId);
    statement.bindStringOrNull(3 + start, model.companyId);
    statement.bindStringOrNull(4 + start, model.fullName);
    statement.bindStringOrNull(5 + start, model.enFullName);
    statement.bindStringOrNull(6 + start, model.mobilePhone);
    statement.bindStringOrNull(7 + start, model.email);
    statement.bindStringOrNull(8 + start, model.avatar);
    statement.bindStringOrNull(9 + start, model.companyName);
    statement.bindStringOrNull(10 + start, model.projectCompanyName);
    statement.bindStringOrNull(11 + start, model.profession);
    statement.bindStringOrNull(12 + start, model.projectProfession);
    statement.bindStringOrNull(13 + start, model.department);
    // status and friendStatus are bound as longs straight from the model; the two booleans after
    // them become 1L or 0L.
    statement.bindLong(14 + start, model.status);
    statement.bindLong(15 + start, model.friendStatus);
    statement.bindStringOrNull(16 + start, model.message);
    statement.bindStringOrNull(17 + start, model.createTime);
    statement.bindStringOrNull(18 + start, model.initial);
    statement.bindLong(19 + start, model.isPrivateMobile ? 1L : 0L);
    statement.bindLong(20 + start, model.isPrivateEmail ? 1L : 0L);
    // id is the one boxed key field, so a null id is bound as SQL NULL, since unboxing it would
    // throw NullPointerException.
    if (model.id != null) {
      statement.bindLong(21 + start, model.id);
    } else {
      statement.bindNull(21 + start);
    }
    statement.bindStringOrNull(22 + start, model.userId);
    statement.bindStringOrNull(23 + start, model.projectId);
    statement.bindStringOrNull(24 + start, model.grade);
    statement.bindStringOrNull(25 + start, model.mark);
    statement.bindStringOrNull(26 + start, model.birth);
    statement.bindStringOrNull(27 + start, model.company);
    statement.bindStringOrNull(28 + start, model.job);
    statement.bindStringOrNull(29 + start, model.city);
    statement.bindStringOrNull(30 + start, model.jobNumber);
    statement.bindStringOrNull(31 + start, model.workSite);
    statement.bindStringOrNull(32 + start, model.followedStatus);
    statement.bindStringOrNull(33 + start, model.licence);
    statement.bindStringOrNull(34 + start, model.unitName);
    statement.bindLong(35 + start, model.gender);
    statement.bindStringOrNull(36 + start, model.accountType);
    statement.bindStringOrNull(37 + start, model.expireDate);
    statement.bindLong(38 + start, model.selectScale ? 1L : 0L);
    statement.bindLong(39 + start, model.isVerify ? 1L : 0L);
    statement.bindStringOrNull(40 + start, model.mobileName);
  }

  /**
   * Binds the 40 SET values in insert order, then positions 41 to 44 for the WHERE clause of
   * getUpdateStatementQuery, which also takes the key columns from this model; the row matched is
   * the one whose key equals the model's current key, and its key columns are rewritten with those
   * same values.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CurUser model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.contactId);
    statement.bindStringOrNull(3, model.companyId);
    statement.bindStringOrNull(4, model.fullName);
    statement.bindStringOrNull(5, model.enFullName);
    statement.bindStringOrNull(6, model.mobilePhone);
    statement.bindStringOrNull(7, model.email);
    statement.bindStringOrNull(8, model.avatar);
    statement.bindStringOrNull(9, model.companyName);
    statement.bindStringOrNull(10, model.projectCompanyName);
    statement.bindStringOrNull(11, model.profession);
    statement.bindStringOrNull(12, model.projectProfession);
    statement.bindStringOrNull(13, model.department);
    statement.bindLong(14, model.status);
    statement.bindLong(15, model.friendStatus);
    statement.bindStringOrNull(16, model.message);
    statement.bindStringOrNull(17, model.createTime);
    statement.bindStringOrNull(18, model.initial);
    statement.bindLong(19, model.isPrivateMobile ? 1L : 0L);
    statement.bindLong(20, model.isPrivateEmail ? 1L : 0L);
    // Same null handling for id as in the insert; a model with id 7 binds 7 here at ?21 and again
    // at ?44 below.
    if (model.id != null) {
      statement.bindLong(21, model.id);
    } else {
      statement.bindNull(21);
    }
    statement.bindStringOrNull(22, model.userId);
    statement.bindStringOrNull(23, model.projectId);
    statement.bindStringOrNull(24, model.grade);
    statement.bindStringOrNull(25, model.mark);
    statement.bindStringOrNull(26, model.birth);
    statement.bindStringOrNull(27, model.company);
    statement.bindStringOrNull(28, model.job);
    statement.bindStringOrNull(29, model.city);
    statement.bindStringOrNull(30, model.jobNumber);
    statement.bindStringOrNull(31, model.workSite);
    statement.bindStringOrNull(32, model.followedStatus);
    statement.bindStringOrNull(33, model.licence);
    statement.bindStringOrNull(34, model.unitName);
    statement.bindLong(35, model.gender);
    statement.bindStringOrNull(36, model.accountType);
    statement.bindStringOrNull(37, model.expireDate);
    statement.bindLong(38, model.selectScale ? 1L : 0L);
    statement.bindLong(39, model.isVerify ? 1L : 0L);
    statement.bindStringOrNull(40, model.mobileName);
    // Start of the WHERE parameters: curUserId at ?41, contactId at ?42, companyId at ?43 and id
    // at ?44, in the order the query lists them.
    statement.bindStringOrNull(41, model.curUserId);
    statement.bindStringOrNull(42, model.contactId);
    statement.bindStringOrNull(43, model.companyId);
    // In SQL, `id`=NULL is never true, so when id is null this update matches no row; the same
    // holds for any null string key.
    if (model.id != null) {
      statement.bindLong(44, model.id);
    } else {
      statement.bindNull(44);
    }
  }

  /**
   * Binds the four key values to ?1 through ?4 of getDeleteStatementQuery, in the same order and
   * with the same null handling as the WHERE part of the update.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CurUser model) {
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.contactId);
    statement.bindStringOrNull(3, model.companyId);
    if (model.id != null) {
      statement.bindLong(4, model.id);
    } else {
      statement.bindNull(4);
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here fixes the placeholder numbers used by bindToInsertStatement; the
    // statement has 40 question marks, one per column.
    return "INSERT INTO `CurUser`(`curUserId`,`contactId`,`companyId`,`fullName`,`enFullName`,`mobilePhone`,`email`,`avatar`,`companyName`,`projectCompanyName`,`profession`,`projectProfession`,`department`,`status`,`friendStatus`,`message`,`createTime`,`initial`,`isPrivateMobile`,`isPrivateEmail`,`id`,`userId`,`projectId`,`grade`,`mark`,`birth`,`company`,`job`,`city`,`jobNumber`,`workSite`,`followedStatus`,`licence`,`unitName`,`gender`,`accountType`,`expireDate`,`selectScale`,`isVerify`,`mobileName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list has 40 placeholders and the WHERE clause four more, 44 in all, matching
    // bindToUpdateStatement.
    return "UPDATE `CurUser` SET `curUserId`=?,`contactId`=?,`companyId`=?,`fullName`=?,`enFullName`=?,`mobilePhone`=?,`email`=?,`avatar`=?,`companyName`=?,`projectCompanyName`=?,`profession`=?,`projectProfession`=?,`department`=?,`status`=?,`friendStatus`=?,`message`=?,`createTime`=?,`initial`=?,`isPrivateMobile`=?,`isPrivateEmail`=?,`id`=?,`userId`=?,`projectId`=?,`grade`=?,`mark`=?,`birth`=?,`company`=?,`job`=?,`city`=?,`jobNumber`=?,`workSite`=?,`followedStatus`=?,`licence`=?,`unitName`=?,`gender`=?,`accountType`=?,`expireDate`=?,`selectScale`=?,`isVerify`=?,`mobileName`=? WHERE `curUserId`=? AND `contactId`=? AND `companyId`=? AND `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Four placeholders bound by bindToDeleteStatement; because the four columns form the primary
    // key, at most one row matches.
    return "DELETE FROM `CurUser` WHERE `curUserId`=? AND `contactId`=? AND `companyId`=? AND `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without error, but
    // it adds no columns to an existing table; the composite PRIMARY KEY makes each four-column
    // combination unique, and no column is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `CurUser`(`curUserId` TEXT, `contactId` TEXT, `companyId` TEXT, `fullName` TEXT, `enFullName` TEXT, `mobilePhone` TEXT, `email` TEXT, `avatar` TEXT, `companyName` TEXT, `projectCompanyName` TEXT, `profession` TEXT, `projectProfession` TEXT, `department` TEXT, `status` INTEGER, `friendStatus` INTEGER, `message` TEXT, `createTime` TEXT, `initial` TEXT, `isPrivateMobile` INTEGER, `isPrivateEmail` INTEGER, `id` INTEGER, `userId` TEXT, `projectId` TEXT, `grade` TEXT, `mark` TEXT, `birth` TEXT, `company` TEXT, `job` TEXT, `city` TEXT, `jobNumber` TEXT, `workSite` TEXT, `followedStatus` TEXT, `licence` TEXT, `unitName` TEXT, `gender` INTEGER, `accountType` TEXT, `expireDate` TEXT, `selectScale` INTEGER, `isVerify` INTEGER, `mobileName` TEXT, PRIMARY KEY(`curUserId`, `contactId`, `companyId`, `id`))";
  }

  /**
   * Reads each column by name, so the cursor may come from a query with fewer columns;
   * getStringOrDefault gives null and getIntOrDefault gives 0 for a column that is missing or
   * NULL, and since every field is assigned, none keeps a value from an earlier row.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CurUser model) {
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.contactId = cursor.getStringOrDefault("contactId");
    model.companyId = cursor.getStringOrDefault("companyId");
    model.fullName = cursor.getStringOrDefault("fullName");
    model.enFullName = cursor.getStringOrDefault("enFullName");
    model.mobilePhone = cursor.getStringOrDefault("mobilePhone");
    model.email = cursor.getStringOrDefault("email");
    model.avatar = cursor.getStringOrDefault("avatar");
    model.companyName = cursor.getStringOrDefault("companyName");
    model.projectCompanyName = cursor.getStringOrDefault("projectCompanyName");
    model.profession = cursor.getStringOrDefault("profession");
    model.projectProfession = cursor.getStringOrDefault("projectProfession");
    model.department = cursor.getStringOrDefault("department");
    model.status = cursor.getIntOrDefault("status");
    model.friendStatus = cursor.getIntOrDefault("friendStatus");
    model.message = cursor.getStringOrDefault("message");
    model.createTime = cursor.getStringOrDefault("createTime");
    model.initial = cursor.getStringOrDefault("initial");
    // Booleans are read by index: -1 means the column is not in the cursor, and both that case and
    // a NULL value give false.
    int index_isPrivateMobile = cursor.getColumnIndex("isPrivateMobile");
    if (index_isPrivateMobile != -1 && !cursor.isNull(index_isPrivateMobile)) {
      model.isPrivateMobile = cursor.getBoolean(index_isPrivateMobile);
    } else {
      model.isPrivateMobile = false;
    }
    int index_isPrivateEmail = cursor.getColumnIndex("isPrivateEmail");
    if (index_isPrivateEmail != -1 && !cursor.isNull(index_isPrivateEmail)) {
      model.isPrivateEmail = cursor.getBoolean(index_isPrivateEmail);
    } else {
      model.isPrivateEmail = false;
    }
    // The null default keeps a missing or NULL id as null, unlike status, friendStatus and gender,
    // which fall back to 0.
    model.id = cursor.getIntOrDefault("id", null);
    model.userId = cursor.getStringOrDefault("userId");
    model.projectId = cursor.getStringOrDefault("projectId");
    model.grade = cursor.getStringOrDefault("grade");
    model.mark = cursor.getStringOrDefault("mark");
    model.birth = cursor.getStringOrDefault("birth");
    model.company = cursor.getStringOrDefault("company");
    model.job = cursor.getStringOrDefault("job");
    model.city = cursor.getStringOrDefault("city");
    model.jobNumber = cursor.getStringOrDefault("jobNumber");
    model.workSite = cursor.getStringOrDefault("workSite");
    model.followedStatus = cursor.getStringOrDefault("followedStatus");
    model.licence = cursor.getStringOrDefault("licence");
    model.unitName = cursor.getStringOrDefault("unitName");
    model.gender = cursor.getIntOrDefault("gender");
    model.accountType = cursor.getStringOrDefault("accountType");
    model.expireDate = cursor.getStringOrDefault("expireDate");
    int index_selectScale = cursor.getColumnIndex("selectScale");
    if (index_selectScale != -1 && !cursor.isNull(index_selectScale)) {
      model.selectScale = cursor.getBoolean(index_selectScale);
    } else {
      model.selectScale = false;
    }
    int index_isVerify = cursor.getColumnIndex("isVerify");
    if (index_isVerify != -1 && !cursor.isNull(index_isVerify)) {
      model.isVerify = cursor.getBoolean(index_isVerify);
    } else {
      model.isVerify = false;
    }
    // mobileName is read last, as it is last in every column list.
    model.mobileName = cursor.getStringOrDefault("mobileName");
  }

  /**
   * Runs a count query on `CurUser` filtered by the four key columns, through the wrapper passed
   * in.
   */
  @Override
  public final boolean exists(CurUser model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(CurUser.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CurUser model) {
    // Builds curUserId = ? AND contactId = ? AND companyId = ? AND id = ? from the model's values;
    // every key column must match for a row to count as this model.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    clause.and(contactId.eq(model.contactId));
    clause.and(companyId.eq(model.companyId));
    clause.and(id.eq(model.id));
    return clause;
  }
}
