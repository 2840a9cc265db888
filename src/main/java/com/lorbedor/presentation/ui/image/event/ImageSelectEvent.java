package com.lorbedor.presentation.ui.image.event;

import com.lorbedor.app.entity.ImageFile;

/**
 * One picture was ticked (select) or unticked in the picture selector.
 */
public class ImageSelectEvent {
    public ImageFile mImageFile;
    public boolean select;

    public ImageSelectEvent(ImageFile imageFile, boolean select) {
        this.mImageFile = imageFile;
        this.select = select;
    }
}
