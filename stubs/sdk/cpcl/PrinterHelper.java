// Stand-in for the label-printer SDK's CPCL PrinterHelper (package cpcl, not served by any registry):
// writes the commands it is sent to a spool file (printspool.PrinterSpool),
// each as one readable line; images are written as their size, not their pixels.
package cpcl;

import android.content.Context;
import android.graphics.Bitmap;

import printspool.PrinterSpool;

public class PrinterHelper {

    private static final PrinterSpool spool = new PrinterSpool();

    public static int portOpenBT(Context context, String address) {
        return spool.open(address);
    }

    public static void portClose() {
        spool.close();
    }

    public static boolean IsOpened() {
        return spool.isOpen();
    }

    /** The CPCL label header: "! offset horizontal-dpi vertical-dpi height quantity". */
    public static void printAreaSize(String offset, String horizontal, String vertical, String height, String quantity) {
        spool.send("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + quantity);
    }

    public static void Form() {
        spool.send("FORM");
    }

    public static int printBitmapCPCL(Bitmap bitmap, int x, int y, int type, int compressType, int light) {
        return spool.send("EG " + bitmap.getWidth() + " " + bitmap.getHeight() + " " + x + " " + y);
    }

    public static int Print() {
        return spool.send("PRINT");
    }
}
