package c.m.a.d.c.a;

import android.view.View;

import app.ads.view.AppHelper;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// The login prompt's button: closes the prompt and opens the login.
public class LoginClickListener implements View.OnClickListener {
    public final ComicReadActivity activity;

    public LoginClickListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The prompt is dismissed, not cancelled, so its cancel listener does not run and the bars
        // are left as they are.
        activity.loginPromptDialog.dialog.dismiss();
        AppHelper.showLoginPopup(activity);
    }
}
