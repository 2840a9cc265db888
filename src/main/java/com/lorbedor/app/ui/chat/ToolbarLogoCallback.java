/*
 * An image-loader listener: once the session's picture has loaded, it is scaled to a square and
 * set as the chat toolbar's logo. The activity is held only weakly, so it is checked for being
 * gone or finishing before use. The session is read from the fragment when loading completes.
 */
package com.lorbedor.app.ui.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

/**
 * The session's picture, once loaded, becomes the chat toolbar's logo (toolbar-high), except for
 * a group whose push is off, which keeps the "not pushed" mark.
 */
class ToolbarLogoCallback extends SimpleImageLoadingListener {

    private final ChatFragment fragment;
    private final WeakReference<ChatActivity> activityRef;

    ToolbarLogoCallback(ChatFragment fragment, WeakReference<ChatActivity> activityRef) {
        this.fragment = fragment;
        this.activityRef = activityRef;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ChatActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || loadedImage == null || fragment.session == null) {
            return;
        }
        // A type-2 session with push off keeps its current logo.
        if (!fragment.session.isPush() && fragment.session.getType() == 2) {
            return;
        }
        Toolbar toolbar = activity.getmToolbar();
        // The square's side is two thirds of the toolbar height; for example, 168 px gives 112 px.
        // Before layout, when the height is 0, the picture's own height is used instead.
        int size = toolbar.getHeight() > 0 ? toolbar.getHeight() * 2 / 3 : loadedImage.getHeight();
        Bitmap scaled = Bitmap.createScaledBitmap(loadedImage, size, size, true);
        toolbar.setLogo(new BitmapDrawable(activity.getResources(), scaled));
    }
}
