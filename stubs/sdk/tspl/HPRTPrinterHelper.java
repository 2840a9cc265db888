// Stand-in for the label-printer SDK's TSPL HPRTPrinterHelper (package tspl, not served by any
// registry): no printer can be connected, so opening the port fails, no port is open and nothing is
// printed.
package tspl;

import android.graphics.Bitmap;

public class HPRTPrinterHelper {

    private static final int FAILED = -1;

    public static int PortOpen(String portSetting) {
        return FAILED;
    }

    public static void PortClose() {
    }

    public static boolean IsOpened() {
        return false;
    }

    public static void printAreaSize(String width, String height) {
    }

    public static void Direction(String direction) {
    }

    public static void CLS() {
    }

    public static void Home() {
    }

    public static void Formfeed() {
    }

    public static int printImage(String x, String y, Bitmap bitmap, boolean horizontalInvert, boolean verticalInvert) {
        return FAILED;
    }

    public static int Print(String copies, String sets) {
        return FAILED;
    }
}
