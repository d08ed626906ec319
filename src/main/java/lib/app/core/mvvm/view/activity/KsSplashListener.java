/*
 * Holds only the host screen and forwards to it. The click and show-start callbacks do nothing,
 * and a failed show's code and message are dropped.
 */
package lib.app.core.mvvm.view.activity;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.syvifen.comic.mvvm.view.activity.ShortcutSplashForGiftActivity;

// The splash screen's Kuaishou splash: its end, skip or failure to show finishes the splash.
public class KsSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    private final ShortcutSplashForGiftActivity host;

    public KsSplashListener(ShortcutSplashForGiftActivity host) {
        this.host = host;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowError(int code, String message) {
        // The error is not logged or shown; the screen is finished exactly as after a normal end.
        host.finishSplash();
    }

    @Override
    public void onAdShowEnd() {
        host.finishSplash();
    }

    @Override
    public void onAdShowStart() {
    }

    @Override
    public void onSkippedAd() {
        host.finishSplash();
    }
}
