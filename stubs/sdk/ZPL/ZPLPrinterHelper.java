// Stand-in for the label-printer SDK's ZPLPrinterHelper (package ZPL, not served by any registry):
// writes the commands it is sent to a spool file (printspool.PrinterSpool),
// each as one readable line; images are written as their size, not their pixels.
package ZPL;

import android.content.Context;
import android.graphics.Bitmap;

import printspool.PrinterSpool;

public class ZPLPrinterHelper {

    private final PrinterSpool spool = new PrinterSpool();

    public static ZPLPrinterHelper getZPL(Context context) {
        return new ZPLPrinterHelper();
    }

    public int PortOpen(String portSetting) {
        return spool.open(portSetting);
    }

    public void PortClose() {
        spool.close();
    }

    public void start() {
        spool.send("^XA");
    }

    public int printBitmap(String x, String y, int type, Bitmap bitmap) {
        return spool.send("^FO" + x + "," + y + "^GF " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void end() {
        spool.send("^XZ");
    }
}
