/*
 * Maps Contact objects to rows of the Contact table and back for DBFlow. A row is identified by
 * the signed-in user, the contact and the organisation together, so one person in two
 * organisations, or seen by two users, is stored as separate rows. All values are plain fields
 * with no foreign keys: strings and ints are copied directly, and the two privacy flags are stored
 * as 1 or 0. The bind methods, the SQL strings and ALL_COLUMN_PROPERTIES share one column order
 * that all of them must keep.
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
 * DBFlow adapter of the `Contact` table: the contacts of each organisation (companyId "project_mine" = friends), per signed-in user.
 */
public final class Contact_Table extends ModelAdapter<Contact> {

  public static final Property<String> curUserId = new Property<String>(Contact.class, "curUserId");

  public static final Property<String> contactId = new Property<String>(Contact.class, "contactId");

  public static final Property<String> companyId = new Property<String>(Contact.class, "companyId");

  public static final Property<String> fullName = new Property<String>(Contact.class, "fullName");

  public static final Property<String> enFullName = new Property<String>(Contact.class, "enFullName");

  public static final Property<String> mobilePhone = new Property<String>(Contact.class, "mobilePhone");

  /**
   * email and mobilePhone are stored as given. The privacy flags sit in separate columns, and
   * nothing in this adapter blanks these values when a flag is true.
   */
  public static final Property<String> email = new Property<String>(Contact.class, "email");

  public static final Property<String> avatar = new Property<String>(Contact.class, "avatar");

  public static final Property<String> companyName = new Property<String>(Contact.class, "companyName");

  /**
   * projectCompanyName and projectProfession are separate text columns next to companyName and
   * profession, and this adapter copies each one independently.
   */
  public static final Property<String> projectCompanyName = new Property<String>(Contact.class, "projectCompanyName");

  public static final Property<String> profession = new Property<String>(Contact.class, "profession");

  public static final Property<String> projectProfession = new Property<String>(Contact.class, "projectProfession");

  public static final Property<String> department = new Property<String>(Contact.class, "department");

  /**
   * status and friendStatus are int codes stored as INTEGER; this adapter copies them without
   * interpreting any value.
   */
  public static final Property<Integer> status = new Property<Integer>(Contact.class, "status");

  public static final Property<Integer> friendStatus = new Property<Integer>(Contact.class, "friendStatus");

  public static final Property<String> message = new Property<String>(Contact.class, "message");

  public static final Property<String> createTime = new Property<String>(Contact.class, "createTime");

  /**
   * initial is kept as text exactly as the model holds it; nothing here derives it from fullName.
   */
  public static final Property<String> initial = new Property<String>(Contact.class, "initial");

  /**
   * isPrivateMobile and isPrivateEmail are booleans stored as 1 or 0 in INTEGER columns.
   */
  public static final Property<Boolean> isPrivateMobile = new Property<Boolean>(Contact.class, "isPrivateMobile");

  public static final Property<Boolean> isPrivateEmail = new Property<Boolean>(Contact.class, "isPrivateEmail");

  /**
   * mobileName is the last column, after the two flags, and must stay last in every bind list to
   * keep slot 21.
   */
  public static final Property<String> mobileName = new Property<String>(Contact.class, "mobileName");

