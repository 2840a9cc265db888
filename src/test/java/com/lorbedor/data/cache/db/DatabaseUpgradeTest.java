/*
 * Builds an old-format database by hand from this version's DBFlow creation queries, minus one
 * later column, and stamps it with version 50. Starting the welcome screen then makes the app open
 * and upgrade that file itself. The test polls the main looper for up to ten seconds until the
 * welcome screen starts its next activity, checks that it is the home screen, and then reads the
 * company row back through DBFlow.
 */
package com.lorbedor.data.cache.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.login.AuthEntity;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Data kept across an upgrade: the database file an older version (50) left, with the signed-in
 * session and a cached company, is opened by this version (LorbedorDB.VERSION): the user is still
 * signed in when the app starts, and the company row is kept with the columns added since.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatabaseUpgradeTest {

    /**
     * Used as curUserId in all three seeded rows and as the user's contactId, so the session, user
     * and company belong together.
     */
    private static final String USER = "a0000000-0000-4000-8000-000000000001";

    @Test
    public void signedInUserOfAnOlderVersionStaysSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((LorbedorApp) app).getApplicationComponent().globalEntity().reset();
        FlowManager.init(app); // closes the file this version opened
        // The file is deleted so the old schema is created from scratch and not on top of this
        // version's tables.
        app.deleteDatabase(LorbedorDB.DB_NAME + ".db");
        SQLiteDatabase old = app.openOrCreateDatabase(LorbedorDB.DB_NAME + ".db", 0, null);
        // The creation queries come from this version's adapters, so the seeded tables match the
        // current schema except for the column stripped below.
        old.execSQL(FlowManager.getModelAdapter(AuthEntity.class).getCreationQuery());
        old.execSQL(FlowManager.getModelAdapter(CurUser.class).getCreationQuery());
        // Company had no create_time before version 59
        old.execSQL(FlowManager.getModelAdapter(Company.class).getCreationQuery().replace(", `create_time` TEXT", ""));
        // Values are bound through execSQL's Object[] form; the same id links the auth row, the
        // user and the company.
        old.execSQL("INSERT INTO AuthEntity(curUserId, id, access_token) VALUES (?, 1, 'token')", new Object[]{USER});
        old.execSQL("INSERT INTO CurUser(curUserId, contactId, email) VALUES (?, ?, 'demo@example.com')", new Object[]{USER, USER});
        old.execSQL("INSERT INTO Company(curUserId, companyId, companyName) VALUES (?, 'c1', 'Example Co')", new Object[]{USER});
        // Setting the stored version to 50 is what makes the next open run the upgrade from 50 to
        // LorbedorDB.VERSION.
        old.setVersion(50);
        // Closed so the app opens the file fresh.
        old.close();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // Polls every 20 ms for at most 10 seconds, because the next activity may be started from
        // posted or background work; each pass drains the main looper so posted callbacks run.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull(next);
        // Landing on the home screen and not on a sign-in screen shows the session survived the
        // upgrade.
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());

        Company company = SQLite.select().from(Company.class).where(Company_Table.companyId.eq("c1")).querySingle();
        assertEquals("Example Co", company.getCompanyName());
        // Null because the row was written before the column existed, so the upgrade added the
        // column without a value.
        assertNull(company.create_time);
    }
}
