// Stand-in for the label-printer SDK's ZPLPrinterHelper (package ZPL, not served by any registry): no
// printer can be connected, so opening the port fails and nothing is printed.
package ZPL;

import android.content.Context;
import android.graphics.Bitmap;

public class ZPLPrinterHelper {

    private static final int FAILED = -1;

    public static ZPLPrinterHelper getZPL(Context context) {
        return new ZPLPrinterHelper();
    }

    public int PortOpen(String portSetting) {
        return FAILED;
    }

    public void PortClose() {
    }

    public void start() {
    }

    public int printBitmap(String x, String y, int type, Bitmap bitmap) {
        return FAILED;
    }

    public void end() {
    }
}
