/*
 * TSPL-type IMdPrintHelper that forwards each call to the static HPRTPrinterHelper method of the
 * same purpose. Every exception from the SDK is rethrown wrapped in RuntimeException. Unlike the
 * ZPL and ESC helpers, which return -1 or print the error, a failure to open, close, set up or
 * print here propagates to the caller, who must catch it.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.graphics.Bitmap;

import tspl.HPRTPrinterHelper;

public class TSPLPrinterHelper implements IMdPrintHelper {

    @Override
    public void home() {
        try {
            HPRTPrinterHelper.Home();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void Formfeed() {
        try {
            HPRTPrinterHelper.Formfeed();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isOpened() {
        return HPRTPrinterHelper.IsOpened();
    }

    /**
     * Passes the width and height strings through unchanged, so any unit conversion must happen
     * before this call.
     */
    @Override
    public void printAreaSize(String widthStr, String heightStr, String unit, int density) {
        try {
            HPRTPrinterHelper.printAreaSize(widthStr, heightStr);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void direction(String dirStr) {
        try {
            HPRTPrinterHelper.Direction(dirStr);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void CLS() {
        try {
            HPRTPrinterHelper.CLS();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints a single copy and returns the SDK result, whereas the ZPL and ESC helpers read the
     * last argument as a copy count; here it is named printDensity.
     */
    @Override
    public int printImage(String xPos, String yPos, Bitmap bitmap, boolean isHorizontalInvert, boolean isVerticalInvert, String printDensity) {
        int result;
        try {
            result = HPRTPrinterHelper.printImage(xPos, yPos, bitmap,
                    isHorizontalInvert, isVerticalInvert);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Returns HPRTPrinterHelper.Print's result unchanged.
     */
    @Override
    public int print(String feedType, String height) {
        int result;
        try {
            result = HPRTPrinterHelper.Print(feedType, height);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    @Override
    public void portClose() {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int portOpen(String connStr, Context mContext) {
        int result;
        try {
            result = HPRTPrinterHelper.PortOpen(connStr);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
