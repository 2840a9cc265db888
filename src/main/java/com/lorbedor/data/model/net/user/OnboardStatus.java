package com.lorbedor.data.model.net.user;

/**
 * Which steps of the first-use guide the user has done.
 */
public class OnboardStatus {

    public boolean isFinished;
    public int step;
}
