// Part of the label-printer stand-ins (tspl, cpcl, ZPL, print): the spool file a stand-in printer
// writes the commands it is sent to. open appends to a file named after the port setting in the
// directory of system property "printer.spool.dir" (default java.io.tmpdir/printer-spool); each
// command is one line.
package printspool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class PrinterSpool {

    public static final int OK = 0;
    public static final int FAILED = -1;

    private Writer spool;

    public synchronized int open(String portSetting) {
        close();
        File dir = new File(System.getProperty("printer.spool.dir",
                System.getProperty("java.io.tmpdir") + File.separator + "printer-spool"));
        dir.mkdirs();
        String name = String.valueOf(portSetting).replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            spool = new FileWriter(new File(dir, name + ".txt"), true);
            return OK;
        } catch (IOException e) {
            return FAILED;
        }
    }

    public synchronized void close() {
        if (spool != null) {
            try {
                spool.close();
            } catch (IOException ignored) {
            }
            spool = null;
        }
    }

    public synchronized boolean isOpen() {
        return spool != null;
    }

    public synchronized int send(String command) {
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
}
