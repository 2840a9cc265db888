/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.lorbedor.presentation.ui.mine.event;

public class EventRefreshWorkSiteH5 {
}
