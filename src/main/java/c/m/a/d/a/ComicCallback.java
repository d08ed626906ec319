package c.m.a.d.a;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.Comic;

// Receives ComicActions' answers; the chapter list comes encoded (BeanUtil.decode).
public interface ComicCallback {
    void onComicLoaded(Bean<Comic> result);

    /**
     * The data is Base64 of UTF-8 JSON; BeanUtil.decode returns the JSON text.
     */
    void onChapterListLoaded(Bean<String> result);
}
