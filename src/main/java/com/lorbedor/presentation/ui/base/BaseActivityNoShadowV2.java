package com.lorbedor.presentation.ui.base;

/**
 * A BaseActivityV2 whose toolbar casts no shadow (for screens whose content starts with its own
 * bar or tabs right under the toolbar).
 */
public abstract class BaseActivityNoShadowV2 extends BaseActivityV2 {

    @Override
    protected void onLayoutInflated() {
        super.onLayoutInflated();
        hideShadow();
    }
}
