package com.lorbedor.presentation.ui.workflow.view;

/**
 * The progress panel that pages (chart, record log) are pushed onto; back returns to the page
 * below.
 */
public interface IProgressFragmentView {

    void back();
}
