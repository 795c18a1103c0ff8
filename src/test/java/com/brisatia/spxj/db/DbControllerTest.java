/*
 * Checks DbController's insert, list, lookup and unlock calls on the Wallpaper, Head and BackDrop
 * tables with one generic routine, then checks that the data lands in the paint.db file. table
 * receives the constructor and DAO calls as method references, so the same sequence and assertions
 * run against each entity.
 */
package com.brisatia.spxj.db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brisatia.spxj.entity.BackDrop;
import com.brisatia.spxj.entity.Head;
import com.brisatia.spxj.entity.Wallpaper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbControllerTest {

    /**
     * Builds an entity from id, icon and lock, letting table create rows without knowing the
     * entity type.
     */
    interface Row<T> {
        T make(long id, String icon, boolean lock);
    }

    @Test
    public void insertListFindAndUnlockInAllThreeTables() throws Exception {
        // Dropping the cached singleton means the instance used below is created from this test's
        // application.
        Field f = DbController.class.getDeclaredField("dbController");
        f.setAccessible(true);
        f.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        DbController db = DbController.getInstance(app);
        table((id, icon, lock) -> new Wallpaper(id, icon, false, lock), db::insertOrReplace, db::searchAllWallpaper,
                db::searchWallpaper, db::updateWallpaper, Wallpaper::getIcon, Wallpaper::getLock);
        table((id, icon, lock) -> new Head(id, icon, false, lock), db::insertOrReplace, db::searchAllHead,
                db::searchHead, db::updateHead, Head::getIcon, Head::getLock);
        table((id, icon, lock) -> new BackDrop(id, icon, false, lock), db::insertOrReplace, db::searchAllBackDrop,
                db::searchBackDrop, db::updateBackDrop, BackDrop::getIcon, BackDrop::getLock);
        assertTrue(app.getDatabasePath("paint.db").exists());
    }

    private <T> void table(Row<T> row, Consumer<T> put, Supplier<List<T>> all, Function<String, T> find,
            Consumer<String> unlock, Function<T, String> icon, Function<T, Boolean> lock) {
        // The second row with id 3 replaces the first, so listing gives a then b, and c is no
        // longer found.
        put.accept(row.make(3, "c", true));
        put.accept(row.make(1, "a", true));
        put.accept(row.make(3, "b", true));
        assertEquals(asList("a", "b"), all.get().stream().map(icon).collect(Collectors.toList()));
        assertTrue(lock.apply(find.apply("b")));
        // Unlocking an icon with no row changes nothing and does not throw; only b loses its lock.
        unlock.accept("b");
        unlock.accept("x");
        assertEquals(asList(true, false), all.get().stream().map(lock).collect(Collectors.toList()));
        assertEquals("b", icon.apply(find.apply("b")));
        assertNull(find.apply("x"));
        assertNull(find.apply("c"));
    }
}
