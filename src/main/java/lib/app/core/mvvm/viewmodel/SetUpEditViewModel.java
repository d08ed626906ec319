/*
 * Implements SetUpEditPresenter by running each profile request through ViewRequest with a fresh
 * UnlockRequest. The answer goes back to the activity itself, which must implement SetUpEditView,
 * or the cast throws ClassCastException when the method runs.
 */
package lib.app.core.mvvm.viewmodel;

import android.app.Activity;

import c.m.a.d.b.UnlockRequest;
import c.m.a.d.d.ViewRequest;
import lib.app.core.mvvm.contract.SetUpEditPresenter;
import lib.app.core.mvvm.contract.SetUpEditView;

public class SetUpEditViewModel implements SetUpEditPresenter {
    private final Activity activity;

    public SetUpEditViewModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void updateProfile(String nickname, int sex, String sign) {
        ViewRequest.run(activity, new UnlockRequest().api.updateProfile(nickname, sex, sign), ((SetUpEditView) activity)::onProfileUpdated);
    }

    @Override
    public void uploadAvatar(String path) {
        ViewRequest.run(activity, new UnlockRequest().api.setAvatar(path), ((SetUpEditView) activity)::onAvatarUploaded);
    }
}
