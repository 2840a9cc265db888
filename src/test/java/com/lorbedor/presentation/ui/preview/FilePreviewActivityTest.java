/*
 * Tests the preview screens for non-image files. The first test calls PreviewUtil.previewFile,
 * takes the intent it started and launches that intent. Before that it puts the file into
 * WeakDataHolder under "preview_file", the key the screens read. The other two tests build
 * H5FilePreviewActivity directly: once with that key cleared, and once with a PreviewFile whose
 * origin has its own query string. The tests share state only through the WeakDataHolder
 * singleton.
 */
package com.lorbedor.presentation.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Previewing a file: PreviewUtil opens the file preview screen, which shows the file by its name. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FilePreviewActivityTest {

    @Test
    public void aFileOpensInThePreviewUnderItsName() {
        Application app = RuntimeEnvironment.getApplication();
        AttachmentUploadInfo file = new AttachmentUploadInfo("http://127.0.0.1/file/archive.zip");
        file.allowView = true;
        file.allowDown = true;

        // A bare activity gives previewFile a context whose started intents the shadow records.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PreviewUtil.previewFile(caller, file);
        Intent open = shadowOf(caller).getNextStartedActivity();
        // The holder keeps the file only weakly (as long as its opener holds it): hold it here.
        com.lorbedor.presentation.ui.preview.model.PreviewFile opened = com.lorbedor.presentation.ui.preview.model.PreviewFile.from(file);
        WeakDataHolder.getInstance().saveData("preview_file", opened);
        assertEquals(FilePreviewActivity.class.getName(), open.getComponent().getClassName());

        FilePreviewActivity activity = Robolectric.buildActivity(FilePreviewActivity.class, open).setup().get();
        // Runs posted main-thread work so the title is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The PreviewFile built from the upload info takes its name from getFileName, so both
        // sides of the title check agree.
        assertEquals(opened.getName(), file.getFileName());
        assertEquals(file.getFileName(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theWebPreviewOpenedWithoutItsFileClosesInsteadOfCrashing() {
        // as after process death: the holder no longer has the file
        WeakDataHolder.getInstance().clearKeyAndData("preview_file");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), H5FilePreviewActivity.class);
        H5FilePreviewActivity activity = Robolectric.buildActivity(H5FilePreviewActivity.class, open).setup().get();
        // setup runs onCreate; with nothing in the holder, the screen ends up finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebPreviewOfALinkedFileSendsItsWholeAddress() {
        String origin = "http://127.0.0.1/file/report.docx?token=a b&v=2";
        PreviewFile file = new PreviewFile();
        file.setName("report.docx");
        file.setOrigin(origin);
        WeakDataHolder.getInstance().saveData("preview_file", file);
        Intent open = in.workarounds.bundler.Bundler.h5FilePreviewActivity(9).intent(RuntimeEnvironment.getApplication());
        H5FilePreviewActivity activity = Robolectric.buildActivity(H5FilePreviewActivity.class, open).setup().get();
        String loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // getQueryParameter decodes the url parameter, so equality holds only if the whole origin,
        // space and & included, was encoded into that one parameter.
        assertEquals(origin, Uri.parse(loaded).getQueryParameter("url"));
    }
}
