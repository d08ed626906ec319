/*
 * Each tick checks the rotation and the reader's lifecycle. It then finds the reader that owns
 * that lifecycle among the router's open activities and asks it to load a bottom ad when its slot
 * is empty.
 */
package c.m.a.d.c.a;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import c.j.a.f.j.SimpleObserver;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import lib.tool.core.util.ActivityRouter;

// 11 s after a bottom-ad load: while the rotation (outer) runs, fills the resumed reader's empty bottom slot.
public class AdLoadObserver extends SimpleObserver<Object> {
    public final SimpleObserver outer;

    public AdLoadObserver(SimpleObserver outer, Lifecycle lifecycle) {
        super(lifecycle);
        this.outer = outer;
    }

    @Override
    public void onResult(Object tick) {
        // Stops once the rotation is unsubscribed or disposed, so a late tick does nothing.
        if (outer.disposable == null || outer.disposable.isDisposed()) return;
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        for (Activity activity : ActivityRouter.instances) {
            if (activity instanceof ComicReadActivity && ((ComicReadActivity) activity).lifecycle == lifecycle) {
                ComicReadActivity reader = (ComicReadActivity) activity;
                // An empty slot means no banner is showing, for example after
                // BannerAdListener.onADClosed has cleared it.
                if (reader.binding.bannerContainer.getChildCount() == 0) ComicReadActivity.loadBottomAd(reader);
            }
        }
    }
}
