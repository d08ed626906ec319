/*
 * Turns PullLayout's pull-past-end events into chapter changes, using the chapter panel to find
 * the neighbour and ComicReadActivity.tryOpenChapter to decide whether it may open.
 */
package c.m.a.d.c.a;

import app.ads.view.AppHelper;
import c.m.a.d.c.e.PullLayout;

import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// Pulling past the top (bottom) opens the previous (next) chapter if readable; a notice at either end.
public class OutOfBoundsListener implements PullLayout.OnOutOfBoundsListener {
    public final ComicReadActivity activity;

    public OutOfBoundsListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullPastTop() {
        ChapterList prev = activity.chapterPanel.previousChapter();
        // A null neighbour only shows a notice toast, and nothing is loaded.
        if (prev == null) {
            AppHelper.showSuccessToastOnCurrent("到顶啦~前面什么都没有了咯～");
        } else if (ComicReadActivity.tryOpenChapter(activity, prev, -1)) {
            new PrevChapterRunnable(activity).run();
        }
    }

    @Override
    public void onPullPastBottom() {
        ChapterList next = activity.chapterPanel.nextChapter();
        if (next == null) {
            AppHelper.showSuccessToastOnCurrent("哎呀~已经到底了哦～");
        } else if (ComicReadActivity.tryOpenChapter(activity, next, 1)) {
            new NextChapterRunnable(activity).run();
        }
    }
}
