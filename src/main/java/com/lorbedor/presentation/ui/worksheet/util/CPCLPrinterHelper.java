/*
 * Adapts the IMdPrintHelper interface to the static methods of cpcl.PrinterHelper. Every checked
 * or unchecked exception from PrinterHelper is rethrown wrapped in a RuntimeException. home,
 * direction and Formfeed do nothing here.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cpcl.PrinterHelper;

public class CPCLPrinterHelper implements IMdPrintHelper {
    @Override
    public void CLS() {
        // Clearing the page is done by calling PrinterHelper.Form().
        try {
            PrinterHelper.Form();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void home() {

    }

    @Override
    public void direction(String s) {

    }

    @Override
    public void Formfeed() {

    }

    @Override
    public int printImage(String paddingX, String paddingY, Bitmap bitmap, boolean isLanscape, boolean isImageCompress, String mode) {
        try {
            // Only paddingX and paddingY are used; the orientation, compression and mode arguments
            // are ignored. Non-numeric padding throws NumberFormatException, which is wrapped like
            // any other failure.
            return PrinterHelper.printBitmapCPCL(bitmap,
                    Integer.parseInt(paddingX),
                    Integer.parseInt(paddingY),
                    0,
                    0,
                    0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int print(String queue, String quantity) {
        try {
            // Both queue and quantity are ignored.
            return PrinterHelper.Print();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void printAreaSize(String offset, String height, String qty, int printCount) {
        try {
            // offset is ignored in favour of fixed "0", "200", "200". The height is multiplied by
            // printCount, so height "30" with printCount 2 sends "60". An empty or null qty falls
            // back to "1".
            PrinterHelper.printAreaSize("0",
                    "200", "200",
                    String.valueOf(Integer.parseInt(height) * printCount),
                    TextUtils.isEmpty(qty) ? "1" : qty);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void portClose() {
        try {
            PrinterHelper.portClose();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int portOpen(String connetStr, Context myContext) {
        try {
            // Opens only over Bluetooth, stripping every "Bluetooth," occurrence from the
            // connection string before passing it on. A null connetStr throws and is wrapped like
            // other failures.
            return PrinterHelper.portOpenBT(myContext, connetStr.replace("Bluetooth,", ""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isOpened() {
        return PrinterHelper.IsOpened();
    }
}
