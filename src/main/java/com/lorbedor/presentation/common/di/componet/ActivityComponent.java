package com.lorbedor.presentation.common.di.componet;

import android.app.Activity;

/**
 * What a per-screen component built with an ActivityModule exposes: the screen it belongs to.
 */
public interface ActivityComponent {

    Activity activity();
}
