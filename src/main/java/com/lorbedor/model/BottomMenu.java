package com.lorbedor.model;

/**
 * One entry of a bottom (or drop-down) menu: its text, and optionally its colour, text size and
 * whether it can be tapped — a menu's title and hint rows are entries that cannot. A colour of 0
 * and a size of 0 leave the menu's defaults.
 */
public class BottomMenu {

	private final int textRes;
	private final int colorRes;
	private final int textSize;
	private final boolean clickable;

	/** A plain entry that can be tapped. */
	public BottomMenu(int textRes) {
		this(textRes, 0, 0, true);
	}

	/** An entry in its own colour, tappable or not, in the default size. */
	public BottomMenu(int textRes, int colorRes, boolean clickable) {
		this(textRes, colorRes, 0, clickable);
	}

	public BottomMenu(int textRes, int colorRes, int textSize, boolean clickable) {
		this.textRes = textRes;
		this.colorRes = colorRes;
		this.textSize = textSize;
		this.clickable = clickable;
	}

	public int getTextRes() {
		return textRes;
	}

	public int getColorRes() {
		return colorRes;
	}

	public int getTextSize() {
		return textSize;
	}

	public boolean isClickable() {
		return clickable;
	}
}
