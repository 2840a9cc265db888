package com.lorbedor.presentation.ui.cooperation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.workarounds.bundler.Bundler;

/**
 * Entry of the task card display setting from the cooperation page. Bundler.setTaskCardViewContentActivity
 * starts it with no launch values; the first commit holds no more of this screen than its builder.
 */
public class SetTaskCardViewContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
        setTitle(getClass().getSimpleName());
    }
}
