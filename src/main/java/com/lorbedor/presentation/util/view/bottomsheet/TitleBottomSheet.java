/*
 * Builds a BottomSheetDialog's content in code. The builder gathers the title, the rows, switches
 * per id and a click listener, and show() turns them into a vertical list inside a scroll view,
 * shows the dialog and returns it. Nothing is built until show(), so every setter must run before
 * it, and each further show() builds a new dialog from the same settings.
 */
package com.lorbedor.presentation.util.view.bottomsheet;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bottom sheet with an optional title and a list of rows (icon and text); tapping a row closes
 * the sheet and hands the row's id to the listener.
 */
public class TitleBottomSheet {

    /**
     * Called after the dialog has been dismissed, with the tapped row's id and that dialog.
     */
    public interface ItemClickListener {
        void itemClick(int id, BottomSheetDialog dialog);
    }

    /**
     * Never instantiated; only the nested Builder is used.
     */
    private TitleBottomSheet() {
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        /**
         * A copy of the caller's list, so later additions or removals in that list do not reach
         * the sheet.
         */
        private final List<TitleBottomSheetEntity> mEntities = new ArrayList<>();
        /**
         * Switches per id; an id with no entry follows only the row's own enabled flag.
         */
        private final Map<Integer, Boolean> mStatus = new HashMap<>();
        private ItemClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setSheetTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Replaces all rows; null leaves the sheet with no rows.
         */
        public Builder setEntityList(List<TitleBottomSheetEntity> entities) {
            mEntities.clear();
            if (entities != null) {
                mEntities.addAll(entities);
            }
            return this;
        }

        /** Shows ({@code true}) or leaves out the row with this id. */
        public Builder setBottomSheetItemStatus(int id, boolean enabled) {
            // A later call for the same id overwrites the earlier one.
            mStatus.put(id, enabled);
            return this;
        }

        public Builder setItemClickListener(ItemClickListener listener) {
            mListener = listener;
            return this;
        }

        private int dp(float value) {
            // Converts dp to pixels for this context's screen, truncating; at density 2.0, dp(8)
            // is 16 px and dp(24) is 48 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }

        public BottomSheetDialog show() {
            final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(0, dp(8), 0, dp(8));
            // A null or empty title adds no title view.
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                title.setPadding(dp(16), dp(12), dp(16), dp(12));
                list.addView(title);
            }
            for (final TitleBottomSheetEntity entity : mEntities) {
                Boolean status = mStatus.get(entity.id);
                // A row is left out when its own flag is off or its id was switched off here;
                // enabled true with status false hides it, and no status entry leaves it shown.
                if (!entity.enabled || (status != null && !status)) {
                    continue;
                }
                LinearLayout row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                // Zero means no icon, so the text sits at the row's left padding.
                if (entity.iconRes != 0) {
                    ImageView icon = new ImageView(mContext);
                    icon.setImageResource(entity.iconRes);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(24), dp(24));
                    params.rightMargin = dp(16);
                    row.addView(icon, params);
                }
                TextView text = new TextView(mContext);
                text.setText(entity.title);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Zero keeps the TextView's default colour.
                if (entity.textColor != 0) {
                    text.setTextColor(entity.textColor);
                }
                row.addView(text);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the listener gets a sheet that is already closed.
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.itemClick(entity.id, dialog);
                        }
                    }
                });
                list.addView(row);
            }
            // The scroll view lets a long list scroll inside the sheet.
            ScrollView scrollView = new ScrollView(mContext);
            scrollView.addView(list);
            dialog.setContentView(scrollView);
            dialog.show();
            return dialog;
        }
    }
}
