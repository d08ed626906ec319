/*
 * Serves as both the load callback and the playback callback of one reward video request. The
 * first loaded ad gets this object as its interaction listener and plays at once. Only the reward
 * check is acted on: a load error shows a banner, and the other playback events do nothing. The
 * type is passed through unchanged, so both reward video paths end in the same handler.
 */
package c.m.a.d.c.a;

import app.ads.view.AppHelper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import java.util.List;

// The reader's Kuaishou reward video: shown once loaded; reward goes to RewardVideoListener.onRewardVerified.
public class RewardLoadListener implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    public final ComicReadActivity activity;
    /**
     * Passed untouched to RewardVideoListener.onRewardVerified, which decides what the reward
     * grants.
     */
    public final int type;

    public RewardLoadListener(ComicReadActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onError(int code, String message) {
        AppHelper.showErrorBannerOnCurrent("广告加载失败，请稍后再试");
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads == null || ads.isEmpty() || activity.isFinishing()) return;
        KsRewardVideoAd ad = ads.get(0);
        // The listener is set before the show call, so the reward callbacks of this playback reach
        // this object.
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(activity, AppHelper.buildVideoPlayConfig(activity));
    }

    @Override
    public void onRewardVerify() {
        RewardVideoListener.onRewardVerified(activity, type);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {
    }
}
