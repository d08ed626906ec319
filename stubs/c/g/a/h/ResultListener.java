// Stand-in for the one-key login SDK's login result callback.
package c.g.a.h;

public interface ResultListener {
    void onLoginResult(int code, String result);
}
