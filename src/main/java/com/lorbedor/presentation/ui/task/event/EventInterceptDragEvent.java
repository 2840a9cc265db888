package com.lorbedor.presentation.ui.task.event;

/**
 * Tells a dragging container whether a child wants the touch events for itself.
 */
public class EventInterceptDragEvent {
    public boolean intercept;

    public EventInterceptDragEvent(boolean intercept) {
        this.intercept = intercept;
    }
}
