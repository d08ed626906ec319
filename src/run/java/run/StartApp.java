/*
 * Starts one app screen in a Robolectric sandbox against a local ComicServer and reports what that
 * screen ends up showing. The JUnit class hooks own the server: it starts on port 8089 before
 * run() and stops after it. run() waits for the app's startup state and may switch the user. It
 * then builds the Intent from system properties, starts the activity and lets the looper run.
 * Last, it prints the top screen, any activity started from it and every visible text, and draws
 * the decor view into a PNG.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.app.core.global.AppState;
import lib.tool.core.event.EventMessage;
import lib.tool.core.util.ActivityRouter;
import lib.utils.core.helper.PrefsUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ComicServer;

// The program's start under Robolectric (a run, not a test; options in README.md): opens -Dscreen with
// -Dextras as -Duid, runs -Dseconds, prints the top screen's visible texts and writes its picture to -Dout.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Static so that the class-level start and stop hooks share the one instance.
     */
    private static ComicServer server;

    // the back end runs before the app starts
    @BeforeClass
    public static void startServer() throws Exception {
        server = ComicServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        // Up to 30 steps of 100 ms, ending early once the app's start has filled in both the
        // config and the user LiveData.
        loop(3, () -> AppState.config != null && AppState.userInfoLiveData.getValue() != null);
        String uid = System.getProperty("uid", "");
        if (!uid.isEmpty()) {
            PrefsUtil.putString(RuntimeEnvironment.getApplication(), "uid", uid);
            PrefsUtil.postEvent(new EventMessage(111, null));
            loop(3, () -> AppState.userInfo != null);
        }
        String screen = System.getProperty("screen", "MainActivity");
        // A name containing a dot is taken as a full class name; a bare one such as
        // ComicReadActivity is looked up in the app's activity package.
        Class<?> cls = Class.forName(screen.contains(".") ? screen : "com.syvifen.comic.mvvm.view.activity." + screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Pairs are comma-separated key=value, and the split limit of 2 keeps any further '='
        // inside the value. A pair without '=', including the single empty string from the
        // default, is skipped. For comicId=1,page=int:3,night=bool:true the extras are the String
        // 1, the int 3 and the boolean true.
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            if (kv[1].startsWith("int:")) {
                intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(4)));
            } else if (kv[1].startsWith("bool:")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1].substring(5)));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        // The condition is always false, so the looper runs for the full -Dseconds, 50 steps at
        // the default of 5.
        loop(Integer.getInteger("seconds", 5), () -> false);
        Activity top = ActivityRouter.getTopActivity() != null ? ActivityRouter.getTopActivity() : activity;
        System.out.println("== screen: " + top.getClass().getSimpleName() + (top.isFinishing() ? " (finishing)" : ""));
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("== opened: " + next.getComponent().getClassName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        // Each size is kept at 1 or more, because createBitmap rejects a zero width or height from
        // a decor view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String out = System.getProperty("out", "target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out);
    }

    // runs the main looper (its clock too) for up to the given seconds, or until done
    private static void loop(int seconds, java.util.function.BooleanSupplier done) throws InterruptedException {
        // This gives seconds * 10 steps of 100 ms. done is checked before each step, so a
        // condition that is already true, or seconds of 0, returns without advancing anything.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            // idleFor moves the paused main looper's clock and runs what falls due, while the
            // sleep gives work on other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first in child order. A view that is INVISIBLE or GONE cuts off its
        // whole subtree, and empty texts print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
