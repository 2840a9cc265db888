package com.lorbedor.presentation.util.intent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Home-screen shortcuts.
 */
public class LauncherUtil {

    private LauncherUtil() {
    }

    /**
     * Asks the launcher to pin a shortcut that starts the intent. The id keeps one shortcut per
     * app; the bitmap is the icon, or the drawable iconRes when the bitmap is null.
     *
     * @return false when the launcher does not take pinned shortcuts
     */
    public static boolean addShortCut(Context context, String name, String id, Intent intent, int iconRes, Bitmap icon) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        IconCompat iconCompat = icon != null ? IconCompat.createWithBitmap(icon)
                : IconCompat.createWithResource(context, iconRes);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(name)
                .setIcon(iconCompat)
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
