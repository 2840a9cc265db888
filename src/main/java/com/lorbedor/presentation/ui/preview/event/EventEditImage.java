package com.lorbedor.presentation.ui.preview.event;

/**
 * A picture was edited: the edited copy at mNewPath replaces the picture at mOldPath.
 */
public class EventEditImage {
    public String mOldPath;
    public String mNewPath;

    public EventEditImage(String oldPath, String newPath) {
        this.mOldPath = oldPath;
        this.mNewPath = newPath;
    }
}
