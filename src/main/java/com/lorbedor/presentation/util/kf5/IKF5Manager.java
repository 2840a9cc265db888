package com.lorbedor.presentation.util.kf5;

/**
 * The customer-service (KF5) session of the signed-in user.
 */
public interface IKF5Manager {
    void init();

    void login();

    void logout();
}
