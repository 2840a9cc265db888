/*
 * Lays out member avatars in a horizontal row. The adapter is given a listener, and each time it
 * reports a member list the row is cleared and rebuilt with one view per member.
 */
package com.lorbedor.presentation.util.view.groupmemberlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of member avatars (32dp each) made by a {@link GroupMemberLayoutAdapter}.
 */
public class GroupMemberLayout extends LinearLayout {

    private final int mSpacing;
    private final int mAvatarSize;

    public GroupMemberLayout(Context context) {
        this(context, null);
    }

    public GroupMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Sizes are scaled by density and truncated; at density 3.0 the gap is 12 px and an avatar
        // is 96 px.
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
        mAvatarSize = (int) (32 * getResources().getDisplayMetrics().density);
    }

    public <T> void setAdapter(final GroupMemberLayoutAdapter<T> adapter) {
        adapter.setMemberAvatarListener(new GroupMemberLayoutListener<T>() {
            @Override
            public void updateView(List<? extends T> data) {
                removeAllViews();
                for (T item : data) {
                    View itemView = adapter.generateItemView();
                    // LinearLayout params already set on the view are kept, and anything else is
                    // replaced by a square of the avatar size; either way the right margin becomes
                    // the gap.
                    LayoutParams params = itemView.getLayoutParams() instanceof LayoutParams
                            ? (LayoutParams) itemView.getLayoutParams()
                            : new LayoutParams(mAvatarSize, mAvatarSize);
                    params.rightMargin = mSpacing;
                    addView(itemView, params);
                    // The avatar is shown after its view has been added to the row.
                    adapter.displayAvatar(itemView, item);
                }
            }
        });
    }
}
