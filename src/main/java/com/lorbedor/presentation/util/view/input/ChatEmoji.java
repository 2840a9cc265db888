package com.lorbedor.presentation.util.view.input;

/**
 * A cell of the emoji keyboard (see {@link com.lorbedor.app.views.input.ChatEmoji}).
 */
public class ChatEmoji extends com.lorbedor.app.views.input.ChatEmoji {
}
