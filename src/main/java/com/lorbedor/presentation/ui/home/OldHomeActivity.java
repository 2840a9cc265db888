package com.lorbedor.presentation.ui.home;

/**
 * The earlier name of the home shell. It is the same screen: everything, including the
 * mPushEntity / mTabIndex extras that OldHomeActivityBundler sets, is NewHomeActivity's.
 */
public class OldHomeActivity extends NewHomeActivity {
}
