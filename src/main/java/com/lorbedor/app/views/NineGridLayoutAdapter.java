package com.lorbedor.app.views;

/**
 * Supplies the pictures of a {@link NineGridLayout}'s cells.
 */
public abstract class NineGridLayoutAdapter<T> {
}
