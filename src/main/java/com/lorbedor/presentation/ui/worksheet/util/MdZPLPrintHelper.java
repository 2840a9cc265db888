/*
 * ZPL-type IMdPrintHelper backed by one ZPLPrinterHelper, obtained from the application context
 * when the helper is created. portOpen, printImage and portClose all go through that same
 * instance. printImage wraps each copy in start and end, isOpened always returns true, and the
 * other command methods have empty bodies.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import ZPL.ZPLPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorbedor.app.common.LorbedorApp;
import com.dalteza.assist.L;

public class MdZPLPrintHelper implements IMdPrintHelper {

    private static final String TAG = "MdZPLPrintHelper";
    /**
     * Initialized with the object, so LorbedorApp.getContext() is called whenever PrintSdkManager
     * first builds this helper.
     */
    ZPLPrinterHelper mZPLPrinterHelper = ZPLPrinterHelper.getZPL(LorbedorApp.getContext());

    @Override
    public void home() {

    }

    @Override
    public void Formfeed() {

    }

    @Override
    public boolean isOpened() {
        return true;
    }

    @Override
    public void printAreaSize(String width, String height, String unit, int density) {

    }

    @Override
    public void direction(String dirStr) {

    }

    @Override
    public void CLS() {

    }

    /**
     * QrWidth is the number of copies, each sent as start, the bitmap at origin "0","0", then end.
     * A failing start becomes a RuntimeException that aborts the remaining copies, while a failing
     * print or end is only printed and the loop continues. The return value is always 0, so
     * callers never see those failures.
     */
    @Override
    public int printImage(String xPos, String yPos, Bitmap bitmap, boolean isHorizontalInvert, boolean isVerticalInvert, String QrWidth) {
        int PrintNum = Integer.parseInt(QrWidth);
        for (int i = 0; i < PrintNum; i++){
            try {
                mZPLPrinterHelper.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            try {
                mZPLPrinterHelper.printBitmap("0", "0", 0, bitmap);
                mZPLPrinterHelper.end();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int print(String feedType, String height) {
        return 0;
    }

    @Override
    public void portClose() {
        try {
            mZPLPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int portOpen(String connStr, Context mContext) {
        int result;
        try {
            result = mZPLPrinterHelper.PortOpen(connStr);
            L.d(TAG,"PortOpen result = " +result);
        } catch (Exception e) {
            return -1;
        }
        return result;
    }
}
