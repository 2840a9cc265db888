/*
 * Lists the components of one custom page, one row each with its name and a type label, and routes
 * a tap on a row by component type. initData asks the presenter for the page and its name, using
 * the page's worksheet id. renderPageData replaces mComponents, the header text and the empty
 * hint, and renderPageName sets the activity title. The adapter, getReports, the click handlers
 * and toolbarTextClick all read the shared mComponents and mDesc. Nothing loads when the fragment
 * has no mAppWorkSheet.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A custom page of an app shown natively (servers older than 3.4.0, which have no H5 page): its
 * components one a row. A chart opens the chart pager of the page at that chart, a rich text or a
 * description shows its text, an embedded link opens in the web view and a button of a button group
 * runs through the widget's button handler. The toolbar title shows the page description.
 */
public class CustomPageFragment extends BaseFragmentV2 implements ICustomPageView {

    /** Component types of a page. */
    public static final int TYPE_REPORT = 1;
    /**
     * These constants are matched against CustomPageComponent.type. Any other value gets an empty
     * label in the list and, when tapped, is handled like rich text.
     */
    public static final int TYPE_RICH_TEXT = 2;
    public static final int TYPE_EMBED_URL = 3;
    public static final int TYPE_BUTTONS = 4;

    @Inject
    ICustomPagePresenter mPresenter;

    /**
     * The page being shown. Its workSheetId is the page id for loading, for buttons and for
     * sharing, and its appId goes to the chart pager.
     */
    AppWorkSheet mAppWorkSheet;

