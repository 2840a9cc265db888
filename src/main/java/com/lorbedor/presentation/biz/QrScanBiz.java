package com.lorbedor.presentation.biz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.event.QRCodeScanResultEvent;

import java.util.EnumMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reads a QR code or bar code from a picture on the device.
 */
public final class QrScanBiz {

    /**
     * Large pictures are scaled down to about this many pixels per side before decoding.
     */
    private static final int MAX_SIDE = 1600;

    private QrScanBiz() {
    }

    /**
     * Decodes the picture at path off the main thread and posts the result as a
     * QRCodeScanResultEvent on the main thread (mResult null: no code found or no picture).
     */
    public static void discernLocalBitmapHasQrCode(Activity activity, final String path) {
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Result>() {
                    @Override
                    public Result call(String p) {
                        return decode(p);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        MDEventBus.getBus().post(new QRCodeScanResultEvent(result));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MDEventBus.getBus().post(new QRCodeScanResultEvent(null));
                    }
                });
    }

    /**
     * The code in the picture, null when there is none.
     */
    static Result decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
