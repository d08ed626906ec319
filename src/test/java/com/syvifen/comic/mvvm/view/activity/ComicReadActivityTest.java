/*
 * Drives ComicReadActivity for comic 1 against the test back end, walking its chapters 101 to 104,
 * of which 103 and 104 must be bought. open() builds the activity from Intent extras, waits until
 * currentContent is set, then idles 1100 ms more. close() tears the controller down after each
 * test unless it is already destroyed, so a test can close and reopen to check what was kept.
 * Users are switched with signIn before opening. Events records EventBus traffic from its creation
 * on, pull() fakes drag gestures on the refresh layout, and cacheChapters() leaves a chapter list
 * in AppState for the reader.
 */
package com.syvifen.comic.mvvm.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.SystemClock;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.view.AppHelper;

import c.j.a.f.BeanUtil;
import c.m.a.d.b.UnlockRequest;

import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.model.bean.dto.DtoComicHistory;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import lib.app.core.global.AppState;
import lib.tool.core.event.EventMessage;
import lib.tool.core.util.JsonUtil;
import lib.utils.core.helper.PrefsUtil;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import testsupport.AppTestBase;

// The reader opened as the app opens it, each test waiting for the chapter's pages; closed after each test.
public class ComicReadActivityTest extends AppTestBase {
    /**
     * A minimal comic object passed as the comic extra.
     */
    static final String COMIC = "{\"id\":\"1\",\"title\":\"星海漫游\",\"vThumb\":\"x\"}";
    /**
     * Set only by open(), so close() tears down the last activity opened that way.
     */
    ActivityController<ComicReadActivity> controller;

    // the events posted from its start on, as "code:data"
    public static class Events extends ArrayList<String> {
        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(EventMessage e) {
            add(e.code + ":" + e.data);
        }
    }

    // comic 1 at this chapter, with or without the comic's JSON
    ComicReadActivity open(String chapterId, String comic) {
        var intent = new Intent().putExtra("comicId", "1").putExtra("chapterId", chapterId).putExtra("comic", comic);
        controller = Robolectric.buildActivity(ComicReadActivity.class, intent).setup();
        var a = controller.get();
        // First content alone is not enough; the extra 1100 ms of looper time lets tasks posted
        // after it run before the test looks.
        idleUntil(() -> a.currentContent != null);
        idleFor(1100);
        return a;
    }

    ComicReadActivity open(String chapterId) {
        return open(chapterId, null);
    }

    // the chapter list as another screen leaves it for the reader
    static void cacheChapters() {
        // Fetches the list through the request API, decodes its data field and parses it into
        // ChapterList items, the same shape the reader expects in AppState.chapterListCache.
        String json = BeanUtil.decode(new UnlockRequest().api.getChapterList("1").blockingFirst().getData());
        AppState.chapterListCache = JsonUtil.gson.fromJson(json, new TypeToken<List<ChapterList>>() {}.getType());
    }

