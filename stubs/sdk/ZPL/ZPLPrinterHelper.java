// Stand-in for the label-printer SDK's ZPLPrinterHelper (package ZPL, not served by any registry):
// writes the commands it is sent to a spool file. PortOpen opens (appends to) a file named after the
// port setting in the directory of system property "printer.spool.dir" (default
// java.io.tmpdir/printer-spool); each command is written as one readable ZPL line; images are
// written as their size, not their pixels.
package ZPL;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class ZPLPrinterHelper {

    private static final int OK = 0;
    private static final int FAILED = -1;

    private Writer spool;

    public static ZPLPrinterHelper getZPL(Context context) {
        return new ZPLPrinterHelper();
    }

    public synchronized int PortOpen(String portSetting) {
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

    public synchronized void PortClose() {
        if (spool != null) {
            try {
                spool.close();
            } catch (IOException ignored) {
            }
            spool = null;
        }
    }

    private synchronized int send(String command) {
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

    public void start() {
        send("^XA");
    }

    public int printBitmap(String x, String y, int type, Bitmap bitmap) {
        return send("^FO" + x + "," + y + "^GF " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void end() {
        send("^XZ");
    }
}
