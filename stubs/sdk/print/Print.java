// Stand-in for the receipt-printer SDK's ESC/POS Print (package print, not served by any registry): no
// printer can be connected, so opening the port fails, no port is open and nothing is printed.
package print;

import android.content.Context;
import android.graphics.Bitmap;

public class Print {

    private static final int FAILED = -1;

    public static int PortOpen(Context context, String portSetting) {
        return FAILED;
    }

    public static void PortClose() {
    }

    public static boolean IsOpened() {
        return false;
    }

    public static int PrintBitmap(Bitmap bitmap, int light, int size) {
        return FAILED;
    }

    public static int PrintAndLineFeed() {
        return FAILED;
    }

    public static int GotoNextLabel() {
        return FAILED;
    }
}
