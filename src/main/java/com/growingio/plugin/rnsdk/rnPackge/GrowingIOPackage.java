/*
 * Exposes native code to React Native by supplying one native module, GrowingIOModule, bound to
 * the given application context. It contributes no JavaScript modules and no view managers. React
 * Native calls these factory methods when it assembles its module registry.
 */
package com.growingio.plugin.rnsdk.rnPackge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrowingIOPackage implements ReactPackage {

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }


    // JS 调用 原生方法支持
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        // A new list and module are built on each call, so each application context gets its own
        // GrowingIOModule.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new GrowingIOModule(reactContext));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
