/*
 * Loads a comic and its chapter list for the activity it holds; each answer goes to that
 * activity's ComicCallback method, each failure through ViewRequest.run's error path.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.ComicActions;
import c.m.a.d.a.ComicCallback;
import c.m.a.d.b.UnlockRequest;

public class ComicRepository implements ComicActions {
    private final Activity activity;

    public ComicRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadComic(String id) {
        // Throws ClassCastException before the request if the activity is not a ComicCallback.
        ViewRequest.run(activity, new UnlockRequest().api.getComic(id), ((ComicCallback) activity)::onComicLoaded);
    }

    @Override
    public void loadChapterList(String id) {
        ViewRequest.run(activity, new UnlockRequest().api.getChapterList(id), ((ComicCallback) activity)::onChapterListLoaded);
    }
}
