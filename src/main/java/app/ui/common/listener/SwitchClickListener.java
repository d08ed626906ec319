package app.ui.common.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvifen.comic.mvvm.view.activity.LoginSmsActivity;

// "Sign in with a code" on the one-key login page: closes the page and opens the SMS login screen.
public class SwitchClickListener extends ExpressClickListener {
    private final Activity activity;

    public SwitchClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the one-key page first, then starts SMS login from the activity given, which must
        // still be alive.
        super.onClick(v);
        activity.startActivity(new Intent(activity, LoginSmsActivity.class));
    }
}
