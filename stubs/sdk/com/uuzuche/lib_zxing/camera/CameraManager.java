// Stand-in for lib_zxing's camera.CameraManager settings (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): the scan settings shared by every
// scanner.
package com.uuzuche.lib_zxing.camera;

public class CameraManager {

    /** Whether scan problems are shown on screen. */
    public static boolean ShowLog;
    /** Size of the scan frame in pixels. */
    public static int FRAME_WIDTH;
    public static int FRAME_HEIGHT;
    /** 1: bar codes, 2: QR codes, other: every format. */
    public static int ScanType;
}
