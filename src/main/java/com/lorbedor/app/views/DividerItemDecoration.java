package com.lorbedor.app.views;

import android.content.Context;

/**
 * See {@link com.lorbedor.app.views.utils.DividerItemDecoration}: the theme's list divider,
 * with {@code drawAfterLast} also under the last row.
 */
public class DividerItemDecoration extends com.lorbedor.app.views.utils.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, boolean drawAfterLast) {
        super(context, orientation, drawAfterLast);
    }
}
