// Stand-in for the GrowingIO SDK's Configuration (not served by any registry): start-up options of the
// analytics SDK; the stand-in keeps none of them.
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
