package app.ui.common.listener;

import c.g.a.h.AuthListener;
import lib.tool.core.util.ActivityRouter;

import com.syvifen.comic.mvvm.view.activity.LoginSmsActivity;

// Answer to opening the one-key login page: when it could not open, the user signs in by SMS code.
public class LoginAuthListener implements AuthListener {
    /**
     * Any result code other than 1000 is treated as failure by both login listeners.
     */
    public static final int SUCCESS_CODE = 1000;

    @Override
    public void onAuthResult(int code, String result) {
        // A failure to open sends the user to SMS login; success does nothing here.
        if (code != SUCCESS_CODE) ActivityRouter.startActivity(LoginSmsActivity.class);
    }
}
