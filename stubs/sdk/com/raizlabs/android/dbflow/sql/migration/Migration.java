// Stand-in for DBFlow's Migration (not served by any registry): one step of a database upgrade.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    /** Called before {@link #migrate}. */
    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    /** Called after {@link #migrate}. */
    void onPostMigrate();
}
