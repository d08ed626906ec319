package c.m.a.d.a;

// Posts a comment on a chapter; answers ReadEventListener.onCommentPosted.
public interface CommentActions {
    /**
     * The text is sent to the back end as the content query parameter.
     */
    void sendComment(String comicId, String chapterId, String text);
}
