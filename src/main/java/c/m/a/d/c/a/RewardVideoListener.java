/*
 * Handles a reward video ad whose object the activity holds. On load it shows the activity's
 * stored ad, and the reward callback goes to the shared static handler that RewardLoadListener
 * also calls. Load errors show a banner, and other events are ignored.
 */
package c.m.a.d.c.a;

import app.ads.view.AppHelper;

import com.qq.e.ads.AdError;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import java.util.Map;

// The reader's GDT reward video: shown once loaded; its reward is handed to onRewardVerified.
public class RewardVideoListener implements RewardVideoADListener {
    public final ComicReadActivity activity;
    public final int type;

    public RewardVideoListener(ComicReadActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    // type 1 unlocks the chapter; any other is the new user's doubled reward (task "22" finished)
    public static void onRewardVerified(ComicReadActivity activity, int type) {
        if (type == 1) {
            activity.unlockChapter(1);
        } else {
            // Clearing newUserPending and setting taskReported mark the new-user reward as handled
            // before the task request, so a later dismiss of the reward dialog does not start
            // another video.
            activity.newUserPending = false;
            activity.taskReported = true;
            activity.rewardViewModel.finishTask("22");
        }
    }

    @Override
    public void onADLoad() {
        // This shows activity.rewardVideoAd rather than an ad passed in, so the activity must have
        // stored the ad object before loading; a null ad or a finishing activity is skipped.
        if (activity.rewardVideoAd != null && !activity.isFinishing()) activity.rewardVideoAd.showAD();
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> extra) {
        onRewardVerified(activity, type);
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
    }

    @Override
    public void onError(AdError error) {
        AppHelper.showErrorBannerOnCurrent("广告加载失败，请稍后再试");
    }
}
