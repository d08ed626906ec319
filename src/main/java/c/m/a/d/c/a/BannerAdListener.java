/*
 * GDT calls these methods; only receiving and closing an ad change the reader's bottom slot, and
 * the rest do nothing.
 */
package c.m.a.d.c.a;

import android.view.ViewGroup;

import com.qq.e.ads.AdError;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// The reader's GDT bottom banner: shown in the bottom ad slot until closed.
public class BannerAdListener implements UnifiedBannerADListener {
    public final ComicReadActivity activity;

    public BannerAdListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADReceive() {
        // Skips a finishing reader or a released banner view.
        if (activity.isFinishing() || activity.bannerView == null) return;
        // A view may have only one parent and adding it again while attached throws, so it is
        // detached first, and the slot is cleared so only one banner shows.
        if (activity.bannerView.getParent() != null) ((ViewGroup) activity.bannerView.getParent()).removeView(activity.bannerView);
        activity.binding.bannerContainer.removeAllViews();
        activity.binding.bannerContainer.addView(activity.bannerView);
    }

    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
        activity.binding.bannerContainer.removeAllViews();
    }

    @Override
    public void onADClicked() {
    }
}
