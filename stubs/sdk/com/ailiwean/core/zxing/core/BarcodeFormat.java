// Stand-in for the scanner library's repackaged ZXing BarcodeFormat (com.ailiwean.core, not served by
// any registry): the kinds of code to draw.
package com.ailiwean.core.zxing.core;

public enum BarcodeFormat {
    CODE_128,
    QR_CODE
}