    // drags the pages on past their top (or, scrolled to the end first, past their bottom)
    static void pull(ComicReadActivity a, boolean top) {
        // For a bottom pull, the list is first scrolled 5000 px at a time, with 100 ms for layout
        // after each step, until it cannot move down.
        if (!top) {
            idleUntil(() -> {
                a.binding.recyclerView.scrollBy(0, 5000);
                idleFor(100);
                return !a.binding.recyclerView.canScrollVertically(1);
            });
        }
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // min(i, 2) keeps UP at the last MOVE's height. A top pull goes down 100, 250, 400,
            // 400; a bottom pull goes up 400, 250, 100, 100, with events 10 ms apart.
            float y = top ? 100 + 150 * Math.min(i, 2) : 400 - 150 * Math.min(i, 2);
            a.binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, y, 0));
        }
        idleFor(300);
    }

    @After
    public void close() {
        // The check skips a controller that a test already closed itself, so it is never destroyed
        // twice.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /**
     * Page text is shown as position/count. Each chapter change writes both the history row and
     * lastRead as comicId/chapterId.
     */
    @Test
    public void opensByIdAndWritesHistoryOnEachChapter() {
        var a = open("102");
        assertEquals("1/4", text(a.binding.pageText));
        assertEquals("第2话 星门", text(a.binding.chapterTitle));
        assertTrue(a.binding.recyclerView.getChildCount() > 0);
        assertEquals("102", AppHelper.findComicHistory("1").getChapterId());
        assertEquals("1/102", PrefsUtil.getString(a, "lastRead"));
        a.binding.previousButton.performClick();
        idleUntil(() -> "101".equals(a.currentContent.getId()));
        assertEquals("101", AppHelper.findComicHistory("1").getChapterId());
        assertEquals("1/101", PrefsUtil.getString(a, "lastRead"));
    }

    @Test
    public void opensByComicJsonAtHistoryPage() {
        // The shared history row (uid empty) for chapter 102 at zero-based position 2 opens the
        // reader on page 3/4 with the seek bar at 2.
        var h = new DtoComicHistory();
        h.setId("1");
        h.setUid("");
        h.setChapterId("102");
        h.setChapterPosition(2);
        AppHelper.daoSession.getDtoComicHistoryDao().insertOrReplace(h);
        var a = open("102", COMIC);
        assertEquals("3/4", text(a.binding.pageText));
        assertEquals(2, a.binding.pageSeekBar.getProgress());
    }

    @Test
    public void opensWithCachedChapterListAndTakesTheCacheOnce() {
        // The reader takes the cached list and clears it. Chapter 101 has 3 pages, and the panel
        // shows all 4 chapters.
        cacheChapters();
        var a = open("101", COMIC);
        assertNull(AppState.chapterListCache);
        assertEquals("1/3", text(a.binding.pageText));
        assertEquals(4, a.chapterPanel.adapter.getItemCount());
    }

    @Test
    public void seekBarJumpsToPage() {
        var a = open("102");
        // setProgress updates the page text at once, but the content only moves when the
        // stop-tracking callback runs, called here directly through the shadow's listener.
        a.binding.pageSeekBar.setProgress(2);
        assertEquals("3/4", text(a.binding.pageText));
        shadowOf(a.binding.pageSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.binding.pageSeekBar);
        idleFor(100);
        assertEquals(2, a.currentContent.getPosition());
    }

    /**
     * Signed out, the item at position 2 (chapter 103) leads to SMS login, while position 0
     * switches to 101 and closes the dialog.
     */
    @Test
    public void chapterPanelListsAndSwitchesButAsksLoginForPaid() {
        var a = open("102");
        a.binding.chapterButton.performClick();
        assertTrue(a.chapterPanel.dialog.isShowing());
        RecyclerView list = a.chapterPanel.dialog.dialog.findViewById(R.id.chapterList);
        idleFor(100);
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(LoginSmsActivity.class.getName(), started());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> "101".equals(a.currentContent.getId()));
        assertFalse(a.chapterPanel.dialog.isShowing());
    }

    @Test
    public void previousAndNextWithNoticesAtTheEnds() {
        // Destroyed here directly, so close() never touches this controller.
        var loading = Robolectric.buildActivity(ComicReadActivity.class, new Intent().putExtra("comicId", "9")).setup();
        loading.get().binding.previousButton.performClick(); // no chapters yet: nothing happens
        loading.get().binding.nextButton.performClick();
        loading.pause().stop().destroy();
        // At the first chapter, previous only shows the top-of-list notice; next moves to 102 with
        // its 4 pages.
        var a = open("101");
        a.binding.previousButton.performClick();
        assertTrue(shows(a, "到顶啦~前面什么都没有了咯～"));
        a.binding.nextButton.performClick();
        idleUntil(() -> "102".equals(a.currentContent.getId()));
        assertEquals("1/4", text(a.binding.pageText));
    }

    @Test
    public void pullingPastTheEndsLoadsNeighboursOrAsksLogin() {
        var a = open("102");
        // Pulling at the top inserts 101 in front: its 3 pages plus an ad row move 102's start to
        // 4. 102's 4 pages and its ad row bring the total to 9.
        pull(a, true);
        idleUntil(() -> a.chapterPositions.containsKey("101"));
        assertEquals(4, (int) a.chapterPositions.get("102"));
        assertEquals(9, a.contentAdapter.getItemCount());
        // Signed out, the bottom pull on the paid chapter 103 shows the login prompt, whose button
        // opens SMS login; 103 is never loaded.
        pull(a, false);
        assertTrue(a.loginPromptDialog.isShowing());
        a.loginPromptDialog.dialog.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginSmsActivity.class.getName(), started());
        assertFalse(a.chapterPositions.containsKey("103"));
    }

    @Test
    public void vipGetsNeighboursPreloaded() {
        // For user 10002, reaching 103's first row makes it the current content and preloads 104
        // without any pull.
        signIn("10002");
        var a = open("102");
        pull(a, false);
        idleUntil(() -> a.chapterPositions.containsKey("103"));
        a.layoutManager.scrollToPositionWithOffset(a.chapterPositions.get("103"), 0);
        idleUntil(() -> a.chapterPositions.containsKey("104"));
        assertEquals("103", a.currentContent.getId());
    }

    @Test
    public void shortBalanceOpensWallet() {
        // User 10003 has 10 coins against a price of 30, so the pay button opens the wallet
        // instead of buying.
        signIn("10003");
        var a = open("103");
        assertTrue(a.payDialog.isShowing());
        assertEquals("需支付30金币 ", text(a.payDialogBinding.priceText));
        assertEquals("金币余额:10", text(a.payDialogBinding.balanceText));
        a.payDialogBinding.payButton.performClick();
        assertEquals(WalletActivity.class.getName(), started());
    }

    /**
     * Before purchase the locked chapter shows 1/1; after it, 3 pages appear and event 114 carries
     * 1/103. Reloading the user shows 500 coins dropped to 470 and auto-buy saved. Pulling on to
     * 104 then buys it with no second dialog, so the show count stays 1.
     */
    @Test
    public void payBuysSavesAutoBuyThenAutoBuysSilently() {
        signIn("10001");
        var events = new Events();
        var a = open("103");
        assertEquals("1/1", text(a.binding.pageText));
        a.payDialogBinding.autoBuyLayout.performClick();
        assertTrue(a.autoBuy);
        a.payDialogBinding.payButton.performClick();
        idleUntil(() -> a.chapterList.get(2).getIs_buy() == 1 && !a.payDialog.isShowing());
        assertTrue(events.contains("114:1/103"));
        idleUntil(() -> "103".equals(a.currentContent.getId()) && a.chapterPositions.containsKey("103"));
        assertEquals("1/3", text(a.binding.pageText));
        signIn("10001");
        assertEquals(470, AppState.userInfo.getScore());
        assertEquals(1, AppState.userInfo.getAuto_buy());
        pull(a, false);
        idleUntil(() -> a.chapterList.get(3).getIs_buy() == 1);
        assertFalse(a.payDialog.isShowing());
        assertEquals(1, a.payDialogShowCount);
        idleFor(2000);
        idleUntil(() -> a.chapterPositions.containsKey("104"));
    }

    /**
     * The dialog's action button runs the reward ad. Once the chapter is bought, unLockTimes is
     * stored as 1 and the same event as a paid purchase is posted.
     */
    @Test
    public void rewardVideoUnlocksChapterAndStoresWhatIsLeft() {
        signIn("10001");
        var events = new Events();
        var a = open("103");
        a.payDialogBinding.unlockButton.performClick();
        assertTrue(a.unlockDialog.isShowing());
        assertEquals("看广告解锁章节", text(a.unlockDialogBinding.actionButton));
        a.unlockDialogBinding.actionButton.performClick();
        idleUntil(() -> a.chapterList.get(2).getIs_buy() == 1);
        assertEquals(1, PrefsUtil.getInt(a, "unLockTimes"));
        assertTrue(events.contains("114:1/103"));
    }

    @Test
    public void noUnlocksLeftLeadsToVip() {
        // For user 10003 the dialog shows 0 unlocks left and the VIP tip with the VIP button gone,
        // and its action opens the VIP screen instead.
        signIn("10003");
        cacheChapters();
        var a = open("103", COMIC);
        a.payDialogBinding.unlockButton.performClick();
        assertEquals("0 ", text(a.unlockDialogBinding.timesText));
        assertEquals(a.getString(R.string.unlock_tip_vip), text(a.unlockDialogBinding.tipText));
        assertEquals(View.GONE, a.unlockDialogBinding.vipButton.getVisibility());
        a.unlockDialogBinding.actionButton.performClick();
        assertEquals(VipActivityV3.class.getName(), started());
    }

    @Test
    public void brightnessAndNightModeAppliedAndKept() {
        var a = open("101");
        a.binding.brightnessButton.performClick();
        assertTrue(a.settingsBarShown);
        a.binding.brightnessModeIcon.performClick();
        // Progress 51 out of 255 gives 0.2 as the window brightness.
        shadowOf(a.binding.brightnessSeekBar).getOnSeekBarChangeListener().onProgressChanged(a.binding.brightnessSeekBar, 51, true);
        assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 0.01);
        a.binding.nightIcon.performClick();
        close();
        // The reopened reader restores mode, progress, brightness and night cover. Switching the
        // mode back sets -1, the window's value for following the system brightness.
        var b = open("101");
        assertEquals(1, b.brightnessMode);
        assertEquals(51, b.binding.brightnessSeekBar.getProgress());
        assertEquals(0.2f, b.getWindow().getAttributes().screenBrightness, 0.01);
        assertEquals(1f, b.binding.nightCover.getAlpha(), 0.01);
        b.binding.brightnessModeIcon.performClick();
        assertEquals(-1f, b.getWindow().getAttributes().screenBrightness, 0.01);
    }

    @Test
    public void commentsNeedLoginAreCheckedPostedOrPutBack() {
        // Signed out, the comment panel opens SMS login. Signed in, an empty send shows a notice,
        // a real send clears the field before the success notice, and with AppState.uid cleared
        // the text ends up back in the field.
        var a = open("101");
        a.binding.commentPanel.performClick();
        assertEquals(LoginSmsActivity.class.getName(), started());
        close();
        signIn("10001");
        var b = open("101");
        b.binding.commentButton.performClick();
        b.binding.commentPanel.performClick();
        assertTrue(shadowOf(b.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        b.binding.sendButton.performClick();
        assertTrue(shows(b, "评论不能为空"));
        b.binding.commentInput.setText("好看");
        b.binding.sendButton.performClick();
        assertEquals("", text(b.binding.commentInput));
        idleUntil(() -> shows(b, "评论发送成功"));
        AppState.uid = "";
        b.binding.commentInput.setText("再看");
        b.binding.sendButton.performClick();
        idleUntil(() -> "再看".equals(text(b.binding.commentInput)));
    }

    @Test
    public void readerWhoScrolledIsAskedToFollowOnLeaving() {
        signIn("10001");
        var a = open("101");
        // The scroll makes the back button ask first instead of finishing; confirming finishes and
        // follows the comic.
        a.binding.recyclerView.scrollBy(0, 200);
        a.binding.backButton.performClick();
        assertFalse(a.isFinishing());
        var d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirmButton).performClick();
        assertTrue(a.isFinishing());
        idleUntil(() -> a.comic.getIsFollow() == 1);
    }

    @Test
    public void followEventsForThisComicOnly130And102OnClose() {
        var a = open("101");
        // Registered after open(), so startup messages are not recorded. Event 108 changes follow
        // only for data 1, the open comic, and 109 undoes it. Event 130 marks a pending reload
        // only once the reader is finishing, and closing posts 102.
        var events = new Events();
        PrefsUtil.postEvent(new EventMessage(108, "2"));
        assertEquals(0, a.comic.getIsFollow());
        PrefsUtil.postEvent(new EventMessage(108, "1"));
        assertEquals(1, a.comic.getIsFollow());
        PrefsUtil.postEvent(new EventMessage(109, "1"));
        assertEquals(0, a.comic.getIsFollow());
        a.binding.backButton.performClick();
        assertTrue(a.isFinishing());
        assertFalse(a.pendingReload);
        PrefsUtil.postEvent(new EventMessage(130, null));
        assertTrue(a.pendingReload);
        close();
        assertTrue(events.contains("102:null"));
    }

    @Test
    public void bottomAdRotatesAndAnAdRowEndsEachChapter() {
        // The TestScheduler stands in as the computation scheduler so the ad timer moves only when
        // told; the finally block restores the real schedulers for later tests.
        var clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            var a = open("101");
            // Chapter 101 gives 4 rows: 3 pages and an ad row of type 1 at index 3.
            assertEquals(4, a.contentAdapter.getItemCount());
            assertEquals(1, a.contentAdapter.getItem(3).getType());
            pull(a, false);
            assertNotNull(a.contentAdapter.adView);
            // triggerActions fills the banner container with a banner view. Advancing 25 s
            // replaces it with a TextView.
            clock.triggerActions();
            idleFor(100);
            assertTrue(a.binding.bannerContainer.getChildAt(0) instanceof UnifiedBannerView);
            clock.advanceTimeBy(25, TimeUnit.SECONDS);
            idleFor(100);
            assertTrue(a.binding.bannerContainer.getChildAt(0) instanceof TextView);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void vipSeesNoAds() {
        signIn("10002");
        var a = open("102");
        // For user 10002 there is no ad view and no ad row, leaving 102's 4 pages.
        assertEquals(0, a.binding.readAdContainer.getChildCount());
        assertEquals(4, a.contentAdapter.getItemCount());
    }

    @Test
    public void newUserRewardAfterEvent103TakenOrDoubledByVideo() {
        // Event 103 followed by a pause and resume shows the reward dialog. Taking the doubled
        // reward leaves 800 coins and clears the new-user flag, so a later resume shows no new
        // dialog.
        signIn("10001");
        var a = open("101");
        PrefsUtil.postEvent(new EventMessage(103, null));
        controller.pause().resume();
        var d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.doubleButton).performClick();
        idleUntil(() -> shows(a, "新人注册福利，200金币已到账。"));
        signIn("10001");
        assertEquals(800, AppState.userInfo.getScore());
        assertEquals(0, AppState.userInfo.getIsNewUser());
        controller.pause().resume();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void guideMaskTapTipsGestureDetailsAndQqResults() {
        var a = open("101");
        long t = SystemClock.uptimeMillis();
        a.binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        a.binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 200, 0));
        // Idling 400 ms lets the delayed single-tap confirmation run, which hides the bars.
        idleFor(400);
        assertFalse(a.barsVisible);
        a.binding.guideButton.performClick();
        assertTrue(a.tipHelper.dialog.isShowing());
        a.binding.gestureButton.performClick();
        assertTrue(shows(a, "哎呀，这部漫画不支持切换手势喔～"));
        a.binding.detailsButton.performClick();
        var i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComicDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("id"));
        // Result code 0 with null data goes through each request code in turn.
        for (int code : new int[] {11101, 10103, 10104, 1}) a.onActivityResult(code, 0, null);
        assertEquals(3, ShadowLog.getLogsForTag("App").size()); // the app's QQ listener: each a cancel
        // The guide mask shows on a first open, hides on tap, and stays hidden when the reader is
        // opened again.
        assertEquals(View.VISIBLE, a.binding.maskView.getVisibility());
        a.binding.maskView.performClick();
        assertEquals(View.GONE, a.binding.maskView.getVisibility());
        close();
        assertEquals(View.GONE, open("101").binding.maskView.getVisibility());
    }
}
