package com.lorbedor.presentation.util.youzan;

import com.lorbedor.data.model.local.CurUser;

/**
 * The in-app shop (Youzan) of the signed-in user.
 */
public interface IYouzanManager {
    void init(boolean debug);

    /** Remembers the signed-in user for the shop. */
    void register(CurUser user);

    void logout();

    /** Address of the shop page. */
    String getShopAddress();
}
