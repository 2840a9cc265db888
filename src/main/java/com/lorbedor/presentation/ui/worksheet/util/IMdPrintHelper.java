package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One label-printer command set (CPCL, TSPL, ZPL or ESC). PrintSdkManager hands out the helper of
 * the connected printer's type; MdFileOrImagePrintActivity drives a print through it: open the
 * port, set the label size and direction, clear, send the image, print.
 */
public interface IMdPrintHelper {

    /** Clears the printer's image buffer before a new label is drawn. */
    void CLS();

    /** Moves the label back to its start position. */
    void home();

    /** Sets the print direction ("0" or "1"). */
    void direction(String dirStr);

    /** Feeds to the next label. */
    void Formfeed();

    /** Opens the Bluetooth port named by connStr; answers the printer library's result code (0 = opened). */
    int portOpen(String connStr, Context context);

    void portClose();

    boolean isOpened();

    /** Sets the label size (in the given unit) and print density. */
    void printAreaSize(String width, String height, String unit, int density);

    /** Draws a bitmap at the given position; answers the library's result code. */
    int printImage(String xPos, String yPos, Bitmap bitmap, boolean isHorizontalInvert, boolean isVerticalInvert, String mode);

    /** Prints what was drawn; answers the library's result code. */
    int print(String feedType, String quantity);
}
