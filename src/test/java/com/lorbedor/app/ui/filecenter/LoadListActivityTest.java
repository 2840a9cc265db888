/*
 * Robolectric test that seeds the static upload store with one running upload, builds the
 * transfer-list activity, and checks the header's switch label before and after clicking that
 * upload's on/off button. The upload is added before the activity is built, so the list already
 * holds it when it first binds. tearDown removes it again because the store outlives the test. The
 * layout helper runs after each change so the RecyclerView has bound rows to query.
 */
package com.lorbedor.app.ui.filecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.LoadInfo;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.manager.LoadTaskStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy transfer list: pausing the only running upload on its row turns the header into
 * "Start all".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoadListActivityTest {

    /**
     * One instance shared by the test and tearDown, so the upload that was added is the one
     * removed afterwards.
     */
    private final UploadInfo mUpload = new UploadInfo("notes.txt", "/sdcard/notes.txt", LoadInfo.ServerType.Doc);

    @After
    public void tearDown() {
        // Runs even when an assertion fails, so the upload never stays in the static list for
        // later tests.
        LoadTaskStore.getUploadList().remove(mUpload);
    }

    @Test
    public void pausingTheOnlyUploadOffersStartAll() {
        // The status is set before the upload is added, so the first bind already shows a running
        // upload and the header reads "Pause all".
        mUpload.setLoadStatus(LoadStatus.Loading);
        LoadTaskStore.getUploadList().add(mUpload);
        LoadListActivity activity = Robolectric.buildActivity(LoadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_load_list);
        layout(list);
        // Child 0 is the header row and child 1 the upload row; the click below relies on that
        // order.
        assertEquals("Pause all", ((TextView) list.getChildAt(0).findViewById(R.id.tv_switch)).getText().toString());

        // This pauses the only running upload, so no upload is left running and the header has to
        // change.
        list.getChildAt(1).findViewById(R.id.btn_on_off).performClick();
        layout(list);
        assertEquals("Start all", ((TextView) list.getChildAt(0).findViewById(R.id.tv_switch)).getText().toString());
    }

    /**
     * Idles the main looper so posted adapter updates run, then measures and lays out the list at
     * a fixed 1080x1920 so getChildAt returns bound rows.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
