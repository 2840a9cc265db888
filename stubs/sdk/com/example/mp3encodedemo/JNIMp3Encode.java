// Stand-in for the local JNI MP3-encoder module's JNIMp3Encode (com.example.mp3encodedemo, not served
// by any registry): its native LAME library is not present, so init fails and nothing is encoded.
package com.example.mp3encodedemo;

public class JNIMp3Encode {

    public void init(int channels, int sampleRate, int bitRate) {
        throw new UnsupportedOperationException("The native MP3 encoder is not available");
    }

    public byte[] encode(short[] buffer, int samples) {
        throw new UnsupportedOperationException("The native MP3 encoder is not available");
    }
}
