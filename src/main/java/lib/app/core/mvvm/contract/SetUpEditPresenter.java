package lib.app.core.mvvm.contract;

// Saves the profile and sets an uploaded file as the avatar; answers SetUpEditView.
public interface SetUpEditPresenter {
    /**
     * sex uses UserInfo's codes: 1 male, 2 female.
     */
    void updateProfile(String nickname, int sex, String sign);

    /**
     * path is the local file to upload.
     */
    void uploadAvatar(String path);
}
