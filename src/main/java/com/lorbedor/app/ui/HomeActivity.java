package com.lorbedor.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.workarounds.bundler.Bundler;

/**
 * The gen-2 name of the home screen: the home of the running program (NewHomeActivity) is opened
 * in its place, with the given extras.
 */
public class HomeActivity {

    private HomeActivity() {
    }

    public static void actionStart(Context context, Bundle extras) {
        Intent intent = Bundler.newHomeActivity().intent(context);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
