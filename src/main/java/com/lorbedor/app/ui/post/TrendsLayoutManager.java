package com.lorbedor.app.ui.post;

import android.support.v7.widget.LinearLayoutManager;

/**
 * The feed's list: posts top to bottom, newest first.
 */
class TrendsLayoutManager extends LinearLayoutManager {

    TrendsLayoutManager(TrendsActivity activity) {
        super(activity, VERTICAL, false);
    }
}
