/*
 * Turns the reader's chapter and unlock-count requests into back-end calls and hands each answer
 * to the activity it holds, which must implement ChapterCallback. Every call builds a fresh
 * UnlockRequest and goes through ViewRequest.run, which also routes failures.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.ChapterActions;
import c.m.a.d.a.ChapterCallback;
import c.m.a.d.b.UnlockRequest;

public class ChapterRepository implements ChapterActions {
    private final Activity activity;

    public ChapterRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadChapter(String workId, String chapterId) {
        // The cast runs when the method reference is built, before any request is made, so an
        // activity that is not a ChapterCallback throws ClassCastException here.
        ViewRequest.run(activity, new UnlockRequest().api.getChapter(workId, chapterId), ((ChapterCallback) activity)::onChapterDetailsLoaded);
    }

    @Override
    public void loadPreviousChapter(String workId, String chapterId) {
        // Same getChapter call as loadChapter; only the callback that receives the answer differs.
        ViewRequest.run(activity, new UnlockRequest().api.getChapter(workId, chapterId), ((ChapterCallback) activity)::onPreviousChapterLoaded);
    }

    @Override
    public void loadNextChapter(String workId, String chapterId) {
        ViewRequest.run(activity, new UnlockRequest().api.getChapter(workId, chapterId), ((ChapterCallback) activity)::onNextChapterLoaded);
    }

    @Override
    public void loadUnlockTimes(String type, int num) {
        ViewRequest.run(activity, new UnlockRequest().api.getUnlockTimes(type, num), ((ChapterCallback) activity)::onUnlockTimesLoaded);
    }
}
