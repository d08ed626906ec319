package app.ui.common.listener;

import c.g.a.h.ResultListener;
import lib.tool.core.util.ActivityRouter;

import com.syvifen.comic.mvvm.view.activity.LoginSmsActivity;

// Answer of a one-key sign-in: when it did not sign in, the user signs in by SMS code.
public class LoginResultListener implements ResultListener {
    @Override
    public void onLoginResult(int code, String result) {
        // Uses the same success code of 1000; any other code, known or not, opens SMS login.
        if (code != LoginAuthListener.SUCCESS_CODE) ActivityRouter.startActivity(LoginSmsActivity.class);
    }
}
