package com.lorbedor.modelutil;

/**
 * What another app shared to a post screen (Intent.ACTION_SEND / ACTION_SEND_MULTIPLE): nothing
 * (the screen was opened normally), text, pictures, a video or another file.
 */
public enum SendActionType {
	NONE, TEXT, IMAGE, VIDEO, FILE
}
