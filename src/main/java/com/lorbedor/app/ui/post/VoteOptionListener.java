package com.lorbedor.app.ui.post;

import com.lorbedor.app.adapters.VoteOptionAdapter;

/**
 * An option of the new vote: its picture is picked from the album; removing it also lowers the
 * allowed number of choices when that now exceeds the options.
 */
class VoteOptionListener implements VoteOptionAdapter.VoteOptionListener {

    private final SendVoteActivity activity;

    VoteOptionListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickPicture(int position) {
        activity.selectPicDialog(position);
    }

    @Override
    public void onRemoveOption(int position) {
        if (position < 0 || position >= activity.voteList.size()) {
            return;
        }
        activity.voteList.remove(position);
        activity.optionAdapter.notifyDataSetChanged();
        int count = Integer.parseInt(activity.tvOptionCount.getText().toString().trim());
        if (count > Math.max(1, activity.voteList.size())) {
            activity.tvOptionCount.setText(String.valueOf(Math.max(1, activity.voteList.size())));
        }
    }
}
