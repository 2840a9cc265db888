// Stand-in for CubeGrid's CubeGridImageView (com.lighters.cubegridlibrary, not served by any
// registry), with the short method name its caller uses: an ImageView showing its image; the cube-grid
// animation is not drawn, so stopping it only clears the pending state.
package com.lighters.cubegridlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CubeGridImageView extends ImageView {

    public CubeGridImageView(Context context) {
        super(context);
    }

    public CubeGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the animation. */
    public void b() {
        clearAnimation();
    }
}
