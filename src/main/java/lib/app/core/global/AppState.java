package lib.app.core.global;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.model.bean.Config;
import com.syvifen.comic.mvvm.model.bean.UserInfo;

import java.util.List;
import java.util.Map;

// The app's global state: the back end's config, the signed-in user and what screens hand on.
public class AppState {
    /**
     * Null until App's getConfig answers, and still null if that request fails.
     */
    public static Config config;
    /**
     * Null until getUserInfo answers. App reloads it on event 111.
     */
    public static UserInfo userInfo;
    /**
     * Set only on the main thread, from App.loadUser.
     */
    public static MutableLiveData<Bean<UserInfo>> userInfoLiveData = new MutableLiveData<>();
    // the signed-in user's id; empty when signed out
    public static String uid = "";
    public static int msgType;
    public static TTSplashAd ttSplashAd;
    public static Map<String, Object> readRecords;
    public static List<ChapterList> chapterListCache;
    public static String userAgreementUrl = "";
    public static String privacyPolicyUrl = "";
}
