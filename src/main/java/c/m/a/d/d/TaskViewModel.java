/*
 * Sends one task-list request per call; the held activity must implement TaskCallback, or the cast
 * throws before the request.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.TaskCallback;
import c.m.a.d.b.UnlockRequest;

// Reloads the user's task list; answers TaskCallback.onTaskResult.
public class TaskViewModel {
    private final Activity activity;

    public TaskViewModel(Activity activity) {
        this.activity = activity;
    }

    public void refreshTasks() {
        ViewRequest.run(activity, new UnlockRequest().api.getTasks(), ((TaskCallback) activity)::onTaskResult);
    }
}