  /**
   * Lists twenty-one columns in the order used by the insert, update and creation statements. A
   * new column must be added to this array, getProperty, every bind method, the SQL strings and
   * loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{curUserId,contactId,companyId,fullName,enFullName,mobilePhone,email,avatar,companyName,projectCompanyName,profession,projectProfession,department,status,friendStatus,message,createTime,initial,isPrivateMobile,isPrivateEmail,mobileName};

  public Contact_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Contact> getModelClass() {
    return Contact.class;
  }

  @Override
  public final String getTableName() {
    // The backticks are part of the returned name, so it can be placed into SQL unchanged.
    return "`Contact`";
  }

  @Override
  public final Contact newInstance() {
    return new Contact();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when the name lacks them, so companyId and `companyId` match the same case.
    // Unknown names throw IllegalArgumentException instead of returning null.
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
      case "`mobileName`": {
        return mobileName;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Contact model) {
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
    // true is stored as 1 and false as 0, the same encoding that loadFromCursor reads back with
    // getBoolean.
    values.put("`isPrivateMobile`", model.isPrivateMobile ? 1 : 0);
    values.put("`isPrivateEmail`", model.isPrivateEmail ? 1 : 0);
    values.put("`mobileName`", model.mobileName);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Contact model, int start) {
    // With start 0, the 21 values fill placeholders 1 to 21; start shifts them all when the
    // statement has earlier placeholders.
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
    // The int codes status and friendStatus are widened to long for bindLong.
    statement.bindLong(14 + start, model.status);
    statement.bindLong(15 + start, model.friendStatus);
    statement.bindStringOrNull(16 + start, model.message);
    statement.bindStringOrNull(17 + start, model.createTime);
    statement.bindStringOrNull(18 + start, model.initial);
    // Booleans bind as 1L or 0L for the INTEGER privacy columns.
    statement.bindLong(19 + start, model.isPrivateMobile ? 1L : 0L);
    statement.bindLong(20 + start, model.isPrivateEmail ? 1L : 0L);
    statement.bindStringOrNull(21 + start, model.mobileName);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Contact model) {
    // Slots 1 to 21 set every column, key included, and slots 22 to 24 bind curUserId, contactId
    // and companyId for the WHERE clause. The row updated is therefore the one whose key equals
    // the model's current key.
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
    statement.bindStringOrNull(21, model.mobileName);
    statement.bindStringOrNull(22, model.curUserId);
    statement.bindStringOrNull(23, model.contactId);
    statement.bindStringOrNull(24, model.companyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Contact model) {
    // The order must match the delete query: curUserId, then contactId, then companyId. Swapping
    // two binds would look up a different key.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindStringOrNull(2, model.contactId);
    statement.bindStringOrNull(3, model.companyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The placeholder order here is the slot order used by bindToInsertStatement.
    return "INSERT INTO `Contact`(`curUserId`,`contactId`,`companyId`,`fullName`,`enFullName`,`mobilePhone`,`email`,`avatar`,`companyName`,`projectCompanyName`,`profession`,`projectProfession`,`department`,`status`,`friendStatus`,`message`,`createTime`,`initial`,`isPrivateMobile`,`isPrivateEmail`,`mobileName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Because the key columns appear in both SET and WHERE, an update with an unchanged key
    // rewrites them with equal values.
    return "UPDATE `Contact` SET `curUserId`=?,`contactId`=?,`companyId`=?,`fullName`=?,`enFullName`=?,`mobilePhone`=?,`email`=?,`avatar`=?,`companyName`=?,`projectCompanyName`=?,`profession`=?,`projectProfession`=?,`department`=?,`status`=?,`friendStatus`=?,`message`=?,`createTime`=?,`initial`=?,`isPrivateMobile`=?,`isPrivateEmail`=?,`mobileName`=? WHERE `curUserId`=? AND `contactId`=? AND `companyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Contact` WHERE `curUserId`=? AND `contactId`=? AND `companyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key is (curUserId, contactId, companyId). SQLite rejects a second inserted row with all
    // three equal, while the same contactId under another companyId is a new row.
    return "CREATE TABLE IF NOT EXISTS `Contact`(`curUserId` TEXT, `contactId` TEXT, `companyId` TEXT, `fullName` TEXT, `enFullName` TEXT, `mobilePhone` TEXT, `email` TEXT, `avatar` TEXT, `companyName` TEXT, `projectCompanyName` TEXT, `profession` TEXT, `projectProfession` TEXT, `department` TEXT, `status` INTEGER, `friendStatus` INTEGER, `message` TEXT, `createTime` TEXT, `initial` TEXT, `isPrivateMobile` INTEGER, `isPrivateEmail` INTEGER, `mobileName` TEXT, PRIMARY KEY(`curUserId`, `contactId`, `companyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Contact model) {
    // getStringOrDefault and getIntOrDefault give null and 0 when a column is absent or NULL, so a
    // cursor from a narrower query still loads.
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
    // Each flag is read only when the column exists and is not NULL; otherwise it is false, so a
    // contact with no stored flag counts as not private.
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
    model.mobileName = cursor.getStringOrDefault("mobileName");
  }

  @Override
  public final boolean exists(Contact model, DatabaseWrapper wrapper) {
    // Counts the rows with the model's full three-part key and reports whether that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(Contact.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Contact model) {
    // The clause starts empty, and each and() appends one equality, yielding curUserId = ? AND
    // contactId = ? AND companyId = ?.
    OperatorGroup clause = OperatorGroup.clause();
    // All three key fields are ANDed; leaving out companyId would also match the same contact
    // stored under another organisation.
    clause.and(curUserId.eq(model.curUserId));
    clause.and(contactId.eq(model.contactId));
    clause.and(companyId.eq(model.companyId));
    return clause;
  }
}
