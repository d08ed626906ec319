package c.m.a.d.c.a;

import android.content.DialogInterface;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// The new-user reward dialog closed: a pending doubled reward plays a GDT reward video (type 2).
public class DismissListener implements DialogInterface.OnDismissListener {
    public final ComicReadActivity activity;

    public DismissListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing with the reward still pending starts the video; otherwise the offer is not shown
        // again.
        if (activity.newUserPending) activity.showRewardAd(2);
        else activity.showNewUserReward = false;
    }
}
