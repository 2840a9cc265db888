/*
 * Shows the start and end day held by the host and changes them through it. A tap on either text
 * opens a date picker seeded with the stored day or today. The picked day goes through setDate,
 * which checks it against the other stored day before calling the host's setter. The page does not
 * redraw itself after a change: updateDates runs when the host's FilterTimeChangeEvent arrives on
 * the bus, which the page joins in initInjector and leaves in onDestroyView.
 */
package com.lorbedor.presentation.ui.post;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.event.FilterTimeChangeEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * The filter page for the time the posts were made: a start day and an end day (both
 * included), each optional. An end day before the start day is refused.
 */
public class PostFilterTimeFragment extends BasePostFilterFragment {

    private TextView mTvStartDate;
    private TextView mTvEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_filter_time;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        mTvStartDate = (TextView) mView.findViewById(R.id.tv_post_filter_start_date);
        mTvEndDate = (TextView) mView.findViewById(R.id.tv_post_filter_end_date);
        mView.findViewById(R.id.iv_post_filter_time_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mTvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        mTvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        mView.findViewById(R.id.tv_post_filter_time_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the host like a pick; its change events bring the redraw.
                if (mPostFilterListener != null) {
                    mPostFilterListener.setStartDate(null);
                    mPostFilterListener.setEndDate(null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        updateDates();
    }

    private void pickDate(final boolean isStart) {
        // Without a host there is nothing to read or write, so no picker opens.
        if (mPostFilterListener == null) {
            return;
        }
        Calendar current = isStart ? mPostFilterListener.getStartDate() : mPostFilterListener.getEndDate();
        // Seeded with a copy of the stored day, or with today when none is set.
        final Calendar shown = current != null ? (Calendar) current.clone() : Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear zeroes the time of day, so a picked day is its midnight and two picks of
                // the same day compare equal.
                picked.clear();
                // DatePicker months are zero-based, as Calendar's are, so they pass straight
                // through.
                picked.set(year, month, dayOfMonth);
                setDate(isStart, picked);
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sets the start (isStart) or end day, unless it would put the end before the start.
     */
    void setDate(boolean isStart, Calendar day) {
        if (mPostFilterListener == null) {
            return;
        }
        Calendar start = isStart ? day : mPostFilterListener.getStartDate();
        Calendar end = isStart ? mPostFilterListener.getEndDate() : day;
        // Only an end strictly before the start is refused: the same day for both passes, because
        // before is false for equal times, and when either side is missing nothing is checked.
        if (start != null && end != null && end.before(start)) {
            // The stored days stay as they were and only a message is shown.
            showMsg(R.string.post_filter_time_invalid);
            return;
        }
        if (isStart) {
            mPostFilterListener.setStartDate(day);
        } else {
            mPostFilterListener.setEndDate(day);
        }
    }

    private void updateDates() {
        // Nothing to draw before setView has found the texts, or without a host.
        if (mTvStartDate == null || mPostFilterListener == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar start = mPostFilterListener.getStartDate();
        Calendar end = mPostFilterListener.getEndDate();
        // An unset day shows its placeholder label instead of a date.
        mTvStartDate.setText(start == null ? getString(R.string.post_filter_start_date) : format.format(start.getTime()));
        mTvEndDate.setText(end == null ? getString(R.string.post_filter_end_date) : format.format(end.getTime()));
    }

    @Subscribe
    public void onFilterTimeChange(FilterTimeChangeEvent event) {
        updateDates();
    }

    @Override
    public void onDestroyView() {
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