    /**
     * Cleared and refilled in place and never reassigned, so the adapter and click handlers read
     * the latest page.
     */
    private final List<CustomPageData.CustomPageComponent> mComponents = new ArrayList<>();
    private CustomPageData mPageData;
    private String mDesc;
    private TextView mTvEmpty;
    private TextView mTvHeader;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Bundler.inject fills mAppWorkSheet from the fragment's launch data.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Required for onCreateOptionsMenu to be called, which adds the share item.
        setHasOptionsMenu(true);
        mTvHeader = (TextView) getRootView().findViewById(R.id.tv_header);
        mTvEmpty = (TextView) getRootView().findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.ws_custom_page_empty);
        RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_simple_text, parent, false);
                // A plain anonymous holder is enough, because each bind looks its views up by id.
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                CustomPageData.CustomPageComponent component = mComponents.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(componentName(component));
                ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(typeName(component.type));
                // The selection mark of the shared row layout is never shown on this screen.
                holder.itemView.findViewById(R.id.iv_selected).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so a
                        // row that moved since binding still opens the right component.
                        // NO_POSITION (-1) and stale positions fail the range check and do
                        // nothing.
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0 && pos < mComponents.size()) {
                            onComponentClick(mComponents.get(pos));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mComponents.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Without a page, neither the page nor its name is requested.
        if (mAppWorkSheet == null) {
            return;
        }
        mPresenter.getPage(mAppWorkSheet.workSheetId);
        mPresenter.getPageName(mAppWorkSheet.workSheetId);
    }

    @Override
    public void renderPageData(CustomPageData customPageData) {
        mPageData = customPageData;
        mComponents.clear();
        if (customPageData != null && customPageData.components != null) {
            mComponents.addAll(customPageData.components);
        }
        // A null page clears both the list and the description, which hides the header and shows
        // the empty hint.
        mDesc = customPageData != null ? customPageData.desc : null;
        mTvHeader.setVisibility(TextUtils.isEmpty(mDesc) ? View.GONE : View.VISIBLE);
        mTvHeader.setText(mDesc);
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mComponents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderPageName(String name) {
        // The title changes only when the host is CustomPageActivity, and an empty name leaves the
        // current title.
        if (!TextUtils.isEmpty(name) && getActivity() instanceof CustomPageActivity) {
            getActivity().setTitle(name);
        }
    }

    /**
     * The toolbar title was tapped: shows the description of the page, if it has one.
     */
    public void toolbarTextClick() {
        if (TextUtils.isEmpty(mDesc) || getActivity() == null) {
            return;
        }
        Bundler.workSheetDescrptionDialogFragment(mDesc, false, 1)
                .create()
                .show(getActivity().getSupportFragmentManager());
    }

    /** The charts of the page, in page order, as reports (id = the component's value). */
    public ArrayList<WorkSheetReport> getReports() {
        // Components with an empty value are skipped, because that value becomes the report id
        // that onComponentClick matches against.
        ArrayList<WorkSheetReport> reports = new ArrayList<>();
        for (CustomPageData.CustomPageComponent component : mComponents) {
            if (component.type == TYPE_REPORT && !TextUtils.isEmpty(component.value)) {
                WorkSheetReport report = new WorkSheetReport();
                report.id = component.value;
                report.name = componentName(component);
                report.reportType = component.reportType;
                reports.add(report);
            }
        }
        return reports;
    }

    void onComponentClick(CustomPageData.CustomPageComponent component) {
        switch (component.type) {
            case TYPE_REPORT: {
                ArrayList<WorkSheetReport> reports = getReports();
                // Finds the tapped chart's place in the list from getReports. The last report
                // whose id equals the component's value wins, and with no match the pager opens at
                // 0. For example, for charts with ids x, y, x, tapping an x opens at index 2.
                int index = 0;
                for (int i = 0; i < reports.size(); i++) {
                    if (reports.get(i).id.equals(component.value)) {
                        index = i;
                    }
                }
                // The report list goes through a static setter, while only the index, a false flag
                // and the app id are passed to the Bundler builder.
                CustomPageReportListViewPagerActivity.setReports(reports);
                Bundler.customPageReportListViewPagerActivity(index, false,
                        mAppWorkSheet != null ? mAppWorkSheet.appId : null).start(getActivity());
                break;
            }
            case TYPE_EMBED_URL:
                if (!TextUtils.isEmpty(component.value)) {
                    // An empty link does nothing.
                    Bundler.webViewActivity(component.value, CustomPageFragment.class, null).start(getActivity());
                }
                break;
            case TYPE_BUTTONS:
                chooseButton(component);
                break;
            default:
                // Rich text and any unknown type show their value in the description dialog, and
                // an empty value does nothing.
                if (!TextUtils.isEmpty(component.value)) {
                    Bundler.workSheetDescrptionDialogFragment(component.value, false, 1)
                            .create()
                            .show(getActivity().getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * A button group: its one button runs at once, from several the user picks one. The widget's
     * button handler runs it (opens a view, adds a record, opens a page or a link, scans).
     */
    private void chooseButton(final CustomPageData.CustomPageComponent component) {
        if (component.mComponentButton == null || component.mComponentButton.buttonList == null
                || component.mComponentButton.buttonList.isEmpty() || getActivity() == null) {
            return;
        }
        final List<ComponentButton.ButtonListBean> buttons = component.mComponentButton.buttonList;
        if (buttons.size() == 1) {
            runButton(component, buttons.get(0));
            return;
        }
        // The dialog lists button names in list order, so the tapped index picks the button
        // directly.
        String[] names = new String[buttons.size()];
        for (int i = 0; i < buttons.size(); i++) {
            names[i] = buttons.get(i).name;
        }
        new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        runButton(component, buttons.get(which));
                    }
                })
                .show();
    }

    private void runButton(CustomPageData.CustomPageComponent component, ComponentButton.ButtonListBean button) {
        // The page data and the component go along with the button. The page id comes from
        // mAppWorkSheet, or is null without one.
        Bundler.widgetCustomBtnClickHandleActivity(button, mPageData, component)
                .mPageId(mAppWorkSheet != null ? mAppWorkSheet.workSheetId : null)
                .start(getActivity());
    }

    /**
     * Falls back from name to title to the unnamed string. The result is both the row text and the
     * report name in getReports.
     */
    private String componentName(CustomPageData.CustomPageComponent component) {
        if (!TextUtils.isEmpty(component.name)) {
            return component.name;
        }
        if (!TextUtils.isEmpty(component.title)) {
            return component.title;
        }
        return getString(R.string.unnamed);
    }

    private String typeName(int type) {
        switch (type) {
            case TYPE_REPORT:
                return getString(R.string.ws_custom_page_chart);
            case TYPE_RICH_TEXT:
                return getString(R.string.ws_custom_page_text);
            case TYPE_EMBED_URL:
                return getString(R.string.ws_custom_page_link);
            case TYPE_BUTTONS:
                return getString(R.string.ws_custom_page_buttons);
            default:
                return "";
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The share item comes from menu_share, and onOptionsItemSelected handles it.
        inflater.inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a page, the share item falls through to the default handling.
        if (item.getItemId() == R.id.menu_share && mAppWorkSheet != null) {
            // The page's workSheetId fills both id arguments, and workSheetName is passed last.
            Bundler.customPageShareActivity(CustomPageFragment.class, mAppWorkSheet.workSheetId, mAppWorkSheet.workSheetId, null,
                    null, false, mAppWorkSheet.workSheetName).start(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
