package com.lorbedor.app.common;

/**
 * Something to run once a view has finished (e.g. the login form's error animation).
 */
public interface Callback {

    void execute();
}
