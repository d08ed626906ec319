package lib.app.core.mvvm.contract;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.ShortcutBean;

// The gift screen: receives the gift state (tips 0 not yet claimed, 1 claimed).
public interface ShortcutGiftsView {
    /**
     * Answers both ShortcutViewModel.setState calls: the claim (1) and the plain query (0).
     */
    void onShortcutLoaded(Bean<ShortcutBean> response);
}
