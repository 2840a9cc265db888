package com.lorbedor.presentation.util.qrcode;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ailiwean.core.zxing.core.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Draws QR codes and Code 128 bar codes as bitmaps.
 */
public class QRUtil {

    private QRUtil() {
    }

    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int foreground, int background,
                                        int width, int height) {
        return encodeAsBitmap(contents, format, foreground, background, width, height, null);
    }

    /**
     * @param errorLevel the QR error-correction level: "L", "M", "Q" or "H", or the share of the
     *                   code that may be lost ("7%", "15", "25%", "30"); empty or unknown uses
     *                   the encoder's default (L)
     * @return the code at width x height pixels, or null when the text cannot be encoded (or the
     * size is 0)
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int foreground, int background,
                                        int width, int height, String errorLevel) {
        if (TextUtils.isEmpty(contents) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        ErrorCorrectionLevel level = parseErrorLevel(errorLevel);
        if (level != null && format == BarcodeFormat.QR_CODE) {
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents,
                    com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, hints);
            return toBitmap(matrix, foreground, background);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap toBitmap(BitMatrix matrix, int foreground, int background) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static ErrorCorrectionLevel parseErrorLevel(String errorLevel) {
        if (TextUtils.isEmpty(errorLevel)) {
            return null;
        }
        String value = errorLevel.trim().toUpperCase(Locale.US).replace("%", "");
        switch (value) {
            case "L":
            case "7":
                return ErrorCorrectionLevel.L;
            case "M":
            case "15":
                return ErrorCorrectionLevel.M;
            case "Q":
            case "25":
                return ErrorCorrectionLevel.Q;
            case "H":
            case "30":
                return ErrorCorrectionLevel.H;
            default:
                return null;
        }
    }
}
