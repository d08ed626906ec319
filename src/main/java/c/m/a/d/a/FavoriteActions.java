package c.m.a.d.a;

// Follows a comic; success is posted as event 108 with the comic id.
public interface FavoriteActions {
    /**
     * There is no callback; listeners watch for event 108, which carries the id.
     */
    void follow(String id);
}
