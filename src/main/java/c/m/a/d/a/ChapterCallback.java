/*
 * One method per ChapterActions request: the current, previous and next chapter each answer with
 * Bean<ChapterDetails>, and the unlock count answers with Bean<Integer>.
 */
package c.m.a.d.a;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.ChapterDetails;

// Receives ChapterActions' answers.
public interface ChapterCallback {
    void onChapterDetailsLoaded(Bean<ChapterDetails> result);

    void onPreviousChapterLoaded(Bean<ChapterDetails> result);

    void onNextChapterLoaded(Bean<ChapterDetails> result);

    void onUnlockTimesLoaded(Bean<Integer> result);
}
