/*
 * Batch-sets one field across several records of a worksheet. The launch extras fill the
 * worksheet, view, app, template, hidden-field, permission and row-id fields. setView filters the
 * template's controls through canSet into mFields once and lists them; initData loads nothing. A
 * tap clones the chosen control and opens a dialog chosen by its type. Every dialog ends in save,
 * which writes the value string onto the clone and sends it with the comma-joined row ids to the
 * presenter. The presenter answers through updateSuccess, which shows a message and closes the
 * screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowBatchOperationValueView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Sets one field to the same value on the records chosen on the batch screen: lists the fields
 * that can be set that way (text, numbers, options, dates, check boxes; not hidden, not read-only
 * for the user), asks for the value in the form the field needs and saves it on all of them.
 */
public class WorkSheetRowBatchOperationValueActivity extends BaseActivityV2 implements IWorkSheetRowBatchOperationValueView {

    /**
     * Package-private so it can be injected by direct field assignment.
     */
    @Inject
    IWorkSheetRowBatchOperationValuePresenter mPresenter;

    /**
     * Package-private so the extras parser can assign them; each stays null when its extra was
     * absent.
     */
    String mWorkSheetId;
    String mViewId;
    ArrayList<String> mHideControlIds;
    String mAppId;
    WorksheetTemplateEntity mTemplateEntity;
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    String mProjectId;
    ArrayList<String> mRowIds;

