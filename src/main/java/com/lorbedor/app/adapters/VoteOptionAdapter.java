/*
 * Binds one editable row per Vote in the given list, which is held by reference, not copied. Typed
 * text is written back onto the Vote, so it survives re-binding. Picture and delete taps only
 * report the row position to the listener, and the adapter never changes the list itself.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorbedor.R;
import com.lorbedor.app.entity.Vote;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The options of a new vote (item_send_vote_option): each option's text (kept on the option as
 * it is typed), its picture (tapped: the listener picks one) and its delete button.
 */
public class VoteOptionAdapter extends BaseAdapter {

    /**
     * What the vote screen does for an option: pick its picture, take it off.
     */
    public interface VoteOptionListener {
        void onPickPicture(int position);

        void onRemoveOption(int position);
    }

    private final Context context;
    private final List<Vote> votes;
    /**
     * May stay null; each tap checks it at that moment, so it can be set after the rows are bound.
     */
    private VoteOptionListener listener;

    public VoteOptionAdapter(Context context, List<Vote> votes) {
        this.context = context;
        this.votes = votes;
    }

    public void setVoteOptionListener(VoteOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return votes.size();
    }

    @Override
    public Vote getItem(int position) {
        return votes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row each time: reusing convertView would stack another TextWatcher on its
        // EditText, and the old one would keep writing into a different option.
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_vote_option, parent, false);
        final Vote vote = votes.get(position);
        EditText title = (EditText) view.findViewById(R.id.etOptionTitle);
        ImageView delete = (ImageView) view.findViewById(R.id.ivDel);
        ImageView picture = (ImageView) view.findViewById(R.id.ivOptionImg);
        // The text is set before the watcher is added, so filling the row does not write back.
        title.setText(vote.content);
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                vote.content = s.toString();
            }
        });
        if (vote.file != null) {
            ImageLoader.getInstance().displayImage("file://"
                    + new File(vote.file.getFileDir(), vote.file.getFileName()).getAbsolutePath(), picture);
        } else {
            picture.setImageDrawable(null);
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is the one from binding; it stays right until the list changes and
                    // rows are bound again.
                    listener.onPickPicture(position);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveOption(position);
                }
            }
        });
        return view;
    }
}
