package c.m.a.d.a;

// Loads a comic and its chapter list; answers ComicCallback.
public interface ComicActions {
    void loadComic(String id);

    /**
     * The list arrives as Base64 text; run it through BeanUtil.decode before parsing.
     */
    void loadChapterList(String id);
}
