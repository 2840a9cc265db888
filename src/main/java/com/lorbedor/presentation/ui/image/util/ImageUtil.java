/*
 * Opens the image browse activity for one URL by wrapping it in a single-element Pic list and
 * starting the screen through Bundler.
 */
package com.lorbedor.presentation.ui.image.util;

import android.content.Context;

import com.lorbedor.app.entity.Pic;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

public class ImageUtil {

    public static void startBrowse(Context context, String url) {
        ArrayList<Pic> picArrayList = new ArrayList<>();
        picArrayList.add(new Pic(url));
        Bundler.imageBrowseActivity(0, picArrayList, false)
                .start(context);
    }
}
