/*
 * Sends one finish-task request per call for the activity it holds, which must implement
 * TaskCallback, since the cast runs on each call.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.TaskCallback;
import c.m.a.d.b.UnlockRequest;

// Finishes a task (the new-user task is "22"); answers TaskCallback.onTaskFinished.
public class RewardViewModel {
    private final Activity activity;

    public RewardViewModel(Activity activity) {
        this.activity = activity;
    }

    public void finishTask(String id) {
        ViewRequest.run(activity, new UnlockRequest().api.finishTask(id), ((TaskCallback) activity)::onTaskFinished);
    }
}
