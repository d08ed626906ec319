package c.m.a.d.a;

// Reports a watched-ad task; answers TaskCallback.onTaskCompleted.
public interface AdTaskViewModel {
    /**
     * The answer carries the coins given, as task/ad returns them.
     */
    void reportTask(String taskId, String type);
}
