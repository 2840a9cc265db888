/*
 * Exercises the app screen end to end against a stub server that is started before each test and
 * stopped after it, with the client pointed at the server and the demo account signed in. Each
 * test opens a screen through Robolectric and waits for network answers by idling the main looper
 * between short sleeps. The wait is either fixed (idle) or until a condition holds (waitUntil).
 * Tests then check the views, or read the server's state while holding its lock. Screens the
 * activity starts are built from the intent Robolectric recorded, which is how the join test walks
 * from the app screen to its roles and applications screens.
 */
package com.lorbedor.presentation.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * Opening an app against stubs/server: the screen opened with only the app's id loads the app and
 * shows its name, and none of the error, join, maintenance or role-preview bars; an app whose roles
 * don't include the user says so and offers to apply to join, which sends the request, and once an
 * administrator of the app agrees on its Members page the applicant opens it; copying an
 * app from its More menu makes a server copy that keeps the custom page as a custom page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppDetailActivityTest {

    /**
     * Replaced in setUp for every test, so no server state carries over between tests.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // The blocking login leaves the demo account signed in before any screen is built; signIn
        // swaps accounts the same way later.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void openingAnAppByItsIdLoadsAndShowsIt() throws Exception {
        // Only the id is supplied, so the name asserted below has to come from the loaded app.
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp("p0000000-0000-4000-8000-000000000001"))
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // A fixed wait rather than a condition, because the test then checks that views stay
        // hidden, which gives nothing to wait for.
        idle();
        TextView name = detail.findViewById(R.id.tv_app_name);
        assertEquals("Purchase requests", name.getText().toString());
        // Each of these bars must be hidden once loading settles. The resource entry name in the
        // message tells which one showed.
        for (int id : new int[]{R.id.ll_error, R.id.tv_apply_join, R.id.ll_fixed_tips, R.id.ll_debug_container, R.id.sw_show_worksheet_hided}) {
            assertFalse(detail.getResources().getResourceEntryName(id) + " shows", detail.findViewById(id).isShown());
        }
    }

    @Test
    public void anAppWithAPaletteNavColorShowsItsNameInWhite() throws Exception {
        String purchases = "p0000000-0000-4000-8000-000000000001";
        // The state is changed under its lock before the screen opens, so the first load already
        // sees the new nav color.
        synchronized (mServer.getState()) {
            // a dark palette color, not the app's icon color (#2196F3)
            mServer.getState().appExtra(purchases).navColor = "#cf1322";
        }
        AppDetailActivity detail = open(purchases);
        idle();
        // The name's current text color must equal the white color resource.
        assertEquals(detail.getColor(R.color.white), ((TextView) detail.findViewById(R.id.tv_app_name)).getCurrentTextColor());
    }

    @Test
    public void anAppOnceOpenedWithBottomTabsOpensInTheListItNowUses() throws Exception {
        // The home list still says bottom tabs (mode 2); the app now shows its sections as a list.
        HomeApp home = new HomeApp("p0000000-0000-4000-8000-000000000001");
        home.mShowMode = 2;
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(home).intent(RuntimeEnvironment.getApplication())).setup().get();
        // Passes once any AppWorkSheetListFragment that has a view shows a section list with at
        // least one row. Fragments of other types, or without a view, are skipped.
        waitUntil(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                RecyclerView sections = f instanceof AppWorkSheetListFragment && f.getView() != null ? f.getView().findViewById(R.id.recycler_view) : null;
                if (sections != null && sections.isShown() && sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void anAppTheUserIsNotMemberOfOffersToApplyToJoin() throws Exception {
        String boardMinutes = "p0000000-0000-4000-8000-000000000301";
        AppDetailActivity detail = open(boardMinutes);
        TextView name = detail.findViewById(R.id.tv_app_name);
        // For a non-member the name stays empty; the name's text doubles as the failure message.
        assertTrue(name.getText().toString(), name.getText().toString().isEmpty());
        TextView message = detail.findViewById(R.id.tv_error_msg);
        assertTrue(message.isShown());
        assertEquals(detail.getString(R.string.app_not_member_no_permission), message.getText().toString());
        TextView apply = detail.findViewById(R.id.tv_apply_join);
        // isShown alone can hold for a zero-size view, so a positive height is required too.
        assertTrue("no apply button", apply.isShown() && apply.getHeight() > 0);

        apply.performClick();
        // The apply button turning disabled is the point at which the server record is read.
        waitUntil(() -> !apply.isEnabled());
        State.AppApply request;
        synchronized (mServer.getState()) {
            // The first application recorded on the server must carry this account id.
            request = mServer.getState().appExtra(boardMinutes).applies.get(0);
            assertEquals("a0000000-0000-4000-8000-000000000001", request.accountId);
        }

        // Alice, an administrator of the app, agrees from the app's Members page.
        signIn("alice@example.com", "alice1234");
        // A fresh screen is opened so that it loads with Alice's session.
        AppDetailActivity managed = open(boardMinutes);
        tapMoreEntry(managed, "Members");
        // The intent that tapping Members recorded is used to build the roles screen with the same
        // extras.
        AppRolesActivity roles = Robolectric.buildActivity(AppRolesActivity.class,
                shadowOf(managed).getNextStartedActivity()).setup().get();
        // The label is formatted with a count of 1, matching the single application, and is
        // matched by its exact text.
        String waiting = roles.getString(R.string.app_role_apply_count, 1);
        waitUntil(() -> findText(roles.getWindow().getDecorView(), waiting) != null);
        findText(roles.getWindow().getDecorView(), waiting).performClick();
        AppApplyRoleManagerActivity applications = Robolectric.buildActivity(AppApplyRoleManagerActivity.class,
                shadowOf(roles).getNextStartedActivity()).setup().get();
        idle();
        View agree = applications.findViewById(R.id.tv_agree);
        assertTrue("no agree button", agree.isShown() && agree.getWidth() > 0);
        agree.performClick();
        // The wait is on the server's record rather than on the view, so the agreement must reach
        // the server.
        waitUntil(() -> request.status == 2);

        // The applicant now opens the app.
        signIn("demo@example.com", "demo1234");
        // Signed back in as the applicant, the app loads with its name instead of the not-member
        // message.
        assertEquals("Board minutes", ((TextView) open(boardMinutes).findViewById(R.id.tv_app_name)).getText().toString());
    }

    @Test
    public void copyingAnAppFromItsMoreMenuCopiesItsWorksheetsAndCustomPages() throws Exception {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp("p0000000-0000-4000-8000-000000000001"))
                        .intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        idle();
        // Copy app opens a confirmation dialog; its positive button starts the copy.
        tapMoreEntry(detail, "Copy app");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(detail.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        // A successful copy shows the success toast and finishes the screen.
        assertTrue(detail.isFinishing());
        synchronized (mServer.getState()) {
            State.App copied = null;
            // Scans all server apps for the copy by name; if several match, the last one seen is
            // kept.
            for (State.App a : mServer.getState().apps.values()) {
                copied = "Purchase requests-Copy".equals(a.name) ? a : copied;
            }
            boolean page = false;
            // The copy passes only if some worksheet in any of its sections is named Dashboard
            // with type 1.
            for (State.AppSection s : mServer.getState().appExtra(copied.appId).sections) {
                for (State.AppWorksheet w : s.worksheets) {
                    page |= "Dashboard".equals(w.name) && w.type == 1;
                }
            }
            assertTrue("the copy lost its custom page", page);
        }
    }

    /**
     * Logs in through the same repository as setUp and blocks until done, so screens opened
     * afterwards use the new account's session.
     */
    private void signIn(String account, String password) {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        app.getApplicationComponent().useRepository().login(account, password, app).toBlocking().first();
    }

    /** The app's screen, opened with only the app's id, once its answer is shown. */
    private static AppDetailActivity open(String appId) throws InterruptedException {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Bundler.appDetailActivity(new HomeApp(appId)).intent(RuntimeEnvironment.getApplication())).setup().get();
        TextView name = detail.findViewById(R.id.tv_app_name);
        // Returns once the name has text or the error message shows, so it serves both member and
        // non-member apps. waitUntil fails the test after 10 seconds.
        waitUntil(() -> name.getText().length() > 0 || detail.findViewById(R.id.tv_error_msg).isShown());
        return detail;
    }

    /** Opens the app's More menu and taps its entry with this title. */
    private static void tapMoreEntry(AppDetailActivity detail, String title) throws InterruptedException {
        View more = detail.findViewById(R.id.overflow_menus);
        assertTrue("no More entry", more.isShown() && more.getWidth() > 0);
        more.performClick();
        // the menu's window, whichever window (an update dialog) opened after it
        ArrayList<View> found = new ArrayList<>();
        // Matches accumulate in one list across polls. findViewsWithText adds views, in every
        // window, whose text contains the title, ignoring case.
        waitUntil(() -> {
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                window.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        // The matched text's third ancestor is taken as the menu's list row, and that row's parent
        // must be the ListView; another item layout would break these casts.
        View row = (View) found.get(0).getParent().getParent().getParent();
        assertTrue("no " + title + " entry", row.isShown() && row.getWidth() > 0);
        ListView entries = (ListView) row.getParent();
        // performItemClick with the row's position runs the list's item click listener as a tap
        // would.
        entries.performItemClick(row, entries.getPositionForView(row), 0);
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the given text. Returns the
     * first match in child order, or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time so posted results
     * are handled. The condition is checked once more afterwards, so a last-moment success passes
     * and a timeout fails with "timed out".
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Sixty rounds of idling and 20 ms sleeps, about 1.2 seconds, for waits with no condition to
     * poll.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
