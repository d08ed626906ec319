/*
 * Runs AppHelper's static helpers inside a real MainActivity that is rebuilt before every test,
 * checking their effects through Robolectric shadows, the activity's content view, preferences and
 * the local database. Banners and inline toasts are counted as extra children of
 * android.R.id.content, whose only child before any message is the activity's own layout. Several
 * AppHelper fields are static and outlive a test, so the tests that set them clear them again, and
 * open() resets oneKeyLoginReady. Ad callbacks feed the loads counter through Ads, and the
 * AcceptedSize shadow records the width an ad slot asks for.
 */
package app.ads.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.*;
import com.kwad.sdk.api.*;
import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.*;
import com.syvifen.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.syvifen.comic.mvvm.view.activity.*;
import com.umeng.analytics.MobclickAgent;
import com.ut.device.UTDevice;

import io.reactivex.*;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.schedulers.Schedulers;

import lib.app.core.global.AppState;
import lib.tool.core.util.JsonUtil;
import lib.utils.core.helper.PrefsUtil;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppTestBase;

// AppHelper's public calls, each run in the app.
public class AppHelperTest extends AppTestBase {
    /**
     * The application context, used for preferences, assets and analytics calls.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ViewGroup content;
    /**
     * JUnit makes a new instance for each test, so this count of delivered ads starts at 0 every
     * time.
     */
    private int loads;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // The flag is static, so a true value left by the login popup test would otherwise carry
        // into later tests.
        AppHelper.oneKeyLoginReady = false;
    }

    private static String messageText(View root) {
        return text(root.findViewById(R.id.messageText));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * starts in order. It throws NullPointerException if nothing was started.
     */
    private Intent next(Class<?> expected) {
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Five requests leave four children: the layout plus three messages. Child 1 holds the second
     * call's text, so the empty-text first banner took no place before it. Advancing the clock
     * 1000 ms moves the banner down, and after 4000 ms in all every message has been removed.
     */
    @Test
    public void bannersSlideInAtMostFourAndLeave() {
        AppHelper.showSuccessBanner(activity, "");
        AppHelper.showSuccessToastOnCurrent("saved");
        AppHelper.showErrorBannerOnCurrent("failed");
        AppHelper.showIconToast(activity, 2131493288, "reward");
        AppHelper.showErrorBanner(activity, "fifth");
        assertEquals(4, content.getChildCount());
        assertEquals("saved", messageText(content.getChildAt(1)));
        TextView error = content.getChildAt(2).findViewById(R.id.messageText);
        assertEquals("failed", text(error));
        assertEquals(activity.getColor(R.color.white), error.getCurrentTextColor());
        idleFor(1000);
        assertTrue(content.getChildAt(1).findViewById(R.id.bannerLayout).getTranslationY() > 0);
        idleFor(3000);
        assertEquals(1, content.getChildCount());
    }

    /**
     * Two inline toasts in a row add one child, and it keeps the first text. Of the three top and
     * bottom calls only two toasts are shown, so the repeated bottom call adds none.
     */
    @Test
    public void toastsShowTextOnceWithinGuard() {
        AppHelper.showInlineToast(activity, "loading");
        AppHelper.showInlineToast(activity, "again");
        assertEquals(2, content.getChildCount());
        assertEquals("loading", messageText(content.getChildAt(1)));
        idleFor(4000);
        assertEquals(1, content.getChildCount());
        // Cleared so that the assertSame below compares against the toast this call produces.
        AppHelper.toast = null;
        AppHelper.showTopToast(activity, "top");
        assertSame(AppHelper.toast, ShadowToast.getLatestToast());
        assertEquals("top", text(AppHelper.toastBinding.messageText));
        AppHelper.showBottomToast(activity, "bottom");
        assertEquals("bottom", messageText(ShadowToast.getLatestToast().getView()));
        AppHelper.showBottomToast(activity, "repeated");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void copyToClipboardAndPulse() {
        AppHelper.copyToClipboard(activity, "invite-42");
        assertEquals("invite-42", clip());
        // Setting the play time to 2000 ms puts both scales at the animated value; only their sum
        // is checked, 1.5 + 1.5 = 3 within 0.01.
        AppHelper.createPulseAnimator(content, 1.5f).setCurrentPlayTime(2000);
        assertEquals(3f, content.getScaleX() + content.getScaleY(), 0.01f);
    }

    private static AD ad(int loginType, int dumpType) {
        return JsonUtil.gson.fromJson("{loginType:" + loginType + ",dumpType:" + dumpType
                + ",bookId:'7',chapterId:'701',name:'Event',h5:'http://x/e'}", AD.class);
    }

    /**
     * The table traced by the assertions runs as follows. While signed in, 1/1 opens the details
     * with the book id under the empty-string extra, 3/2 opens the reader with both ids, and 2/4
     * opens SMS login. Once signed out, 1/5 asks for login, while 2/3 opens the web page, 3/4 the
     * wallet and 3/5 the VIP screen.
     */
    @Test
    public void adAndBannerJumps() {
        AppState.userInfo = new UserInfo();
        AppHelper.handleAdClick(ad(1, 1));
        assertEquals("7", next(ComicDetailsActivity.class).getStringExtra(""));
        AppHelper.handleAdClick(ad(3, 2));
        var read = next(ComicReadActivity.class);
        assertEquals("7 701", read.getStringExtra("comicId") + " " + read.getStringExtra("chapterId"));
        AppHelper.handleAdClick(ad(2, 4));
        next(LoginSmsActivity.class);
        AppState.userInfo = null;
        AppHelper.handleAdClick(ad(1, 5));
        next(LoginSmsActivity.class);
        AppHelper.handleAdClick(ad(2, 3));
        var web = next(WebViewActivity.class);
        assertEquals("Event http://x/e", web.getStringExtra("title") + " " + web.getStringExtra("url"));
        AppHelper.handleAdClick(ad(3, 4));
        next(WalletActivity.class);
        AppHelper.handleAdClick(ad(3, 5));
        next(VipActivityV3.class);
        // The same banner completed with dumpType 2 opens the reader at chapter 801, and with 3
        // opens the web page titled Sale.
        String json = "{bookId:'8',chapterId:'801',title:'Sale',h5Url:'http://x/s',dumpType:";
        AppHelper.handleBannerJump(JsonUtil.gson.fromJson(json + "2}", BannerInfo.class));
        assertEquals("801", next(ComicReadActivity.class).getStringExtra("chapterId"));
        AppHelper.handleBannerJump(JsonUtil.gson.fromJson(json + "3}", BannerInfo.class));
        assertEquals("Sale", next(WebViewActivity.class).getStringExtra("title"));
    }

    /**
     * With the one-key flag set, the popup starts nothing at once; after 100 ms the SMS login
     * screen still follows. Clicking the switch view inside the third custom view opens it again.
     */
    @Test
    public void loginPopupOpensOneKeyPageThenFallsBackToSms() {
        AppHelper.oneKeyLoginReady = true;
        AppHelper.showLoginPopup(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(AppHelper.drawerConfig, c.g.a.a_2.b().config.values);
        idleFor(100);
        next(LoginSmsActivity.class);
        AppHelper.drawerConfig.customViews.get(2).findViewById(R.id.switchView).performClick();
        next(LoginSmsActivity.class);
        assertNull(c.g.a.a_2.b().config);
    }

    /**
     * Only the load callbacks count; error, request and timeout callbacks are ignored. An express
     * load adds the size of its list.
     */
    private class Ads implements KsLoadManager.SplashScreenAdListener, TTAdNative.SplashAdListener,
            TTAdNative.NativeExpressAdListener {
        public void onError(int code, String message) { }
        public void onRequestResult(int n) { }
        public void onTimeout() { }
        public void onSplashScreenAdLoad(KsSplashScreenAd ad) { loads++; }
        public void onSplashAdLoad(TTSplashAd ad) { loads++; }
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { loads += ads.size(); }
    }

    // the size an ad asks for
    @Implements(AdSlot.Builder.class)
    public static class AcceptedSize {
        static float width;
        @RealObject AdSlot.Builder builder;

        @Implementation
        protected AdSlot.Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            width = widthDp;
            return builder;
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi", shadows = AcceptedSize.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
    public void adsLoadAndKeepTheirCounters() {
        // Three splash loads leave splashCount at 3 and adsplashNum at 2.
        for (int n = 0; n < 3; n++) {
            AppHelper.loadSplashAd(app, new Ads());
        }
        assertEquals(3, PrefsUtil.getInt(app, "splashCount"));
        assertEquals(2, PrefsUtil.getInt(app, "adsplashNum"));
        AppHelper.loadTtSplashAd(activity, new Ads());
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, AcceptedSize.width, 1);
        assertEquals(1, PrefsUtil.getInt(app, "firstShow"));
        AppHelper.loadExpressBannerAd(activity, "945684934", 0, new Ads());
        idleFor(100);
        // 3 splash loads, plus 1 from the second splash call, plus 1 express banner give 5, so the
        // express list held one ad.
        assertEquals(5, loads);
        // Orientation 0 is landscape and 1 is portrait, following the ActivityInfo constants.
        activity.setRequestedOrientation(0);
        assertTrue(AppHelper.buildVideoPlayConfig(activity).showLandscape);
        activity.setRequestedOrientation(1);
        assertFalse(AppHelper.buildVideoPlayConfig(activity).showLandscape);
    }

    /**
     * Joins the values for the given keys of event number index, in key order and separated by
     * spaces; a missing key appends "null".
     */
    private static String event(int index, String... keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(MobclickAgent.events.get(index).params.get(key)).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void analyticsReachTheAgentWithTheirMaps() {
        // The event list is static and would keep entries from other tests. The six calls record
        // six events, indexed 0 to 5 in call order.
        MobclickAgent.events.clear();
        AppHelper.trackPositionEvent(app, 2);
        AppHelper.trackTabPosition(app, 1);
        AppHelper.trackMissionEvent(app, "u1", "t1", "daily");
        AppHelper.trackErrorEvent(app, "boom", 500);
        AppHelper.trackDeviceError(app, "E1");
        AppHelper.trackComicEvent(app, null, "c9");
        assertEquals(6, MobclickAgent.events.size());
        String utdid = UTDevice.getUtdid(app);
        assertEquals(utdid, event(1, "UUID"));
        assertEquals("u1 t1 daily", event(2, "userId", "taskID", "missionName"));
        assertEquals("boom 500", event(3, "errorMsg", "errorCode"));
        assertEquals(utdid + " E1", event(4, "UUID", "errorCode"));
        // A null user id is recorded as the literal Unknow.
        assertEquals("Unknow c9", event(5, "userId", "comicsId"));
        assertTrue(event(0, "time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void securityHandlersRegistered() {
        // Only true when every name loads; one missing class makes the result false.
        assertTrue(AppHelper.classesPresent("java.lang.String", "android.app.Activity"));
        assertFalse(AppHelper.classesPresent("java.lang.String", "no.Such"));
        AppHelper.initSecurityHandlers();
        assertTrue(ms.bd.c.b_2.handlers.get(65540) instanceof ms.bd.c.f_2);
        assertTrue(ms.bd.c.b_2.handlers.get(196611) instanceof c.e.b.a.a.a_2);
        assertSame(ms.bd.c.j.current, ms.bd.c.b_2.handlers.get(131074));
    }

    @Test
    public void historyOfThisUserAndShared() {
        // Each row is id, uid and updateTime, where an empty uid means the row is shared. With uid
        // u1, rows 1 and 2 are found and row 3 of u2 is not. The list holds u1's and the shared
        // rows newest first: 2 (30), 4 (20), 1 (10).
        String[][] rows = {{"1", "u1", "10"}, {"2", "", "30"}, {"3", "u2", "20"}, {"4", "u1", "20"}};
        for (String[] row : rows) {
            var h = new DtoComicHistory();
            h.setId(row[0]);
            h.setUid(row[1]);
            h.setUpdateTime(Long.parseLong(row[2]));
            AppHelper.daoSession.getDtoComicHistoryDao().insert(h);
        }
        AppState.uid = "u1";
        assertEquals("u1", AppHelper.findComicHistory("1").getUid());
        assertEquals("", AppHelper.findComicHistory("2").getUid());
        assertNull(AppHelper.findComicHistory("3"));
        List<String> ids = new ArrayList<>();
        AppHelper.listComicHistory().forEach(h -> ids.add(h.getId()));
        assertEquals("[2, 4, 1]", ids.toString());
    }

    @Test
    public void fastBlurGradesASharpEdge() {
        var bitmap = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        // x runs over 80 pixels, row x / 20 and column x % 20, so columns 0 to 9 are black and 10
        // to 19 white.
        for (int x = 0; x < 80; x++) {
            bitmap.setPixel(x % 20, x / 20, x % 20 < 10 ? Color.BLACK : Color.WHITE);
        }
        // With radius 3, column 9 beside the edge turns grey, while column 0 stays black. The
        // source pixel at column 10 is still white, and radius 0 yields null.
        var blurred = AppHelper.fastBlur(bitmap, 3, false);
        int edge = Color.red(blurred.getPixel(9, 1));
        assertTrue(edge > 0 && edge < 255);
        assertEquals(Color.BLACK, blurred.getPixel(0, 1));
        assertEquals(Color.WHITE, bitmap.getPixel(10, 0));
        assertNull(AppHelper.fastBlur(bitmap, 0, false));
    }

    @Test
    public void assetFileCopiedByteForByte() throws IOException {
        var dest = new File(app.getFilesDir(), "copy.bin");
        assertTrue(AppHelper.copyAssetsRecursive(app, "apphelper_sample.bin", dest.getPath()));
        byte[] expected = new byte[47];
        // A single read must return all 47 bytes, which are then compared with the copied file; a
        // missing asset makes the copy return false.
        assertEquals(47, app.getAssets().open("apphelper_sample.bin").read(expected));
        assertArrayEquals(expected, Files.readAllBytes(dest.toPath()));
        assertFalse(AppHelper.copyAssetsRecursive(app, "missing.bin", dest.getPath()));
    }

    @Test
    public void rxHooksApplyWhenSet() {
        // With no hooks set, the wrapper returns the same instance. Once hooks are set, each
        // wrapper returns the hook's result, and the hooks are nulled afterwards because they are
        // static.
        var one = Observable.just(1);
        assertSame(one, AppHelper.wrapObservable(one));
        AppHelper.firstAssemblyHook = o -> Observable.just(9);
        AppHelper.secondAssemblyHook = s -> Single.just(8);
        Runnable run = () -> { };
        AppHelper.runnableHook = r -> run;
        assertEquals(9, (int) AppHelper.wrapObservable(one).blockingFirst());
        assertEquals(8, (int) AppHelper.wrapSingle(Single.just(2)).blockingGet());
        assertSame(run, AppHelper.wrapRunnable(() -> { }));
        AppHelper.firstAssemblyHook = null;
        AppHelper.secondAssemblyHook = null;
        AppHelper.runnableHook = null;
        // callScheduler returns what the supplier gives, and applySchedulerHook returns the
        // function's result for that supplier. A null from the supplier throws
        // NullPointerException.
        assertSame(Schedulers.io(), AppHelper.callScheduler(Schedulers::io));
        assertSame(Schedulers.single(), AppHelper.applySchedulerHook(c -> Schedulers.single(), Schedulers::io));
        List<Throwable> errors = new ArrayList<>();
        AppHelper.errorHandler = errors::add;
        // The handler receives the IOException wrapped in UndeliverableException.
        AppHelper.reportRxError(new IOException("lost"));
        AppHelper.errorHandler = null;
        assertTrue(errors.get(0) instanceof UndeliverableException);
        assertThrows(NullPointerException.class, () -> AppHelper.callScheduler(() -> null));
        // A LinkageError is rethrown, while an IOException passes through without a throw.
        // nextPowerOfTwo(5) rounds up to 8.
        assertThrows(LinkageError.class, () -> AppHelper.rethrowFatal(new LinkageError()));
        AppHelper.rethrowFatal(new IOException());
        assertEquals(8, AppHelper.nextPowerOfTwo(5));
    }

    @Test
    public void smallChecksAndLogs() {
        // teenagerStatus reads false until it is stored as true; isEmptyText treats both "" and
        // null as empty.
        assertFalse(AppHelper.isTeenagerMode(app));
        PrefsUtil.putBoolean(app, "teenagerStatus", true);
        assertTrue(AppHelper.isTeenagerMode(app));
        assertTrue(AppHelper.isEmptyText("") && AppHelper.isEmptyText(null) && !AppHelper.isEmptyText("a"));
    }
}
