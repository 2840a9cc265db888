/*
 * Builds the attachment view holder inside a bare activity, with an action whose callbacks each
 * add one line to a list. It then fills the holder with a field holding three attachments, taps
 * two of the rows and the camera button, and checks the three lines in tap order. Each line spells
 * out its callback's arguments, so one string comparison checks all of them.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An attachment field: a tap on a picture opens the gallery of the field's pictures for the
 * record; a tap on another file previews that file; the camera button asks for a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaskControlAttachmentV2ViewHolderTest {

    @Test
    public void picturesOpenTheGalleryAndOtherFilesTheirPreview() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Every callback records, not only the three the taps should reach, so a stray call would
        // shift the lines that the indexes below read.
        TaskControlAdapter.UpLoadEditAction action = new TaskControlAdapter.UpLoadEditAction() {
            public void upLoad(int position) { calls.add("upLoad " + position); }
            public void edit(int position) { calls.add("edit " + position); }
            public void photoClick(int position) { calls.add("photo " + position); }
            public void videoClick(int position) { calls.add("video " + position); }
            public void imagePreviewClick(int p, List<AttachmentUploadInfo> pics, int click, String id, String name, int source) {
                calls.add("image " + p + " " + pics.size() + " " + click + " " + id + " " + name + " " + source);
            }
            public void filePreviewClick(int p, int index, AttachmentUploadInfo file, List<AttachmentUploadInfo> all) {
                calls.add("file " + p + " " + index + " " + file.originalFileName + " " + all.size());
            }
        };
        // The row id, name and source passed here come back unchanged in the picture callback, as
        // the first expected line shows.
        TaskControlAttachmentV2ViewHolder holder = new TaskControlAttachmentV2ViewHolder(new FrameLayout(activity), action,
                null, "row-1", "Invoice", 3, null, true);
        WorksheetTemplateControl control = new WorksheetTemplateControl();
        control.value = "[{\"originalFileName\":\"a\",\"ext\":\".jpg\"},{\"originalFileName\":\"notes\",\"ext\":\".pdf\"},"
                + "{\"originalFileName\":\"b.png\"}]";
        // The 4 is the position that each callback reports.
        holder.setData(control, true, 4);

        LinearLayout files = (LinearLayout) holder.itemView.findViewById(R.id.ll_attachment_files);
        assertEquals(3, files.getChildCount());
        // The third entry, b.png, has no ext yet counts as a picture: the expected line gives 2
        // pictures (a and b.png) and click index 1, its place among them.
        files.getChildAt(2).performClick();
        // The pdf reports index 1 among all three attachments, not among the pictures only.
        files.getChildAt(1).performClick();
        View photo = holder.itemView.findViewById(R.id.tv_attachment_photo);
        photo.performClick();
        assertEquals("image 4 2 1 row-1 Invoice 3", calls.get(0));
        assertEquals("file 4 1 notes 3", calls.get(1));
        assertEquals("photo 4", calls.get(2));
    }
}
