/*
 * Converts Contact objects to and from rows of a twenty-column SQLite table for the DBFlow
 * library. There are two write paths. bindToInsertValues fills ContentValues, and
 * bindToContentValues reuses it. bindToInsertStatement binds the same values to prepared statement
 * placeholders, in the column order of the insert query. loadFromCursor fills a model by looking
 * up each column by name, and resets fields whose column is missing or NULL. A row is identified
 * by curUserId, contactId and companyId together; getPrimaryConditionClause builds the clause from
 * these three, and exists uses it in a count query.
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

/**
 * Each override below depends on one shared column list: twenty names in a fixed order, three of
 * which form the key. Adding or reordering a field means changing the ContentValues keys, the bind
 * indices, both insert strings, the creation query and loadFromCursor together.
 */
public final class Contact_Adapter extends ModelAdapter<Contact> {

    public Contact_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<Contact> getModelClass() {
        return Contact.class;
    }

    @Override
    public final String getTableName() {
        // The name is backquoted so it matches the quoted identifiers in the SQL strings.
        return "`Contact`";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Contact model) {
        if (model.curUserId != null) {
            values.put("`curUserId`", model.curUserId);
        } else {
            values.putNull("`curUserId`");
        }
        if (model.contactId != null) {
            values.put("`contactId`", model.contactId);
        } else {
            values.putNull("`contactId`");
        }
        if (model.companyId != null) {
            values.put("`companyId`", model.companyId);
        } else {
            values.putNull("`companyId`");
        }
        if (model.fullName != null) {
            values.put("`fullName`", model.fullName);
        } else {
            values.putNull("`fullName`");
        }
        if (model.enFullName != null) {
            values.put("`enFullName`", model.enFullName);
        } else {
            values.putNull("`enFullName`");
        }
        if (model.mobilePhone != null) {
            values.put("`mobilePhone`", model.mobilePhone);
        } else {
            values.putNull("`mobilePhone`");
        }
        if (model.email != null) {
            values.put("`email`", model.email);
        } else {
            values.putNull("`email`");
        }
        if (model.avatar != null) {
            values.put("`avatar`", model.avatar);
        } else {
            values.putNull("`avatar`");
        }
        if (model.companyName != null) {
            values.put("`companyName`", model.companyName);
        } else {
            values.putNull("`companyName`");
        }
        if (model.projectCompanyName != null) {
            values.put("`projectCompanyName`", model.projectCompanyName);
        } else {
            values.putNull("`projectCompanyName`");
        }
        if (model.profession != null) {
            values.put("`profession`", model.profession);
        } else {
            values.putNull("`profession`");
        }
        if (model.projectProfession != null) {
            values.put("`projectProfession`", model.projectProfession);
        } else {
            values.putNull("`projectProfession`");
        }
        if (model.department != null) {
            values.put("`department`", model.department);
        } else {
            values.putNull("`department`");
        }
        // status and friendStatus are primitive ints and are always written; a value of 0 is
        // stored as 0, not as NULL.
        values.put("`status`", model.status);
        values.put("`friendStatus`", model.friendStatus);
        if (model.message != null) {
            values.put("`message`", model.message);
        } else {
            values.putNull("`message`");
        }
        if (model.createTime != null) {
            values.put("`createTime`", model.createTime);
        } else {
            values.putNull("`createTime`");
        }
        if (model.initial != null) {
            values.put("`initial`", model.initial);
        } else {
            values.putNull("`initial`");
        }
        // Both privacy flags are stored as 1 or 0 because SQLite has no boolean type;
        // loadFromCursor treats only 1 as true.
        values.put("`isPrivateMobile`", model.isPrivateMobile ? 1 : 0);
        values.put("`isPrivateEmail`", model.isPrivateEmail ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Contact model) {
        // Updates write the same twenty columns as inserts, including all three key columns.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Contact model, int start) {
        if (model.curUserId != null) {
            statement.bindString(start + 1, model.curUserId);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.contactId != null) {
            statement.bindString(start + 2, model.contactId);
        } else {
            statement.bindNull(start + 2);
        }
        if (model.companyId != null) {
            statement.bindString(start + 3, model.companyId);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.fullName != null) {
            statement.bindString(start + 4, model.fullName);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.enFullName != null) {
            statement.bindString(start + 5, model.enFullName);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.mobilePhone != null) {
            statement.bindString(start + 6, model.mobilePhone);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.email != null) {
            statement.bindString(start + 7, model.email);
        } else {
            statement.bindNull(start + 7);
        }
        if (model.avatar != null) {
            statement.bindString(start + 8, model.avatar);
        } else {
            statement.bindNull(start + 8);
        }
        if (model.companyName != null) {
            statement.bindString(start + 9, model.companyName);
        } else {
            statement.bindNull(start + 9);
        }
        if (model.projectCompanyName != null) {
            statement.bindString(start + 10, model.projectCompanyName);
        } else {
            statement.bindNull(start + 10);
        }
        if (model.profession != null) {
            statement.bindString(start + 11, model.profession);
        } else {
            statement.bindNull(start + 11);
        }
        if (model.projectProfession != null) {
            statement.bindString(start + 12, model.projectProfession);
        } else {
            statement.bindNull(start + 12);
        }
        if (model.department != null) {
            statement.bindString(start + 13, model.department);
        } else {
            statement.bindNull(start + 13);
        }
        // Integer columns are bound with bindLong and never as NULL, as in the ContentValues path.
        statement.bindLong(start + 14, model.status);
        statement.bindLong(start + 15, model.friendStatus);
        if (model.message != null) {
            statement.bindString(start + 16, model.message);
        } else {
            statement.bindNull(start + 16);
        }
        if (model.createTime != null) {
            statement.bindString(start + 17, model.createTime);
        } else {
            statement.bindNull(start + 17);
        }
        if (model.initial != null) {
            statement.bindString(start + 18, model.initial);
        } else {
            statement.bindNull(start + 18);
        }
        // Booleans are bound as 1 or 0, the same encoding used by bindToInsertValues, so both
        // write paths store identical values.
        statement.bindLong(start + 19, model.isPrivateMobile ? 1 : 0);
        statement.bindLong(start + 20, model.isPrivateEmail ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Contact model) {
        // An offset of 0 makes the bound indices run from 1 to 20, matching the twenty
        // placeholders.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The twenty columns and twenty placeholders here must stay in step with the bind indices
        // above.
        return "INSERT INTO `Contact`(`curUserId`,`contactId`,`companyId`,`fullName`,`enFullName`,`mobilePhone`,`email`,`avatar`,`companyName`,`projectCompanyName`,`profession`,`projectProfession`,`department`,`status`,`friendStatus`,`message`,`createTime`,`initial`,`isPrivateMobile`,`isPrivateEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This string is identical to the insert query, so bindToInsertStatement serves both.
        return "INSERT INTO `Contact`(`curUserId`,`contactId`,`companyId`,`fullName`,`enFullName`,`mobilePhone`,`email`,`avatar`,`companyName`,`projectCompanyName`,`profession`,`projectProfession`,`department`,`status`,`friendStatus`,`message`,`createTime`,`initial`,`isPrivateMobile`,`isPrivateEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The three-part key lets the same contactId exist once for each combination of curUserId
        // and companyId. No column is NOT NULL, so null key parts are not rejected by a constraint
        // here. IF NOT EXISTS makes the statement do nothing on an existing table.
        return "CREATE TABLE IF NOT EXISTS `Contact`(`curUserId` TEXT,`contactId` TEXT,`companyId` TEXT,`fullName` TEXT,`enFullName` TEXT,`mobilePhone` TEXT,`email` TEXT,`avatar` TEXT,`companyName` TEXT,`projectCompanyName` TEXT,`profession` TEXT,`projectProfession` TEXT,`department` TEXT,`status` INTEGER,`friendStatus` INTEGER,`message` TEXT,`createTime` TEXT,`initial` TEXT,`isPrivateMobile` INTEGER,`isPrivateEmail` INTEGER, PRIMARY KEY(`curUserId`,`contactId`,`companyId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Contact model) {
        // A column index of -1 means the cursor did not select that column. It is handled like
        // NULL: String fields become null, ints become 0 and booleans false, so a reused model
        // does not carry values from an earlier row.
        int index_curUserId = cursor.getColumnIndex("curUserId");
        if(index_curUserId != -1 && !cursor.isNull(index_curUserId)) {
            model.curUserId = cursor.getString(index_curUserId);
        } else {
            model.curUserId = null;
        }
        int index_contactId = cursor.getColumnIndex("contactId");
        if(index_contactId != -1 && !cursor.isNull(index_contactId)) {
            model.contactId = cursor.getString(index_contactId);
        } else {
            model.contactId = null;
        }
        int index_companyId = cursor.getColumnIndex("companyId");
        if(index_companyId != -1 && !cursor.isNull(index_companyId)) {
            model.companyId = cursor.getString(index_companyId);
        } else {
            model.companyId = null;
        }
        int index_fullName = cursor.getColumnIndex("fullName");
        if(index_fullName != -1 && !cursor.isNull(index_fullName)) {
            model.fullName = cursor.getString(index_fullName);
        } else {
            model.fullName = null;
        }
        int index_enFullName = cursor.getColumnIndex("enFullName");
        if(index_enFullName != -1 && !cursor.isNull(index_enFullName)) {
            model.enFullName = cursor.getString(index_enFullName);
        } else {
            model.enFullName = null;
        }
        int index_mobilePhone = cursor.getColumnIndex("mobilePhone");
        if(index_mobilePhone != -1 && !cursor.isNull(index_mobilePhone)) {
            model.mobilePhone = cursor.getString(index_mobilePhone);
        } else {
            model.mobilePhone = null;
        }
        int index_email = cursor.getColumnIndex("email");
        if(index_email != -1 && !cursor.isNull(index_email)) {
            model.email = cursor.getString(index_email);
        } else {
            model.email = null;
        }
        int index_avatar = cursor.getColumnIndex("avatar");
        if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
            model.avatar = cursor.getString(index_avatar);
        } else {
            model.avatar = null;
        }
        int index_companyName = cursor.getColumnIndex("companyName");
        if(index_companyName != -1 && !cursor.isNull(index_companyName)) {
            model.companyName = cursor.getString(index_companyName);
        } else {
            model.companyName = null;
        }
        int index_projectCompanyName = cursor.getColumnIndex("projectCompanyName");
        if(index_projectCompanyName != -1 && !cursor.isNull(index_projectCompanyName)) {
            model.projectCompanyName = cursor.getString(index_projectCompanyName);
        } else {
            model.projectCompanyName = null;
        }
        int index_profession = cursor.getColumnIndex("profession");
        if(index_profession != -1 && !cursor.isNull(index_profession)) {
            model.profession = cursor.getString(index_profession);
        } else {
            model.profession = null;
        }
        int index_projectProfession = cursor.getColumnIndex("projectProfession");
        if(index_projectProfession != -1 && !cursor.isNull(index_projectProfession)) {
            model.projectProfession = cursor.getString(index_projectProfession);
        } else {
            model.projectProfession = null;
        }
        int index_department = cursor.getColumnIndex("department");
        if(index_department != -1 && !cursor.isNull(index_department)) {
            model.department = cursor.getString(index_department);
        } else {
            model.department = null;
        }
        int index_status = cursor.getColumnIndex("status");
        // A NULL or missing status reads as 0, the same as a stored 0, and friendStatus below
        // behaves the same way.
        if(index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getInt(index_status);
        } else {
            model.status = 0;
        }
        int index_friendStatus = cursor.getColumnIndex("friendStatus");
        if(index_friendStatus != -1 && !cursor.isNull(index_friendStatus)) {
            model.friendStatus = cursor.getInt(index_friendStatus);
        } else {
            model.friendStatus = 0;
        }
        int index_message = cursor.getColumnIndex("message");
        if(index_message != -1 && !cursor.isNull(index_message)) {
            model.message = cursor.getString(index_message);
        } else {
            model.message = null;
        }
        int index_createTime = cursor.getColumnIndex("createTime");
        if(index_createTime != -1 && !cursor.isNull(index_createTime)) {
            model.createTime = cursor.getString(index_createTime);
        } else {
            model.createTime = null;
        }
        int index_initial = cursor.getColumnIndex("initial");
        if(index_initial != -1 && !cursor.isNull(index_initial)) {
            model.initial = cursor.getString(index_initial);
        } else {
            model.initial = null;
        }
        int index_isPrivateMobile = cursor.getColumnIndex("isPrivateMobile");
        if(index_isPrivateMobile != -1 && !cursor.isNull(index_isPrivateMobile)) {
            // Only a stored 1 gives true; 0, any other number or NULL gives false, and
            // isPrivateEmail below reads the same way.
            model.isPrivateMobile = cursor.getInt(index_isPrivateMobile) == 1;
        } else {
            model.isPrivateMobile = false;
        }
        int index_isPrivateEmail = cursor.getColumnIndex("isPrivateEmail");
        if(index_isPrivateEmail != -1 && !cursor.isNull(index_isPrivateEmail)) {
            model.isPrivateEmail = cursor.getInt(index_isPrivateEmail) == 1;
        } else {
            model.isPrivateEmail = false;
        }
    }

    @Override
    public final boolean exists(Contact model) {
        // This issues a COUNT query filtered by the three-column key clause and returns true when
        // at least one row matches.
        return new Select(Method.count()).from(Contact.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Contact model) {
        // The conditions are joined with AND, so a row matches only when all three key values
        // match. The columns listed must be the same as the PRIMARY KEY in getCreationQuery.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Contact_Table.curUserId.eq(model.curUserId));
        clause.and(Contact_Table.contactId.eq(model.contactId));
        clause.and(Contact_Table.companyId.eq(model.companyId));
        return clause;
    }

    @Override
    public final Contact newInstance() {
        return new Contact();
    }

    @Override
    public final BaseProperty getProperty(String key) {
        // Property lookup by column name is delegated to Contact_Table.
        return Contact_Table.getProperty(key);
    }
}
