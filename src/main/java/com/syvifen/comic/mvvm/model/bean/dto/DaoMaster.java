package com.syvifen.comic.mvvm.model.bean.dto;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

// Opens sessions on the app's database; DevOpenHelper creates its tables when the file is new.
public class DaoMaster {
    private final Database db;

    public DaoMaster(Database db) {
        this.db = db;
    }

    /**
     * Each call builds a new session with its own DAO. App keeps the one in AppHelper.daoSession.
     */
    public DaoSession newSession() {
        return new DaoSession(db);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            // Schema version 1. onCreate runs only for a new file, so a changed schema needs a
            // higher version and an upgrade path.
            super(context, name, 1);
        }

        @Override
        public void onCreate(Database db) {
            // A plain CREATE TABLE is enough here, since onCreate only runs on an empty database.
            DtoComicHistoryDao.createTable(db, false);
        }
    }
}
