/*
 * Checks the AD helpers on a 400x700 dp screen at xhdpi density, where one dp is two pixels.
 */
package com.brisatia.spxj;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brisatia.spxj.ad.util.AD;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void dateShareValueAndScreenHelpers() {
        Application app = RuntimeEnvironment.getApplication();
        // The current date is expected in the ISO form of LocalDate, year-month-day.
        assertEquals(LocalDate.now().toString(), AD.getCurrentDate());
        // A key that was never set reads as 1, and after setting it reads back the stored value.
        assertEquals(1, AD.getShareValue("count"));
        AD.setShareValue("count", 7);
        assertEquals(7, AD.getShareValue("count"));
        // 400 dp times 2 gives 800 px. Likewise, 700 dp gives 1400 px.
        assertEquals(800, AD.getScreenWidth(app));
        assertEquals(1400, AD.getScreenHeight(app));
        assertEquals(150, AD.px2dip(app, 300));
        // 301 px over density 2 is 150.5, which gives 151, so a half is rounded up rather than
        // truncated.
        assertEquals(151, AD.px2dip(app, 301));
    }
}
