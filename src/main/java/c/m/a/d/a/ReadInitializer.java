package c.m.a.d.a;

import com.shulin.tool.bean.Bean;

// Text answers of the reader's requests (AutoBuyViewModel.setAutoBuy answers onStringResult).
public interface ReadInitializer {
    void onStringLoaded(Bean<String> result);

    /**
     * Gets the answers to user/autoBuy, whose data is text.
     */
    void onStringResult(Bean<String> result);
}
