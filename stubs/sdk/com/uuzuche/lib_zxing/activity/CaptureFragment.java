// Stand-in for lib_zxing's CaptureFragment (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): only its text check is used.
package com.uuzuche.lib_zxing.activity;

import androidx.fragment.app.Fragment;

import java.nio.charset.Charset;

public class CaptureFragment extends Fragment {

    /** True when the text cannot be written in GBK, i.e. it is garbled. */
    public static boolean hasMessyCode(String s) {
        return !Charset.forName("GBK").newEncoder().canEncode(s);
    }
}