    /**
     * Controls that passed canSet, in template order; filled once in setView and read by the
     * adapter.
     */
    private final List<WorksheetTemplateControl> mFields = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        // The extras must be in the fields before setView reads the template, row ids, hidden ids
        // and permissions.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_batch_value_title);
        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setVisibility(View.VISIBLE);
        // The header count is the number of chosen rows, or 0 when no row ids were passed.
        tvHeader.setText(getString(R.string.ws_batch_choose_field, mRowIds == null ? 0 : mRowIds.size()));
        // A missing template or control list leaves mFields empty, and the empty text below is
        // then shown.
        if (mTemplateEntity != null && mTemplateEntity.mControls != null) {
            for (WorksheetTemplateControl control : mTemplateEntity.mControls) {
                if (canSet(control)) {
                    mFields.add(control);
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mFields is complete before the adapter is attached, so no change notification is needed.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_simple_text, parent, false);
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final WorksheetTemplateControl control = mFields.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(control.mControlName);
                // The listener captures the control bound at this position, and a rebind replaces
                // it.
                holder.itemView.setOnClickListener(v -> askValue(control));
            }

            @Override
            public int getItemCount() {
                return mFields.size();
            }
        });
        findViewById(R.id.tv_empty).setVisibility(mFields.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * Fields with a plain value can be set on many records; system fields (ids not from the
     * template's own range), hidden ones and read-only ones cannot.
     */
    boolean canSet(WorksheetTemplateControl control) {
        // The checks run in order and any one can reject: disabled, then a hidden id, then a
        // permission entry for the same id that is marked not editable or not readable, and only
        // then the type list. For example, a type 9 control with a notEdit permission is rejected
        // before its type is looked at.
        if (control == null || control.mDisable) {
            return false;
        }
        if (mHideControlIds != null && mHideControlIds.contains(control.mControlId)) {
            return false;
        }
        if (mControlPermissions != null) {
            for (WorkSheetControlPermission permission : mControlPermissions) {
                if (control.mControlId.equals(permission.controlId) && (permission.notEdit || permission.notRead)) {
                    return false;
                }
            }
        }
        // The accepted types are the ones askValue has an input for: 9, 10 and 11 get option
        // dialogs, 15 and 16 a date picker, 36 a two-item choice, and the rest a text box.
        switch (control.getType()) {
            case 2: case 3: case 4: case 5: case 6: case 7: case 8:
            case 9: case 10: case 11:
            case 15: case 16:
            case 36:
                return true;
            default:
                return false;
        }
    }

    private void askValue(final WorksheetTemplateControl field) {
        // save writes the value onto the clone() result rather than onto the control that was
        // passed in.
        final WorksheetTemplateControl control = field.clone();
        switch (control.getType()) {
            // 9 and 11 take one option, 10 takes several.
            case 9:
            case 11:
                askOption(control, false);
                break;
            case 10:
                askOption(control, true);
                break;
            case 15:
            case 16:
                askDate(control);
                break;
            case 36:
                // The first item saves "1" and the second "0"; tapping an item dismisses the
                // dialog and saves at once.
                String[] states = {getString(R.string.ws_checked), getString(R.string.ws_unchecked)};
                new AlertDialog.Builder(this).setTitle(control.mControlName)
                        .setItems(states, (dialog, which) -> save(control, which == 0 ? "1" : "0"))
                        .show();
                break;
            default:
                final EditText editText = new EditText(this);
                int type = control.getType();
                // Types 6 and 8 get a signed decimal keyboard, 3 and 4 a phone keypad, 5 an email
                // keyboard, and others plain text; the keyboard does not validate what is typed.
                editText.setInputType(type == 6 || type == 8 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                        : type == 3 || type == 4 ? InputType.TYPE_CLASS_PHONE
                        : type == 5 ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT
                        : InputType.TYPE_CLASS_TEXT);
                // Cancel saves nothing; confirm saves the trimmed text, so an empty box saves an
                // empty string.
                new AlertDialog.Builder(this).setTitle(getString(R.string.ws_batch_enter_value, control.mControlName))
                        .setView(editText)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> save(control, editText.getText().toString().trim()))
                        .show();
                break;
        }
    }

    private void askOption(final WorksheetTemplateControl control, boolean multiple) {
        final List<TaskProjectOption> options = new ArrayList<>();
        // Deleted options are neither shown nor selectable, and names stay aligned by index with
        // options, so the index the dialog reports picks the matching key.
        if (control.mOptions != null) {
            for (TaskProjectOption option : control.mOptions) {
                if (!option.mIsDelete) {
                    options.add(option);
                }
            }
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            names[i] = options.get(i).value;
        }
        // A single choice saves at once as a one-key JSON array: tapping the option whose key is
        // k1 saves ["k1"].
        if (!multiple) {
            new AlertDialog.Builder(this).setTitle(control.mControlName)
                    .setItems(names, (dialog, which) -> {
                        ArrayList<String> keys = new ArrayList<>();
                        keys.add(options.get(which).key);
                        save(control, new Gson().toJson(keys));
                    })
                    .show();
            return;
        }
        // Tick state by option index, all false at the start because the array is new.
        final boolean[] checked = new boolean[options.size()];
        new AlertDialog.Builder(this).setTitle(control.mControlName)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Keys are gathered in option order on confirm: with keys k1 and k3 shown and
                    // both ticked, the value is ["k1","k3"]; nothing ticked saves "[]".
                    ArrayList<String> keys = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            keys.add(options.get(i).key);
                        }
                    }
                    save(control, new Gson().toJson(keys));
                })
                .show();
    }

    private void askDate(final WorksheetTemplateControl control) {
        // The picker opens on today's date.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, hence the +1, so month 0 with day 5 ends in
            // -01-05; Locale.US keeps the digits ASCII.
            String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            // A date-time field keeps midnight of the chosen day.
            save(control, control.getType() == 16 ? date + " 00:00" : date);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save(WorksheetTemplateControl control, String value) {
        control.value = value;
        // The row ids go as one comma-joined string, so [r1, r2] becomes "r1,r2"; with no row ids
        // an empty string is sent.
        mPresenter.updateRowsValue(mWorkSheetId, mAppId, mViewId, android.text.TextUtils.join(",", mRowIds == null ? new ArrayList<String>() : mRowIds), control);
    }

    @Override
    public void updateSuccess() {
        // Only success is handled here, and the screen closes after the message.
        showMsg(R.string.ws_batch_updated);
        finishView();
    }
}
