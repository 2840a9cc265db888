// Stand-in for the receipt-printer SDK's ESC/POS Print (package print, not served by any registry):
// writes the commands it is sent to a spool file. PortOpen opens (appends to) a file named after the
// port setting in the directory of system property "printer.spool.dir" (default
// java.io.tmpdir/printer-spool); each command is written as one readable ESC/POS line; images are
// written as their size, not their pixels.
package print;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Print {

    private static final int OK = 0;
    private static final int FAILED = -1;

    private static Writer spool;

    public static synchronized int PortOpen(Context context, String portSetting) {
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

    /** Raster image (GS v 0), written as its size and the light/size arguments. */
    public static int PrintBitmap(Bitmap bitmap, int light, int size) {
        return send("GS v 0 " + bitmap.getWidth() + "x" + bitmap.getHeight() + " light=" + light + " size=" + size);
    }

    public static int PrintAndLineFeed() {
        return send("LF");
    }

    public static int GotoNextLabel() {
        return send("GS FF");
    }
}
