/*
 * Maps the AppSetting model to a single SQLite table for the DBFlow library, holding one row of
 * per-user settings keyed by curUserId. The typed Property fields describe the twelve columns; the
 * SQL strings and binding methods turn a model into statement parameters or ContentValues.
 * loadFromCursor turns a result row back into a model, and getPrimaryConditionClause builds the
 * key filter that exists relies on. Column order is shared by ALL_COLUMN_PROPERTIES, the creation,
 * insert and update SQL, and every bind method, so a column must be added or moved in all of them
 * together.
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

public final class AppSetting_Table extends ModelAdapter<AppSetting> {
  /**
   * Primary Key
   */
  public static final Property<String> curUserId = new Property<>(AppSetting.class, "curUserId");

  public static final Property<Integer> workflowBatchGetDataLimitCount = new Property<>(AppSetting.class, "workflowBatchGetDataLimitCount");

  public static final Property<Integer> worktableBatchOperateDataLimitCount = new Property<>(AppSetting.class, "worktableBatchOperateDataLimitCount");

  public static final Property<Integer> fileUploadLimitSize = new Property<>(AppSetting.class, "fileUploadLimitSize");

  public static final Property<String> downloadAppRedirectUrl = new Property<>(AppSetting.class, "downloadAppRedirectUrl");

  public static final Property<Boolean> onlyAdminCreateApp = new Property<>(AppSetting.class, "onlyAdminCreateApp");

  public static final Property<Boolean> hideDownloadApp = new Property<>(AppSetting.class, "hideDownloadApp");

  public static final Property<String> forbidSuites = new Property<>(AppSetting.class, "forbidSuites");

  public static final Property<String> createAppDicts = new Property<>(AppSetting.class, "createAppDicts");

  public static final Property<Boolean> enableEditAccountInfo = new Property<>(AppSetting.class, "enableEditAccountInfo");

  public static final Property<Boolean> enableScreenCapture = new Property<>(AppSetting.class, "enableScreenCapture");

  public static final Property<Boolean> hideAIBasicFun = new Property<>(AppSetting.class, "hideAIBasicFun");

  /**
   * Lists the columns in the same order as the SQL strings and bind methods below; keep the
   * positions aligned when the table changes.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {curUserId,workflowBatchGetDataLimitCount,worktableBatchOperateDataLimitCount,fileUploadLimitSize,downloadAppRedirectUrl,onlyAdminCreateApp,hideDownloadApp,forbidSuites,createAppDicts,enableEditAccountInfo,enableScreenCapture,hideAIBasicFun};

  public AppSetting_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AppSetting> getModelClass() {
    return AppSetting.class;
  }

  @Override
  public final String getTableName() {
    return "`AppSetting`";
  }

  @Override
  public final AppSetting newInstance() {
    return new AppSetting();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "curUserId" and "`curUserId`" reach
    // the first case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`curUserId`": {
        return curUserId;
      }
      case "`workflowBatchGetDataLimitCount`": {
        return workflowBatchGetDataLimitCount;
      }
      case "`worktableBatchOperateDataLimitCount`": {
        return worktableBatchOperateDataLimitCount;
      }
      case "`fileUploadLimitSize`": {
        return fileUploadLimitSize;
      }
      case "`downloadAppRedirectUrl`": {
        return downloadAppRedirectUrl;
      }
      case "`onlyAdminCreateApp`": {
        return onlyAdminCreateApp;
      }
      case "`hideDownloadApp`": {
        return hideDownloadApp;
      }
      case "`forbidSuites`": {
        return forbidSuites;
      }
      case "`createAppDicts`": {
        return createAppDicts;
      }
      case "`enableEditAccountInfo`": {
        return enableEditAccountInfo;
      }
      case "`enableScreenCapture`": {
        return enableScreenCapture;
      }
      case "`hideAIBasicFun`": {
        return hideAIBasicFun;
      }
      // A name that matches no column of this table is rejected with IllegalArgumentException
      // rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AppSetting model) {
    values.put("`curUserId`", model.curUserId);
    values.put("`workflowBatchGetDataLimitCount`", model.workflowBatchGetDataLimitCount);
    values.put("`worktableBatchOperateDataLimitCount`", model.worktableBatchOperateDataLimitCount);
    values.put("`fileUploadLimitSize`", model.fileUploadLimitSize);
    values.put("`downloadAppRedirectUrl`", model.downloadAppRedirectUrl);
    values.put("`onlyAdminCreateApp`", model.onlyAdminCreateApp ? 1 : 0);
    values.put("`hideDownloadApp`", model.hideDownloadApp ? 1 : 0);
    values.put("`forbidSuites`", model.forbidSuites);
    values.put("`createAppDicts`", model.createAppDicts);
    values.put("`enableEditAccountInfo`", model.enableEditAccountInfo ? 1 : 0);
    values.put("`enableScreenCapture`", model.enableScreenCapture ? 1 : 0);
    values.put("`hideAIBasicFun`", model.hideAIBasicFun ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppSetting model, int start) {
    statement.bindStringOrNull(start + 1, model.curUserId);
    statement.bindLong(start + 2, model.workflowBatchGetDataLimitCount);
    statement.bindLong(start + 3, model.worktableBatchOperateDataLimitCount);
    statement.bindLong(start + 4, model.fileUploadLimitSize);
    statement.bindStringOrNull(start + 5, model.downloadAppRedirectUrl);
    statement.bindLong(start + 6, model.onlyAdminCreateApp ? 1 : 0);
    statement.bindLong(start + 7, model.hideDownloadApp ? 1 : 0);
    statement.bindStringOrNull(start + 8, model.forbidSuites);
    statement.bindStringOrNull(start + 9, model.createAppDicts);
    statement.bindLong(start + 10, model.enableEditAccountInfo ? 1 : 0);
    statement.bindLong(start + 11, model.enableScreenCapture ? 1 : 0);
    statement.bindLong(start + 12, model.hideAIBasicFun ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppSetting model) {
    // Positions 1 to 12 fill the SET list and position 13 fills the WHERE key, both from the
    // model's current curUserId; a model whose curUserId was changed therefore updates the row
    // with the new id, not the old one.
    statement.bindStringOrNull(1, model.curUserId);
    statement.bindLong(2, model.workflowBatchGetDataLimitCount);
    statement.bindLong(3, model.worktableBatchOperateDataLimitCount);
    statement.bindLong(4, model.fileUploadLimitSize);
    statement.bindStringOrNull(5, model.downloadAppRedirectUrl);
    statement.bindLong(6, model.onlyAdminCreateApp ? 1 : 0);
    statement.bindLong(7, model.hideDownloadApp ? 1 : 0);
    statement.bindStringOrNull(8, model.forbidSuites);
    statement.bindStringOrNull(9, model.createAppDicts);
    statement.bindLong(10, model.enableEditAccountInfo ? 1 : 0);
    statement.bindLong(11, model.enableScreenCapture ? 1 : 0);
    statement.bindLong(12, model.hideAIBasicFun ? 1 : 0);
    statement.bindStringOrNull(13, model.curUserId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppSetting model) {
    // Only the key is bound, because the delete SQL has a single placeholder for curUserId.
    statement.bindStringOrNull(1, model.curUserId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Plain INSERT with no conflict clause, so inserting a curUserId that already has a row breaks
    // the primary key constraint; update or exists is the route for existing rows.
    return "INSERT INTO `AppSetting`(`curUserId`,`workflowBatchGetDataLimitCount`,`worktableBatchOperateDataLimitCount`,`fileUploadLimitSize`,`downloadAppRedirectUrl`,`onlyAdminCreateApp`,`hideDownloadApp`,`forbidSuites`,`createAppDicts`,`enableEditAccountInfo`,`enableScreenCapture`,`hideAIBasicFun`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AppSetting` SET `curUserId`=?,`workflowBatchGetDataLimitCount`=?,`worktableBatchOperateDataLimitCount`=?,`fileUploadLimitSize`=?,`downloadAppRedirectUrl`=?,`onlyAdminCreateApp`=?,`hideDownloadApp`=?,`forbidSuites`=?,`createAppDicts`=?,`enableEditAccountInfo`=?,`enableScreenCapture`=?,`hideAIBasicFun`=? WHERE `curUserId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppSetting` WHERE `curUserId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again on an existing database harmless; curUserId as
    // PRIMARY KEY allows one settings row per user id, and the five flags are INTEGER columns
    // holding 1 or 0.
    return "CREATE TABLE IF NOT EXISTS `AppSetting`(`curUserId` TEXT, `workflowBatchGetDataLimitCount` INTEGER, `worktableBatchOperateDataLimitCount` INTEGER, `fileUploadLimitSize` INTEGER, `downloadAppRedirectUrl` TEXT, `onlyAdminCreateApp` INTEGER, `hideDownloadApp` INTEGER, `forbidSuites` TEXT, `createAppDicts` TEXT, `enableEditAccountInfo` INTEGER, `enableScreenCapture` INTEGER, `hideAIBasicFun` INTEGER, PRIMARY KEY(`curUserId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppSetting model) {
    // Columns are looked up by name, so the cursor's column order does not matter; string and int
    // columns that are absent or NULL take the cursor's default value.
    model.curUserId = cursor.getStringOrDefault("curUserId");
    model.workflowBatchGetDataLimitCount = cursor.getIntOrDefault("workflowBatchGetDataLimitCount");
    model.worktableBatchOperateDataLimitCount = cursor.getIntOrDefault("worktableBatchOperateDataLimitCount");
    model.fileUploadLimitSize = cursor.getIntOrDefault("fileUploadLimitSize");
    model.downloadAppRedirectUrl = cursor.getStringOrDefault("downloadAppRedirectUrl");
    // getColumnIndex gives -1 when the column is not in the cursor; that case and a NULL value
    // both leave the flag false instead of reading the column.
    int index_onlyAdminCreateApp = cursor.getColumnIndex("onlyAdminCreateApp");
    if(index_onlyAdminCreateApp != -1 && !cursor.isNull(index_onlyAdminCreateApp)) {
      // getBoolean turns the stored 1 or 0 written by the bind methods back into true or false.
      model.onlyAdminCreateApp = cursor.getBoolean(index_onlyAdminCreateApp);
    } else {
      model.onlyAdminCreateApp = false;
    }
    int index_hideDownloadApp = cursor.getColumnIndex("hideDownloadApp");
    if(index_hideDownloadApp != -1 && !cursor.isNull(index_hideDownloadApp)) {
      model.hideDownloadApp = cursor.getBoolean(index_hideDownloadApp);
    } else {
      model.hideDownloadApp = false;
    }
    model.forbidSuites = cursor.getStringOrDefault("forbidSuites");
    model.createAppDicts = cursor.getStringOrDefault("createAppDicts");
    int index_enableEditAccountInfo = cursor.getColumnIndex("enableEditAccountInfo");
    if(index_enableEditAccountInfo != -1 && !cursor.isNull(index_enableEditAccountInfo)) {
      model.enableEditAccountInfo = cursor.getBoolean(index_enableEditAccountInfo);
    } else {
      model.enableEditAccountInfo = false;
    }
    int index_enableScreenCapture = cursor.getColumnIndex("enableScreenCapture");
    if(index_enableScreenCapture != -1 && !cursor.isNull(index_enableScreenCapture)) {
      model.enableScreenCapture = cursor.getBoolean(index_enableScreenCapture);
    } else {
      model.enableScreenCapture = false;
    }
    int index_hideAIBasicFun = cursor.getColumnIndex("hideAIBasicFun");
    if(index_hideAIBasicFun != -1 && !cursor.isNull(index_hideAIBasicFun)) {
      model.hideAIBasicFun = cursor.getBoolean(index_hideAIBasicFun);
    } else {
      model.hideAIBasicFun = false;
    }
  }

  @Override
  public final boolean exists(AppSetting model, DatabaseWrapper wrapper) {
    // Runs a SELECT COUNT filtered by the primary key clause; hasData reports whether that query
    // returns a row.
    return SQLite.selectCountOf()
    .from(AppSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppSetting model) {
    // The key is the single column curUserId, so the clause is one equality; a model with a null
    // curUserId builds an equality against null.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(curUserId.eq(model.curUserId));
    return clause;
  }
}
