// Stand-in for lib_zxing's CodeUtils (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): the scan result callback and the scanner fragment's layout
// argument.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class CodeUtils {

    /** A scanned code's text, or that none was found. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** Makes the scanner fragment use this layout instead of its own. */
    public static void setFragmentArgs(Fragment fragment, int layoutId) {
        if (layoutId == -1) {
            return;
        }
        Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        bundle.putInt("layout_id", layoutId);
        fragment.setArguments(bundle);
    }
}
