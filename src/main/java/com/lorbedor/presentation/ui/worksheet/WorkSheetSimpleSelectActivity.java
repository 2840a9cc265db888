package com.lorbedor.presentation.ui.worksheet;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The worksheet's small "pick one" (or "pick several") settings screens: a list of choices with
 * the current one marked. A subclass builds the choices and says what a pick does; one that has
 * no listener for its answer hands it back as the activity result ({@link #RESULT_VALUE}).
 */
public abstract class WorkSheetSimpleSelectActivity extends BaseActivityV2 {

    /** The extra holding the picked value(s) in the activity result. */
    public static final String RESULT_VALUE = "result_value";

    /** WeakDataHolder key prefix (+ bus id) of the fields shared with the view-settings pickers. */
    public static final String CONTROLS_KEY = "WorkSheetControls";

    private static final int MENU_CONFIRM = 1;

    /** One row: what it shows, the value it stands for, and whether it is picked. */
    protected static class Choice {
        public final String name;
        public final String value;
        public boolean selected;
        public Object data;

        public Choice(String name, String value, boolean selected) {
            this.name = name;
            this.value = value;
            this.selected = selected;
        }
    }

    protected final ArrayList<Choice> mChoices = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mTvEmpty;

    protected abstract CharSequence getScreenTitle();

    protected abstract void buildChoices(List<Choice> choices);

    /** Single mode: the row tapped. */
    protected abstract void onChoose(Choice choice);

    /** Several may be picked; a confirm item then ends the screen through onConfirm. */
    protected boolean isMultiple() {
        return false;
    }

    protected void onConfirm(List<Choice> selected) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(getScreenTitle());
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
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
                final Choice choice = mChoices.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(choice.name);
                holder.itemView.findViewById(R.id.iv_selected).setVisibility(choice.selected ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (isMultiple()) {
                        choice.selected = !choice.selected;
                        notifyItemChanged(holder.getBindingAdapterPosition());
                    } else {
                        for (Choice other : mChoices) {
                            other.selected = other == choice;
                        }
                        notifyDataSetChanged();
                        onChoose(choice);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mChoices.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        refreshChoices();
    }

    @Override
    protected void initData() {
    }

    /** Builds the rows again (e.g. after the data behind them arrived). */
    protected void refreshChoices() {
        mChoices.clear();
        buildChoices(mChoices);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mChoices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The worksheet fields a view-settings screen left for its pickers: WeakDataHolder
     * "WorkSheetControls" + the bus id they share (as SelectCardCoverActivity reads them).
     */
    public static ArrayList<WorksheetTemplateControl> sharedControlsOf(String eventBusId) {
        Object controls = WeakDataHolder.getInstance().getData(CONTROLS_KEY + eventBusId);
        return controls instanceof ArrayList ? new ArrayList<>((ArrayList<WorksheetTemplateControl>) controls) : new ArrayList<WorksheetTemplateControl>();
    }

    /** Ends the screen with the value as its result. */
    protected void finishWithResult(String value) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_VALUE, value));
        finishView();
    }

    /** Ends the screen with the values as its result. */
    protected void finishWithResult(ArrayList<String> values) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_VALUE, values));
        finishView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isMultiple()) {
            menu.add(Menu.NONE, MENU_CONFIRM, Menu.NONE, R.string.confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CONFIRM) {
            List<Choice> selected = new ArrayList<>();
            for (Choice choice : mChoices) {
                if (choice.selected) selected.add(choice);
            }
            onConfirm(selected);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
