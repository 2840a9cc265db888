/*
 * Shows the launch list of PreviewImage items as a four-column grid and opens the image preview at
 * the tapped position. Bundler.inject fills the @Arg fields from the intent extras, and setView
 * builds the grid from mImages. There is no presenter.
 */
package com.lorbedor.presentation.ui.preview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.adapter.ImageAlbumAdapter;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * All pictures and videos of one source as a grid; a tap opens the image preview there.
 */
public class ImageAlbumActivity extends BaseActivityV2 {

    @Arg
    Class mFromClass;
    @Arg
    String mFromId;
    @Arg
    ArrayList<PreviewImage> mImages;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_album;
    }

    @Override
    protected void setView() {
        setTitle(R.string.image_album_title);
        // Missing extras leave mImages null; an empty list keeps the adapter and the
        // WeakDataHolder entry non-null.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        RecyclerView grid = findViewById(R.id.image_album_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        ImageAlbumAdapter adapter = new ImageAlbumAdapter(mImages);
        adapter.setAlbumAction((img, position) -> {
            // The list goes to the preview through WeakDataHolder, not in the intent.
            // ImagePreviewActivity reads this same "preview_image" key when its own mImages is
            // null, so the two keys must match.
            WeakDataHolder.getInstance().saveData("preview_image", mImages);
            Bundler.imagePreviewActivity(null, position, 1).start(ImageAlbumActivity.this);
        });
        grid.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }
}
