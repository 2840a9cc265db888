/*
 * Builds a horizontal bar of equal-width text buttons from a list of menu entries and routes taps
 * on them. setMenuEntityList replaces all buttons on each call. A tapped entry with sub-entries
 * opens a PopupMenu anchored on its button, and an entry without sub-entries, or a chosen pop-up
 * item, is reported to the listener set with setOnOfficialMenuClick. With no listener set, choices
 * are dropped, but pop-ups still open.
 */
package com.lorbedor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lorbedor.app.models.ChatOfficialMenuEntity;

import java.util.List;

/**
 * The menu bar an official account's chat shows in place of the text input: one button per menu
 * entry, side by side. An entry with sub-entries opens them in a pop-up menu; choosing an entry
 * without sub-entries goes to the {@link OnOfficialMenuClick} listener.
 */
public class ChatOfficialMenuLayout extends LinearLayout {

    private OnOfficialMenuClick mListener;

    public ChatOfficialMenuLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ChatOfficialMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnOfficialMenuClick(OnOfficialMenuClick listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the bar from items. A null list leaves the bar empty.
     */
    public void setMenuEntityList(List<ChatOfficialMenuEntity.MenuItem> items) {
        // Existing buttons are removed first, so repeated calls replace the bar rather than adding
        // to it.
        removeAllViews();
        if (items == null) {
            return;
        }
        // The padding is 12dp in pixels, for example 24px at density 2, and is applied above and
        // below each button's text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Each button's click handler captures its own final item, so a tap reports the entry of
        // that button.
        for (final ChatOfficialMenuEntity.MenuItem item : items) {
            TextView button = new TextView(getContext());
            button.setText(item.name);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEntryClick(v, item);
                }
            });
            // A width of 0 with weight 1 makes every button take an equal share of the bar's
            // width, for example three buttons on a 360px bar get 120px each.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onEntryClick(View anchor, ChatOfficialMenuEntity.MenuItem item) {
        final List<ChatOfficialMenuEntity.MenuItem> subItems = item.sub_button;
        // Both a null and an empty sub-entry list count as a leaf, and the tap goes straight to
        // the listener.
        if (subItems == null || subItems.isEmpty()) {
            if (mListener != null) {
                mListener.onMenuClick(item);
            }
            return;
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < subItems.size(); i++) {
            // The sub-entry's index is used as both the item id and the order, which is what lets
            // getItemId below map a choice back to its entry.
            popupMenu.getMenu().add(0, i, i, subItems.get(i).name);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (mListener != null) {
                    mListener.onMenuClick(subItems.get(menuItem.getItemId()));
                }
                // Returning true marks the pop-up choice as handled, even when no listener is set.
                return true;
            }
        });
        popupMenu.show();
    }

    /** An official-account menu entry (without sub-entries) was chosen. */
    public interface OnOfficialMenuClick {
        void onMenuClick(ChatOfficialMenuEntity.MenuItem item);
    }
}
