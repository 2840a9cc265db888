/*
 * Lets the user pick the apps of a project, keeping apps chosen earlier and adding new ones. The
 * project id and earlier choices arrive as arguments. The earlier choices are all marked checked
 * and shown in a top list. Every app the presenter loads goes to a second list. Unchecking in the
 * top list only flips a flag, while checking in the full list collects apps in
 * mCurrentSelectedApps. Typed search text, after a one-second pause, is filtered by the presenter,
 * and the top list is hidden meanwhile. Confirming posts the merged selection on the event bus and
 * closes the screen.
 */
package com.lorbedor.presentation.ui.workflow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.SelectDelegateAppAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventSelectDelegateApp;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectDelegateAppPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectDelegateAppView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectDelegateAppActivity extends BaseActivityV2 implements ISelectDelegateAppView {

    /**
     * Filled from the intent extras by Bundler.inject. If the extra is absent, this keeps its
     * empty default.
     */
    @Arg
    String mProjectId;
    @Arg
    ArrayList<HomeApp> mSelectedApps = new ArrayList<>();

    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rv_selected)
    RecyclerView mRvSelected;
    @BindView(R.id.rv_all)
    RecyclerView mRvAll;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_empty_tips)
    TextView mTvEmptyTips;
    @Inject
    ISelectDelegateAppPresenter mPresenter;

    private SelectDelegateAppAdapter mSelectedAppAdapter;
    private SelectDelegateAppAdapter mAllAppAdapter;

    /**
     * The same list object is handed to mAllAppAdapter in setView, and renderAllApps refills it in
     * place.
     */
    ArrayList<HomeApp> mAllApps = new ArrayList<>();
    /**
     * Replaced by each search result from renderSearchApps.
     */
    ArrayList<HomeApp> mSearchedApps = new ArrayList<>();
    /**
     * Becomes true once any top-list app is toggled, and tells getConfirmSelectedApps to drop
     * unchecked earlier apps.
     */
    private boolean mLastSelectedAppsChanged;
    /**
     * Apps checked in the full list, in tap order. Unchecking removes them again through
     * remove(Object).
     */
    ArrayList<HomeApp> mCurrentSelectedApps = new ArrayList<>();
    private String mSearchKeys = "";

    @Override
    protected void initInjector() {
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.select_delegate_app);
        // Parser.into may assign null when the extra holds no list, so later code can rely on a
        // non-null list.
        if (mSelectedApps == null) {
            mSelectedApps = new ArrayList<>();
        }
        if (mSelectedApps.isEmpty()) {
            mRvSelected.setVisibility(View.GONE);
        } else {
            // Marking every earlier app as checked lets the adapter show them ticked. The confirm
            // filter then keeps those the user leaves alone.
            for (HomeApp homeApp : mSelectedApps) {
                homeApp.isSelected = true;
            }
            mRvSelected.setVisibility(View.VISIBLE);
            mRvSelected.setLayoutManager(new LinearLayoutManager(this));
            mSelectedAppAdapter = new SelectDelegateAppAdapter(mSelectedApps);
            mRvSelected.setAdapter(mSelectedAppAdapter);
        }
        mRvAll.setLayoutManager(new LinearLayoutManager(this));
        mAllAppAdapter = new SelectDelegateAppAdapter(mAllApps);
        mRvAll.setAdapter(mAllAppAdapter);
        initClick();
    }

    private void initClick() {
        // The top adapter exists only when there were earlier apps, so it may be null here.
        if (mSelectedAppAdapter != null) {
            mSelectedAppAdapter.setOnAppSelectClickListener(new SelectDelegateAppAdapter.OnAppSelectClickListener() {
                @Override
                public void onAppClick(HomeApp homeApp, int position) {
                    // The app stays in mSelectedApps and is only filtered out on confirm, so no
                    // list changes here.
                    mLastSelectedAppsChanged = true;
                    homeApp.isSelected = !homeApp.isSelected;
                    mSelectedAppAdapter.notifyItemChanged(position);
                }
            });
        }
        mAllAppAdapter.setOnAppSelectClickListener(new SelectDelegateAppAdapter.OnAppSelectClickListener() {
            @Override
            public void onAppClick(HomeApp homeApp, int position) {
                // Example: tapping unchecked app C sets isSelected to true and appends C. Tapping
                // it again sets false and removes it.
                homeApp.isSelected = !homeApp.isSelected;
                if (homeApp.isSelected) {
                    mCurrentSelectedApps.add(homeApp);
                } else {
                    mCurrentSelectedApps.remove(homeApp);
                }
                mAllAppAdapter.notifyItemChanged(position);
            }
        });

        // RxTextView emits the current text on subscribe, so about a second after setup the
        // empty-key branch runs once. Debounce emits off the main thread, hence observeOn before
        // touching views. bindToDestroyEvent ends the subscription with the activity.
        RxTextView.textChanges(mEtSearch)
                .compose(this.<CharSequence>bindToDestroyEvent())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        mSearchKeys = charSequence.toString();
                        switchSearchMode();
                        // A non-empty key goes to the presenter, whose result returns through
                        // renderSearchApps. An empty key puts the full list back.
                        if (!TextUtils.isEmpty(mSearchKeys)) {
                            mPresenter.startSearch(mAllApps, mSearchKeys);
                        } else {
                            mAllAppAdapter.setDataList(mAllApps);
                            mTvEmptyTips.setVisibility(mAllApps.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void switchSearchMode() {
        // The top list shows only outside search mode and only when earlier apps exist.
        boolean searchMode = !TextUtils.isEmpty(mSearchKeys);
        mRvSelected.setVisibility(searchMode || mSelectedApps == null || mSelectedApps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The presenter also receives the earlier apps. Its result comes back through
        // renderAllApps.
        mPresenter.getHomeAppsByProjectId(mProjectId, mSelectedApps);
    }

    @Override
    public void renderAllApps(List<HomeApp> list) {
        // The list is refilled in place rather than replaced, because mAllAppAdapter was built
        // with this object.
        mAllApps.clear();
        mAllApps.addAll(list);
        mAllAppAdapter.notifyDataSetChanged();
        mTvEmptyTips.setText(R.string.common_no_data);
        mTvEmptyTips.setVisibility(mAllApps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderSearchApps(List<HomeApp> list) {
        // The presenter must pass an ArrayList, or this cast throws ClassCastException.
        mSearchedApps = (ArrayList<HomeApp>) list;
        mAllAppAdapter.setDataList(mSearchedApps);
        mTvEmptyTips.setText(R.string.common_no_data);
        mTvEmptyTips.setVisibility(mSearchedApps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_with_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            // The event is posted before finishing, so listeners get the selection while this
            // screen is still alive.
            MDEventBus.getBus().post(new EventSelectDelegateApp(getConfirmSelectedApps()));
            finishView();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: earlier apps A and B, user unchecks B above and checks C below. The flag is true,
     * so the filter keeps A and C is appended, giving [A, C]. With no top-list taps, all earlier
     * apps are copied unfiltered.
     */
    private ArrayList<HomeApp> getConfirmSelectedApps() {
        ArrayList<HomeApp> confirmApps = new ArrayList<>();
        if (mLastSelectedAppsChanged) {
            // keep only the previously selected apps that are still checked
            confirmApps.addAll(Observable.from(mSelectedApps).filter(new Func1<HomeApp, Boolean>() {
                @Override
                public Boolean call(HomeApp homeApp) {
                    return homeApp.isSelected;
                }
            }).toList().toBlocking().first());
        } else {
            confirmApps.addAll(mSelectedApps);
        }
        confirmApps.addAll(mCurrentSelectedApps);
        return confirmApps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_delegate_app;
    }
}
