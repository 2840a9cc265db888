/*
 * Two kanban tests. The first opens the worksheet screen and switches to its second tab. It reads
 * the fragment's private column list, calls the private moveRecord through reflection, then checks
 * the target column in memory and the row's status as the server returns it. The second binds one
 * column view holder twice, first to an option's stage and then to a "-1" stage, and reads a
 * private flag from the holder's inner manager.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRowStagePageViewHolder;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The kanban view: the "By status" view shows the rows in status columns; moving a card to another column saves its status. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetStageViewTest extends WorksheetScreenTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void movingACardChangesTheRowsStatus() throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(WORKSHEET_ID);
        sheet.appId = APP_ID;
        NewWorkSheetViewTabActivity activity = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(APP_ID, sheet, SECTION_ID).intent(mApp)).setup().get();
        idle();
        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        // Index 1 must hold the stage fragment, as the cast below assumes.
        tabs.mViewPager.setCurrentItem(1);
        idle();
        WorkSheetStageViewRecordListFragment kanban = (WorkSheetStageViewRecordListFragment) tabs.getFragmentByIndex(1);
        // mStages and moveRecord are private, so they are reached by name, and renaming either
        // breaks this test only at run time.
        Field f = WorkSheetStageViewRecordListFragment.class.getDeclaredField("mStages");
        f.setAccessible(true);
        List<WorkSheetRowStage> stages = (List<WorkSheetRowStage>) f.get(kanban);
        WorkSheetRowStage from = null;
        WorksheetRecordListEntity laptop = null;
        for (WorkSheetRowStage s : stages) {
            // A column with null rowDatas is treated as empty. The raw cast lets each element be
            // cast to WorksheetRecordListEntity on its own.
            for (Object r : s.rowDatas == null ? java.util.Collections.emptyList() : (List<Object>) (List) s.rowDatas) {
                if (ROW_LAPTOP.equals(((WorksheetRecordListEntity) r).mRowId)) {
                    from = s;
                    laptop = (WorksheetRecordListEntity) r;
                }
            }
        }
        assertNotNull(laptop);
        WorkSheetRowStage approved = null;
        for (WorkSheetRowStage s : stages) {
            // The target column is picked by its kanBanKey, and the same id must later show up in
            // the saved status.
            if ("65a1aaaa0000000000000002".equals(s.kanBanKey)) {
                approved = s;
            }
        }
        assertNotNull(approved);

        // The parameter types must match the declaration exactly, or getDeclaredMethod throws
        // NoSuchMethodException.
        Method move = WorkSheetStageViewRecordListFragment.class.getDeclaredMethod("moveRecord",
                WorksheetRecordListEntity.class, WorkSheetRowStage.class, WorkSheetRowStage.class);
        move.setAccessible(true);
        move.invoke(kanban, laptop, from, approved);
        idle();

        // The moved row must first be in the target column in memory; the server check follows.
        assertTrue(((List<Object>) (List) approved.rowDatas).contains(laptop));
        String status = null;
        // The row is fetched fresh from the server. If several controls had the STATUS id, the
        // value of the last one would win.
        for (WorksheetTemplateControl c : mViewData.getRowById(WORKSHEET_ID, ROW_LAPTOP, 0, "", VIEW_ALL, APP_ID, null)
                .toBlocking().first().receiveControls) {
            if (STATUS.equals(c.mControlId)) {
                status = c.value;
            }
        }
        assertTrue(status, status.contains("65a1aaaa0000000000000002"));
    }

    /** With item colors on and no color list, a column reused for the "not specified" stage colors none of its cards. */
    @Test
    public void aColumnReusedForTheNoValueStageIsNotColored() throws Exception {
        WorkSheetView view = new WorkSheetView();
        view.mIsShowItemColor = true;
        view.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
        // The field gets one option with a color, while the view's advance setting is a fresh
        // object.
        WorksheetTemplateControl status = new WorksheetTemplateControl();
        status.mType = 11;
        status.mOptions = new ArrayList<>();
        status.mOptions.add(new TaskProjectOption(0, "approved", "Approved", false, "#4caf50"));
        WorkSheetRowStagePageViewHolder column = new WorkSheetRowStagePageViewHolder(
                new FrameLayout(new ContextThemeWrapper(mApp, R.style.AppTheme)), view, null, false, APP_ID, 0);
        // Binding the same holder twice mimics reuse: after the second bind, to key "-1", the
        // manager's color flag must be off even though the first bind came before.
        column.bind(stage("approved"), status, 0, false);
        column.bind(stage("-1"), status, 0, false);

        Field manager = WorkSheetRowStagePageViewHolder.class.getDeclaredField("mRvManager");
        manager.setAccessible(true);
        // The flag is looked up on the manager field's declared type, so it must be declared on
        // that class itself.
        Field colored = manager.getType().getDeclaredField("isNeedColorStatus");
        colored.setAccessible(true);
        assertFalse((boolean) colored.get(manager.get(column)));
    }

    private static WorkSheetRowStage stage(String key) {
        // The row list is empty rather than null, so bind sees an empty column.
        WorkSheetRowStage stage = new WorkSheetRowStage();
        stage.kanBanKey = key;
        stage.rowDatas = new ArrayList<>();
        return stage;
    }
}
