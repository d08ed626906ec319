package c.m.a.d.a;

import com.shulin.tool.bean.Bean;
import com.syvifen.comic.mvvm.model.bean.UserInfo;

// Receives the signed-in user's profile.
public interface UserInfoCallback {
    /**
     * Holds the same Bean<UserInfo> that user/info and user/update return.
     */
    void onUserInfoResult(Bean<UserInfo> result);
}
