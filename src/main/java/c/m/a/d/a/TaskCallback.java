package c.m.a.d.a;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.FinishTaskBean;
import com.syvifen.comic.mvvm.model.bean.Task;

// Receives TaskViewModel's task list, RewardViewModel's finished task and AdTaskViewModel's coins.
public interface TaskCallback {
    /**
     * Raw Bean, unlike the typed methods below, so its data type is not checked.
     */
    void onTasksRefreshed(Bean result);

    void onTaskResult(Bean<Task> result);

    void onTaskFinished(Bean<FinishTaskBean> result);

    void onTaskCompleted(Bean<Integer> result);
}
