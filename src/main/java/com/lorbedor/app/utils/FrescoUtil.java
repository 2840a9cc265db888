package com.lorbedor.app.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loading of chat pictures through Fresco.
 */
public class FrescoUtil {

    private FrescoUtil() {
    }

    /**
     * Shows the picture at uri (http(s) or file://) decoded at about width x height pixels.
     *
     * @param animated plays animated pictures (the bear stickers) as soon as they are loaded
     */
    public static void displayChatImage(SimpleDraweeView view, int width, int height, String uri, boolean animated) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = requestBuilder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(animated)
                .build();
        view.setController(controller);
    }
}
