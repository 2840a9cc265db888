/*
 * Bottom sheet that lets the user choose which field a worksheet view is sorted by, and the
 * direction. The field list is built from the template's sortable controls. The template comes
 * from the launch argument or, failing that, from a WeakDataHolder entry for the view's worksheet.
 * Picking a field, changing the direction while a field is chosen, or pressing reset all go
 * through select. select records the id, posts EventWorksheetSortSelected for mClass and closes
 * the sheet, so each action ends the sheet.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectWStSortFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorksheetSortSelected;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import rx.functions.Action1;

/**
 * The sort sheet of a view: the fields the records can be sorted by and the direction. Picking a
 * field posts EventWorksheetSortSelected for the screen class that opened the sheet; "reset" goes
 * back to the view's own order.
 */
public class WorkSheetFilterSortFragment extends BaseBottomSheetWrapHeightDialogFragment {
    @Arg
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    Class mClass;
    @Arg
    String mSelectControlId;
    /**
     * Null means no direction was given; onViewCreated then treats it as ascending.
     */
    @Arg
    Boolean isAsnc;
    @Arg
    WorkSheetView mWorkSheetView;

    /**
     * Sortable controls in template order; adapter positions index this list.
     */
    private final ArrayList<WorksheetTemplateControl> mSortControls = new ArrayList<>();
    private RadioButton mRbAsc;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_filter_sort;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        mRbAsc = view.findViewById(R.id.rb_asc);
        RadioButton rbDesc = view.findViewById(R.id.rb_desc);
        // Null or true gives ascending, and only an explicit false gives descending.
        boolean asc = isAsnc == null || isAsnc;
        mRbAsc.setChecked(asc);
        // Both buttons are set before the group's listener is attached below, so setting the
        // starting state posts no event.
        rbDesc.setChecked(!asc);
        WorksheetTemplateEntity template = getTemplate();
        if (template != null && template.mControls != null) {
            for (WorksheetTemplateControl control : template.mControls) {
                // Only controls that report canSort are offered. A missing template or control
                // list leaves the sheet with no fields.
                if (control.canSort()) {
                    mSortControls.add(control);
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the chosen id, the label for the current direction, and whether no
        // field is chosen yet.
        final SelectWStSortFiledAdapter adapter = new SelectWStSortFiledAdapter(mSelectControlId,
                getString(asc ? R.string.ws2_sort_asc : R.string.ws2_sort_desc), TextUtils.isEmpty(mSelectControlId));
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Uses the direction checked at the time of the tap, not the launch value.
                select(mSortControls.get(position).mControlId, mRbAsc.isChecked(), false);
            }
        });
        adapter.setDataList(mSortControls);
        recyclerView.setAdapter(adapter);
        ((RadioGroup) view.findViewById(R.id.rg_direction)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With no field chosen, switching direction only changes the buttons and posts
                // nothing.
                if (!TextUtils.isEmpty(mSelectControlId)) {
                    select(mSelectControlId, checkedId == R.id.rb_asc, false);
                }
            }
        });
        RxViewUtil.clicks(view.findViewById(R.id.tv_reset)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Reset posts an empty id, false for the direction and true for reset; the
                // listener is left to restore the view's own order.
                select("", false, true);
            }
        });
    }

    private WorksheetTemplateEntity getTemplate() {
        if (mWorksheetTemplateEntity != null) {
            return mWorksheetTemplateEntity;
        }
        if (mWorkSheetView == null) {
            return null;
        }
        // Looks up the record detail stored under the view's worksheet id. A missing or mistyped
        // entry gives null.
        Object detail = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetView.worksheetId);
        return detail instanceof WorkSheetDetail ? ((WorkSheetDetail) detail).template : null;
    }

    void select(String controlId, boolean asc, boolean isReset) {
        mSelectControlId = controlId;
        MDEventBus.getBus().post(new EventWorksheetSortSelected(mClass, controlId, asc, isReset));
        dismissAllowingStateLoss();
    }
}
