package com.lorbedor.util;

/**
 * A picture picked or taken for a post, as a local file.
 */
public class ImageFile {

    private final String path;

    public ImageFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
