package com.lorbedor.presentation.ui.cooperation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.workarounds.bundler.Bundler;

/**
 * Entry of the calendar categories setting from the cooperation page: opens the category editor.
 */
public class SetScheduleCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundler.inject(this);
        Bundler.scheduleCategoryEditActivity().start(this);
        finish();
    }
}
