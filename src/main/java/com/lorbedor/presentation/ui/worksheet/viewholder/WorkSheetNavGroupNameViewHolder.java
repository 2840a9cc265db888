/*
 * Displays one group entry in a navigation list as a row with a name, a colored dot, a count and
 * an arrow toward child groups. When the entry carries a path, the name is the path's segments
 * joined together. The constructor binds the views and routes row and arrow clicks to the adapter
 * listener with the current layout position. bind builds the display text, caches it in
 * lastDisplayText and highlights every case-insensitive match of the filter keyword. rebindKeyword
 * reuses the cached text to re-highlight when only the keyword changes. Path JSON that is empty,
 * unparseable or empty as a list falls back to the entry's plain name.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetNavGroupNameAdapter;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.ArrayList;
import java.util.Locale;

import rx.functions.Action1;

public class WorkSheetNavGroupNameViewHolder extends RecyclerView.ViewHolder {
    /**
     * The caller supplies this Gson, and it is used only to parse each entry's path JSON.
     */
    private final Gson mGson;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_right_arrow)
    LinearLayout mLlRightArrow;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.view_option_color)
    View mViewOptionColor;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * This is null until bind or rebindKeyword first builds it. Afterwards it holds the
     * unhighlighted text of the last bound entry.
     */
    private CharSequence lastDisplayText;


    public WorkSheetNavGroupNameViewHolder(ViewGroup parent, final WorkSheetNavGroupNameAdapter.OnGroupItemClickListenter onRecyclerItemClickListener, Gson gson) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_view_nav_group, parent, false));
        ButterKnife.bind(this, itemView);
        mGson = gson;

        // Both listeners read getLayoutPosition at click time, so the reported position follows
        // the holder after recycling.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemDetailClick(itemView, getLayoutPosition());
                }
            }
        });

        RxViewUtil.clicks(mLlRightArrow).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemNextLevelClick(mLlRightArrow, getLayoutPosition());
                }
            }
        });

    }

    /**
     * The highlighted form is shown but never cached. Only the plain text goes into
     * lastDisplayText, so later highlighting starts from unstyled text.
     */
    public void bind(WorkSheetNavGroupShowName data, String filterKeyWord, WorksheetTemplateControl control) {
        lastDisplayText = buildDisplayText(data);
        if (!TextUtils.isEmpty(filterKeyWord)) {
            mTvName.setText(highlightAll(lastDisplayText.toString(), filterKeyWord, ResUtil.getColorRes(R.color.blue_lorbedor)));
        } else {
            mTvName.setText(lastDisplayText);
        }
        // The arrow to the next level shows only for entries that report children.
        mLlRightArrow.setVisibility(data.hasChildren ?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(data.optionColor)) {
            try {
                // optionColor must be a format Color.parseColor accepts. An unparseable value is
                // printed and the dot is reset to white.
                ImageUtil.changeDrawableColor(mViewOptionColor.getBackground(), Color.parseColor(data.optionColor));
            } catch (Exception e) {
                e.printStackTrace();
                ImageUtil.changeDrawableColor(mViewOptionColor.getBackground(), ResUtil.getColorRes(R.color.white));
            }
        } else {
            // An entry with no option color gets a white dot, the same as one whose color fails to
            // parse.
            ImageUtil.changeDrawableColor(mViewOptionColor.getBackground(), ResUtil.getColorRes(R.color.white));
        }
        mTvCount.setText(data.count);
    }

    /**
     * Never throws. An empty input or any Throwable from Gson yields an empty list, and
     * buildDisplayText also treats a null result as empty.
     */
    private static ArrayList<String> safeParsePath(Gson gson, String pathJson) {
        if (TextUtils.isEmpty(pathJson)) {
            return new ArrayList<>();
        }
        try {
            return gson.fromJson(pathJson, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Throwable ignore) {
            return new ArrayList<>();
        }
    }

    /**
     * Matching is case-insensitive by lowercasing both strings with Locale.ROOT. The indices found
     * in the lowercase copy are applied to the original text. For example, "Sales / East" with
     * keyword "east" matches at index 8 and colors indices 8 to 12.
     */
    private static CharSequence highlightAll(String source, String keyword, int color) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(keyword)) {
            return source;
        }
        final String sLower = source.toLowerCase(Locale.ROOT);
        final String kLower = keyword.toLowerCase(Locale.ROOT);

        int startIndex = sLower.indexOf(kLower, 0);
        if (startIndex < 0) {
            // When nothing matches, the plain source string is returned, so the view shows
            // unstyled text.
            return source;
        }

        SpannableString spannable = new SpannableString(source);
        while (startIndex >= 0) {
            int endIndex = startIndex + kLower.length();
            spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so overlapping matches are not
            // colored. For example, "aaa" with "aa" colors only indices 0 to 2.
            startIndex = sLower.indexOf(kLower, startIndex + kLower.length());
        }
        return spannable;
    }

    /**
     * data is used only when nothing is cached yet. Otherwise the text cached by the last bind is
     * re-highlighted as it is.
     */
    public void rebindKeyword(@NonNull WorkSheetNavGroupShowName data, @Nullable String filterKeyWord) {
        if (lastDisplayText == null) {
            lastDisplayText = buildDisplayText(data);
        }
        if (!TextUtils.isEmpty(filterKeyWord)) {
            mTvName.setText(highlightAll(lastDisplayText.toString(), filterKeyWord, ResUtil.getColorRes(R.color.blue_lorbedor)));
        } else {
            mTvName.setText(lastDisplayText);
        }
    }

    /**
     * Segments are joined with " / ". An empty segment adds no text but keeps its separator, so
     * ["A","","C"] gives "A /  / C".
     */
    private CharSequence buildDisplayText(WorkSheetNavGroupShowName data) {
        final ArrayList<String> pathArr = safeParsePath(mGson, data.path);
        if (pathArr == null || pathArr.isEmpty()) {
            return data.name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pathArr.size(); i++) {
            final String seg = pathArr.get(i);
            if (!TextUtils.isEmpty(seg)) sb.append(seg);
            if (i < pathArr.size() - 1) sb.append(" / ");
        }
        return sb.toString();
    }

}
