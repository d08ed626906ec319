package c.m.a.d.c.a;

import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// Loads the chapter after the one being read, to go after the pages.
public class NextChapterRunnable implements Runnable {
    public final ComicReadActivity activity;

    public NextChapterRunnable(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChapterList next = activity.chapterPanel.nextChapter();
        // Nothing loads when nextChapter() gives null, which includes no chapter being selected,
        // or when the activity is finishing.
        if (next != null && !activity.isFinishing()) {
            activity.chapterViewModel.loadNextChapter(next.getWork_id(), next.getChapter_id());
        }
    }
}
