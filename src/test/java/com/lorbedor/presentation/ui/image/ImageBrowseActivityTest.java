/*
 * Checks the image browser's opening state: three pictures are passed with start position 1 and
 * false as the third bundler argument, and right after setup() the index label shows the one-based
 * position, the total label the count, and the delete button is gone. No server is started; only
 * views set during setup are read.
 */
package com.lorbedor.presentation.ui.image;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.entity.Pic;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A task's pictures open in the browser on the tapped one, with its place among them shown. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageBrowseActivityTest {

    @Test
    public void opensOnTheTappedPictureWithItsIndex() {
        ArrayList<Pic> pics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            pics.add(new Pic("http://127.0.0.1/file/p" + i + ".png"));
        }
        ImageBrowseActivity activity = Robolectric.buildActivity(ImageBrowseActivity.class,
                Bundler.imageBrowseActivity(1, pics, false).intent(RuntimeEnvironment.getApplication())).setup().get();

        // Position 1 is zero-based, so the index label reads 2 and the total 3; the delete button
        // is GONE with the false flag passed to the bundler.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_all_count)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.img_del).getVisibility());
    }
}
