/*
 * Bottom-sheet dialog that leads the user through picking a personal status and, when needed,
 * editing its detail, with each step hosted as a child fragment in the container. onViewCreated
 * picks the first step from the passed data. setView then adds the status list or the edit page,
 * and each child gets this fragment through setContainerView so it can call back. The list reports
 * choices through onStatusSelected. Confirm either opens the edit page for a custom-time status or
 * asks the presenter to save it, and setStatusSuccess posts the chosen status on the event bus and
 * closes the sheet.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.event.EventUpdatePersonalStatus;
import com.lorbedor.presentation.ui.mine.presenter.ISelectPersonalStatusPresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectPersonalStatusView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.bottomsheet.BaseToolbarDownBottomSheetDialogFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

import rx.functions.Action1;

@RequireBundler
public class SelectPersonalStatusFragment extends BaseToolbarDownBottomSheetDialogFragment implements ISelectPersonalStatusView
{
    @Arg
    MyPersonalStatusData mMyPersonalStatusData;

    /**
     * Values for mPageType: SET starts at the status list, EDIT opens the detail page directly.
     */
    @interface PageType {
        int SET = 0;
        int EDIT = 1;
    }

    @BindView(R.id.btn_close)
    TextView mBtnClose;
    @BindView(R.id.btn_confirm)
    TextView mbtnConfirm;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    @Inject
    ISelectPersonalStatusPresenter mPresenter;
    /**
     * Only a default; onViewCreated recomputes it before setView reads it.
     */
    int mPageType = PageType.SET;
    private Unbinder mUnBinder;

    /**
     * Status that confirm acts on. It is set by a list choice through onStatusSelected, or in EDIT
     * mode by setView from the current status, and setStatusSuccess posts it.
     */
    private AccountStatusInfo mSelectStatus;

    @Override
    protected void initInjector()
    {
        // Fills the @Arg status data from the arguments before the mine component injects the
        // presenter.
        Bundler.inject(this);
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter()
    {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // An existing non-empty status opens straight into the edit page
        mPageType = mMyPersonalStatusData != null && mMyPersonalStatusData.getOnStatusOption() != null
                && mMyPersonalStatusData.getOnStatusOption().isNotEmpty() ? PageType.EDIT : PageType.SET;
        setView();
        initClick();
    }

    private void initClick()
    {
        RxViewUtil.clicks(mBtnClose).subscribe(new Action1<Void>()
        {
            @Override
            public void call(Void aVoid)
            {
                handleOnBackPressed();
            }
        });
        RxViewUtil.clicks(mbtnConfirm)
                .subscribe(new Action1<Void>()
                {
                    @Override
                    public void call(Void aVoid)
                    {
                        onConfirmClick();
                    }
                });
    }

    /**
     * 确认按钮点击
     */
    private void onConfirmClick()
    {
        // What confirm does depends on which child is on top. Example: on the list, a chosen
        // custom-time status pushes the edit page instead of saving, while a fixed status goes
        // straight to the presenter.
        Fragment currentFragment = findCurrentFragment();
        if (currentFragment instanceof EditPersonStatusDetailFragment)
        {
            ((EditPersonStatusDetailFragment) currentFragment).setStatus();
        }
        else if (currentFragment instanceof SelectPersonalStatusListFragment)
        {
            // With nothing chosen, confirm does nothing here, and refreshNextEnable keeps the
            // button disabled in that state.
            if (mSelectStatus != null)
            {
                if (mSelectStatus.isCustomTime())
                {
                    intoEdit(mSelectStatus);
                }
                else
                {
                    mPresenter.setStatus(mSelectStatus);
                }
            }
        }

    }

    @Override
    public void setStatusSuccess()
    {
        // Posts the stored selection, so listeners receive the status last recorded here, and then
        // the sheet closes.
        MDEventBus.getBus().post(new EventUpdatePersonalStatus(mSelectStatus));
        dismiss();
    }

    /**
     * Always reports the back press as handled. With two entries (list, then edit) it pops back to
     * the list. With one entry, whichever step came first, it closes the sheet.
     */
    public boolean handleOnBackPressed()
    {
        if (getChildFragmentManager().getBackStackEntryCount() > 1)
        {
            getChildFragmentManager().popBackStack();
            return true;
        }
        else
        {
            dismiss();
            return true;
        }

    }

    private void setView()
    {
        // Keeps the close button's text in step with the stack depth after each push or pop.
        getChildFragmentManager().addOnBackStackChangedListener(() -> refreshBackTitle());
        // Children restored from saved state lack their data and container reference, so they
        // are dropped and the steps start again.
        getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (mPageType == PageType.SET)
        {
            intoSelect();
            setViewEnabled(mbtnConfirm, false);
            mbtnConfirm.setEnabled(false);
            mbtnConfirm.setAlpha(0.5f);
        }
        else
        {
            AccountStatusInfo onStatusOption = null;
            if (mMyPersonalStatusData != null && mMyPersonalStatusData.getOnStatusOption() != null)
            {
                onStatusOption = mMyPersonalStatusData.getOnStatusOption();
            }
            mSelectStatus = onStatusOption;
            intoEdit(onStatusOption);
            setViewEnabled(mbtnConfirm, true);
        }
    }

    /**
     * A disabled view is drawn at half opacity so the button looks inactive.
     */
    private void setViewEnabled(View view, boolean enable)
    {
        view.setEnabled(enable);
        if (enable)
        {
            view.setAlpha(1.0f);
        }
        else
        {
            view.setAlpha(0.5f);
        }
    }

    /**
     * Gives the child its data and host directly before adding it, and pushes it on the back stack
     * so a later edit page can pop back to it.
     */
    private void intoSelect()
    {
        SelectPersonalStatusListFragment selectPersonalStatusFragment =
                Bundler.selectPersonalStatusListFragment().create();
        selectPersonalStatusFragment.setData(mMyPersonalStatusData);
        selectPersonalStatusFragment.setContainerView(this);
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.container, selectPersonalStatusFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Public so a child can open the edit step. Each call adds a new back-stack entry over the
     * current child rather than replacing it.
     */
    public void intoEdit(AccountStatusInfo statusInfo)
    {
        EditPersonStatusDetailFragment editPersonStatusDetailFragment =
                Bundler.editPersonStatusDetailFragment().create();
        editPersonStatusDetailFragment.setData(statusInfo);
        editPersonStatusDetailFragment.setContainerView(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.container, editPersonStatusDetailFragment)
                .addToBackStack(null)
                .commit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Views are bound here, before onViewCreated, so the fields that setView and initClick use
        // are ready.
        View view = inflater.inflate(R.layout.fragment_select_personal_status_container, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mUnBinder.unbind();
    }

    /**
     * Called by the list child on each new choice. It records the status, then re-checks the
     * confirm button and the close label.
     */
    public void onStatusSelected(AccountStatusInfo status)
    {
        mSelectStatus = status;
        refreshTopBar();
    }

    private void refreshTopBar()
    {
        refreshNextEnable(false);
        refreshBackTitle();
    }

    private void refreshBackTitle()
    {
        if (getChildFragmentManager().getBackStackEntryCount() > 1)
        {
            mBtnClose.setText(R.string.go_back);
        }
        else
        {
            mBtnClose.setText(R.string.close);
        }
    }

    /**
     * shouldTip is passed on to the edit page's canSubmit; on the list, the button only tracks
     * whether a status is chosen. If neither child is on top, the button is left as it is.
     */
    public void refreshNextEnable(boolean shouldTip)
    {
        Fragment fragment = findCurrentFragment();
        if (fragment instanceof SelectPersonalStatusListFragment)
        {
            setViewEnabled(mbtnConfirm, mSelectStatus != null);
        }
        else if (fragment instanceof EditPersonStatusDetailFragment)
        {
            boolean canSubmit = ((EditPersonStatusDetailFragment) fragment).canSubmit(shouldTip);
            setViewEnabled(mbtnConfirm, canSubmit);
        }
    }

    /**
     * findFragmentById returns the child most recently added to the container, which identifies
     * the current step.
     */
    public Fragment findCurrentFragment()
    {
        return getChildFragmentManager().findFragmentById(R.id.container);
    }
}
