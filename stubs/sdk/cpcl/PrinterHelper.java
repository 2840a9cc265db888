// Stand-in for the label-printer SDK's CPCL PrinterHelper (package cpcl, not served by any registry):
// no printer can be connected, so opening the port fails, no port is open and nothing is printed.
package cpcl;

import android.content.Context;
import android.graphics.Bitmap;

public class PrinterHelper {

    private static final int FAILED = -1;

    public static int portOpenBT(Context context, String address) {
        return FAILED;
    }

    public static void portClose() {
    }

    public static boolean IsOpened() {
        return false;
    }

    public static void printAreaSize(String offset, String horizontal, String vertical, String height, String quantity) {
    }

    public static void Form() {
    }

    public static int printBitmapCPCL(Bitmap bitmap, int x, int y, int type, int compressType, int light) {
        return FAILED;
    }

    public static int Print() {
        return FAILED;
    }
}
