/*
 * register must run once with the Application before any start call. It hooks the lifecycle
 * callbacks that fill instances and keeps the Application as a fallback context. instances is in
 * creation order, newest last. getTopActivity scans from the end past finishing activities, and
 * both start methods begin from its result.
 */
package lib.tool.core.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Keeps the stack of live activities and starts screens from the top one.
public class ActivityRouter {
    /**
     * Public and mutable. An activity is added on create and removed only on destroy, so a
     * finishing one stays listed until then.
     */
    public static List<Activity> instances = new ArrayList<>();
    private static Application app;

    public static void register(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instances.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                instances.remove(activity);
            }
        });
    }

    public static Activity getTopActivity() {
        for (int i = instances.size() - 1; i >= 0; i--) {
            if (!instances.get(i).isFinishing()) return instances.get(i);
        }
        return null;
    }

    public static void startActivity(Class<?> cls) {
        startActivityWithBundle(cls, null);
    }

    public static void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Activity top = getTopActivity();
        // With no live activity, the intent starts from the Application, which needs
        // FLAG_ACTIVITY_NEW_TASK; from an activity, the new screen joins that activity's task.
        Context context = top != null ? top : app;
        Intent intent = new Intent(context, cls);
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // finishes every activity above the newest instance of cls; starts cls when none is open
    public static void backTo(Class<?> cls) {
        for (int i = instances.size() - 1; i >= 0; i--) {
            if (instances.get(i).getClass() == cls && !instances.get(i).isFinishing()) {
                // With instances [Main, List, Detail] and cls Main, Detail and then List are
                // finished, top first; Main stays open and is not restarted or re-delivered an
                // intent.
                for (int j = instances.size() - 1; j > i; j--) instances.get(j).finish();
                return;
            }
        }
        startActivity(cls);
    }
}
