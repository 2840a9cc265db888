package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.post.PostTestSupport;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetScreenTestBase;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * A record's workflow progress: Alice approves one of three purchase requests waiting for her at "Finance approval"
 * (its step asks for a signature) with an opinion, her signature, a photo from the gallery and a file, refuses another
 * with an opinion, her signature and the file, and transfers the third to Bob with an opinion and the file. In the
 * progress drawer of each finished record her entry shows the opinion, the signature and the attachments (pictures as
 * thumbnails, files by name), for her and for Demo, who started them; Bob sees her transfer's file in the third's; the
 * server keeps them on her items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h800dp")
public class WorkflowProgressTest {

    private StubServer mServer;
    private final String mUpload = NetConstant.PrivateQiniuUp;
    private final List<ActivityController<?>> mScreens = new ArrayList<>();
    private File mFile;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        // The phone's gallery holds one photo (Alice lets the app read it); a PDF lies among her files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quote.pdf");
        Files.write(mFile.toPath(), "%PDF-1.4 quote".getBytes(StandardCharsets.UTF_8));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor photos = new MatrixCursor(projection);
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    photos.addRow(new Object[]{photo.getPath(), photo.getName(), photo.lastModified() / 1000, photo.length(), 1});
                }
                return photos;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : mScreens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        mServer.stop();
        NetConstant.PrivateQiniuUp = mUpload;
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
    }

    @Test
    public void theSignatureAndAttachmentsGivenWithAnActionShowInTheProgress() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        demo.start("r0000000-0000-4000-8000-000000000003", null);
        demo.start("r0000000-0000-4000-8000-000000000001", null);
        demo.start("r0000000-0000-4000-8000-000000000002", null);
        WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        FragmentActivity todos = open(NewWorkFlowToDoPagerActivity.class, Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(0)
                .intent(RuntimeEnvironment.getApplication()));
        act(todos, R.id.ll_pass, "Within budget", true);
        act(todos, R.id.ll_vote, "Not this quarter", false);
        act(todos, R.id.iv_more_action, "Bob knows the fair", false);

        // Her finished records: the progress of each shows her entry.
        tap(todos.findViewById(R.id.tv_tab_finished));
        assertEntry(todos, "Application approved", "Within budget", 1, true);
        assertEntry(todos, "Vetoed", "Not this quarter", 0, true);
        // The server keeps on her items what she sent: her signature (its address serves it) and the attachments.
        JsonArray handled = alice.post("workflow/v1/instance/getTodoList", "{\"type\":4,\"complete\":true}").getAsJsonArray();
        assertEquals(3, handled.size());
        for (JsonElement done : handled) {
            JsonObject item = done.getAsJsonObject().getAsJsonObject("workItem");
            boolean approved = "Within budget".equals(item.get("opinion").getAsString());
            assertEquals((approved ? "[receipt .png 1, " : "[") + "quote .pdf 2]", attachments(item));
            if ("Bob knows the fair".equals(item.get("opinion").getAsString())) {
                continue; // her transfer, which asks no signature
            }
            assertEquals(4, item.getAsJsonObject("signature").get("bucket").getAsInt());
            try (Response file = new OkHttpClient().newCall(new Request.Builder()
                    .url(item.getAsJsonObject("signature").get("server").getAsString()).build()).execute()) {
                assertEquals(200, file.code());
            }
        }

        // Bob, to whom she transferred the third, sees her entry with the file in its progress.
        WorkflowTestSupport.signIn(mServer, "bob@example.com", "bob12345");
        FragmentActivity bobs = open(NewWorkFlowToDoPagerActivity.class, Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(0)
                .intent(RuntimeEnvironment.getApplication()));
        assertEntry(bobs, "Purchase approval", "Bob knows the fair", 0, false);

        // Demo, who started them, sees the same entry.
        WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        FragmentActivity started = open(NewWorkFlowToDoPagerActivity.class, Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(2)
                .childIndex(0).intent(RuntimeEnvironment.getApplication()));
        tap((View) waitForText(started.findViewById(R.id.tab_layout), "Started by me").getParent());
        // Its rows read alike; the newest, the one she approved, comes first.
        assertEntry(started, "Purchase approval", "Within budget", 1, true);
    }

    /** Alice opens the first request in her to-dos, acts on it with an opinion, her signature (a transfer: Bob) and attachments. */
    private void act(FragmentActivity todos, int action, String opinion, boolean photo) {
        FragmentActivity detail = openRow(todos, "Purchase approval");
        waitForText(detail.getWindow().getDecorView(), "Amount");
        tap(detail.findViewById(action));
        if (action == R.id.iv_more_action) {
            WorkflowTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheet && ShadowDialog.getLatestDialog().isShowing());
            WorksheetScreenTestBase.pick(detail.getString(R.string.transfer));
        }
        WorkflowTestSupport.waitUntil(() -> dialog(detail, "") != null);
        View sheet = dialog(detail, "").getView();
        ((EditText) sheet.findViewById(R.id.et_content)).setText(opinion);
        if (action == R.id.iv_more_action) {
            // A transfer asks no signature: she picks Bob in the address book (a tap picks the one).
            tap(sheet.findViewById(R.id.iv_add_user));
            FragmentActivity book = open(AddressBookSelectActivity.class, shadowOf(detail).getNextStartedActivity());
            tap((View) waitForText(book.getWindow().getDecorView(), "Bob Smith").getParent());
            waitForText(sheet, "Bob Smith");
        } else {
            sign(detail, sheet);
        }
        if (photo) {
            // The attachment box's sheet lists the gallery's photos after its camera cells: she picks hers.
            tapUntil((View) waitForText(sheet, "Attachment").getParent(), () -> dialog(detail, "SelectFileV4Fragment") != null);
            View picker = dialog(detail, "SelectFileV4Fragment").getView();
            RecyclerView gallery = picker.findViewById(R.id.recyclerview_camera);
            WorkflowTestSupport.waitUntil(() -> gallery.getChildCount() == 3 && gallery.getChildAt(2).findViewById(R.id.iv_select_image) != null
                    && gallery.getChildAt(2).findViewById(R.id.iv_select_image).isShown());
            View cell = gallery.getChildAt(2);
            tap(cell);
            tap(picker.findViewById(R.id.tv_done));
            WorkflowTestSupport.waitUntil(() -> dialog(detail, "SelectFileV4Fragment") == null);
        }
        // The box takes a tap again once its throttle lets it.
        tapUntil((View) waitForText(sheet, "Attachment").getParent(), () -> dialog(detail, "SelectFileV4Fragment") != null);
        tap(waitForText(dialog(detail, "SelectFileV4Fragment").getView(), "Choose a file"));
        ShadowActivity.IntentForResult ask = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mFile)));
        // She confirms until all has uploaded (until then Confirm only tells her so); the screen then closes.
        View confirm = sheet.findViewById(R.id.tv_submit);
        WorkflowTestSupport.waitUntil(() -> !confirm.isShown() || !confirm.performClick());
        WorkflowTestSupport.waitUntil(detail::isFinishing);
    }

    /** Opens the record whose row shows that text; in its progress drawer, the entry with the opinion. */
    private void assertEntry(FragmentActivity list, String status, String opinion, int images, boolean signed) {
        FragmentActivity detail = openRow(list, status);
        waitForText(detail.getWindow().getDecorView(), "Amount");
        // "Progress" opens the drawer (it slides in as the screen draws). A second load of the record puts a new
        // progress in the drawer and may leave it closed: she taps "Progress" again. The entry is looked up afresh.
        DrawerLayout drawer = detail.findViewById(R.id.drawer_layout);
        View[] entry = new View[1];
        WorkflowTestSupport.waitUntil(() -> {
            if (!drawer.isDrawerOpen(Gravity.RIGHT)) {
                TextView progress = shownView(detail.findViewById(R.id.toolbar), "Progress");
                if (progress != null && progress.getHeight() > 0) {
                    progress.performClick();
                }
                PostTestSupport.drawn(detail);
                return false;
            }
            TextView shown = shownView(detail.findViewById(R.id.fl_drawer_container), opinion);
            entry[0] = shown == null ? null : (View) shown.getParent();
            return entry[0] != null && (!signed || entry[0].findViewById(R.id.rl_signature).isShown()
                    && entry[0].findViewById(R.id.rl_signature).getHeight() > 0)
                    && ((RecyclerView) entry[0].findViewById(R.id.rv_annex_image)).getChildCount() == images
                    && ((RecyclerView) entry[0].findViewById(R.id.rv_annex_file)).getChildCount() == 1;
        });
        RecyclerView pictures = entry[0].findViewById(R.id.rv_annex_image);
        RecyclerView files = entry[0].findViewById(R.id.rv_annex_file);
        for (int i = 0; i < images; i++) {
            View picture = pictures.getChildAt(i).findViewById(R.id.iv_annex);
            assertTrue(picture.isShown() && picture.getHeight() > 0);
        }
        TextView file = files.getChildAt(0).findViewById(R.id.tv_annex_name);
        assertTrue(file.isShown() && file.getHeight() > 0);
        assertEquals("quote.pdf", file.getText().toString());
    }

    /** The signature board: she draws a line and confirms; the sheet shows the signature. */
    private void sign(FragmentActivity screen, View sheet) {
        tap(sheet.findViewById(R.id.tv_add_signature));
        WorksheetScreenTestBase.pick(screen.getString(R.string.signature_use_new));
        WorkSheetSignatureBoardActivity board = open(WorkSheetSignatureBoardActivity.class, shadowOf(screen).getNextStartedActivity());
        View pad = board.findViewById(R.id.signature_view);
        assertTrue(pad.isShown() && pad.getHeight() > 0);
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            at[0] += pad.getWidth() / 5;
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1] + pad.getHeight() / 2, 0));
        }
        shadowOf(board).clickMenuItem(R.id.menu_confirm);
        WorkflowTestSupport.waitUntil(board::isFinishing);
        // The sheet shows the signature and, half a second on, calls up the keyboard.
        WorkflowTestSupport.waitUntil(() -> sheet.findViewById(R.id.iv_signature).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the row that shows text; the record it opens (screens the list started before are left aside). */
    private FragmentActivity openRow(FragmentActivity list, String text) {
        while (shadowOf(list).getNextStartedActivity() != null) {
            continue;
        }
        tap((View) waitForText(list.getWindow().getDecorView(), text).getParent());
        Intent[] next = new Intent[1];
        WorkflowTestSupport.waitUntil(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null
                && WorkflowDetailActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return open(WorkflowDetailActivity.class, next[0]);
    }

    private <A extends FragmentActivity> A open(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent);
        mScreens.add(screen);
        return screen.setup().windowFocusChanged(true).get();
    }

    /** The attachments the server gives with an item: name, ext and type each. */
    private static String attachments(JsonObject item) {
        List<String> files = new ArrayList<>();
        for (JsonElement e : item.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            files.add(f.get("originalFilename").getAsString() + " " + f.get("ext").getAsString() + " " + f.get("attachmentType").getAsInt());
        }
        return files.toString();
    }

    private static DialogFragment dialog(FragmentActivity screen, String tag) {
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return sheet != null && sheet.getView() != null && sheet.getDialog() != null && sheet.getDialog().isShowing() ? sheet : null;
    }

    /** Taps a view once it shows, sized. */
    private static void tap(View view) {
        WorkflowTestSupport.waitUntil(() -> view.isShown() && view.getHeight() > 0);
        view.performClick();
    }

    /** Taps a throttled view, once it shows sized, until the tap has done its work. */
    private static void tapUntil(View view, WorkflowTestSupport.Condition done) {
        WorkflowTestSupport.waitUntil(() -> view.isShown() && view.getHeight() > 0);
        WorkflowTestSupport.waitUntil(() -> done.holds() || !view.performClick());
    }

    /** Waits for the shown text view that reads text. */
    private static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        WorkflowTestSupport.waitUntil(() -> (found[0] = shownView(root, text)) != null);
        return found[0];
    }

    private static TextView shownView(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
