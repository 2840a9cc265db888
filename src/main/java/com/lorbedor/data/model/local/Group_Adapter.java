/*
 * Maps Group records to and from the `Group` SQLite table through DBFlow's ModelAdapter. A record
 * is written into ContentValues or into the nine numbered placeholders of a compiled INSERT, and a
 * cursor row is read back into a model field by field. status is the only numeric column. The
 * other eight are text and are stored as SQL NULL when their field is null. A row is identified by
 * the pair curUserId and groupId, and both the CREATE statement and the clause behind exists use
 * that pair. GROUP is a reserved word in SQL, so the table name is quoted with backticks in every
 * query here.
 */
package com.lorbedor.data.model.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class Group_Adapter extends ModelAdapter<Group> {


  /**
   * The holder argument is ignored, since the constructor body is empty.
   */
  public Group_Adapter(DatabaseHolder holder) {
  }

  @Override
  public final Class<Group> getModelClass() {
    return Group.class;
  }

  @Override
  public final String getTableName() {
    // Without the backticks, Group would be read as the GROUP keyword and the SQL built from this
    // name would not parse.
    return "`Group`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Group model) {
    // Each text field is stored either as its value or as an explicit NULL, so all nine column
    // keys are always present.
    if (model.curUserId != null) {
      values.put("`curUserId`", model.curUserId);
    } else {
      values.putNull("`curUserId`");
    }
    if (model.groupId != null) {
      values.put("`groupId`", model.groupId);
    } else {
      values.putNull("`groupId`");
    }
    if (model.groupName != null) {
      values.put("`groupName`", model.groupName);
    } else {
      values.putNull("`groupName`");
    }
    if (model.enGroupName != null) {
      values.put("`enGroupName`", model.enGroupName);
    } else {
      values.putNull("`enGroupName`");
    }
    if (model.avatar != null) {
      values.put("`avatar`", model.avatar);
    } else {
      values.putNull("`avatar`");
    }
    if (model.about != null) {
      values.put("`about`", model.about);
    } else {
      values.putNull("`about`");
    }
    if (model.companyId != null) {
      values.put("`companyId`", model.companyId);
    } else {
      values.putNull("`companyId`");
    }
    // status is a primitive, so it is always stored as a number and is never NULL.
    values.put("`status`", model.status);
    if (model.initial != null) {
      values.put("`initial`", model.initial);
    } else {
      values.putNull("`initial`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Group model) {
    // Update values reuse the insert mapping unchanged, so the key columns curUserId and groupId
    // are also written on update.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Group model, int start) {
    // Slot numbers follow the column list of getInsertStatementQuery, offset by start. With start
    // 0, curUserId goes to slot 1, groupId to slot 2, status to slot 8 and initial to slot 9. The
    // SQL text and these numbers must change together.
    if (model.curUserId != null) {
      statement.bindString(start + 1, model.curUserId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.groupId != null) {
      statement.bindString(start + 2, model.groupId);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.groupName != null) {
      statement.bindString(start + 3, model.groupName);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.enGroupName != null) {
      statement.bindString(start + 4, model.enGroupName);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.avatar != null) {
      statement.bindString(start + 5, model.avatar);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.about != null) {
      statement.bindString(start + 6, model.about);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.companyId != null) {
      statement.bindString(start + 7, model.companyId);
    } else {
      statement.bindNull(start + 7);
    }
    // status is bound as a long, which matches its INTEGER column type.
    statement.bindLong(start + 8, model.status);
    if (model.initial != null) {
      statement.bindString(start + 9, model.initial);
    } else {
      statement.bindNull(start + 9);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Group model) {
    // Binding starts at offset 0, so the placeholders are filled from slot 1 onward.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Group`(`curUserId`,`groupId`,`groupName`,`enGroupName`,`avatar`,`about`,`companyId`,`status`,`initial`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Group`(`curUserId`,`groupId`,`groupName`,`enGroupName`,`avatar`,`about`,`companyId`,`status`,`initial`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With the composite key, the same groupId can be stored separately for each curUserId, and a
    // repeated pair conflicts with the existing row.
    return "CREATE TABLE IF NOT EXISTS `Group`(`curUserId` TEXT,`groupId` TEXT,`groupName` TEXT,`enGroupName` TEXT,`avatar` TEXT,`about` TEXT,`companyId` TEXT,`status` INTEGER,`initial` TEXT, PRIMARY KEY(`curUserId`,`groupId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Group model) {
    // Columns are looked up by their bare names, without backticks. A column that is absent from
    // the cursor (index -1) is treated the same as a NULL value.
    int indexcurUserId = cursor.getColumnIndex("curUserId");
    if (indexcurUserId != -1 && !cursor.isNull(indexcurUserId)) {
      model.curUserId = cursor.getString(indexcurUserId);
    } else {
      model.curUserId = null;
    }
    int indexgroupId = cursor.getColumnIndex("groupId");
    if (indexgroupId != -1 && !cursor.isNull(indexgroupId)) {
      model.groupId = cursor.getString(indexgroupId);
    } else {
      model.groupId = null;
    }
    int indexgroupName = cursor.getColumnIndex("groupName");
    if (indexgroupName != -1 && !cursor.isNull(indexgroupName)) {
      model.groupName = cursor.getString(indexgroupName);
    } else {
      model.groupName = null;
    }
    int indexenGroupName = cursor.getColumnIndex("enGroupName");
    if (indexenGroupName != -1 && !cursor.isNull(indexenGroupName)) {
      model.enGroupName = cursor.getString(indexenGroupName);
    } else {
      model.enGroupName = null;
    }
    int indexavatar = cursor.getColumnIndex("avatar");
    if (indexavatar != -1 && !cursor.isNull(indexavatar)) {
      model.avatar = cursor.getString(indexavatar);
    } else {
      model.avatar = null;
    }
    int indexabout = cursor.getColumnIndex("about");
    if (indexabout != -1 && !cursor.isNull(indexabout)) {
      model.about = cursor.getString(indexabout);
    } else {
      model.about = null;
    }
    int indexcompanyId = cursor.getColumnIndex("companyId");
    if (indexcompanyId != -1 && !cursor.isNull(indexcompanyId)) {
      model.companyId = cursor.getString(indexcompanyId);
    } else {
      model.companyId = null;
    }
    int indexstatus = cursor.getColumnIndex("status");
    if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
      model.status = cursor.getInt(indexstatus);
    } else {
      // When status is missing or NULL it becomes 0, which looks the same as a stored 0.
      model.status = 0;
    }
    int indexinitial = cursor.getColumnIndex("initial");
    if (indexinitial != -1 && !cursor.isNull(indexinitial)) {
      model.initial = cursor.getString(indexinitial);
    } else {
      model.initial = null;
    }
  }

  @Override
  public final boolean exists(Group model) {
    // The method counts the rows that match the key pair and reports true for any count above
    // zero.
    return new Select(Method.count()).from(Group.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Group model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The conditions are joined with AND, so a row matches only if both curUserId and groupId are
    // equal.
    clause.and(Group_Table.curUserId.eq(model.curUserId));
    clause.and(Group_Table.groupId.eq(model.groupId));
    return clause;
  }

  @Override
  public final Group newInstance() {
    return new Group();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // A column name is resolved to its property through Group_Table rather than in this class.
    return Group_Table.getProperty(columnName);
  }
}
