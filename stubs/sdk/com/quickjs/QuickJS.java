// Stand-in for quickjs-android's QuickJS (not served by any registry): the native QuickJS engine is not
// present, so no runtime can be made.
package com.quickjs;

public class QuickJS {

    private QuickJS() {
    }

    public static QuickJS createRuntime() {
        throw new UnsupportedOperationException("The native QuickJS engine is not available");
    }

    public void close() {
    }
}
