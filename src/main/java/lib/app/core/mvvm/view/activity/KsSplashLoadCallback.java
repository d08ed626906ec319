package lib.app.core.mvvm.view.activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.syvifen.comic.mvvm.view.activity.ShortcutSplashForGiftActivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// The splash screen's Kuaishou load: shows the splash, else the TT fallback once the TT load answered.
public class KsSplashLoadCallback implements KsLoadManager.SplashScreenAdListener {
    // screens whose Kuaishou load came back empty before their TT load answered
    static final Set<ShortcutSplashForGiftActivity> waitingForTt = Collections.newSetFromMap(new WeakHashMap<>());
    private final ShortcutSplashForGiftActivity host;

    public KsSplashLoadCallback(ShortcutSplashForGiftActivity host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String message) {
        showFallback();
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // A null ad counts as a failed load, the same as onError.
        if (ad == null) {
            showFallback();
        } else if (!host.isFinishing() && !host.isDestroyed()) {
            host.splashAd = ad;
            ShortcutSplashForGiftActivity.showSplashAd(host);
        }
    }

    private void showFallback() {
        if (host.isFinishing() || host.isDestroyed()) return;
        // The fallback is shown only once the TT load has answered. Until then the screen waits in
        // waitingForTt, and TtSplashLoadCallback.keep shows the fallback.
        if (TtSplashLoadCallback.answered.contains(host)) ShortcutSplashForGiftActivity.showFallbackSplash(host);
        else waitingForTt.add(host);
    }
}
