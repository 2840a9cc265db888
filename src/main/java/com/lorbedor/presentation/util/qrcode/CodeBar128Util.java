package com.lorbedor.presentation.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a black-on-white Code 128 bar code.
 */
public class CodeBar128Util {

    /** Pixels per narrowest bar. */
    private static final int MODULE_WIDTH = 3;
    private static final int BAR_HEIGHT = 160;
    /** Quiet zone on each side, in modules. */
    private static final int MARGIN = 10;

    /**
     * The bar code of content, or null when it cannot be encoded (empty, or characters Code 128
     * does not hold).
     */
    public static Bitmap getCodeBar(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, MARGIN);
        try {
            // A width of 0 gives one pixel per module; the bitmap is then widened.
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, 0, 1, hints);
            int modules = matrix.getWidth();
            int width = modules * MODULE_WIDTH;
            int[] row = new int[width];
            for (int x = 0; x < width; x++) {
                row[x] = matrix.get(x / MODULE_WIDTH, 0) ? Color.BLACK : Color.WHITE;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, BAR_HEIGHT, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < BAR_HEIGHT; y++) {
                bitmap.setPixels(row, 0, width, 0, y, width, 1);
            }
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
