/*
 * A subclass names its binding class as the type argument and supplies a layout and two hooks.
 * onCreate runs them in a fixed order: ON_CREATE, content view, binding, EventBus registration,
 * initData, then bindListeners. The lifecycle events go to the registry after super when starting
 * or resuming, and before super when pausing, stopping or destroying. The screen also counts
 * running requests for an optional progress bar.
 */
package lib.tool.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Base of the app's screens: binds getLayoutId()'s layout to B, is its own LifecycleOwner, joins EventBus.
public abstract class BaseActivity<B> extends Activity implements LifecycleOwner, View.OnClickListener {
    public Activity context = this;
    public B binding;
    public LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public ProgressBar progressBar;
    public boolean progressEnabled;
    public int runningRequests;

    public abstract void initData();

    public abstract void bindListeners();

    public abstract int getLayoutId();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setContentView(getLayoutId());
        // The layout's root view is the first child of the content frame once setContentView has
        // run. The binding must exist before initData and bindListeners use it.
        binding = bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Registers only when some public method, inherited ones included, carries @Subscribe,
        // since EventBus rejects a subscriber without such methods.
        if (hasSubscribers()) EventBus.getDefault().register(this);
        initData();
        bindListeners();
    }

    @SuppressWarnings("unchecked")
    private B bind(View root) {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) type = ((Class<?>) type).getGenericSuperclass();
        try {
            // The first type argument must be a concrete class with a static bind(View). A type
            // variable, a missing method or a failing bind all end in IllegalStateException naming
            // the activity.
            Class<?> cls = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (B) cls.getMethod("bind", View.class).invoke(null, root);
        } catch (Exception e) {
            throw new IllegalStateException("binding of " + getClass().getName(), e);
        }
    }

    private boolean hasSubscribers() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Unregisters only when registered, matching the conditional register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showProgress(boolean show) {
        progressEnabled = show;
    }

    // called by PrefsUtil.request when a request of this screen starts (true) or ends (false)
    public void setRequestRunning(boolean running) {
        // Counts every start and end even while progress is disabled, so enabling it later shows
        // the true count. With two running and one ending, the count is 1 and the bar stays
        // visible.
        runningRequests += running ? 1 : -1;
        if (!progressEnabled) return;
        if (progressBar == null) {
            // The bar is created once, on first need, and centred over the content; later calls
            // only toggle its visibility.
            progressBar = new ProgressBar(this);
            addContentView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(runningRequests > 0 ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarDark(boolean dark) {
        View decor = getWindow().getDecorView();
        // Clears the light-status-bar flag, then sets it again only when dark is true, keeping the
        // other system UI flags.
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
