package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbedor.R;

/**
 * Fills the detail pane of a split (large-screen) layout before anything is opened there: a plain
 * hint in the middle. SplitManager registers it as the placeholder of the home screen.
 */
public class SplitActivityListPlaceholder extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setId(R.id.tv_empty);
        hint.setGravity(Gravity.CENTER);
        hint.setText(R.string.ws_split_placeholder);
        setContentView(hint);
    }
}
