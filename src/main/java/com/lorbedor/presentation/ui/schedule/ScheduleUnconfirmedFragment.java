/*
 * Lists the invitations still waiting for an answer, loaded through the presenter's
 * getUnconfirmedSchedules, and lets each row be accepted or refused. An acceptance goes straight
 * to confirmSchedule with an empty reason; a refusal first asks for a reason in a dialog. When the
 * presenter reports onConfirmed, the row is removed, a message names the outcome and the list is
 * loaded again.
 */
package com.lorbedor.presentation.ui.schedule;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleListAdapter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The invitations the user has not answered: accept, or refuse with a reason, right in the list;
 * a tap opens the event.
 */
@RequireBundler
public class ScheduleUnconfirmedFragment extends BaseScheduleListFragment {

    @Override
    protected void injectSelf() {
        component().build().inject(this);
        Bundler.inject(this);
    }

    /**
     * No class or id is given to report a choice to, matching isSelectMode being false for this
     * list.
     */
    @Override
    protected Class selectClass() {
        return null;
    }

    @Override
    protected String selectId() {
        return null;
    }

    @Override
    protected boolean isSelectMode() {
        return false;
    }

    @Override
    protected void setView() {
        super.setView();
        mAdapter.setOnConfirmListener(new ScheduleListAdapter.OnConfirmListener() {
            @Override
            public void onConfirm(final ScheduleDetailVM scheduleDetailVM, boolean accept) {
                if (accept) {
                    mPresenter.confirmSchedule(scheduleDetailVM, true, "");
                    return;
                }
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.schedule_refuse)
                        .input(getString(R.string.sch_refuse_reason), "", true, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                mPresenter.confirmSchedule(scheduleDetailVM, false, input == null ? "" : input.toString());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void load() {
        mPresenter.getUnconfirmedSchedules();
    }

    @Override
    public void onConfirmed(ScheduleDetailVM scheduleDetailVM, boolean accept) {
        showMsg(accept ? R.string.sch_accepted : R.string.sch_refused);
        // Dropping the row at once hides it before the reload below returns.
        mAdapter.remove(scheduleDetailVM);
        load();
    }
}
