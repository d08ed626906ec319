package com.syvifen.comic.mvvm.model.bean.dto;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

// The greenDAO session of the app's database, which holds the reading history.
public class DaoSession extends AbstractDaoSession {
    private final DtoComicHistoryDao dtoComicHistoryDao;

    public DaoSession(Database db) {
        super(db);
        // DaoConfig reads the columns from DtoComicHistoryDao.Properties, so that class must keep
        // its name and its fields.
        dtoComicHistoryDao = new DtoComicHistoryDao(new DaoConfig(db, DtoComicHistoryDao.class), this);
    }

    public DtoComicHistoryDao getDtoComicHistoryDao() {
        return dtoComicHistoryDao;
    }
}
