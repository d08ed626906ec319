/*
 * Plain entity that DtoComicHistoryDao maps to one table row, field by field in declaration order.
 * All nine fields have setters because the DAO fills an empty instance from a cursor.
 */
package com.syvifen.comic.mvvm.model.bean.dto;

// A reading history row (greenDAO entity keyed by comic id): chapter and page last read by uid ("" signed out).
public class DtoComicHistory {
    /**
     * Primary key; the DAO's hasKey is false while it is null.
     */
    private String id;
    private String uid;
    private String name;
    private String cover;
    // "" until a chapter is read, so a new history matches no chapter
    private String chapterId = "";
    private String chapterName;
    /**
     * These three fill NOT NULL columns, so they always hold a number, 0 if never set.
     */
    private int chapterPosition;
    private int chapterCount;
    /**
     * Written with bindLong and read with getLong, so its whole long range round-trips.
     */
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
