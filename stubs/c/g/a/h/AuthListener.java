// Stand-in for the one-key login SDK's auth page callback.
package c.g.a.h;

public interface AuthListener {
    void onAuthResult(int code, String result);
}
