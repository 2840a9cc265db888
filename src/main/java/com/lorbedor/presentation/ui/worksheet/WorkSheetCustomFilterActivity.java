/*
 * Keeps the field list in mControls and the working conditions in mConditions, both filled once in
 * setView from the launch extras or, failing that, from WeakDataHolder. Adding a condition is a
 * chain of dialogs: chooseField lists fields whose type has operators, chooseOperator lists those
 * operators, and askValue asks for the value the operator needs before add appends the item and
 * refresh redraws the list. Tapping a row removes it. buildItems stamps the all/any choice onto
 * every condition; confirm posts them and closes, while askSave sends them through the presenter
 * to be stored under a name.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilterItems;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCustomFilterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Builds a filter out of conditions on the worksheet's fields ("Amount greater than 100", "Status
 * is Approved", "Needed by before 2024-05-01"), joined by "all" or "any". Confirming hands the
 * conditions to the opener (EventSaveCustomFilterItems, tagged with eventBusId: the quick-filter
 * panel and the web bridge listen); they may also be saved as a named filter of the worksheet.
 */
public class WorkSheetCustomFilterActivity extends BaseActivityV2 implements IWorkSheetCustomFilterView {

    /**
     * Menu item ids, matched in onOptionsItemSelected.
     */
    private static final int MENU_CONFIRM = 1;
    private static final int MENU_SAVE = 2;
    private static final int MENU_RESET = 3;

    @Inject
    IWorkSheetCustomFilterPresenter mPresenter;

    /**
     * Supplies the fields when set; otherwise setView falls back to WeakDataHolder.
     */
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    /**
     * Conditions passed in by the opener; used only when no saved filter with items is being
     * edited.
     */
    ArrayList<WorkSheetFilterItem> mItems;
    /** The kind of filter saved from here (1 personal, 2 public). */
    int mType = 1;
    /** A saved filter being edited. */
    WorkSheetFilterList mWorkSheetFilterList;
    String mProjectId;
    /** Whether saving as a named filter is offered. */
    boolean mCanSavePublic;
    String mWorkSheetId;
    String mAppId;
    String mTimeZone;
    String eventBusId;
    /**
     * Whether the reset menu entry is shown.
     */
    boolean canReset;

