package lib.app.core.mvvm.contract;

import com.shulin.tool.bean.Bean;

// The profile edit screen: receives SetUpEditPresenter's answers and failed requests.
public interface SetUpEditView {
    void onProfileUpdated(Bean response);

    /**
     * Answers uploadAvatar, which sends a path to setAvatar; this is not the file upload itself.
     */
    void onAvatarUploaded(Bean response);

    /**
     * Receives the failure of a profile update or of an avatar request.
     */
    void onError(Throwable error);
}
