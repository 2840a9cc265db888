package com.lorbedor.data.cache.db.migration.version6;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.Contact_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Contact 增加隐私字段 isPrivateMobile / isPrivateEmail
 */
public class Migration6Contact extends AlterTableMigration<Contact> {

    public Migration6Contact() {
        super(Contact.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, Contact_Table.isPrivateMobile.toString());
        addColumn(SQLiteType.INTEGER, Contact_Table.isPrivateEmail.toString());
    }
}
