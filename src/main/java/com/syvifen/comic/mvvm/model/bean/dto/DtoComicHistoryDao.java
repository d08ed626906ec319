/*
 * Maps DtoComicHistory to the DTO_COMIC_HISTORY table for greenDAO, keyed by a string id. The
 * column order appears in four places: createTable, the Properties ordinals, the bind parameters
 * (each ordinal plus one) and the cursor offsets in readEntity. Changing a column means changing
 * all four together. The primary key on ID means a second plain insert with the same id is
 * rejected.
 */
package com.syvifen.comic.mvvm.model.bean.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// greenDAO DAO of the reading history (table DTO_COMIC_HISTORY), hand-written in the generator's form.
public class DtoComicHistoryDao extends AbstractDao<DtoComicHistory, String> {
    public static final String TABLENAME = "DTO_COMIC_HISTORY";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Uid = new Property(1, String.class, "uid", false, "UID");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public static final Property ChapterName = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public static final Property ChapterPosition = new Property(6, int.class, "chapterPosition", false, "CHAPTER_POSITION");
        public static final Property ChapterCount = new Property(7, int.class, "chapterCount", false, "CHAPTER_COUNT");
        public static final Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public DtoComicHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as DevOpenHelper passes, running this on an existing table
        // fails.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DTO_COMIC_HISTORY\" ("
                + "\"ID\" TEXT PRIMARY KEY NOT NULL,\"UID\" TEXT,\"NAME\" TEXT,\"COVER\" TEXT,"
                + "\"CHAPTER_ID\" TEXT,\"CHAPTER_NAME\" TEXT,\"CHAPTER_POSITION\" INTEGER NOT NULL,"
                + "\"CHAPTER_COUNT\" INTEGER NOT NULL,\"UPDATE_TIME\" INTEGER NOT NULL);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DtoComicHistory entity) {
        // Needed because null strings are skipped below; a reused statement would otherwise keep
        // the previous row's value for that parameter instead of NULL.
        stmt.clearBindings();
        String[] texts = {entity.getId(), entity.getUid(), entity.getName(), entity.getCover(),
                entity.getChapterId(), entity.getChapterName()};
        for (int i = 0; i < texts.length; i++) {
            // Parameter i + 1 because SQLite counts from 1: chapterName, at i = 5, binds to
            // parameter 6, CHAPTER_NAME.
            if (texts[i] != null) stmt.bindString(i + 1, texts[i]);
        }
        // The three numeric columns are NOT NULL, so they are always bound, after the six text
        // ones.
        stmt.bindLong(7, entity.getChapterPosition());
        stmt.bindLong(8, entity.getChapterCount());
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DtoComicHistory entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the text of the row's first column, at offset.
        return readString(cursor, offset);
    }

    private static String readString(Cursor cursor, int index) {
        // Turns a NULL column into null rather than an empty string.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected DtoComicHistory readEntity(Cursor cursor, int offset) {
        DtoComicHistory entity = new DtoComicHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, DtoComicHistory entity, int offset) {
        entity.setId(readString(cursor, offset));
        entity.setUid(readString(cursor, offset + 1));
        entity.setName(readString(cursor, offset + 2));
        entity.setCover(readString(cursor, offset + 3));
        entity.setChapterId(readString(cursor, offset + 4));
        entity.setChapterName(readString(cursor, offset + 5));
        // Offsets 6 to 8 match ordinals 6 to 8 of Properties.
        entity.setChapterPosition(cursor.getInt(offset + 6));
        entity.setChapterCount(cursor.getInt(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(DtoComicHistory entity, long rowId) {
        // The row id SQLite assigns is ignored because the key is the entity's own string id, set
        // before insert.
        return entity.getId();
    }

    @Override
    public String getKey(DtoComicHistory entity) {
        // Null-safe, unlike hasKey, which expects a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DtoComicHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
