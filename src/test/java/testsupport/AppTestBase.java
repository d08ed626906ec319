package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import lib.app.core.global.AppState;
import lib.tool.core.event.EventMessage;
import lib.tool.core.util.ActivityRouter;
import lib.utils.core.helper.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.ComicServer;

// Base of the app's tests: each test starts once the app has loaded the config from a fresh back-end stand-in.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static ComicServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ComicServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void waitForStart() {
        // the clock starts anew in each test: forget the last test's repeat guard and activities
        PrefsUtil.lastCallTime = -PrefsUtil.REPEAT_INTERVAL;
        ActivityRouter.instances.clear();
        // Waits until the app has loaded both the config and the user info from this test's back
        // end.
        idleUntil(() -> AppState.config != null && AppState.userInfoLiveData.getValue() != null);
    }

    // a fresh EventBus, so no screen or app of this test receives the next one's events; the back end anew
    @After
    public void resetEventBus() throws Exception {
        // Clearing defaultInstance makes EventBus.getDefault() build a new bus on its next call.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // Cleared so the next waitForStart waits for a fresh load rather than this test's values.
        AppState.config = null;
        AppState.userInfoLiveData = new MutableLiveData<>();
        // Restarting the server drops state such as claimed gifts and uploads.
        stopServer();
        startServer();
    }

    public static void idleUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            // Runs the due main-looper work, then sleeps 20 ms so network threads can answer.
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000);
        }
    }

    public static void idleFor(long ms) {
        // Advances the looper's clock, running anything due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // signs the user in as the app does at start: the id in the preferences, then event 111
    public static void signIn(String uid) {
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", uid);
        // Cleared first, so the wait sees this user's load rather than the previous user.
        AppState.userInfo = null;
        PrefsUtil.postEvent(new EventMessage(111, null));
        idleUntil(() -> AppState.userInfo != null);
    }

    // the class of the activity started last (with its msg extra), or null
    public static String started() {
        // getNextStartedActivity consumes the intent, so each started activity is reported once.
        var i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName() + (i.hasExtra("msg") ? " msg " + i.getStringExtra("msg") : "");
    }

    public static String text(TextView v) {
        return v.getText().toString();
    }

    public static String clip() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Throws if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    // whether a view with this text (e.g. a banner) is on the screen
    public static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        // Walks the whole view tree depth-first and matches the full text exactly.
        if (v instanceof TextView && text.equals(text((TextView) v))) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
