/*
 * Value carrying one download progress report: the bytes so far, the expected total, and whether
 * the download finished or paused. The constructor sets every field, and only getters read them
 * afterwards.
 */
package com.lorbedor.data.repository.download;

/**
 * Immutable snapshot emitted by download(). All values are fixed in the constructor, and
 * isComplete and isPause are independent flags.
 */
public class Progress {
    private long progress;
    private long totalLength;
    private boolean isComplete;
    private boolean isPause;

    /**
     * Nothing checks progress against totalLength or the two flags against each other, so a caller
     * may build any combination.
     */
    public Progress(long progress, long totalLength, boolean isComplete, boolean isPause) {
        this.progress = progress;
        this.totalLength = totalLength;
        this.isComplete = isComplete;
        this.isPause = isPause;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isPause() {
        return isPause;
    }

    @Override
    public String toString() {
        return "Progress{" +
                "progress=" + progress +
                ", totalLength=" + totalLength +
                ", isComplete=" + isComplete +
                ", isPause=" + isPause +
                '}';
    }
}
