/*
 * Builds a list of local file URIs from the post's picked uploads and opens the picture browser at
 * the tapped one, with a request code so the activity's result handling receives what the browser
 * sends back.
 */
package com.lorbedor.app.ui.post;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.imagebrowser.ImagesAlbumActivity;
import com.lorbedor.imagebrowser.models.Pic;

import java.util.ArrayList;
import java.util.List;

/**
 * A tapped picture opens in the picture browser, which can take it off the post.
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

    private final SendPostActivity activity;

    PicItemClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Pic> pics = new ArrayList<>();
        for (UploadInfo info : activity.mUploadPics) {
            pics.add(new Pic("file://" + info.getFilePath()));
        }
        ImagesAlbumActivity.actionStartPicAlbum(activity, pics, position, true, SendPostActivity.REQUEST_ALBUM);
    }
}
