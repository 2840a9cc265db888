// Stand-in for AndroidLame's LameBuilder (not served by any registry): the encoder settings.
package com.naman14.androidlame;

public class LameBuilder {

    public enum Mode {
        MONO
    }

    public LameBuilder setInSampleRate(int inSampleRate) {
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        return this;
    }

    public LameBuilder setMode(Mode mode) {
        return this;
    }

    /** The native LAME library is not present, so no encoder can be made. */
    public AndroidLame build() {
        throw new UnsupportedOperationException("The native LAME MP3 encoder is not available");
    }
}
