// Stand-in for the label-printer SDK's TSPL HPRTPrinterHelper (package tspl, not served by any
// registry): writes the commands it is sent to a spool file. PortOpen opens (appends to) a file named
// after the port setting in the directory of system property "printer.spool.dir" (default
// java.io.tmpdir/printer-spool); each command is written as one readable TSPL line; images are
// written as their size, not their pixels.
package tspl;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class HPRTPrinterHelper {

    private static final int OK = 0;
    private static final int FAILED = -1;

    private static Writer spool;

    public static synchronized int PortOpen(String portSetting) {
        PortClose();
        String dirName = System.getProperty("printer.spool.dir",
                System.getProperty("java.io.tmpdir") + File.separator + "printer-spool");
        File dir = new File(dirName);
        dir.mkdirs();
        String name = String.valueOf(portSetting).replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            spool = new FileWriter(new File(dir, name + ".txt"), true);
            return OK;
        } catch (IOException e) {
            return FAILED;
        }
    }

    public static synchronized void PortClose() {
        if (spool != null) {
            try {
                spool.close();
            } catch (IOException ignored) {
            }
            spool = null;
        }
    }

    public static synchronized boolean IsOpened() {
        return spool != null;
    }

    private static synchronized int send(String command) {
        if (spool == null) {
            return FAILED;
        }
        try {
            spool.write(command + "\n");
            spool.flush();
            return OK;
        } catch (IOException e) {
            return FAILED;
        }
    }

    public static void printAreaSize(String width, String height) {
        send("SIZE " + width + " mm," + height + " mm");
    }

    public static void Direction(String direction) {
        send("DIRECTION " + direction);
    }

    public static void CLS() {
        send("CLS");
    }

    public static void Home() {
        send("HOME");
    }

    public static void Formfeed() {
        send("FORMFEED");
    }

    public static int printImage(String x, String y, Bitmap bitmap, boolean horizontalInvert, boolean verticalInvert) {
        return send("BITMAP " + x + "," + y + "," + bitmap.getWidth() + "," + bitmap.getHeight()
                + (horizontalInvert ? " MIRROR-H" : "") + (verticalInvert ? " MIRROR-V" : ""));
    }

    public static int Print(String copies, String sets) {
        return send("PRINT " + copies + "," + sets);
    }
}
