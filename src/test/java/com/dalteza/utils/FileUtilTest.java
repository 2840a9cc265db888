/*
 * Checks generateDownloadFilePath against a clash. A real report.txt is created in the download
 * folder first. With the true flag, the name "re:port?.txt" loses ':' and '?' and becomes
 * report.txt, which already exists, so "(1)" is inserted before the extension.
 */
package com.dalteza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void downloadNameIsMadeUniqueAfterStrippingCharacters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String dir = FileUtil.getDownloadDir(context);
        // createNewFile returns false if the file already exists, so the test depends on a fresh
        // folder.
        assertTrue(new File(dir, "report.txt").createNewFile());

        assertEquals(dir + File.separator + "report(1).txt",
                FileUtil.generateDownloadFilePath("re:port?.txt", true, context));
    }
}
