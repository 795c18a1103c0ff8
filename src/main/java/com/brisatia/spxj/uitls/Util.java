package com.brisatia.spxj.uitls;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class Util {

    /**
     * Id of the drawable with this name, 0 when there is none.
     */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Asks WallpaperManager for a wallpaper of the screen's size and returns the screen metrics.
     */
    public static DisplayMetrics setWallpaperManagerFitScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This is a request to WallpaperManager only; the returned metrics feed centerCrop.
        WallpaperManager.getInstance(activity).suggestDesiredDimensions(dm.widthPixels, dm.heightPixels);
        return dm;
    }

    /**
     * Scales the bitmap to cover the screen, keeping its proportions, and cuts the middle out at
     * the screen's size.
     */
    public static Bitmap centerCrop(Bitmap bitmap, DisplayMetrics dm) {
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The larger ratio makes both sides cover the screen. For example, a 1000x1000 bitmap on a
        // 1080x1920 screen scales by 1.92 to 1920x1920.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // ceil and max keep the scaled size at least the screen size, so the crop never runs past
        // the bitmap.
        int scaledWidth = Math.max(width, (int) Math.ceil(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, (int) Math.ceil(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // In that example the crop starts at x 420, y 0.
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }
}
