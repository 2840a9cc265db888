// Stand-in for the label-printer SDK's TSPL HPRTPrinterHelper (package tspl, not served by any
// registry): writes the commands it is sent to a spool file (printspool.PrinterSpool),
// each as one readable line; images are written as their size, not their pixels.
package tspl;

import android.graphics.Bitmap;

import printspool.PrinterSpool;

public class HPRTPrinterHelper {

    private static final PrinterSpool spool = new PrinterSpool();

    public static int PortOpen(String portSetting) {
        return spool.open(portSetting);
    }

    public static void PortClose() {
        spool.close();
    }

    public static boolean IsOpened() {
        return spool.isOpen();
    }

    public static void printAreaSize(String width, String height) {
        spool.send("SIZE " + width + " mm," + height + " mm");
    }

    public static void Direction(String direction) {
        spool.send("DIRECTION " + direction);
    }

    public static void CLS() {
        spool.send("CLS");
    }

    public static void Home() {
        spool.send("HOME");
    }

    public static void Formfeed() {
        spool.send("FORMFEED");
    }

    public static int printImage(String x, String y, Bitmap bitmap, boolean horizontalInvert, boolean verticalInvert) {
        return spool.send("BITMAP " + x + "," + y + "," + bitmap.getWidth() + "," + bitmap.getHeight()
                + (horizontalInvert ? " MIRROR-H" : "") + (verticalInvert ? " MIRROR-V" : ""));
    }

    public static int Print(String copies, String sets) {
        return spool.send("PRINT " + copies + "," + sets);
    }
}
