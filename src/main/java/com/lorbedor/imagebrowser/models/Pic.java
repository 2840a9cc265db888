package com.lorbedor.imagebrowser.models;

import java.io.Serializable;

/**
 * One picture of the old picture browser: its middle-size and original addresses (or a local
 * copy), its size and whether it may be downloaded ("1").
 */
public class Pic implements Serializable {
    public String middlePic;
    public String originalPic;
    public String localPath;
    public String filesize;
    public String allowDown;

    public Pic() {
    }

    public Pic(String middlePic) {
        this.middlePic = middlePic;
    }

    public Pic(String middlePic, String originalPic, String filesize, String allowDown) {
        this.middlePic = middlePic;
        this.originalPic = originalPic;
        this.filesize = filesize;
        this.allowDown = allowDown;
    }
}
