/*
 * Wraps a greenDAO session over the "paint.db" SQLite file, giving insert-or-replace, list-all,
 * lookup-by-icon and unlock operations for the Wallpaper, Head and BackDrop entities. The
 * constructor opens a writable database and takes all three DAOs from one session. getInstance
 * keeps a single shared controller, so every caller shares that session and database connection.
 */
package com.brisatia.spxj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brisatia.spxj.entity.BackDrop;
import com.brisatia.spxj.entity.Head;
import com.brisatia.spxj.entity.Wallpaper;
import com.brisatia.spxj.gen.BackDropDao;
import com.brisatia.spxj.gen.DaoMaster;
import com.brisatia.spxj.gen.DaoSession;
import com.brisatia.spxj.gen.HeadDao;
import com.brisatia.spxj.gen.WallpaperDao;

import java.util.List;

public class DbController {

    private String dbName = "paint.db";

    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase db;
    private WallpaperDao wallpaperDao;
    private HeadDao headDao;
    private BackDropDao backDropDao;
    private Context context;

    /**
     * Opens the writable database immediately, so the first getInstance call does disk work and
     * triggers any schema creation the helper performs.
     */
    public DbController (Context context){
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context,dbName, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        wallpaperDao = mDaoSession.getWallpaperDao();
        headDao = mDaoSession.getHeadDao();
        backDropDao = mDaoSession.getBackDropDao();
    }

    private static DbController dbController = null;
    /**
     * Only the Context passed on the first call is kept for the lifetime of the process; later
     * calls ignore their argument.
     */
    public static DbController getInstance(Context context){
        if(dbController == null){
            synchronized (DbController.class){
                if(dbController == null){
                    dbController = new DbController(context);
                }
            }
        }
        return dbController;
    }

    /**
     * Recreates the helper if it is null before asking it for a readable database.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context,dbName , null);
        }
        return mHelper.getReadableDatabase();
    }


    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context,dbName , null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Replaces any existing row with the same primary key instead of failing on a duplicate.
     */
    public void insertOrReplace(Wallpaper wallpaper){
        wallpaperDao.insertOrReplace(wallpaper);
    }
    public List<Wallpaper> searchAllWallpaper(){
        // Returns rows in ascending Id order.
        return wallpaperDao.queryBuilder().orderAsc(WallpaperDao.Properties.Id).list();
    }

    public Wallpaper searchWallpaper(String icon){
        // greenDAO's unique() returns null when no row matches and throws when more than one row
        // has this icon.
        return wallpaperDao.queryBuilder().where(WallpaperDao.Properties.Icon.eq(icon)).build().unique();
    }

    /**
     * Clears the lock flag on the matching row and writes it back; an unknown icon is silently
     * ignored. updateHead and updateBackDrop follow the same pattern for their tables.
     */
    public void updateWallpaper(String icon){
        Wallpaper wallpaper = wallpaperDao.queryBuilder().where(WallpaperDao.Properties.Icon.eq(icon)).build().unique();
        if(wallpaper!=null){
            wallpaper.setLock(false);
            wallpaperDao.update(wallpaper);
        }
    }
    public void insertOrReplace(Head head){
        headDao.insertOrReplace(head);
    }
    public List<Head> searchAllHead(){
        return headDao.queryBuilder().orderAsc(HeadDao.Properties.Id).list();
    }

    public Head searchHead(String icon){
        return headDao.queryBuilder().where(HeadDao.Properties.Icon.eq(icon)).build().unique();
    }

    public void updateHead(String icon){
        Head head = headDao.queryBuilder().where(HeadDao.Properties.Icon.eq(icon)).build().unique();
        if(head!=null){
            head.setLock(false);
            headDao.update(head);
        }
    }
    public void insertOrReplace(BackDrop backDrop){
        backDropDao.insertOrReplace(backDrop);
    }
    public List<BackDrop> searchAllBackDrop(){
        return backDropDao.queryBuilder().orderAsc(BackDropDao.Properties.Id).list();
    }

    public BackDrop searchBackDrop(String icon){
        return backDropDao.queryBuilder().where(BackDropDao.Properties.Icon.eq(icon)).build().unique();
    }

    public void updateBackDrop(String icon){
        BackDrop backDrop = backDropDao.queryBuilder().where(BackDropDao.Properties.Icon.eq(icon)).build().unique();
        if(backDrop!=null){
            backDrop.setLock(false);
            backDropDao.update(backDrop);
        }
    }
}
