package com.lorbedor.presentation.ui.post.event;

/**
 * A photo was taken (and edited) for the screen of class mClass; the file is the one that screen
 * handed to the camera.
 */
public class EventTakePhoto {
    public Class mClass;

    public EventTakePhoto(Class clazz) {
        mClass = clazz;
    }
}
