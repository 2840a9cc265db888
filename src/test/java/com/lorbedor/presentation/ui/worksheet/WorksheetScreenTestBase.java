package com.lorbedor.presentation.ui.worksheet;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The worksheet screens' tests run against stubs/server with its seeded app "Purchase requests":
 * the server is started in-process, the app pointed at it the way the API setting does and the
 * demo user (the worksheet's creator, so its manager) signed in. The server's state is read back
 * through the app's own WorksheetViewData.
 */
public abstract class WorksheetScreenTestBase {

    /** The first fragment of the type, looked for in the manager and the managers of its fragments. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static final String APP_ID = "p0000000-0000-4000-8000-000000000001";
    static final String SECTION_ID = "e0000000-0000-4000-8000-000000000001";
    public static final String WORKSHEET_ID = "s0000000-0000-4000-8000-000000000001";
    public static final String VIEW_ALL = "65a1bbbb0000000000000001";
    static final String VIEW_BY_STATUS = "65a1bbbb0000000000000002";
    public static final String ROW_LAPTOP = "r0000000-0000-4000-8000-000000000001";
    static final String ROW_CHAIRS = "r0000000-0000-4000-8000-000000000002";
    static final String ROW_BOOTH = "r0000000-0000-4000-8000-000000000003";
    static final String STATUS = "65a100000000000000000004";
    static final String DEMO_ACCOUNT = "a0000000-0000-4000-8000-000000000001";
    static final String OTHER_ACCOUNT = "a0000000-0000-4000-8000-000000000002";

    protected StubServer mServer;
    protected LorbedorApp mApp;
    protected WorksheetViewData mViewData;

    @Before
    public void startServerAndSignIn() throws Exception {
        mServer = StubServer.start(0);
        mApp = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = mApp.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        component.useRepository().login("demo@example.com", "demo1234", mApp).toBlocking().first();
        mViewData = ViewDataModule_ProvideWorksheetViewDataFactory.provideWorksheetViewData(new ViewDataModule(),
                component.worksheetRepository(), component.discussionRepository(), component.globalEntity(),
                component.previewAppDataSource(), component.langinfoDataSource());
    }

    /**
     * FileProvider keeps its roots in a static cache across tests (each test has its own storage
     * dirs), and a permission request that an earlier test left unanswered would hold this test's back.
     */
    @Before
    public void forgetStaticsOfEarlierTests() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        for (String name : new String[]{"sInFlightTbruyelle", "sInFlightCustom"}) {
            Field inFlight = PermissionUtil.class.getDeclaredField(name);
            inFlight.setAccessible(true);
            inFlight.set(null, null);
        }
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Taps the day of the date picker's shown month that reads day and is described as label; whether it was there. */
    public static boolean tapDay(View view, int day, String label) {
        AccessibilityNodeInfo cell = view.getAccessibilityNodeProvider() != null && view.getGlobalVisibleRect(new Rect())
                ? view.getAccessibilityNodeProvider().createAccessibilityNodeInfo(day) : null;
        if (cell != null && label.contentEquals(cell.getContentDescription()) && String.valueOf(day).contentEquals(cell.getText())) {
            Rect at = new Rect();
            cell.getBoundsInParent(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0));
            }
            return at.height() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDay(((ViewGroup) view).getChildAt(i), day, label)) {
                return true;
            }
        }
        return false;
    }

    /** Picks the entry of the open bottom sheet with this title. */
    public static void pick(String title) {
        AbsListView sheet = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            Object item = sheet.getAdapter().getItem(i);
            if (item instanceof MenuItem && title.equals(String.valueOf(((MenuItem) item).getTitle()))) {
                sheet.performItemClick(sheet.getAdapter().getView(i, null, sheet), i, sheet.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + title + " in the sheet");
    }

    private static AbsListView list(View v) {
        if (v instanceof AbsListView) {
            return (AbsListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list under root with that id, laid out on a phone-sized screen. */
    protected static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The texts a user sees in the view: those of its shown text views, each followed by "|". */
    protected static String shownTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The shown view under root whose text is text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        View found = null;
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount() && found == null; i++) {
            found = withText(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Lets the screens' requests come back and their results reach the main thread. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (the screens' answers come on io threads) or 10 s have passed. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The seeded worksheet as the server has it now (with its template and views). */
    WorkSheetDetail detail() {
        return mViewData.getAppWorkSheetDetailInfo(WORKSHEET_ID, false, APP_ID, true, null, mApp).toBlocking().first();
    }

    /** The live rows of the seeded worksheet (getType 1) or those in its recycle bin. */
    WorkSheetRecordHistoryEntity rows(boolean recycleBin) {
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(WORKSHEET_ID);
        q.appId = APP_ID;
        if (recycleBin) {
            q.getType = WorksheetViewData.GET_TYPE_RECYCLE;
        }
        return mViewData.queryRows(q).toBlocking().first();
    }
}
