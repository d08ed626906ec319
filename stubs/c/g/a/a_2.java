// Stand-in for the one-key login SDK's manager: it never signs anyone in.
package c.g.a;

import android.os.Handler;
import android.os.Looper;

import c.g.a.g.c_2;
import c.g.a.h.AuthListener;
import c.g.a.h.ResultListener;

public class a_2 {
    public static final int FAILURE_CODE = 1011;
    private static final a_2 INSTANCE = new a_2();

    public c_2 config;

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }

    // sets the sign-in page config
    public void a(c_2 config) {
        this.config = config;
    }

    // opens the sign-in page, which always fails
    public void a(boolean finishOnStart, AuthListener authListener, ResultListener resultListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (authListener != null) authListener.onAuthResult(FAILURE_CODE, "one-key login unavailable");
        });
    }
}
