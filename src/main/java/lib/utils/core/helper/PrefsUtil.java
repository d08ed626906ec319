/*
 * Static helpers whose only state is lastCallTime. request runs an RxJava call on the io scheduler
 * and delivers its result and error on the main thread. It also drives a BaseActivity's request
 * counter and disposes the subscription when a LifecycleOwner activity is destroyed.
 */
package lib.utils.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import c.j.a.c.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import lib.tool.core.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

// Small helpers: per-key preferences, screen units, keyboard, brightness, events, requests, view models.
public class PrefsUtil {
    public static final long REPEAT_INTERVAL = 1000L;
    /**
     * Starts one interval in the past, so the first isRepeatedCall returns false even right after
     * boot.
     */
    public static long lastCallTime = -REPEAT_INTERVAL;

    private static SharedPreferences prefs(Context context, String key) {
        // The key names both the preferences file and the entry in it: putInt(ctx, "level", 3)
        // writes entry level in file level. Missing entries read as 0, false or an empty string.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return prefs(context, key).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context, key).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context, key).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, key).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context, key).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, key).edit().putString(key, value).apply();
    }

    public static boolean isRepeatedCall() {
        long now = SystemClock.elapsedRealtime();
        // Every call moves lastCallTime, repeated or not. Calls at 0, 600 and 1200 ms report
        // false, true, true, each being under 1000 ms after the one before.
        boolean repeated = now - lastCallTime < REPEAT_INTERVAL;
        lastCallTime = now;
        return repeated;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75 is
        // 27.5 + 0.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void fitStatusBar(Activity activity, View view) {
        // Adds to the current top padding, so a second call on the same view adds the height
        // again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static InputMethodManager inputManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        inputManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        inputManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // brightness 0..255 for this window
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 255 maps to full brightness 1.0, and 128 gives 128/255, about 0.502.
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void request(Activity activity, Observable<?> observable, ResultCallback callback) {
        BaseActivity<?> screen = activity instanceof BaseActivity ? (BaseActivity<?>) activity : null;
        // The counter rises before subscribing and falls in doFinally. In RxJava 2, doFinally runs
        // after success, after error and on disposal, so each start is matched by one end.
        if (screen != null) screen.setRequestRunning(true);
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (screen != null) screen.setRequestRunning(false);
                })
                .subscribe(callback::onSuccess, callback::onError);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose();
            });
        }
    }

    // the activity receives the view model's answers through the contract it implements
    public static <T> T obtainViewModel(Activity activity, Class<T> cls) {
        try {
            // The class needs a public constructor taking exactly an Activity. If it has none, or
            // that constructor throws, the result is IllegalStateException naming the class.
            return cls.getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("view model " + cls.getName(), e);
        }
    }
}
