// Stand-in for the Kuaishou ad SDK's KsLoadManager: loads answer on the main thread with plain ads.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * In this stub every load succeeds with ads (at least one for feeds); the Kuaishou SDK
     * requests them over the network and can call onError.
     */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(new ArrayList<>(List.of(new KsRewardVideoAd())));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        handler.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int n = 0; n < Math.max(1, scene.adNum); n++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
