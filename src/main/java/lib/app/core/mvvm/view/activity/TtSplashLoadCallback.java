package lib.app.core.mvvm.view.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvifen.comic.mvvm.view.activity.ShortcutSplashForGiftActivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import lib.app.core.global.AppState;

// The splash screen's TT load: keeps the splash in AppState.ttSplashAd, shown if the Kuaishou one failed.
public class TtSplashLoadCallback implements TTAdNative.SplashAdListener {
    // screens whose TT load has answered
    static final Set<ShortcutSplashForGiftActivity> answered = Collections.newSetFromMap(new WeakHashMap<>());
    private final ShortcutSplashForGiftActivity host;

    public TtSplashLoadCallback(ShortcutSplashForGiftActivity host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String message) {
        // Errors and timeouts store null, replacing any earlier ad, and still count as an answer.
        keep(null);
    }

    @Override
    public void onTimeout() {
        keep(null);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        keep(ad);
    }

    private void keep(TTSplashAd ad) {
        // a destroyed screen has already cleared AppState.ttSplashAd; its late ad is not kept
        if (host.isDestroyed()) return;
        AppState.ttSplashAd = ad;
        // Marking the screen answered before checking waitingForTt lets a later Kuaishou failure
        // show the fallback directly.
        answered.add(host);
        // remove() is true only if the Kuaishou load failed first, so the fallback is shown here
        // only in that case, and at most once.
        if (KsSplashLoadCallback.waitingForTt.remove(host) && !host.isFinishing()) {
            ShortcutSplashForGiftActivity.showFallbackSplash(host);
        }
    }
}
