/*
 * Lets the user change an app's name, colour and icon, add a section and delete the app, all
 * through a single EditAppDetailAdapter. Pending edits are held in mName, mColor and mIcon.
 * setView seeds them from mAppDetailData and the adapter's header callbacks change them, but the
 * presenter sees them only when the confirm item calls saveAppDetail. Adding a section and
 * deleting the app each go from a dialog straight to the presenter. The presenter answers through
 * renderColorsAndIcons, which fills the pickers, and refreshSections, which redraws the sections.
 */
package com.lorbedor.presentation.ui.app;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppColor;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppIcon;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.EditAppDetailAdapter;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IEditAppDetailView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Edits an app (from its menu): name, colour and icon, saved with the confirm action; adding a
 * section; deleting the app (its owner only).
 */
public class EditAppDetailActivity extends BaseActivityV2 implements IEditAppDetailView {

    /**
     * setView reads its name, colour and icon right away, so it must be non-null by then. Every
     * presenter call receives it.
     */
    AppDetailData mAppDetailData;

    @Inject
    IEditAppDetailPresenter mPresenter;

    private EditAppDetailAdapter mAdapter;
    /**
     * Pending edits. Because they start as the app's current values, confirming without any change
     * saves those same values.
     */
    private String mName;
    private String mColor;
    private String mIcon;
    /**
     * Icons in picker order. It starts empty, so icon clicks that arrive before the list loads are
     * ignored by the bounds check.
     */
    private ArrayList<AppIcon> mIcons = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Reads launch values from the intent first, then Dagger sets mPresenter.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view_with_empty;
    }

    @Override
    protected void setView() {
        setTitle(R.string.edit_app);
        // The pending values are seeded before the adapter exists, so the callbacks only ever
        // overwrite them.
        mName = mAppDetailData.name;
        mColor = mAppDetailData.getIconColor();
        mIcon = mAppDetailData.icon;
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EditAppDetailAdapter(mAppDetailData);
        mAdapter.setOnEditAppHeaderListener(new EditAppDetailAdapter.OnEditAppHeaderListener() {
            @Override
            public void onIconTypeChange(int id) {
            }

            @Override
            public void onIconClick(int currentIconPos, int iconPos) {
                // iconPos is an index into mIcons. With 12 icons, a position of 12 or -1 is
                // ignored and mIcon keeps its previous value.
                if (iconPos >= 0 && iconPos < mIcons.size()) {
                    mIcon = mIcons.get(iconPos).fileName;
                }
            }

            @Override
            public void onColorChange(String color) {
                // Stored for saving and shown immediately as the adapter's background.
                mColor = color;
                mAdapter.setBgColor(color);
            }

            @Override
            public void onNavColorChange(String navColor) {
            }

            @Override
            public void onSystemTypeChange(String key) {
            }

            @Override
            public void onNameChange(String name) {
                mName = name;
            }

            @Override
            public void onSwLineChanged(boolean open) {
            }
        });
        mAdapter.setOnWorkSheetActionListener(new EditAppDetailAdapter.OnWorkSheetActionListener() {
            @Override
            public void startDrag(BaseViewHolder holder) {
            }

            @Override
            public void onWorksheetSectionMoreClick(AppSection section, View view, int sectionSize) {
            }
        });
        mAdapter.setOnEditAppFooterListener(new EditAppDetailAdapter.OnEditAppFooterListener() {
            @Override
            public void onAddSectionClick() {
                new DialogBuilder(EditAppDetailActivity.this)
                        .title(R.string.edit_app_add_section)
                        .input("", "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The section is sent with the app data at once, independent of
                                // the confirm action.
                                mPresenter.addSection(mAppDetailData, input.toString());
                            }
                        })
                        .show();
            }

            @Override
            public void onDeleteAppClick() {
                new DialogBuilder(EditAppDetailActivity.this)
                        .title(R.string.edit_app_delete_app)
                        .content(R.string.edit_app_delete_app_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only the positive button deletes the app; dismissing the dialog
                                // does nothing.
                                mPresenter.deleteApp(mAppDetailData);
                            }
                        })
                        .show();
            }
        });
        // Shows the app's current colour before the user picks another.
        mAdapter.setBgColor(mColor);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getAppColorsAndIcons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the confirm item whose id is checked in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Sends the pending values. The activity itself never changes mAppDetailData's fields.
            mPresenter.saveAppDetail(mAppDetailData, mName, mIcon, mColor);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void renderColorsAndIcons(ArrayList<AppColor> colors, ArrayList<AppIcon> icons) {
        // A null icon list is replaced with an empty one, so mIcons is never null when onIconClick
        // checks its bounds.
        mIcons = icons != null ? icons : new ArrayList<AppIcon>();
        mAdapter.setColorList(colors);
        // All icons go into a single page, selected at index 0, so a picker position maps directly
        // to an index in mIcons.
        ArrayList<ArrayList<AppIcon>> pages = new ArrayList<>();
        pages.add(mIcons);
        mAdapter.setIconList(pages, 0, false, true, null, new ArrayList<String>(), false);
    }

    @Override
    public void refreshSections() {
        // Passes the same mAppDetailData object that addSection received, so the adapter redraws
        // from that object's current contents.
        mAdapter.setAppDetailData(mAppDetailData);
    }
}
