/*
 * Sends a task report request through ViewRequest and hands the result to the activity's
 * onTaskCompleted; the activity must implement TaskCallback, or the cast fails on each call.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.AdTaskViewModel;
import c.m.a.d.a.TaskCallback;
import c.m.a.d.b.UnlockRequest;

public class AdTaskRepository implements AdTaskViewModel {
    private final Activity activity;

    public AdTaskRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void reportTask(String taskId, String type) {
        ViewRequest.run(activity, new UnlockRequest().api.reportTask(taskId, type), ((TaskCallback) activity)::onTaskCompleted);
    }
}
