package com.lorbedor.data.model.net.app;

/**
 * An app of the cooperation (app center) list.
 */
public class App {

    public String appId;
    public String appName;
    public String avatar;
    /** the "app market" entry added by the list itself */
    public boolean mIsAppMarket;

    public App() {
    }

    /**
     * The "app market" entry, shown with the given name.
     */
    public App(String appName) {
        this.appName = appName;
        this.mIsAppMarket = true;
    }

    public boolean isAppMarket() {
        return mIsAppMarket;
    }
}
