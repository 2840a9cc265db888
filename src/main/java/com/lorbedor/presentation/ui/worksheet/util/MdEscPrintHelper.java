/*
 * ESC-type IMdPrintHelper that forwards to the static Print SDK: portOpen and portClose manage the
 * connection, isOpened asks the SDK, and printImage prints the bitmap one or more times. The
 * layout and command methods have empty bodies and print returns 0, so printImage does all the
 * printing.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalteza.assist.L;

import print.Print;

public class MdEscPrintHelper implements IMdPrintHelper{

    @Override
    public void home() {

    }

    @Override
    public void Formfeed() {

    }

    @Override
    public boolean isOpened() {
        return Print.IsOpened();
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
     * QrWidth is read as a copy count: each pass prints the bitmap, feeds a line and advances to
     * the next label. For example, QrWidth "3" allows three passes, and a non-zero code on the
     * second pass stops the loop. A non-numeric QrWidth throws NumberFormatException before the
     * try block.
     */
    @Override
    public int printImage(String xPos, String yPos, Bitmap bitmap, boolean isHorizontalInvert, boolean isVerticalInvert, String QrWidth) {
        int ret = 0;
        int POS_n = 0;
        int PrintNum = Integer.parseInt(QrWidth);
        try {
            for (int i = 0; i < PrintNum; i++){
                int code = Print.PrintBitmap(bitmap, 1, POS_n);
                // The feed and next-label results are only logged; PrintBitmap's code alone
                // decides failure.
                int flg1 = Print.PrintAndLineFeed();
                int flg2 = Print.GotoNextLabel();
                L.d("打印图片结果：" + "code=" + code + " feedLf=" + flg1 + " nextLabel=" + flg2);
                if (code != 0) {
                    ret = -1;
                    break;
                }
            }
        } catch (Exception e) {
            // Returns -1 when an exception is thrown. A non-zero SDK code from PrintBitmap also
            // gives -1.
            ret = -1;
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int print(String feedType, String height) {
        return 0;
    }

    @Override
    public void portClose() {
        try {
            Print.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SDK result unchanged, or -1 if PortOpen throws. Unlike the ZPL and TSPL helpers,
     * this one passes mContext to the SDK.
     */
    @Override
    public int portOpen(String connStr, Context mContext) {
        int result;
        try {
            result = Print.PortOpen(mContext, connStr);
        } catch (Exception e) {
            return -1;
        }
        return result;
    }
}
