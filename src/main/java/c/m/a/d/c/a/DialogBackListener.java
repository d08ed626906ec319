/*
 * Handles the back key on the reward dialog by clearing the activity's two new-user flags and
 * closing the dialog held by the given helper.
 */
package c.m.a.d.c.a;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import lib.tool.core.widget.DialogHelper;

// Back on the new-user reward dialog: declined, closed, and not shown again.
public class DialogBackListener implements DialogHelper.BackListener {
    public final ComicReadActivity activity;
    public final DialogHelper dialogHelper;

    public DialogBackListener(ComicReadActivity activity, DialogHelper dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onBack() {
        // The pending flag is cleared before dismiss, so DismissListener, if it is attached to
        // this dialog, takes its else branch and starts no video.
        activity.newUserPending = false;
        activity.showNewUserReward = false;
        dialogHelper.dialog.dismiss();
    }
}
