package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.AppLike;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploadInfo;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Switching API servers: the API setting page adds the stub server's address to the API
 * section, chooses it and saves; the app then talks to that server (a login there goes through).
 * After an upload has gone to another address, the page's upload entry (the stub's host/upload)
 * takes the next upload to the stub, and so it does after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiSettingActivityTest {

    private StubServer mServer;
    private final String mUpload = NetConstant.PrivateQiniuUp;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
        NetConstant.PrivateQiniuUp = mUpload;
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
    }

    @Test
    public void addedAddressIsChosenSavedAndUsed() throws Exception {
        ApiSettingActivity activity = save(R.string.api_setting_api, mServer.getBaseUrl());
        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        assertTrue(activity.isFinishing());
        assertEquals(mServer.getBaseUrl(), NetConstant.API);
        assertEquals(mServer.getBaseUrl(), component.preferenceManager().get("api", ""));
        assertNotNull(component.useRepository()
                .login("demo@example.com", "demo1234", activity).toBlocking().first().access_token);

        // An upload goes to the address a sign-in set (one the stub does not serve) and fails.
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/file/app/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        assertNull(upload(component));
        save(R.string.api_setting_upload, mServer.getHost() + "/upload");
        assertEquals("signature", read(upload(component)));

        // A restart: the address starts empty, then the app's start reads the saved ones back.
        NetConstant.PrivateQiniuUp = "";
        Method initApi = AppLike.class.getDeclaredMethod("initAPI");
        initApi.setAccessible(true);
        initApi.invoke(AppLike.getAppLike());
        assertEquals("signature", read(upload(component)));
    }

    @Test
    public void checkInOfAnApiUnderApiSitsBesideIt() throws Exception {
        // a private deployment's addresses: its API under /api/, its check-in service under /check
        save(R.string.api_setting_api, mServer.getHost() + "/api/");
        assertEquals(mServer.getHost() + "/check", NetConstant.CHECK);
    }

    /** Opens the page, adds the address under the section's header, chooses it and saves. */
    private static ApiSettingActivity save(int section, String url) throws Exception {
        ApiSettingActivity activity = Robolectric.buildActivity(ApiSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        row(list, activity.getString(section)).findViewById(R.id.tv_add).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(url);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        row(list, url).performClick();
        activity.findViewById(R.id.btn_save).performClick();
        return activity;
    }

    /** The row that shows this text, scrolling down the list as a finger would until it is shown. */
    private static View row(RecyclerView list, String text) {
        list.scrollToPosition(0);
        for (int page = 0; page < 50; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (KnowledgeTestSupport.findText(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Uploads a small file with the app's uploader: its address at the stub, or null when it fails. */
    private static String upload(ApplicationComponent component) throws Exception {
        File file = File.createTempFile("signature", ".txt");
        Files.write(file.toPath(), "signature".getBytes(StandardCharsets.UTF_8));
        QiNiuUploadInfo info = new QiNiuUploadInfo(file.getAbsolutePath(), 3, true);
        Object[] done = new Object[1];
        component.qiNiuUploadManage().upload(info, (FileUploadGroupParam) null, null)
                .subscribeOn(Schedulers.io()).last()
                .subscribe(r -> done[0] = info.getUrl(), e -> done[0] = e);
        KnowledgeTestSupport.waitUntil(() -> done[0] != null);
        return done[0] instanceof String ? (String) done[0] : null;
    }

    /** The file the stub serves at this address. */
    private static String read(String url) throws Exception {
        assertNotNull("the upload reached the stub", url);
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
