/*
 * Posts a comment on a chapter of a comic and passes the answer to the activity's onCommentPosted;
 * the activity must implement ReadEventListener, or the cast throws before anything is sent.
 */
package c.m.a.d.d;

import android.app.Activity;

import c.m.a.d.a.CommentActions;
import c.m.a.d.a.ReadEventListener;
import c.m.a.d.b.UnlockRequest;

public class CommentRepository implements CommentActions {
    private final Activity activity;

    public CommentRepository(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void sendComment(String comicId, String chapterId, String text) {
        ViewRequest.run(activity, new UnlockRequest().api.sendComment(comicId, chapterId, text), ((ReadEventListener) activity)::onCommentPosted);
    }
}
