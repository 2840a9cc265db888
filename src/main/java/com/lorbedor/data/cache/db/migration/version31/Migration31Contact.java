package com.lorbedor.data.cache.db.migration.version31;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Contact_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Contact 增加字段 mobileName
 */
public class Migration31Contact extends AlterTableMigration<Contact> {

    public Migration31Contact() {
        super(Contact.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, Contact_Table.mobileName.toString());
    }
}
