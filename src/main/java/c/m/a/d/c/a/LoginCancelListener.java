package c.m.a.d.c.a;

import android.content.DialogInterface;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// The login prompt cancelled: the reader goes back to full-screen reading.
public class LoginCancelListener implements DialogInterface.OnCancelListener {
    public final ComicReadActivity activity;

    public LoginCancelListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, by back or a tap outside, hides the bars again so reading goes on
        // full-screen.
        activity.hideBars();
    }
}
