package com.lorbedor.presentation.ui.image.event;

import android.text.TextUtils;

import com.lorbedor.app.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures/videos were chosen, addressed to the screen (class + id) that asked for them; mIsOcr
 * marks a choice made for text recognition, mIsSelectOcrControl one made for an OCR field.
 */
public class ImageSelectResultEvent {
    private final List<ImageFile> mSelectedImages;
    public Class mClass;
    public String mId;
    public boolean mIsOcr;
    public boolean mIsSelectOcrControl;

    public ImageSelectResultEvent(List<ImageFile> selectedImages, Class clazz, String id) {
        this(selectedImages, clazz, id, false);
    }

    public ImageSelectResultEvent(List<ImageFile> selectedImages, Class clazz, String id, boolean isOcr) {
        this.mSelectedImages = selectedImages != null ? selectedImages : new ArrayList<ImageFile>();
        this.mClass = clazz;
        this.mId = id;
        this.mIsOcr = isOcr;
    }

    public List<ImageFile> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * The path of the first chosen file, or null when nothing was chosen.
     */
    public String getSingleSelectedImagePath() {
        if (mSelectedImages.isEmpty() || mSelectedImages.get(0) == null) {
            return null;
        }
        return mSelectedImages.get(0).path;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
