package com.lorbedor.presentation.ui.knowledge.event;

/**
 * An upload into the knowledge center finished; open file pages reload.
 */
public class FinishUploadEvent {
}
