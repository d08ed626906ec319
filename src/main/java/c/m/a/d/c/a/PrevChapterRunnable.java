package c.m.a.d.c.a;

import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// Loads the chapter before the one being read, to go in front of the pages.
public class PrevChapterRunnable implements Runnable {
    public final ComicReadActivity activity;

    public PrevChapterRunnable(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChapterList prev = activity.chapterPanel.previousChapter();
        // Nothing loads when there is no previous chapter or the activity is finishing; the ids
        // come from the panel's list.
        if (prev != null && !activity.isFinishing()) {
            activity.chapterViewModel.loadPreviousChapter(prev.getWork_id(), prev.getChapter_id());
        }
    }
}
