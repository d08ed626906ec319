package lib.app.core.mvvm.view.activity;

import android.view.View;

import com.syvifen.comic.mvvm.view.activity.ShortcutGiftsActivity;

// The gift screen's reward dialog confirm: closes the dialog and asks for the next video.
public class RewardDialogClickListener implements View.OnClickListener {
    private final ShortcutGiftsActivity host;

    public RewardDialogClickListener(ShortcutGiftsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the next reward video is requested; the dialog is
        // not reopened here.
        host.rewardDialog.dialog.dismiss();
        host.requestRewardAd();
    }
}
