package com.brisatia.spxj.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brisatia.spxj.R;

/**
 * Asks to watch a reward video (pos 2) that unlocks the wallpaper.
 */
public class LockWallpaperDialog extends DownWallpaperDialog {

    /**
     * Same flow as the parent, with the lock layout and pos 2.
     */
    public LockWallpaperDialog(@NonNull Context context) {
        super(context, R.layout.dialog_lock_wallpaper, 2);
    }
}