    /**
     * Fields that conditions can be built on; also where describe looks up field and option names.
     */
    private final ArrayList<WorksheetTemplateControl> mControls = new ArrayList<>();
    /**
     * The working conditions in display order; the adapter, the remove tap, reset and buildItems
     * all read or change this one list.
     */
    private final ArrayList<WorkSheetFilterItem> mConditions = new ArrayList<>();
    private RadioButton mRbAll;
    private TextView mTvEmpty;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_custom_filter;
    }

    @Override
    protected void initInjector() {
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
    @SuppressWarnings("unchecked")
    protected void setView() {
        setTitle(R.string.ws_custom_filter);
        // Fields are loaded before refresh binds any row, because describe needs mControls to name
        // fields and options.
        if (mWorksheetTemplateEntity != null && mWorksheetTemplateEntity.mControls != null) {
            mControls.addAll(mWorksheetTemplateEntity.mControls);
        } else {
            // The worksheet screens leave the fields for their filter panels here.
            Object controls = WeakDataHolder.getInstance().getData(NewWorkSheetViewTabActivity.QUICK_WORKSHEET_FILTERS_CONTROLS + mWorkSheetId);
            Object template = WeakDataHolder.getInstance().getData("report_fragment" + mWorkSheetId);
            // A list stored under the quick-filter key wins over a template stored under the
            // report key; when neither is there, mControls stays empty and the field picker opens
            // with no entries.
            if (controls instanceof List) {
                mControls.addAll((List<WorksheetTemplateControl>) controls);
            } else if (template instanceof WorksheetTemplateEntity && ((WorksheetTemplateEntity) template).mControls != null) {
                mControls.addAll(((WorksheetTemplateEntity) template).mControls);
            }
        }
        // A saved filter's items take precedence over mItems; with neither, the screen opens with
        // no conditions.
        List<WorkSheetFilterItem> start = mWorkSheetFilterList != null && mWorkSheetFilterList.items != null ? mWorkSheetFilterList.items : mItems;
        if (start != null) {
            for (WorkSheetFilterItem item : start) {
                mConditions.add(item.clone());
            }
        }
        mRbAll = (RadioButton) findViewById(R.id.rb_match_all);
        RadioButton rbAny = (RadioButton) findViewById(R.id.rb_match_any);
        // The join is read from the first condition only: any is chosen when it is OR, and all
        // otherwise, including when the list is empty.
        boolean any = !mConditions.isEmpty() && mConditions.get(0).spliceType == WorkSheetFilterItem.SpliceType.OR;
        mRbAll.setChecked(!any);
        rbAny.setChecked(any);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.tv_add_condition).setOnClickListener(v -> chooseField());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_worksheet_simple_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final WorkSheetFilterItem item = mConditions.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(describe(item));
                // The holder's position is read at tap time because earlier removals shift rows; a
                // negative value means the holder is no longer bound, and the tap is ignored.
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getBindingAdapterPosition();
                    if (pos >= 0) {
                        mConditions.remove(pos);
                        refresh();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mConditions.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        refresh();
    }

    @Override
    protected void initData() {
    }

    /**
     * Rebinds every row and shows the empty text when no condition is left; it relies on mAdapter
     * and mTvEmpty, which setView creates.
     */
    private void refresh() {
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mConditions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Linear search returning the first field with this id, or null when the condition names a
     * field that is not in mControls.
     */
    private WorksheetTemplateControl control(String controlId) {
        for (WorksheetTemplateControl control : mControls) {
            if (control.mControlId.equals(controlId)) return control;
        }
        return null;
    }

    /** "Amount greater than 100" (tap removes it). */
    String describe(WorkSheetFilterItem item) {
        WorksheetTemplateControl control = control(item.controlId);
        // A field no longer in mControls is named from the name stored on the item.
        String field = control != null ? control.mControlName : item.mControlName;
        Operator operator = Operator.of(item.filterType);
        // An unknown filter type leaves the operator part empty, giving the field name followed by
        // a space.
        String text = (field == null ? "" : field) + " " + (operator != null ? getString(operator.label) : "");
        // A range comes first, shown as min - max with blanks for missing ends, so min 10 and no
        // max gives the field and label followed by 10 - . Otherwise a single value is shown, then
        // the option names, and with none of these just the field and operator.
        if (!TextUtils.isEmpty(item.minValue) || !TextUtils.isEmpty(item.maxValue)) {
            return text + " " + (item.minValue == null ? "" : item.minValue) + " - " + (item.maxValue == null ? "" : item.maxValue);
        }
        if (!TextUtils.isEmpty(item.value)) {
            return text + " " + item.value;
        }
        if (item.values != null && !item.values.isEmpty()) {
            List<String> shown = new ArrayList<>();
            for (String value : item.values) {
                shown.add(optionName(control, value));
            }
            return text + " " + TextUtils.join(", ", shown);
        }
        return text;
    }

    /**
     * Shows an option's display value for its key; a key with no matching option, or a field
     * without options, is shown as the key itself.
     */
    private String optionName(WorksheetTemplateControl control, String key) {
        if (control != null && control.mOptions != null) {
            for (TaskProjectOption option : control.mOptions) {
                if (key.equals(option.key)) return option.value;
            }
        }
        return key;
    }

    private void chooseField() {
        final List<WorksheetTemplateControl> fields = new ArrayList<>();
        for (WorksheetTemplateControl control : mControls) {
            // Fields whose type yields no operators are not offered at all.
            if (!Operator.forType(control.getType()).isEmpty()) {
                fields.add(control);
            }
        }
        String[] names = new String[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            names[i] = fields.get(i).mControlName;
        }
        // names and fields share indexes, so which picks the matching field.
        new AlertDialog.Builder(this).setTitle(R.string.ws_add_condition)
                .setItems(names, (dialog, which) -> chooseOperator(fields.get(which)))
                .show();
    }

    private void chooseOperator(final WorksheetTemplateControl control) {
        // forType builds a new list on each call; its order is the order shown in the dialog.
        final List<Operator> operators = Operator.forType(control.getType());
        String[] names = new String[operators.size()];
        for (int i = 0; i < operators.size(); i++) {
            names[i] = getString(operators.get(i).label);
        }
        new AlertDialog.Builder(this).setTitle(control.mControlName)
                .setItems(names, (dialog, which) -> askValue(control, operators.get(which)))
                .show();
    }

    /**
     * The item takes the field's id, name and type and the operator's filter code; askValue fills
     * in the value.
     */
    private WorkSheetFilterItem newItem(WorksheetTemplateControl control, Operator operator) {
        WorkSheetFilterItem item = new WorkSheetFilterItem();
        item.controlId = control.mControlId;
        item.mControlName = control.mControlName;
        item.dataType = control.getType();
        item.filterType = operator.filterType;
        return item;
    }

    private void add(WorkSheetFilterItem item) {
        mConditions.add(item);
        refresh();
    }

    private void askValue(final WorksheetTemplateControl control, final Operator operator) {
        final WorkSheetFilterItem item = newItem(control, operator);
        // The operator's value kind picks the input: none adds the condition at once, options open
        // a multi-select of the field's options, dates open a date picker, ranges open two number
        // boxes, and text or numbers open a single box.
        switch (operator.value) {
            case Operator.VALUE_NONE:
                add(item);
                break;
            case Operator.VALUE_OPTIONS: {
                final List<TaskProjectOption> options = new ArrayList<>();
                if (control.mOptions != null) {
                    for (TaskProjectOption option : control.mOptions) {
                        // Options marked deleted are not offered.
                        if (!option.mIsDelete) options.add(option);
                    }
                }
                String[] names = new String[options.size()];
                final boolean[] checked = new boolean[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    names[i] = options.get(i).value;
                }
                new AlertDialog.Builder(this).setTitle(control.mControlName)
                        .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (d, which) -> {
                            item.values = new ArrayList<>();
                            for (int i = 0; i < checked.length; i++) {
                                // Option keys, not display names, are stored; describe maps them
                                // back through optionName.
                                if (checked[i]) item.values.add(options.get(i).key);
                            }
                            // Confirming with nothing ticked adds no condition.
                            if (!item.values.isEmpty()) add(item);
                        })
                        .show();
                break;
            }
            case Operator.VALUE_DATE: {
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(this, (view, year, month, day) -> {
                    // DatePicker months count from 0, hence month + 1; %02d pads and Locale.US
                    // keeps the digits ASCII, so day 5 of month index 0 ends in -01-05.
                    item.value = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                    add(item);
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case Operator.VALUE_RANGE: {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                final EditText etMin = numberInput();
                final EditText etMax = numberInput();
                layout.addView(etMin);
                layout.addView(etMax);
                new AlertDialog.Builder(this).setTitle(control.mControlName + " " + getString(operator.label))
                        .setView(layout)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (d, which) -> {
                            // Both ends are trimmed, and the condition is added even when a box is
                            // left blank.
                            item.minValue = etMin.getText().toString().trim();
                            item.maxValue = etMax.getText().toString().trim();
                            add(item);
                        })
                        .show();
                break;
            }
            default: {
                // VALUE_TEXT and VALUE_NUMBER are the kinds left for this branch; numbers get the
                // numeric keyboard.
                final EditText editText = operator.value == Operator.VALUE_NUMBER ? numberInput() : new EditText(this);
                new AlertDialog.Builder(this).setTitle(control.mControlName + " " + getString(operator.label))
                        .setView(editText)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (d, which) -> {
                            String text = editText.getText().toString().trim();
                            // A blank entry closes the dialog without adding anything.
                            if (TextUtils.isEmpty(text)) return;
                            // Numbers go into value and text into a one-element values list, so
                            // typing abc for a text operator gives values [abc].
                            if (operator.value == Operator.VALUE_NUMBER) {
                                item.value = text;
                            } else {
                                item.values = new ArrayList<>(Collections.singletonList(text));
                            }
                            add(item);
                        })
                        .show();
                break;
            }
        }
    }

    private EditText numberInput() {
        EditText editText = new EditText(this);
        // Allows a decimal point and a leading minus sign, so a value such as -2.5 can be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return editText;
    }

    /** The conditions as they are sent: each carries how it joins the others. */
    ArrayList<WorkSheetFilterItem> buildItems() {
        // One join applies to every condition: all when rb_match_all is checked at call time,
        // otherwise any.
        int splice = mRbAll.isChecked() ? WorkSheetFilterItem.SpliceType.AND : WorkSheetFilterItem.SpliceType.OR;
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        for (WorkSheetFilterItem item : mConditions) {
            // The returned list holds the same objects as mConditions, so the join is written onto
            // the working conditions as well.
            item.spliceType = splice;
            items.add(item);
        }
        return items;
    }

    private void confirm() {
        // The fields are sent as a new list alongside the conditions, and the post happens before
        // finishView.
        MDEventBus.getBus().post(new EventSaveCustomFilterItems(buildItems(), eventBusId, new ArrayList<>(mControls)));
        finishView();
    }

    private void askSave() {
        final EditText editText = new EditText(this);
        if (mWorkSheetFilterList != null) {
            // When a saved filter is being edited, its name is filled in.
            editText.setText(mWorkSheetFilterList.name);
        }
        new AlertDialog.Builder(this).setTitle(R.string.ws_filter_name)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    String name = editText.getText().toString().trim();
                    // A blank name shows a message and saves nothing.
                    if (TextUtils.isEmpty(name)) {
                        showMsg(R.string.ws_name_required);
                        return;
                    }
                    // A loaded filter's id is passed so the save targets it; with no filter
                    // loaded, null is passed.
                    mPresenter.saveFilter(mWorkSheetFilterList != null ? mWorkSheetFilterList.filterId : null,
                            mWorkSheetId, null, name, mType, buildItems());
                })
                .show();
    }

    @Override
    public void renderFilters(ArrayList<WorkSheetFilterList> filters) {
    }

    @Override
    public void saveFilterSuccess(WorkSheetFilterList filter) {
        showMsg(R.string.ws_filter_saved);
        // Keeping the returned filter means a later save passes its id and fills in its name.
        mWorkSheetFilterList = filter;
    }

    @Override
    public void deleteFilterSuccess(String filterId) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reset and save appear only when their launch settings allow; confirm is always present
        // and shown as an action.
        if (canReset) {
            menu.add(Menu.NONE, MENU_RESET, Menu.NONE, R.string.ws_reset);
        }
        if (mCanSavePublic) {
            menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, R.string.ws_save_filter);
        }
        menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_CONFIRM:
                confirm();
                return true;
            case MENU_SAVE:
                askSave();
                return true;
            // Reset only empties the list; nothing is sent until confirm.
            case MENU_RESET:
                mConditions.clear();
                refresh();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The conditions a field type offers and what value each needs (codes of
     * WorkSheetFilterItem.FilterType).
     */
    static final class Operator {
        /**
         * Value kinds: which input askValue shows for an operator.
         */
        static final int VALUE_NONE = 0;
        static final int VALUE_TEXT = 1;
        static final int VALUE_NUMBER = 2;
        static final int VALUE_DATE = 3;
        static final int VALUE_OPTIONS = 4;
        static final int VALUE_RANGE = 5;

        /**
         * filterType is the code stored on the item, label a string resource for menus and
         * descriptions, and value one of the VALUE_ kinds.
         */
        final int filterType;
        final int label;
        final int value;

        private Operator(int filterType, int label, int value) {
            this.filterType = filterType;
            this.label = label;
            this.value = value;
        }

        /**
         * The table that of scans; forType builds its lists from these entries.
         */
        private static final Operator[] ALL = {
                new Operator(WorkSheetFilterItem.FilterType.Like, R.string.ws_filter_contains, VALUE_TEXT),
                new Operator(WorkSheetFilterItem.FilterType.Eq, R.string.ws_filter_is, VALUE_TEXT),
                new Operator(WorkSheetFilterItem.FilterType.Start, R.string.ws_filter_starts_with, VALUE_TEXT),
                new Operator(WorkSheetFilterItem.FilterType.End, R.string.ws_filter_ends_with, VALUE_TEXT),
                new Operator(WorkSheetFilterItem.FilterType.NContain, R.string.ws_filter_not_contains, VALUE_TEXT),
                new Operator(WorkSheetFilterItem.FilterType.Ne, R.string.ws_filter_is_not, VALUE_TEXT),
                new Operator(WorkSheetFilterItem.FilterType.IsNull, R.string.ws_filter_empty, VALUE_NONE),
                new Operator(WorkSheetFilterItem.FilterType.HasValue, R.string.ws_filter_not_empty, VALUE_NONE),
                new Operator(WorkSheetFilterItem.FilterType.Gt, R.string.ws_filter_gt, VALUE_NUMBER),
                new Operator(WorkSheetFilterItem.FilterType.Gte, R.string.ws_filter_gte, VALUE_NUMBER),
                new Operator(WorkSheetFilterItem.FilterType.Lt, R.string.ws_filter_lt, VALUE_NUMBER),
                new Operator(WorkSheetFilterItem.FilterType.Lte, R.string.ws_filter_lte, VALUE_NUMBER),
                new Operator(WorkSheetFilterItem.FilterType.Between, R.string.ws_filter_between, VALUE_RANGE),
                new Operator(WorkSheetFilterItem.FilterType.DateEq, R.string.ws_filter_on_date, VALUE_DATE),
                new Operator(WorkSheetFilterItem.FilterType.DateLt, R.string.ws_filter_before, VALUE_DATE),
                new Operator(WorkSheetFilterItem.FilterType.DateGt, R.string.ws_filter_after, VALUE_DATE),
        };

        static Operator of(int filterType) {
            for (Operator operator : ALL) {
                // The first entry with this code is returned.
                if (operator.filterType == filterType) return operator;
            }
            // Option conditions use "is"/"is not" with option keys.
            return filterType == WorkSheetFilterItem.FilterType.ArrEq ? of(WorkSheetFilterItem.FilterType.Eq)
                    : filterType == WorkSheetFilterItem.FilterType.ArrNe ? of(WorkSheetFilterItem.FilterType.Ne) : null;
        }

        /** Text fields compare text, numbers compare values, dates compare days, options match keys. */
        static List<Operator> forType(int type) {
            List<Operator> list = new ArrayList<>();
            int[] codes;
            // Each case lists filter codes in the order the operator dialog shows them; a type not
            // listed gets no codes, so chooseField leaves it out.
            switch (type) {
                case 2: case 3: case 4: case 5: case 7: case 32: case 33:
                    codes = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                    break;
                case 6: case 8: case 31:
                    codes = new int[]{2, 6, 13, 14, 15, 16, 11, 7, 8};
                    break;
                case 15: case 16:
                    codes = new int[]{37, 35, 33, 7, 8};
                    break;
                case 9: case 10: case 11:
                    codes = new int[]{2, 6, 7, 8};
                    break;
                default:
                    codes = new int[0];
            }
            for (int code : codes) {
                Operator operator = of(code);
                // Codes that of cannot resolve are skipped.
                if (operator == null) continue;
                // For types 9, 10 and 11 the text-valued operators ask for options instead, and
                // for 6, 8 and 31 they ask for a number; new Operator objects are made so the
                // shared entries in ALL keep their value kind.
                if ((type == 9 || type == 10 || type == 11) && operator.value == VALUE_TEXT) {
                    operator = new Operator(operator.filterType, operator.label, VALUE_OPTIONS);
                } else if ((type == 6 || type == 8 || type == 31) && operator.value == VALUE_TEXT) {
                    operator = new Operator(operator.filterType, operator.label, VALUE_NUMBER);
                }
                list.add(operator);
            }
            return list;
        }
    }
}
