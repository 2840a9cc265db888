package com.lorbedor.presentation.ui.base;

/**
 * A BaseFragmentV2 shown right under its activity's toolbar: while it is on screen the toolbar
 * casts no shadow.
 */
public abstract class BaseFragmentNoShdow extends BaseFragmentV2 {

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivityV2) {
            ((BaseActivityV2) getActivity()).hideShadow();
        }
    }
}
