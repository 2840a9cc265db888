package com.lorbedor.widget.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;

/**
 * Drives the widget configuration screens the way a user does: waits for the list of the step on
 * top to come from the server and taps one of its rows.
 */
public final class WidgetTestSupport {

    private WidgetTestSupport() {
    }

    /** Requests answer on io threads and come back on the main looper. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the row at position of the top step's list once the list has it. */
    public static void tapRow(FragmentActivity activity, int position) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 100; i++) {
            idle();
            Fragment top = null;
            for (Fragment step : activity.getSupportFragmentManager().getFragments()) {
                if (step instanceof WidgetSelectAppFragment) {
                    top = step;
                }
            }
            list = top.getView().findViewById(R.id.rv_list);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > position) {
                break;
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
