// Stand-in for the GrowingIO React Native plugin's GrowingIOModule (not served by any registry): a
// native module that offers JavaScript no tracking methods.
package com.growingio.plugin.rnsdk.rnPackge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class GrowingIOModule extends ReactContextBaseJavaModule {

    public GrowingIOModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "GrowingIO";
    }
}
