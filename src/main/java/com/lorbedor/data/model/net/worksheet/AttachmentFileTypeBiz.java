/*
 * Static lists of uppercase file extensions grouped as image, audio and video types, with
 * DocumentTypeList joining all three.
 */
package com.lorbedor.data.model.net.worksheet;

import java.util.ArrayList;
import java.util.Arrays;

public class AttachmentFileTypeBiz {

    public static final ArrayList<String> ImageTypeList =
            new ArrayList<String>(Arrays.asList("JPG", "JPEG", "PNG", "GIF", "WEBP", "TIFF", "BMP", "HEIC"));

    public static final ArrayList<String> AudioTypeList =
            new ArrayList<String>(Arrays.asList("WAV", "FLAC", "APE", "ALAC", "WACPACK", "MP3", "M4A", "AAC", "OGG VORBIS", "OPUS", "AU", "MMF", "AIF"));

    public static final ArrayList<String> VideoTypeList =
            new ArrayList<String>(Arrays.asList("MP4", "AVI", "MOV", "WMV", "MKV", "FKV", "F4V", "SWF", "RMVB", "MPG"));

    /**
     * Static fields initialize in textual order, so the three lists above are already filled when
     * this anonymous subclass copies them; moving this field above them would pass null to addAll.
     */
    public static final ArrayList<String> DocumentTypeList =
            new ArrayList<String>() {{
                addAll(ImageTypeList);
                addAll(AudioTypeList);
                addAll(VideoTypeList);
            }};
}
