package c.m.a.d.a;

// Loads chapters' pages and the ad unlocks left; answers ChapterCallback.
public interface ChapterActions {
    void loadChapter(String workId, String chapterId);

    void loadPreviousChapter(String workId, String chapterId);

    void loadNextChapter(String workId, String chapterId);

    /**
     * Answers onUnlockTimesLoaded; each load method answers its matching ChapterCallback method.
     */
    void loadUnlockTimes(String type, int num);
}
