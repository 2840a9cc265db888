package com.lorbedor.app.ui.chat;

import android.text.TextUtils;

import com.lorbedor.app.db.UserDao;
import com.lorbedor.app.models.User;

/**
 * Finds people by their avatar address among the contacts kept on the device.
 */
class ChatAvatarUtil {

    private ChatAvatarUtil() {
    }

    /**
     * The contact whose avatar is this address, or null.
     */
    static User getUserByLogo(String logo) {
        if (TextUtils.isEmpty(logo)) {
            return null;
        }
        for (User user : UserDao.query()) {
            if (logo.equals(user.getAvatar()) || logo.equals(user.getAvatar100())) {
                return user;
            }
        }
        return null;
    }
}
