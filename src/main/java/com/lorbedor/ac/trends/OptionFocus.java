package com.lorbedor.ac.trends;

import android.view.View;

/**
 * What the vote screen does when the focus moves between its text boxes: the function bar
 * (faces, @, tags) belongs to the vote's text and shows only while that has the focus; an option
 * box closes the face panel.
 */
final class OptionFocus {

	private OptionFocus() {
	}

	static void contentFocused(SendVoteActivity activity, boolean hasFocus) {
		if (activity.sendTrends_FunctionLayout != null) {
			activity.sendTrends_FunctionLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
		}
	}

	static void optionFocused(SendVoteActivity activity, boolean hasFocus) {
		if (!hasFocus) {
			return;
		}
		if (activity.sendTrends_FunctionLayout != null) {
			activity.sendTrends_FunctionLayout.setVisibility(View.GONE);
		}
		if (activity.isFaceShow) {
			activity.isFaceShow = false;
			activity.faceLL.setVisibility(View.GONE);
		}
	}
}
