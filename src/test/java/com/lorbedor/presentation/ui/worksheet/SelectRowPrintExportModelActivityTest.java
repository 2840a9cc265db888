package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Printing or exporting a record from a template: the template picker, opened as the record's
 * button list opens it, lists the worksheet's print templates (not the system one), exports the
 * record as a PDF from a Word/PDF template and hands a code-label template, with the record and
 * its share link, to the label print screen; in batch (as a web page asks for it) the code labels
 * of several records go to the print screen together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SelectRowPrintExportModelActivityTest extends WorksheetScreenTestBase {

    @Test
    public void exportsAPdfAndPrintsACodeLabel() throws Exception {
        SelectRowPrintExportModelActivity activity = Robolectric.buildActivity(SelectRowPrintExportModelActivity.class,
                Bundler.selectRowPrintExportModelActivity(APP_ID, WORKSHEET_ID, new WorkSheetView(VIEW_ALL), ROW_LAPTOP, "Laptop",
                        WorkSheetBtnListActivity.class, "bus", null).intent(mApp)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // the first template (Word/PDF) is chosen: export, no code printing; the sheet is sized
        View sheet = layOut(activity);
        assertTrue(list.getHeight() > 0 && activity.findViewById(R.id.ll_export_pdf).getHeight() > 0);
        String shown = shownTexts(sheet);
        assertTrue(shown, shown.contains("|Export as PDF|Export as Word|") && !shown.contains("No templates"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_print_code).getVisibility());

        activity.findViewById(R.id.ll_export_pdf).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // the preview downloads the file the server makes from the record
        FilePreviewActivity previewScreen = Robolectric.buildActivity(FilePreviewActivity.class, preview).setup().get();
        PreviewFile file = (PreviewFile) WeakDataHolder.getInstance().getData("preview_file");
        assertEquals("Laptop.pdf", file.getName());
        for (int i = 0; i < 20 && file.getStatus() != 3; i++) {
            idle();
        }
        String pdf = new String(Files.readAllBytes(new File(file.getFilePath()).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(Item: Laptop for the new analyst)"));
        previewScreen.finish();

        // the code label template only prints
        layOut(activity);
        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_print_code).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_export_pdf).getVisibility());
        activity.findViewById(R.id.ll_print_code).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(MdFileOrImagePrintActivity.class.getName(), print.getComponent().getClassName());
        WorkSheetPrintModel model = (WorkSheetPrintModel) WeakDataHolder.getInstance().getData(WeakDataHolder.PRINT_QRCODE_INFO);
        assertEquals("Asset label", model.mName);
        assertEquals(ROW_LAPTOP, model.rowDetails.get(0).rowId);
        assertTrue(model.rowDetails.get(0).publicShareUrl.contains(ROW_LAPTOP));
    }

    @Test
    public void labelPageGetsTheRecordWithQuotesAndBackslashesIntact() throws Exception {
        String notes = "It's 14\" wide, see C:\\specs";
        mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).rows.get(ROW_LAPTOP).values.put("65a100000000000000000006", notes);
        SelectRowPrintExportModelActivity activity = Robolectric.buildActivity(SelectRowPrintExportModelActivity.class,
                Bundler.selectRowPrintExportModelActivity(APP_ID, WORKSHEET_ID, new WorkSheetView(VIEW_ALL), ROW_LAPTOP, "Laptop",
                        WorkSheetBtnListActivity.class, "bus", null).intent(mApp)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        layOut(activity);
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.ll_print_code).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MdFileOrImagePrintActivity print = Robolectric.buildActivity(MdFileOrImagePrintActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String code = new Gson().toJson(WeakDataHolder.getInstance().getData(WeakDataHolder.PRINT_QRCODE_INFO));
        assertTrue(code, code.contains(new Gson().toJson(notes).replace("'", "\\u0027")));
        // the label page has loaded and is asked for the label: it receives the print code unchanged
        WebView web = print.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:_generateLabel(") && url.endsWith(")"));
        assertEquals(code, new JSONTokener(url.substring("javascript:_generateLabel(".length(), url.length() - 1)).nextValue());
    }

    /** The screen laid out on a phone-sized display. */
    private static View layOut(android.app.Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void printsCodeLabelsForSeveralRecords() throws Exception {
        ArrayList<String> rowIds = new ArrayList<>(Arrays.asList(ROW_LAPTOP, ROW_CHAIRS));
        BatchSelectRowPrintExportModelActivity activity = Robolectric.buildActivity(BatchSelectRowPrintExportModelActivity.class,
                Bundler.batchSelectRowPrintExportModelActivity(APP_ID, WORKSHEET_ID, new WorkSheetView(VIEW_ALL), WorkSheetBtnListActivity.class,
                        "bus", null).rowIds(rowIds).intent(mApp)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // only code label templates print in batch
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.ll_print_code).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(MdFileOrImagePrintActivity.class.getName(), print.getComponent().getClassName());
        WorkSheetPrintModel model = (WorkSheetPrintModel) WeakDataHolder.getInstance().getData(WeakDataHolder.PRINT_QRCODE_INFO);
        assertEquals(2, model.rowDetails.size());
        for (RowDetailData row : model.rowDetails) {
            assertTrue(row.publicShareUrl.endsWith("/" + row.rowId));
        }
    }
}
