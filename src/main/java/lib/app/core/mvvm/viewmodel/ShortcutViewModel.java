/*
 * Each setState call builds a fresh UnlockRequest and hands its gift-state call to
 * ViewRequest.run. The activity must implement ShortcutGiftsView, or the cast throws when setState
 * runs.
 */
package lib.app.core.mvvm.viewmodel;

import android.app.Activity;

import c.m.a.d.b.UnlockRequest;
import c.m.a.d.d.ViewRequest;
import lib.app.core.mvvm.contract.ShortcutGiftsView;

// Sends the gift state (1 claims, 0 only asks); answers ShortcutGiftsView.onShortcutLoaded.
public class ShortcutViewModel {
    private final Activity activity;

    public ShortcutViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setState(int state) {
        ViewRequest.run(activity, new UnlockRequest().api.setGiftState(state), ((ShortcutGiftsView) activity)::onShortcutLoaded);
    }
}
