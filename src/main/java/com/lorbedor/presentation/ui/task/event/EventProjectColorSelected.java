/*
 * Event object that carries one chosen project colour as an int.
 */
package com.lorbedor.presentation.ui.task.event;

public class EventProjectColorSelected {

    public final int color;

    public EventProjectColorSelected(int color) {
        this.color = color;
    }
}
