/*
 * Checks how a previewed file is handed on. The first test runs FileDispatchConvertFactory
 * directly: a file model and a module type go in, and the upload info kind or null comes out. The
 * second test starts at the share screen, which opens the access edit screen; the test builds that
 * screen from a parcelled copy of the intent, picks an option, and feeds the result back to the
 * share screen. Sharing to chat then posts a sticky EventFileDispatch, and the test reads the
 * node's visible_type from it.
 */
package com.lorbedor.presentation.ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchConvertFactory;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;
import com.lorbedor.presentation.ui.dispatch.model.IUploadInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;

/**
 * A previewed file handed on to a post becomes the attachment kind the post shows it as (a
 * picture or video as a picture, anything else as a document); a chat takes the file itself. A
 * knowledge file is handed on with the link access chosen on the share screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FileDispatchConvertFactoryTest {

    @Test
    public void theAttachmentKindFollowsTheFile() {
        // The video is a PreviewFile and not a PreviewImage, so its kind can only come from the
        // file name or the URL.
        PreviewFile video = new PreviewFile();
        video.setName("site visit.mp4");
        video.setOrigin("http://127.0.0.1/file/a.mp4");
        PreviewFile sheet = new PreviewFile();
        sheet.setName("budget.xlsx");
        sheet.setOrigin("http://127.0.0.1/file/b.xlsx");
        PreviewImage picture = new PreviewImage();
        picture.setName("photo.jpg");
        picture.setOrigin("http://127.0.0.1/file/c.jpg");

        assertTrue(convert(video, FileDispatchConvertFactory.DispatchModuleType.POST) instanceof PostUploadPicInfo);
        assertTrue(convert(sheet, FileDispatchConvertFactory.DispatchModuleType.POST) instanceof PostUploadDocInfo);
        assertTrue(convert(picture, FileDispatchConvertFactory.DispatchModuleType.TASK_REPLY) instanceof PostUploadPicInfo);
        // For CHAT no upload info is built and getUploadInfo returns null.
        assertNull(convert(sheet, FileDispatchConvertFactory.DispatchModuleType.CHAT));
    }

    @Test
    public void theLinkAccessChosenOnTheShareScreenGoesWithTheFile() {
        PreviewFile sheet = new PreviewFile();
        sheet.setName("budget.xlsx");
        sheet.setOrigin("http://127.0.0.1/file/b.xlsx");
        // visible_type starts at 1, so finding 4 at the end shows that the edit screen's choice
        // came back.
        Node node = new Node();
        node.node_id = "node-1";
        node.node_name = "budget.xlsx";
        node.visible_type = 1;
        FileDispatchShareActivity share = Robolectric.buildActivity(FileDispatchShareActivity.class,
                Bundler.fileDispatchShareActivity(FileDispatchConvertFactoryTest.class, sheet).mNode(node)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();

        share.findViewById(R.id.dispatch_share_authority).performClick();
        Intent editIntent = shadowOf(share).getNextStartedActivity();
        // the edit screen gets its own copy of the node, as the system parcels the intent
        Parcel parcel = Parcel.obtain();
        editIntent.writeToParcel(parcel, 0);
        // The read position is reset to the start before the intent is rebuilt, and the parcel is
        // recycled only after createFromParcel has made its copy.
        parcel.setDataPosition(0);
        FileDispatchAuthorityEditActivity edit = Robolectric.buildActivity(FileDispatchAuthorityEditActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        edit.findViewById(R.id.dispatch_authority_anyone).performClick();
        edit.finish();
        // The edit screen's result code and data go back to the share screen as the result of the
        // very intent it started.
        shadowOf(share).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        share.findViewById(R.id.dispatch_share_chat).performClick();
        // Taking the sticky event off the bus both returns it and keeps it from reaching later
        // subscribers. Here the option gives 1 → 4.
        EventFileDispatch dispatched = MDEventBus.getBus().removeStickyEvent(EventFileDispatch.class);
        assertEquals(4, dispatched.mDispatchEntity.mNode.visible_type);
    }

    /**
     * The entity carries only the model, with nulls for the other two arguments; the module type
     * alone decides the branch.
     */
    private static IUploadInfo convert(com.lorbedor.presentation.ui.preview.model.PreviewModel model, int type) {
        return new FileDispatchConvertFactory.Builder()
                .mDispatchEntity(new FileDispatchEntity(model, null, null))
                .mDispatchModuleType(type)
                .build()
                .getUploadInfo();
    }
}
