package com.lorbedor.presentation.ui.dispatch;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorbedor.presentation.ui.dispatch.model.FileDispatchConvertFactory;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;
import com.lorbedor.presentation.ui.dispatch.model.IUploadInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadDocInfo;
import com.lorbedor.presentation.ui.post.model.PostUploadPicInfo;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A previewed file handed on to a post becomes the attachment kind the post shows it as (a
 * picture or video as a picture, anything else as a document); a chat takes the file itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FileDispatchConvertFactoryTest {

    @Test
    public void theAttachmentKindFollowsTheFile() {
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
        assertNull(convert(sheet, FileDispatchConvertFactory.DispatchModuleType.CHAT));
    }

    private static IUploadInfo convert(com.lorbedor.presentation.ui.preview.model.PreviewModel model, int type) {
        return new FileDispatchConvertFactory.Builder()
                .mDispatchEntity(new FileDispatchEntity(model, null, null))
                .mDispatchModuleType(type)
                .build()
                .getUploadInfo();
    }
}
