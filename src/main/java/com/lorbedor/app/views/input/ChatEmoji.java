package com.lorbedor.app.views.input;

import android.text.TextUtils;

/**
 * One cell of the emoji keyboard: its picture ({@link #getId()}, a drawable), the text it stands
 * for in a message ({@link #getCharacter()}, e.g. "[smile]") and, for stickers, the sticker key.
 * Two cells are equal when they stand for the same text.
 */
public class ChatEmoji {

    private int id;
    private String character;
    /** Sticker key ("emotion/..."), null for emojis. */
    public String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatEmoji)) {
            return false;
        }
        return TextUtils.equals(character, ((ChatEmoji) o).character);
    }

    @Override
    public int hashCode() {
        return character == null ? 0 : character.hashCode();
    }
}
