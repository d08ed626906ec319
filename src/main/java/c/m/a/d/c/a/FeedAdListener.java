/*
 * Takes the result of a feed ad request and places the first ad's view in the activity's banner
 * container; load errors are ignored.
 */
package c.m.a.d.c.a;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import java.util.List;

// The reader's Kuaishou bottom feed ad: a loaded ad's view takes the bottom ad slot.
public class FeedAdListener implements KsLoadManager.FeedAdListener {
    public final ComicReadActivity activity;

    public FeedAdListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // A finishing activity or an empty or null result leaves the container as it was.
        if (activity.isFinishing() || ads == null || ads.isEmpty()) return;
        // Old views are removed first, so repeated loads show one ad instead of a stack.
        activity.binding.bannerContainer.removeAllViews();
        activity.binding.bannerContainer.addView(ads.get(0).getFeedView(activity));
    }
}
