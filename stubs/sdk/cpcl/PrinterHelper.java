// Stand-in for the label-printer SDK's CPCL PrinterHelper (package cpcl, not served by any registry):
// writes the commands it is sent to a spool file. portOpenBT opens (appends to) a file named after the
// address in the directory of system property "printer.spool.dir" (default
// java.io.tmpdir/printer-spool); each command is written as one readable CPCL line; images are
// written as their size, not their pixels.
package cpcl;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class PrinterHelper {

    private static final int OK = 0;
    private static final int FAILED = -1;

    private static Writer spool;

    public static synchronized int portOpenBT(Context context, String address) {
        portClose();
        String dirName = System.getProperty("printer.spool.dir",
                System.getProperty("java.io.tmpdir") + File.separator + "printer-spool");
        File dir = new File(dirName);
        dir.mkdirs();
        String name = String.valueOf(address).replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            spool = new FileWriter(new File(dir, name + ".txt"), true);
            return OK;
        } catch (IOException e) {
            return FAILED;
        }
    }

    public static synchronized void portClose() {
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

    /** The CPCL label header: "! offset horizontal-dpi vertical-dpi height quantity". */
    public static void printAreaSize(String offset, String horizontal, String vertical, String height, String quantity) {
        send("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + quantity);
    }

    public static void Form() {
        send("FORM");
    }

    public static int printBitmapCPCL(Bitmap bitmap, int x, int y, int type, int compressType, int light) {
        return send("EG " + bitmap.getWidth() + " " + bitmap.getHeight() + " " + x + " " + y);
    }

    public static int Print() {
        return send("PRINT");
    }
}
