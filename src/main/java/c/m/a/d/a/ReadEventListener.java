package c.m.a.d.a;

import com.shulin.tool.bean.Bean;

// The reader's events: a posted comment, and any failed request of its view models.
public interface ReadEventListener {
    void onCommentPosted(Bean<Object> result);

    /**
     * Gets failures from any of the reader's view models, not only from comments.
     */
    void onRequestError(Throwable throwable);
}
