// Stand-in for the help-centre/chat SDK's repackaged copy of Universal Image Loader's FailReason (org.support.imageloader, not served by any
// registry): why an image did not load.
package org.support.imageloader.core.assist;

public class FailReason {

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
