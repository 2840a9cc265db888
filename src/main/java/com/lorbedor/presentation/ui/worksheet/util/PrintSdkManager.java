/*
 * Process-wide singleton that maps a printer type code to the IMdPrintHelper for that printer
 * language and turns a device's code into a display name. getPrinterHelper creates all four
 * helpers on first use through initPrinter and reuses them afterwards, so each type keeps one
 * helper instance for the life of the process, shared by every caller.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import androidx.annotation.IntDef;

import com.lorbedor.data.model.local.MdBlueToothDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PrintSdkManager {
    /**
     * volatile ensures that a thread seeing a non-null instance also sees it fully constructed,
     * which the double-checked locking in getInstance relies on.
     */
    private static volatile PrintSdkManager instance;

    /**
     * Source-retained, so only lint checks the codes; at runtime they are plain ints and any int
     * can arrive.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PrinterType.TSPL, PrinterType.CPCL, PrinterType.ZPL, PrinterType.ESC, PrinterType.UNKNOWN})
    public @interface PrinterType {
        int TSPL = 0;
        int CPCL = 1;
        int ZPL = 2;
        int ESC = 3;
        int UNKNOWN = -1;
    }

    private TSPLPrinterHelper tsplPrinterHelper;
    private CPCLPrinterHelper cpclPrinterHelper;

    private MdZPLPrintHelper zplPrinterHelper;

    private MdEscPrintHelper escPrihtHelper;

    /**
     * Remembers the last helper chosen by a known code; the unknown-code branch of
     * getPrinterHelper leaves it unchanged.
     */
    private IMdPrintHelper printerHelper; // 通用的打印帮助类接口

    private PrintSdkManager() {
    }

    public static PrintSdkManager getInstance() {
        if (instance == null) {
            synchronized (PrintSdkManager.class) {
                if (instance == null) {
                    instance = new PrintSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "UNKNOWN" for a null device or any code outside 0..3, for example -1 or 7.
     */
    public String getDevicePrintTypeString(MdBlueToothDevice mdBlueToothDevice) {
        String devicePrintType = "UNKNOWN";
        if (mdBlueToothDevice != null) {
            switch (mdBlueToothDevice.getPrinterType()) {
                case PrinterType.TSPL:
                    devicePrintType = "TSPL";
                    break;
                case PrinterType.CPCL:
                    devicePrintType = "CPCL";
                    break;
                case PrinterType.ZPL:
                    devicePrintType = "ZPL";
                    break;

                case PrinterType.ESC:
                    devicePrintType = "ESC";
                    break;
                default:
                    // 未知类型，保持原样
                    break;
            }
        }
        return devicePrintType;
    }

    /**
     * Position i holds the name of type code i (TSPL 0, CPCL 1, ZPL 2, ESC 3), matching
     * getDevicePrintTypeString.
     */
    public List<String> getAllTypeStrings(){
        List<String> result = new ArrayList<>();
        result.add("TSPL");
        result.add("CPCL");
        result.add("ZPL");
        result.add("ESC");
        return result;
    }

    /**
     * Unknown codes fall back to the TSPL helper; for example, PrinterType.UNKNOWN returns
     * tsplPrinterHelper.
     */
    public IMdPrintHelper getPrinterHelper(@PrinterType int printerType) {
        initPrinter();
        switch (printerType) {
            case PrinterType.TSPL:
                printerHelper = tsplPrinterHelper;
                break;
            case PrinterType.CPCL:
                printerHelper = cpclPrinterHelper;
                break;
            case PrinterType.ZPL:
                printerHelper = zplPrinterHelper;
                break;
            case PrinterType.ESC:
                printerHelper = escPrihtHelper;
                break;
            default:
                return tsplPrinterHelper;
        }
        return printerHelper;
    }

    /**
     * Creates only helpers that are still null, so repeated calls keep the existing instances.
     */
    public void initPrinter(){
        if (cpclPrinterHelper == null) {
            cpclPrinterHelper = new CPCLPrinterHelper();
        }
        if (tsplPrinterHelper == null) {
            tsplPrinterHelper = new TSPLPrinterHelper();
        }
        if (zplPrinterHelper == null) {
            zplPrinterHelper = new MdZPLPrintHelper();
        }
        if (escPrihtHelper == null) {
            escPrihtHelper = new MdEscPrintHelper();
        }
    }
}
