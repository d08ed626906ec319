package c.m.a.d.a;

import com.shulin.tool.bean.Bean;

// Receives the answer to a sign-in.
public interface SignInCallback {
    /**
     * Raw Bean, so the type of the data is not checked here.
     */
    void onSignInResult(Bean result);
}
