/*
 * Loads a web view page from the stub server, then calls its JavaScript bridge directly with a
 * previewImage request for one PDF. The bridge is expected to start FilePreviewActivity and to
 * pass the file through WeakDataHolder instead of the intent, so the test reads the file back from
 * there. setUp points the app's Retrofit instance and the NetConstant addresses at the stub before
 * any activity is built.
 */
package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * An H5 page asks the bridge to preview a file it just attached (previewImage on a document):
 * the native file preview opens on that file, without download since the page did not allow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class H5FilePreviewTest {

    /**
     * A fresh stub per test, started in setUp and stopped in tearDown.
     */
    private StubServer mServer;

    /**
     * All three must point at the stub before the activity is built: the shared Retrofit instance
     * and the static API and HOST addresses.
     */
    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        ApplicationComponent component = ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aDocumentFromThePageOpensInTheFilePreview() {
        // The two null arguments leave the bundler's optional extras unset; only the address
        // matters here.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                Bundler.webViewActivity(mServer.getHost() + "/help", null, null).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // Runs the main-thread work the page load queued, so the bridge is registered before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge is the object added to the web view under the JavaScript name "Android".
        MDH5Interface bridge = (MDH5Interface) shadowOf(activity.getWebView()).getJavascriptInterface("Android");

        // One file at index 0 with "download":false; the session and callback ids only have to be
        // present in the request.
        bridge.md_native_bridge("{\"bridgeName\":\"previewImage\",\"callbackId\":\"cb1\",\"data\":{\"sessionId\":\"s1\",\"index\":0,"
                + "\"download\":false,\"files\":[{\"originalFileName\":\"report.pdf\",\"fileExt\":\".pdf\",\"fileName\":\"report.pdf\","
                + "\"url\":\"" + mServer.getHost() + "/file/report.pdf\",\"fileSize\":1024}]}}");
        // Lets any work the bridge posted to the main thread run, which starts the preview screen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no preview opened", next);
        assertEquals(FilePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The preview file is handed over under the "preview_file" key of WeakDataHolder, not as
        // an extra of the started intent.
        PreviewFile file = (PreviewFile) WeakDataHolder.getInstance().getData("preview_file");
        assertEquals("report.pdf", file.getName());
        // Follows from "download":false in the request.
        assertEquals(false, file.allowDownload());
    }
}
