// Stand-in for the receipt-printer SDK's ESC/POS Print (package print, not served by any registry):
// writes the commands it is sent to a spool file (printspool.PrinterSpool),
// each as one readable line; images are written as their size, not their pixels.
package print;

import android.content.Context;
import android.graphics.Bitmap;

import printspool.PrinterSpool;

public class Print {

    private static final PrinterSpool spool = new PrinterSpool();

    public static int PortOpen(Context context, String portSetting) {
        return spool.open(portSetting);
    }

    public static void PortClose() {
        spool.close();
    }

    public static boolean IsOpened() {
        return spool.isOpen();
    }

    /** Raster image (GS v 0), written as its size and the light/size arguments. */
    public static int PrintBitmap(Bitmap bitmap, int light, int size) {
        return spool.send("GS v 0 " + bitmap.getWidth() + "x" + bitmap.getHeight() + " light=" + light + " size=" + size);
    }

    public static int PrintAndLineFeed() {
        return spool.send("LF");
    }

    public static int GotoNextLabel() {
        return spool.send("GS FF");
    }
}
