/*
 * Tests the gift shortcut's splash screen and its gift screen under Robolectric. The splash is
 * expected to show a Kuaishou splash ad when one loads, to fall back to the Pangle splash when it
 * does not, and to finish by itself once the ad ends or no ad loads. The shadow classes here turn
 * SDK loads into failures, or close reward videos early. The gift screen reads its contact ids and
 * gift state from the back end, and its tips icon runs reward videos, counting verified views up
 * to three.
 */
package com.syvifen.comic.mvvm.view.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.*;

import com.bytedance.sdk.openadsdk.*;
import com.kwad.sdk.api.*;
import com.syvifen.comic.R;
import com.umeng.analytics.MobclickAgent;
import com.ut.device.UTDevice;

import lib.app.core.global.AppState;
import lib.utils.core.helper.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.*;

import testsupport.AppTestBase;

// The gift shortcut's two screens: the splash and the gift screen.
public class ShortcutGiftsTest extends AppTestBase {
    // SDK loads that find no ad, answering later like the stand-ins
    @Implements(KsLoadManager.class)
    public static class NoKs {
        /**
         * Replaces the SDK load with a failure. Posting it to the main looper keeps the answer
         * asynchronous, as the successful loads in the SDK classes are.
         */
        @Implementation
        protected void loadSplashScreenAd(KsScene s, KsLoadManager.SplashScreenAdListener l) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(1, ""));
        }
    }

    @Implements(TTAdNative.class)
    public static class NoTt {
        /**
         * Does the same for the Pangle splash load: the error comes on a later turn of the looper.
         */
        @Implementation
        protected void loadSplashAd(AdSlot s, TTAdNative.SplashAdListener l, int timeout) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(1, ""));
        }
    }

    // the first reward video is watched to its reward, later ones are closed early
    @Implements(KsRewardVideoAd.class)
    public static class ClosedEarly {
        /**
         * Counts shows across all instances, since each reward video is a new object; the test
         * resets it before use.
         */
        static int shown;
        KsRewardVideoAd.RewardAdInteractionListener listener;

        @Implementation
        protected void setRewardAdInteractionListener(KsRewardVideoAd.RewardAdInteractionListener l) {
            listener = l;
        }

        @Implementation
        protected void showRewardVideoAd(Activity a, KsVideoPlayConfig c) {
            // Only the first show calls onRewardVerify before the dismiss; every later show is
            // dismissed without a reward.
            if (shown++ == 0) listener.onRewardVerify();
            listener.onPageDismiss();
        }
    }

    static ShortcutSplashForGiftActivity startSplash(int msg) {
        return Robolectric.buildActivity(ShortcutSplashForGiftActivity.class, new Intent().putExtra("msg", msg)).setup().get();
    }

    // the gift screen once the back end told the gift state (tipsLayout starts invisible)
    static ShortcutGiftsActivity startGifts() {
        var a = Robolectric.buildActivity(ShortcutGiftsActivity.class).setup().get();
        // Waits for the gift state to arrive, which turns tipsLayout VISIBLE or GONE.
        idleUntil(() -> a.binding.tipsLayout.getVisibility() != View.INVISIBLE);
        return a;
    }

    static String copied(View v) {
        // Clicks the view, then returns the text of the clipboard's first item.
        v.performClick();
        return clip();
    }

    static void back(Activity a) {
        // Both events are sent because a full key press is a down followed by an up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void kuaishouSplashShowsAndReturnsToGiftScreen() {
        var a = startSplash(1); // setup() runs both answers
        // There is one child and it is not the Pangle splash view, so the Kuaishou splash is the
        // one shown.
        assertEquals(1, a.binding.splashContainer.getChildCount());
        assertNotSame(AppState.ttSplashAd.getSplashView(), a.binding.splashContainer.getChildAt(0));
        // Back does not end the splash at once; only after 3 s of looper time does it finish and
        // open the gift screen.
        back(a);
        assertFalse(a.isFinishing());
        idleFor(3000);
        assertTrue(a.isFinishing());
        assertEquals(ShortcutGiftsActivity.class.getName(), started());
        // gift screen open: a skip goes back to it without opening another
        Robolectric.buildActivity(ShortcutGiftsActivity.class).setup();
        var b = startSplash(1);
        b.binding.splashContainer.getChildAt(0).performClick();
        assertTrue(b.isFinishing());
        assertNull(started());
    }

    @Test
    @Config(shadows = NoKs.class, instrumentedPackages = "com.kwad.sdk.api")
    public void withoutKuaishouTheLaterTtSplashShows() {
        // Clears the recorded analytics events so that only this test's ids are checked at the
        // end.
        MobclickAgent.events.clear();
        // Only create() is run here, so the Pangle load is waited for through the firstShow
        // preference instead of through setup().
        var a = Robolectric.buildActivity(ShortcutSplashForGiftActivity.class).create().get();
        PrefsUtil.putInt(a, "firstShow", 0); // the load sets it too
        // Setting firstShow to 0 first means that seeing 1 proves the load ran after this point.
        idleUntil(() -> PrefsUtil.getInt(a, "firstShow") == 1);
        assertSame(AppState.ttSplashAd.getSplashView(), a.binding.splashContainer.getChildAt(0));
        // TTSplashAd ends after its 3000 ms show with onAdTimeOver, which finishes the screen.
        idleFor(3000);
        assertTrue(a.isFinishing());
        var b = startSplash(2);
        // A click on the Pangle view counts as a skip and finishes the screen at once; this msg 2
        // launch starts nothing.
        b.binding.splashContainer.getChildAt(0).performClick();
        assertTrue(b.isFinishing());
        assertNull(started());
        StringBuilder ids = new StringBuilder();
        // Collects only the ids that start with a2, in order: one pair per splash, the first ended
        // by time and the second by a skip.
        MobclickAgent.events.forEach(e -> ids.append(e.id.startsWith("a2") ? e.id + "," : ""));
        assertEquals("a21,a24,a21,a23,", ids.toString());
    }

    @Test
    @Config(shadows = {NoKs.class, NoTt.class}, instrumentedPackages = {"com.kwad.sdk.api", "com.bytedance.sdk.openadsdk"})
    public void withoutAnyAdTheScreenFinishesAtOnce() {
        // Both loads fail, so the screen finishes during setup with an empty container and opens
        // the gift screen.
        var a = startSplash(1);
        assertTrue(a.isFinishing());
        assertEquals(0, a.binding.splashContainer.getChildCount());
        assertEquals(ShortcutGiftsActivity.class.getName(), started());
    }

    @Test
    public void contactsShownAndCopiedGiftStateFromTheBackEnd() {
        var a = startGifts();
        assertEquals("QQ：800012345微信：comic_kefu", a.binding.qqText.getText() + "" + a.binding.wechatText.getText());
        // Copying a view puts only the id on the clipboard, without its label.
        assertEquals("800012345", copied(a.binding.qqText));
        assertEquals("comic_kefu", copied(a.binding.wechatText));
        assertEquals(UTDevice.getUtdid(a), copied(a.binding.deviceIdText));
        // For the default user the gift is unclaimed: the tips are hidden and the icon can be
        // clicked.
        assertEquals(View.GONE, a.binding.tipsLayout.getVisibility());
        assertTrue(a.binding.tipsIcon.isClickable());
        signIn("10002");
        // Without a config, the contact ids fall back to string resources.
        AppState.config = null;
        var b = startGifts();
        assertEquals(b.getString(R.string.qq_service), copied(b.binding.qqText));
        assertEquals(b.getString(R.string.wechat_service), copied(b.binding.wechatText));
        assertEquals(View.VISIBLE, b.binding.tipsLayout.getVisibility());
        assertFalse(b.binding.tipsIcon.isClickable());
    }

    @Test
    public void threeVerifiedVideosClaimTheGift() {
        signIn("10003");
        var a = startGifts();
        // The second click falls within PrefsUtil's repeat interval and is dropped, so only one
        // video plays.
        a.binding.tipsIcon.performClick();
        a.binding.tipsIcon.performClick(); // too quick: ignored
        idleUntil(() -> a.rewardDialog != null && a.rewardDialog.isShowing());
        // Each verified video adds one to the count, and the dialog names the videos still left: 3
        // - 1 = 2.
        assertEquals(1, a.videoWatchCount);
        assertTrue(text(a.rewardDialogBinding.messageText).contains("再看 2 个"));
        a.rewardDialogBinding.confirmButton.performClick();
        idleUntil(() -> a.videoWatchCount == 2 && a.rewardDialog.isShowing());
        // After the second video, 3 - 2 = 1 is left; this message has no spaces around the number.
        assertTrue(text(a.rewardDialogBinding.messageText).contains("再看1个"));
        a.rewardDialogBinding.confirmButton.performClick();
        idleUntil(() -> a.videoWatchCount == 3);
        // The third verified video closes the dialog and switches the screen to the claimed state.
        assertFalse(a.rewardDialog.isShowing());
        assertEquals(View.VISIBLE, a.binding.tipsLayout.getVisibility());
        assertFalse(a.binding.tipsIcon.isClickable());
        assertFalse(startGifts().binding.tipsIcon.isClickable()); // state 1 reached the back end
    }

    @Test
    @Config(shadows = ClosedEarly.class, instrumentedPackages = "com.kwad.sdk.api")
    public void videosClosedBeforeTheirRewardDoNotCount() {
        ClosedEarly.shown = 0;
        signIn("10003");
        var a = startGifts();
        a.binding.tipsIcon.performClick();
        idleUntil(() -> a.rewardDialog != null && a.rewardDialog.isShowing());
        a.rewardDialogBinding.confirmButton.performClick();
        // The second show is dismissed without onRewardVerify, so the count stays at 1.
        idleUntil(() -> ClosedEarly.shown == 2);
        assertEquals(1, a.videoWatchCount);
    }

    @Test
    public void backOpensHomeAndClosingReturnsToIt() {
        var c = Robolectric.buildActivity(ShortcutGiftsActivity.class).setup();
        // Back on the gift screen keeps it open and starts MainActivity with msg 0.
        back(c.get());
        assertFalse(c.get().isFinishing());
        assertEquals(MainActivity.class.getName() + " msg 0", started());
        // Destroying the screen starts MainActivity again, this time without a msg extra.
        c.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), started());
    }
}
