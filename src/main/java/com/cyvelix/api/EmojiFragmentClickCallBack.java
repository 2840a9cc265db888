package com.cyvelix.api;

import android.view.View;

import com.zaldarix.emojicon.emoji.Emojicon;

/**
 * Implemented by the chat activity that hosts EmojiFragment.
 */
public interface EmojiFragmentClickCallBack {
    void onEmojiconClicked(Emojicon emojicon);

    void onEmojiconBackspaceClicked(View view);
}
