/*
 * Maps the CurUser model to the `CurUser` SQLite table through DBFlow's ModelAdapter. It writes
 * the model's 39 fields into ContentValues or into positional statement parameters, reads them
 * back from a Cursor, and supplies the table's create and insert SQL. The column order is repeated
 * in bindToInsertValues, bindToInsertStatement, both insert query strings and the create query, so
 * a column change must be made in all of them together. Rows are matched on a four-column
 * composite key, which exists and getPrimaryConditionClause build on. The save, insert, update and
 * delete overrides first process the model's job and education lists, then the CurUser row itself.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.InsertModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Adapter for the CurUser model. Each binding and loading method here touches the model's fields
 * directly, so a field added to CurUser is stored only once it is added to every method below and
 * to the SQL strings.
 */
public final class CurUser_Adapter extends ModelAdapter<CurUser> {
  public CurUser_Adapter(DatabaseHolder holder) {
    
  }

  @Override
  public final Class<CurUser> getModelClass() {
    return CurUser.class;
  }

  @Override
  public final String getTableName() {
    // The name is wrapped in backticks so it is quoted as an identifier in SQL, matching the
    // quoted name used in the insert and create strings.
    return "`CurUser`";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CurUser model) {
    // curUserId is the first of the four primary-key columns; contactId, companyId and id are the
    // others.
    if (model.curUserId != null) {
      contentValues.put("`curUserId`", model.curUserId);
    } else {
      contentValues.putNull("`curUserId`");
    }
    if (model.contactId != null) {
      contentValues.put("`contactId`", model.contactId);
    } else {
      contentValues.putNull("`contactId`");
    }
    if (model.companyId != null) {
      contentValues.put("`companyId`", model.companyId);
    } else {
      contentValues.putNull("`companyId`");
    }
    if (model.fullName != null) {
      contentValues.put("`fullName`", model.fullName);
    } else {
      contentValues.putNull("`fullName`");
    }
    if (model.enFullName != null) {
      contentValues.put("`enFullName`", model.enFullName);
    } else {
      contentValues.putNull("`enFullName`");
    }
    if (model.mobilePhone != null) {
      contentValues.put("`mobilePhone`", model.mobilePhone);
    } else {
      contentValues.putNull("`mobilePhone`");
    }
    if (model.email != null) {
      contentValues.put("`email`", model.email);
    } else {
      contentValues.putNull("`email`");
    }
    if (model.avatar != null) {
      contentValues.put("`avatar`", model.avatar);
    } else {
      contentValues.putNull("`avatar`");
    }
    if (model.companyName != null) {
      contentValues.put("`companyName`", model.companyName);
    } else {
      contentValues.putNull("`companyName`");
    }
    if (model.projectCompanyName != null) {
      contentValues.put("`projectCompanyName`", model.projectCompanyName);
    } else {
      contentValues.putNull("`projectCompanyName`");
    }
    if (model.profession != null) {
      contentValues.put("`profession`", model.profession);
    } else {
      contentValues.putNull("`profession`");
    }
    if (model.projectProfession != null) {
      contentValues.put("`projectProfession`", model.projectProfession);
    } else {
      contentValues.putNull("`projectProfession`");
    }
    if (model.department != null) {
      contentValues.put("`department`", model.department);
    } else {
      contentValues.putNull("`department`");
    }
    // status and friendStatus are primitive ints, so they have no null branch; an unset value is
    // stored as 0.
    contentValues.put("`status`", model.status);
    contentValues.put("`friendStatus`", model.friendStatus);
    if (model.message != null) {
      contentValues.put("`message`", model.message);
    } else {
      contentValues.putNull("`message`");
    }
    if (model.createTime != null) {
      contentValues.put("`createTime`", model.createTime);
    } else {
      contentValues.putNull("`createTime`");
    }
    if (model.initial != null) {
      contentValues.put("`initial`", model.initial);
    } else {
      contentValues.putNull("`initial`");
    }
    // Booleans are stored as INTEGER 1 or 0. For example, isPrivateMobile = true becomes 1, and
    // loadFromCursor turns 1 back into true.
    contentValues.put("`isPrivateMobile`", model.isPrivateMobile ? 1 : 0);
    contentValues.put("`isPrivateEmail`", model.isPrivateEmail ? 1 : 0);
    // id is a nullable number and the only INTEGER-typed key column; the other three key columns
    // are TEXT.
    if (model.id != null) {
      contentValues.put("`id`", model.id);
    } else {
      contentValues.putNull("`id`");
    }
    if (model.userId != null) {
      contentValues.put("`userId`", model.userId);
    } else {
      contentValues.putNull("`userId`");
    }
    if (model.projectId != null) {
      contentValues.put("`projectId`", model.projectId);
    } else {
      contentValues.putNull("`projectId`");
    }
    if (model.grade != null) {
      contentValues.put("`grade`", model.grade);
    } else {
      contentValues.putNull("`grade`");
    }
    if (model.mark != null) {
      contentValues.put("`mark`", model.mark);
    } else {
      contentValues.putNull("`mark`");
    }
    if (model.birth != null) {
      contentValues.put("`birth`", model.birth);
    } else {
      contentValues.putNull("`birth`");
    }
    if (model.company != null) {
      contentValues.put("`company`", model.company);
    } else {
      contentValues.putNull("`company`");
    }
    if (model.job != null) {
      contentValues.put("`job`", model.job);
    } else {
      contentValues.putNull("`job`");
    }
    if (model.city != null) {
      contentValues.put("`city`", model.city);
    } else {
      contentValues.putNull("`city`");
    }
    if (model.jobNumber != null) {
      contentValues.put("`jobNumber`", model.jobNumber);
    } else {
      contentValues.putNull("`jobNumber`");
    }
    if (model.workSite != null) {
      contentValues.put("`workSite`", model.workSite);
    } else {
      contentValues.putNull("`workSite`");
    }
    if (model.followedStatus != null) {
      contentValues.put("`followedStatus`", model.followedStatus);
    } else {
      contentValues.putNull("`followedStatus`");
    }
    if (model.licence != null) {
      contentValues.put("`licence`", model.licence);
    } else {
      contentValues.putNull("`licence`");
    }
    if (model.unitName != null) {
      contentValues.put("`unitName`", model.unitName);
    } else {
      contentValues.putNull("`unitName`");
    }
    // gender is a primitive int and is always written, defaulting to 0 when never set.
    contentValues.put("`gender`", model.gender);
    if (model.accountType != null) {
      contentValues.put("`accountType`", model.accountType);
    } else {
      contentValues.putNull("`accountType`");
    }
    if (model.expireDate != null) {
      contentValues.put("`expireDate`", model.expireDate);
    } else {
      contentValues.putNull("`expireDate`");
    }
    // selectScale and isVerify close the column list; their order here matches the last two
    // columns of the insert query.
    contentValues.put("`selectScale`", model.selectScale ? 1 : 0);
    contentValues.put("`isVerify`", model.isVerify ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CurUser model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement  statement, CurUser model, int start) {
    // Strings use bindString and nulls use bindNull, so a missing value becomes SQL NULL rather
    // than an empty string.
    if (model.curUserId != null) {
      statement.bindString(1  + start, model.curUserId);
    } else {
      statement.bindNull(1  + start);
    }
    if (model.contactId != null) {
      statement.bindString(2  + start, model.contactId);
    } else {
      statement.bindNull(2  + start);
    }
    if (model.companyId != null) {
      statement.bindString(3  + start, model.companyId);
    } else {
      statement.bindNull(3  + start);
    }
    if (model.fullName != null) {
      statement.bindString(4  + start, model.fullName);
    } else {
      statement.bindNull(4  + start);
    }
    if (model.enFullName != null) {
      statement.bindString(5  + start, model.enFullName);
    } else {
      statement.bindNull(5  + start);
    }
    if (model.mobilePhone != null) {
      statement.bindString(6  + start, model.mobilePhone);
    } else {
      statement.bindNull(6  + start);
    }
    if (model.email != null) {
      statement.bindString(7  + start, model.email);
    } else {
      statement.bindNull(7  + start);
    }
    if (model.avatar != null) {
      statement.bindString(8  + start, model.avatar);
    } else {
      statement.bindNull(8  + start);
    }
    if (model.companyName != null) {
      statement.bindString(9  + start, model.companyName);
    } else {
      statement.bindNull(9  + start);
    }
    if (model.projectCompanyName != null) {
      statement.bindString(10  + start, model.projectCompanyName);
    } else {
      statement.bindNull(10  + start);
    }
    if (model.profession != null) {
      statement.bindString(11  + start, model.profession);
    } else {
      statement.bindNull(11  + start);
    }
    if (model.projectProfession != null) {
      statement.bindString(12  + start, model.projectProfession);
    } else {
      statement.bindNull(12  + start);
    }
    if (model.department != null) {
      statement.bindString(13  + start, model.department);
    } else {
      statement.bindNull(13  + start);
    }
    // Ints and booleans go through bindLong; an int widens to long without loss.
    statement.bindLong(14  + start, model.status);
    statement.bindLong(15  + start, model.friendStatus);
    if (model.message != null) {
      statement.bindString(16  + start, model.message);
    } else {
      statement.bindNull(16  + start);
    }
    if (model.createTime != null) {
      statement.bindString(17  + start, model.createTime);
    } else {
      statement.bindNull(17  + start);
    }
    if (model.initial != null) {
      statement.bindString(18  + start, model.initial);
    } else {
      statement.bindNull(18  + start);
    }
    statement.bindLong(19  + start, model.isPrivateMobile ? 1 : 0);
    statement.bindLong(20  + start, model.isPrivateEmail ? 1 : 0);
    // id is bound with bindLong when present; a null id binds NULL in the key column.
    if (model.id != null) {
      statement.bindLong(21  + start, model.id);
    } else {
      statement.bindNull(21  + start);
    }
    if (model.userId != null) {
      statement.bindString(22  + start, model.userId);
    } else {
      statement.bindNull(22  + start);
    }
    if (model.projectId != null) {
      statement.bindString(23  + start, model.projectId);
    } else {
      statement.bindNull(23  + start);
    }
    if (model.grade != null) {
      statement.bindString(24  + start, model.grade);
    } else {
      statement.bindNull(24  + start);
    }
    if (model.mark != null) {
      statement.bindString(25  + start, model.mark);
    } else {
      statement.bindNull(25  + start);
    }
    if (model.birth != null) {
      statement.bindString(26  + start, model.birth);
    } else {
      statement.bindNull(26  + start);
    }
    if (model.company != null) {
      statement.bindString(27  + start, model.company);
    } else {
      statement.bindNull(27  + start);
    }
    if (model.job != null) {
      statement.bindString(28  + start, model.job);
    } else {
      statement.bindNull(28  + start);
    }
    if (model.city != null) {
      statement.bindString(29  + start, model.city);
    } else {
      statement.bindNull(29  + start);
    }
    if (model.jobNumber != null) {
      statement.bindString(30  + start, model.jobNumber);
    } else {
      statement.bindNull(30  + start);
    }
    if (model.workSite != null) {
      statement.bindString(31  + start, model.workSite);
    } else {
      statement.bindNull(31  + start);
    }
    if (model.followedStatus != null) {
      statement.bindString(32  + start, model.followedStatus);
    } else {
      statement.bindNull(32  + start);
    }
    if (model.licence != null) {
      statement.bindString(33  + start, model.licence);
    } else {
      statement.bindNull(33  + start);
    }
    if (model.unitName != null) {
      statement.bindString(34  + start, model.unitName);
    } else {
      statement.bindNull(34  + start);
    }
    // gender sits at position 35, between unitName and accountType, matching its place in the
    // column list.
    statement.bindLong(35  + start, model.gender);
    if (model.accountType != null) {
      statement.bindString(36  + start, model.accountType);
    } else {
      statement.bindNull(36  + start);
    }
    if (model.expireDate != null) {
      statement.bindString(37  + start, model.expireDate);
    } else {
      statement.bindNull(37  + start);
    }
    // Booleans are bound as 1 or 0, mirroring the ContentValues mapping so that both write paths
    // store the same values.
    statement.bindLong(38  + start, model.selectScale ? 1 : 0);
    statement.bindLong(39  + start, model.isVerify ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement  statement, CurUser model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CurUser`(`curUserId`,`contactId`,`companyId`,`fullName`,`enFullName`,`mobilePhone`,`email`,`avatar`,`companyName`,`projectCompanyName`,`profession`,`projectProfession`,`department`,`status`,`friendStatus`,`message`,`createTime`,`initial`,`isPrivateMobile`,`isPrivateEmail`,`id`,`userId`,`projectId`,`grade`,`mark`,`birth`,`company`,`job`,`city`,`jobNumber`,`workSite`,`followedStatus`,`licence`,`unitName`,`gender`,`accountType`,`expireDate`,`selectScale`,`isVerify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CurUser`(`curUserId`,`contactId`,`companyId`,`fullName`,`enFullName`,`mobilePhone`,`email`,`avatar`,`companyName`,`projectCompanyName`,`profession`,`projectProfession`,`department`,`status`,`friendStatus`,`message`,`createTime`,`initial`,`isPrivateMobile`,`isPrivateEmail`,`id`,`userId`,`projectId`,`grade`,`mark`,`birth`,`company`,`job`,`city`,`jobNumber`,`workSite`,`followedStatus`,`licence`,`unitName`,`gender`,`accountType`,`expireDate`,`selectScale`,`isVerify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CurUser`(`curUserId` TEXT,`contactId` TEXT,`companyId` TEXT,`fullName` TEXT,`enFullName` TEXT,`mobilePhone` TEXT,`email` TEXT,`avatar` TEXT,`companyName` TEXT,`projectCompanyName` TEXT,`profession` TEXT,`projectProfession` TEXT,`department` TEXT,`status` INTEGER,`friendStatus` INTEGER,`message` TEXT,`createTime` TEXT,`initial` TEXT,`isPrivateMobile` INTEGER,`isPrivateEmail` INTEGER,`id` INTEGER,`userId` TEXT,`projectId` TEXT,`grade` TEXT,`mark` TEXT,`birth` TEXT,`company` TEXT,`job` TEXT,`city` TEXT,`jobNumber` TEXT,`workSite` TEXT,`followedStatus` TEXT,`licence` TEXT,`unitName` TEXT,`gender` INTEGER,`accountType` TEXT,`expireDate` TEXT,`selectScale` INTEGER,`isVerify` INTEGER, PRIMARY KEY(`curUserId`,`contactId`,`companyId`,`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CurUser model) {
    // Cursor column names are looked up without backticks, unlike the ContentValues keys.
    int indexcurUserId = cursor.getColumnIndex("curUserId");
    if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
      model.curUserId = cursor.getString(indexcurUserId);
    } else {
      model.curUserId = null;
    }
    int indexcontactId = cursor.getColumnIndex("contactId");
    if (indexcontactId != -1 && !cursor.isNull(indexcontactId)) {
      model.contactId = cursor.getString(indexcontactId);
    } else {
      model.contactId = null;
    }
    int indexcompanyId = cursor.getColumnIndex("companyId");
    if (indexcompanyId != -1 && !cursor.isNull(indexcompanyId)) {
      model.companyId = cursor.getString(indexcompanyId);
    } else {
      model.companyId = null;
    }
    int indexfullName = cursor.getColumnIndex("fullName");
    if (indexfullName != -1 && !cursor.isNull(indexfullName)) {
      model.fullName = cursor.getString(indexfullName);
    } else {
      model.fullName = null;
    }
    int indexenFullName = cursor.getColumnIndex("enFullName");
    if (indexenFullName != -1 && !cursor.isNull(indexenFullName)) {
      model.enFullName = cursor.getString(indexenFullName);
    } else {
      model.enFullName = null;
    }
    int indexmobilePhone = cursor.getColumnIndex("mobilePhone");
    if (indexmobilePhone != -1 && !cursor.isNull(indexmobilePhone)) {
      model.mobilePhone = cursor.getString(indexmobilePhone);
    } else {
      model.mobilePhone = null;
    }
    int indexemail = cursor.getColumnIndex("email");
    if (indexemail != -1 && !cursor.isNull(indexemail)) {
      model.email = cursor.getString(indexemail);
    } else {
      model.email = null;
    }
    int indexavatar = cursor.getColumnIndex("avatar");
    if (indexavatar != -1 && !cursor.isNull(indexavatar)) {
      model.avatar = cursor.getString(indexavatar);
    } else {
      model.avatar = null;
    }
    int indexcompanyName = cursor.getColumnIndex("companyName");
    if (indexcompanyName != -1 && !cursor.isNull(indexcompanyName)) {
      model.companyName = cursor.getString(indexcompanyName);
    } else {
      model.companyName = null;
    }
    int indexprojectCompanyName = cursor.getColumnIndex("projectCompanyName");
    if (indexprojectCompanyName != -1 && !cursor.isNull(indexprojectCompanyName)) {
      model.projectCompanyName = cursor.getString(indexprojectCompanyName);
    } else {
      model.projectCompanyName = null;
    }
    int indexprofession = cursor.getColumnIndex("profession");
    if (indexprofession != -1 && !cursor.isNull(indexprofession)) {
      model.profession = cursor.getString(indexprofession);
    } else {
      model.profession = null;
    }
    int indexprojectProfession = cursor.getColumnIndex("projectProfession");
    if (indexprojectProfession != -1 && !cursor.isNull(indexprojectProfession)) {
      model.projectProfession = cursor.getString(indexprojectProfession);
    } else {
      model.projectProfession = null;
    }
    int indexdepartment = cursor.getColumnIndex("department");
    if (indexdepartment != -1 && !cursor.isNull(indexdepartment)) {
      model.department = cursor.getString(indexdepartment);
    } else {
      model.department = null;
    }
    int indexstatus = cursor.getColumnIndex("status");
    if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
      // The int columns status, friendStatus and gender fall back to 0 when absent or NULL, so a
      // stored 0 and a missing value load the same way.
      model.status = cursor.getInt(indexstatus);
    } else {
      model.status = 0;
    }
    int indexfriendStatus = cursor.getColumnIndex("friendStatus");
    if (indexfriendStatus != -1 && !cursor.isNull(indexfriendStatus)) {
      model.friendStatus = cursor.getInt(indexfriendStatus);
    } else {
      model.friendStatus = 0;
    }
    int indexmessage = cursor.getColumnIndex("message");
    if (indexmessage != -1 && !cursor.isNull(indexmessage)) {
      model.message = cursor.getString(indexmessage);
    } else {
      model.message = null;
    }
    int indexcreateTime = cursor.getColumnIndex("createTime");
    if (indexcreateTime != -1 && !cursor.isNull(indexcreateTime)) {
      model.createTime = cursor.getString(indexcreateTime);
    } else {
      model.createTime = null;
    }
    int indexinitial = cursor.getColumnIndex("initial");
    if (indexinitial != -1 && !cursor.isNull(indexinitial)) {
      model.initial = cursor.getString(indexinitial);
    } else {
      model.initial = null;
    }
    int indexisPrivateMobile = cursor.getColumnIndex("isPrivateMobile");
    if (indexisPrivateMobile != -1 && !cursor.isNull(indexisPrivateMobile)) {
      // A boolean is true only when the stored integer is exactly 1. A stored 0, NULL or any other
      // number such as 2 loads as false.
      model.isPrivateMobile = cursor.getInt(indexisPrivateMobile) == 1;
    } else {
      model.isPrivateMobile = false;
    }
    int indexisPrivateEmail = cursor.getColumnIndex("isPrivateEmail");
    if (indexisPrivateEmail != -1 && !cursor.isNull(indexisPrivateEmail)) {
      model.isPrivateEmail = cursor.getInt(indexisPrivateEmail) == 1;
    } else {
      model.isPrivateEmail = false;
    }
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      // id is read with getInt, while it is written with bindLong; values outside the int range
      // would not round-trip.
      model.id = cursor.getInt(indexid);
    } else {
      model.id = null;
    }
    int indexuserId = cursor.getColumnIndex("userId");
    if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.userId = cursor.getString(indexuserId);
    } else {
      model.userId = null;
    }
    int indexprojectId = cursor.getColumnIndex("projectId");
    if (indexprojectId != -1 && !cursor.isNull(indexprojectId)) {
      model.projectId = cursor.getString(indexprojectId);
    } else {
      model.projectId = null;
    }
    int indexgrade = cursor.getColumnIndex("grade");
    if (indexgrade != -1 && !cursor.isNull(indexgrade)) {
      model.grade = cursor.getString(indexgrade);
    } else {
      model.grade = null;
    }
    int indexmark = cursor.getColumnIndex("mark");
    if (indexmark != -1 && !cursor.isNull(indexmark)) {
      model.mark = cursor.getString(indexmark);
    } else {
      model.mark = null;
    }
    int indexbirth = cursor.getColumnIndex("birth");
    if (indexbirth != -1 && !cursor.isNull(indexbirth)) {
      model.birth = cursor.getString(indexbirth);
    } else {
      model.birth = null;
    }
    int indexcompany = cursor.getColumnIndex("company");
    if (indexcompany != -1 && !cursor.isNull(indexcompany)) {
      model.company = cursor.getString(indexcompany);
    } else {
      model.company = null;
    }
    int indexjob = cursor.getColumnIndex("job");
    if (indexjob != -1 && !cursor.isNull(indexjob)) {
      model.job = cursor.getString(indexjob);
    } else {
      model.job = null;
    }
    int indexcity = cursor.getColumnIndex("city");
    if (indexcity != -1 && !cursor.isNull(indexcity)) {
      model.city = cursor.getString(indexcity);
    } else {
      model.city = null;
    }
    int indexjobNumber = cursor.getColumnIndex("jobNumber");
    if (indexjobNumber != -1 && !cursor.isNull(indexjobNumber)) {
      model.jobNumber = cursor.getString(indexjobNumber);
    } else {
      model.jobNumber = null;
    }
    int indexworkSite = cursor.getColumnIndex("workSite");
    if (indexworkSite != -1 && !cursor.isNull(indexworkSite)) {
      model.workSite = cursor.getString(indexworkSite);
    } else {
      model.workSite = null;
    }
    int indexfollowedStatus = cursor.getColumnIndex("followedStatus");
    if (indexfollowedStatus != -1 && !cursor.isNull(indexfollowedStatus)) {
      model.followedStatus = cursor.getString(indexfollowedStatus);
    } else {
      model.followedStatus = null;
    }
    int indexlicence = cursor.getColumnIndex("licence");
    if (indexlicence != -1 && !cursor.isNull(indexlicence)) {
      model.licence = cursor.getString(indexlicence);
    } else {
      model.licence = null;
    }
    int indexunitName = cursor.getColumnIndex("unitName");
    if (indexunitName != -1 && !cursor.isNull(indexunitName)) {
      model.unitName = cursor.getString(indexunitName);
    } else {
      model.unitName = null;
    }
    // gender is read as an int with a default of 0, matching the primitive field written at
    // position 35.
    int indexgender = cursor.getColumnIndex("gender");
    if (indexgender != -1 && !cursor.isNull(indexgender)) {
      model.gender = cursor.getInt(indexgender);
    } else {
      model.gender = 0;
    }
    int indexaccountType = cursor.getColumnIndex("accountType");
    if (indexaccountType != -1 && !cursor.isNull(indexaccountType)) {
      model.accountType = cursor.getString(indexaccountType);
    } else {
      model.accountType = null;
    }
    int indexexpireDate = cursor.getColumnIndex("expireDate");
    if (indexexpireDate != -1 && !cursor.isNull(indexexpireDate)) {
      model.expireDate = cursor.getString(indexexpireDate);
    } else {
      model.expireDate = null;
    }
    int indexselectScale = cursor.getColumnIndex("selectScale");
    if (indexselectScale != -1 && !cursor.isNull(indexselectScale)) {
      model.selectScale = cursor.getInt(indexselectScale) == 1;
    } else {
      model.selectScale = false;
    }
    int indexisVerify = cursor.getColumnIndex("isVerify");
    if (indexisVerify != -1 && !cursor.isNull(indexisVerify)) {
      model.isVerify = cursor.getInt(indexisVerify) == 1;
    } else {
      model.isVerify = false;
    }
    // After every column is filled, getJobs and getEducations are called on the model and their
    // return values are discarded; they run last so they see the loaded key fields.
    model.getJobs();
    model.getEducations();
  }

  @Override
  public final boolean exists(CurUser model) {
    return new Select(Method.count())
    .from(CurUser.class).where(getPrimaryConditionClause(model)).count() > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CurUser model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key values are taken from the model as they are, and exists and the base update and
    // delete rely on this clause to find the row.
    clause.and(CurUser_Table.curUserId.eq(model.curUserId));
    clause.and(CurUser_Table.contactId.eq(model.contactId));
    clause.and(CurUser_Table.companyId.eq(model.companyId));
    clause.and(CurUser_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final  void delete(CurUser model) {
    new DeleteModelListTransaction<>(ProcessModelInfo.withModels(
        model.getJobs())).onExecute();
    // After its rows are deleted, the jobs list is set to null on the model; educations is handled
    // the same way below.
    model.jobs = null;
    new DeleteModelListTransaction<>(ProcessModelInfo.withModels(
        model.getEducations())).onExecute();
    model.educations = null;
    // The CurUser row itself is deleted last through the base adapter, which matches it by
    // getPrimaryConditionClause.
    super.delete(model);
  }

  @Override
  public final  void save(CurUser model) {
    new SaveModelTransaction<>(ProcessModelInfo.withModels(
        model.getJobs())).onExecute();
    new SaveModelTransaction<>(ProcessModelInfo.withModels(
        model.getEducations())).onExecute();
    // Saving the parent last keeps the same children-first order that insert and update use.
    super.save(model);
  }

  @Override
  public final  void insert(CurUser model) {
    new InsertModelTransaction<>(ProcessModelInfo.withModels(
        model.getJobs())).onExecute();
    new InsertModelTransaction<>(ProcessModelInfo.withModels(
        model.getEducations())).onExecute();
    super.insert(model);
  }

  @Override
  public final void update(CurUser model) {
    new UpdateModelListTransaction<>(ProcessModelInfo.withModels(
        model.getJobs())).onExecute();
    new UpdateModelListTransaction<>(ProcessModelInfo.withModels(
        model.getEducations())).onExecute();
    super.update(model);
  }

  @Override
  public final CurUser newInstance() {
    return new CurUser();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CurUser_Table.getProperty(columnName);
  }
}
