package com.brisatia.spxj.ad.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tool {

    /**
     * True once today is a later day than Constants.YMD (dd/MM/yyyy); false on that day, before
     * it, or when YMD does not parse.
     */
    public static boolean isDatePass() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // Formatting and parsing back drops the time of day. Today equals YMD for the whole of
            // that day, and after() turns true only on the next day.
            Date today = format.parse(format.format(new Date()));
            return today.after(format.parse(Constants.YMD));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel. For example, 10dp at density 2.75 is 27.5 + 0.5,
        // which gives 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
