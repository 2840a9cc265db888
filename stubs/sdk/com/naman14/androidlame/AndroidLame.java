// Stand-in for AndroidLame (not served by any registry): the native LAME MP3 encoder is not present;
// LameBuilder.build() refuses, so no instance exists.
package com.naman14.androidlame;

public class AndroidLame {

    private AndroidLame() {
    }

    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        throw new UnsupportedOperationException("The native LAME MP3 encoder is not available");
    }

    public int flush(byte[] mp3buf) {
        throw new UnsupportedOperationException("The native LAME MP3 encoder is not available");
    }

    public void close() {
    }
}
