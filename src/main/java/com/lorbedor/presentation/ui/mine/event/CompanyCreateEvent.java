package com.lorbedor.presentation.ui.mine.event;

/**
 * A company was created (from an H5 page); home lists reload their companies. Has no fields; the event type alone is the signal.
 */
public class CompanyCreateEvent {
}
