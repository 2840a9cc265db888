package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.local.MdBlueToothDevice;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.util.PrintSdkManager;
import com.lorbedor.presentation.util.app.MDH5Interface;

import in.workarounds.bundler.Bundler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Printing on a Bluetooth label printer: a record's code label template, picked in its template
 * picker, opens the label print screen with the record (even after the picker has let go of it);
 * the screen shows the label its page draws, connects to the printer used last (its printer picker
 * reads plainly before a scan) and, on the print button, sends the label to it; the printer SDK stand-in spools what it is sent to a file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BlueToothPrintTest extends WorksheetScreenTestBase {

    @Rule
    public TemporaryFolder mSpool = new TemporaryFolder();

    @Test
    public void connectsToTheSavedPrinterAndPrintsTheLabel() throws Exception {
        System.setProperty("printer.spool.dir", mSpool.getRoot().getPath());
        ApplicationComponent component = mApp.getApplicationComponent();
        MdBlueToothDevice printer = new MdBlueToothDevice("Label printer", "00:11:22:33:44:55", true, PrintSdkManager.PrinterType.TSPL);
        component.printDeviceDataSource().saveBlueToothDevice(printer);
        component.preferenceManager().put("PRINTER_BLUETOOTH_ADDRESS", new Gson().toJson(printer));
        // the record's template picker hands the code label template and the record to the print screen
        SelectRowPrintExportModelActivity picker = Robolectric.buildActivity(SelectRowPrintExportModelActivity.class,
                Bundler.selectRowPrintExportModelActivity(APP_ID, WORKSHEET_ID, new WorkSheetView(VIEW_ALL), ROW_LAPTOP, "Laptop",
                        WorkSheetBtnListActivity.class, "bus", null).intent(mApp)).setup().get();
        idle();
        RecyclerView templates = picker.findViewById(R.id.recycler_view);
        templates.measure(0, 0);
        templates.layout(0, 0, 1000, 1000);
        templates.getChildAt(1).performClick();
        picker.findViewById(R.id.ll_print_code).performClick();
        idle();
        Intent print = shadowOf(picker).getNextStartedActivity();
        picker.finish();
        // the picker let go of what it handed on; the print screen still gets it
        System.gc();

        ActivityController<MdFileOrImagePrintActivity> screen = Robolectric.buildActivity(MdFileOrImagePrintActivity.class, print).setup();
        MdFileOrImagePrintActivity activity = screen.get();
        // the label page hands its picture back through the bridge
        new MDH5Interface(activity, (WebView) activity.findViewById(R.id.web_view)).Save(labelPayload());
        idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Label printer", ((TextView) activity.findViewById(R.id.tv_printer_info)).getText().toString());

        // the printer picker shows no count before its scan and names each access its permission bar asks for, none blank
        shadowOf(activity).clickMenuItem(R.id.menu_print_status);
        SelectBlueToothListActivity devices = Robolectric.buildActivity(SelectBlueToothListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        idle();
        String shown = shownTexts(devices.getWindow().getDecorView());
        assertFalse(shown, shown.contains("%1$d") || shown.contains(" asks for |"));
        assertTrue(shown, shown.contains(" asks for " + mApp.getString(R.string.permission_bluetooth_tip_title) + "|"));
        devices.finish();

        ((EditText) activity.findViewById(R.id.et_print_count)).setText("2");
        activity.findViewById(R.id.tv_print).performClick();
        screen.pause().stop().destroy();
        // 40 x 30 mm at 203 dpi (8 dots/mm): the 320 x 240 label is sent as it is, two copies
        assertEquals(Arrays.asList("SIZE 40 mm,30 mm", "DIRECTION 0", "CLS", "BITMAP 0,0,320,240 MIRROR-H", "PRINT 2,1"),
                Files.readAllLines(new File(mSpool.getRoot(), "Bluetooth_00_11_22_33_44_55.txt").toPath()));
    }

    /** What the label page sends: base64 of {"value": "data:image/png;base64,..."}. */
    private static String labelPayload() {
        Bitmap label = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        label.compress(Bitmap.CompressFormat.PNG, 100, png);
        String json = "{\"value\":\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}";
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }
}
