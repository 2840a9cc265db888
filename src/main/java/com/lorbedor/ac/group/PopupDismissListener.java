/*
 * When GroupInviteLogActivity's type drop-down closes, puts the down arrow back to the right of
 * its middle title.
 */
package com.lorbedor.ac.group;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.lorbedor.R;

/**
 * When the type drop-down closes, the title shows its "open" arrow again.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final GroupInviteLogActivity activity;

	public PopupDismissListener(GroupInviteLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		Drawable arrow = activity.getResources().getDrawable(R.drawable.arrow_down);
		// setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
		// minimum size first.
		arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
		activity.middle.setCompoundDrawables(null, null, arrow, null);
	}
}
